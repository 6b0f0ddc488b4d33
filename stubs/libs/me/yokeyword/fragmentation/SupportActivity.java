/*
 * Stands in for SupportActivity of the Fragmentation library (me.yokeyword.fragmentation), which
 * no registry serves: a small replacement written from the app's callers, over support-v4
 * fragments.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Loads root fragments into a container, tagged with their class name so findFragment finds them
 * again (also after the activity is recreated).
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Unlike Fragmentation's SupportActivity, back presses are not passed to fragments'
     * onBackPressedSupport; AppCompatActivity handles them.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commit();
    }

    /** The fragment of this class loaded into this activity, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
