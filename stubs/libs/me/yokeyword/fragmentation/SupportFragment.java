/*
 * Stands in for SupportFragment of the Fragmentation library (me.yokeyword.fragmentation), which
 * no registry serves: a small replacement written from the app's callers, over support-v4
 * fragments.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * Tells the fragment when the user can see it: it is resumed, not hidden, the current page of a
 * ViewPager and its parent fragment is visible too. onLazyInitView runs before the first
 * onSupportVisible of each view; onSupportVisible runs each time it becomes visible again (tab
 * shown, page selected, back to front).
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private Bundle mSavedInstanceState;
    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    /** Runs the first time each view of the fragment becomes visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Runs each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLazyInitDone = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = parent == null
                || (parent instanceof SupportFragment ? ((SupportFragment) parent).mSupportVisible
                : !parent.isHidden() && parent.getUserVisibleHint());
        boolean visible = mResumed && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        // Fragmentation also calls onSupportInvisible when a fragment stops being visible; this
        // stub has no such callback and acts only on becoming visible.
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        }
        // 子 Fragment 的可见性跟着父 Fragment 变
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /**
     * Adds all the fragments to the container as children of this one and shows only the one at
     * showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commit();
    }

    /** The child fragment of this class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /** Shows one fragment and hides the other; both are in the same fragment manager. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = showFragment.getFragmentManager().beginTransaction()
                .show(showFragment);
        // With a null hideFragment, Fragmentation hides every other fragment in that manager; this
        // stub then hides nothing.
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commit();
    }

    /**
     * Opens the fragment over this one in the same container and hides this one; the back key
     * pops it and shows this one again.
     */
    public void start(SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        // Fragmentation plays its enter and exit animations on start; this stub commits with none.
        getFragmentManager().beginTransaction()
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commit();
    }
}
