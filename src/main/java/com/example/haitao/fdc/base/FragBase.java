/*
 * Base class for fragments. On view creation it registers the fragment with FragContr and opens
 * the "fdc_sp" preferences helper. It then captures the host ActBase, the inflater and the
 * fragment manager, and builds the root view from the subclass's setRootView layout, optionally
 * stacked under a shared title bar. Last it calls the subclass's initViews and then initDatas. The
 * title bar's back and right buttons start hidden and appear only when their listener setters are
 * called. Helpers wrap intents with a Bundle under BUNDLE_KEY, show and dismiss a SweetAlertDialog
 * progress dialog, and run one-step fragment transactions through the captured manager, which is
 * null until onCreateView has run.
 */
package com.example.haitao.fdc.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.Contr.FragContr;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 描述：FragMent基类
 */

public abstract class FragBase extends SupportFragment {
    public FragBase mSelf;
    /**
     * Host activity cast to ActBase in init; null until onCreateView runs, so goToActivity,
     * getDatas, goToService and goToBroadCast must not be called before then.
     */
    public ActBase mActivity;
    public View mRootView;
    /**
     * Assigned only after init returns, so it is still null inside initViews and initDatas on
     * first creation.
     */
    public ViewGroup mViewGroupParent;
    public LayoutInflater mLayoutInflater;
    public FragmentManager mFragmentManager;
    /**
     * getClass() here is the runtime subclass, so the tag is that subclass's simple name; addFrag
     * and replaceFrag use it as the transaction tag, so two instances of one class share a tag.
     */
    public String mTag = getClass().getSimpleName();
    /**
     * Key under which the goTo helpers nest their Bundle and getDatas reads it back.
     */
    public static final String BUNDLE_KEY = "datas";
    public SharedPreferencesUtils sharedPreferencesUtils;
    private ImageButton ibInformation;
    private LinearLayout tvTitleBack;
    private ImageView ivReturn;
    /**
     * Holds only the dialog from the latest showProgressDialog call, since each call replaces this
     * reference.
     */
    private SweetAlertDialog mLoadingDialog;
    private TextView tvTitleName;

    /**
     * Called from init after mRootView is built, so subclasses can look up their views in
     * mRootView here; initDatas follows right after.
     */
    public abstract void initViews();
    public abstract void initDatas();
    /**
     * Layout resource id of the content, read in init before either initViews or initDatas runs.
     */
    public abstract int setRootView();
    /**
     * Return false to inflate the bare layout; the title widgets then stay null and every title
     * setter does nothing.
     */
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters by class, whereas onCreateView registers the instance.
        FragContr.remove(getClass());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so a fragment whose view is recreated calls add again.
        FragContr.add(this);
        sharedPreferencesUtils = new SharedPreferencesUtils(getActivity(), "fdc_sp");
        // init builds mRootView and runs initViews and initDatas before the container is stored on
        // the next line.
        init(container);
        mViewGroupParent = container;
        return mRootView;
    }

    /**
     * Fragment销毁
     */
    public void killSelf() {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.remove(this);
        // commitAllowingStateLoss still runs after the host has saved its state, where commit
        // would throw IllegalStateException; the removal can then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void init(ViewGroup container) {
        mSelf = this;
        // Throws ClassCastException if the host activity is not an ActBase.
        mActivity = (ActBase) getActivity();
        mLayoutInflater = mActivity.getLayoutInflater();
        // getFragmentManager gives the manager holding this fragment, so the Frag helpers act on
        // its siblings, not on child fragments.
        mFragmentManager = getFragmentManager();

        int layout = setRootView();

        if (isUseTitle()) {
            mRootView = addTitle(layout);
        } else {
            // attachToRoot false: container supplies the layout params, while the fragment
            // framework attaches the view itself.
            mRootView = mLayoutInflater.inflate(layout, container,false);
        }
        initViews();
        initDatas();
    }

    /**
     * Returns a vertical LinearLayout filling its parent, title bar on top and content below; both
     * are inflated against it without attaching, so their XML params become LinearLayout params,
     * then added in that order.
     */
    private View addTitle(int layout) {
        LinearLayout tempView = new LinearLayout(mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tempView.setLayoutParams(layoutParams);
        tempView.setOrientation(LinearLayout.VERTICAL);

        // add content view
        View mContentView = mLayoutInflater.inflate(layout, tempView, false);

        // add title view
        View mTitleView = mLayoutInflater.inflate(TitleBarConfig.title_resID, tempView, false);

        // Any of these is null if the title_resID layout lacks that id; every later use checks for
        // null.
        ivReturn = (ImageView) mTitleView.findViewById(R.id.iv_return);
        tvTitleBack = (LinearLayout) mTitleView.findViewById(R.id.tv_title_back);
        tvTitleName = (TextView) mTitleView.findViewById(R.id.tv_title_name);
        ibInformation = (ImageButton) mTitleView.findViewById(R.id.ib_information);


        // INVISIBLE keeps the back area's space; it is hidden only when both back views exist, and
        // setTitleLeftLis shows it again.
        if (ivReturn != null && tvTitleBack != null) {
            ivReturn.setVisibility(View.INVISIBLE);
            tvTitleBack.setVisibility(View.INVISIBLE);
        }

        if (ibInformation != null) {
            ibInformation.setVisibility(View.INVISIBLE);
        }

        tempView.addView(mTitleView);
        tempView.addView(mContentView);

        return tempView;
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(String message) {
        mLoadingDialog =
            new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(message);
        mLoadingDialog.show();
    }

    /**
     * 关闭ProgressDialog
     */
    public void dismissProgressDialog() {
        // Returns quietly if showProgressDialog was never called.
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Toast
     *
     * @param text
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Title leftAction
     *
     * @param l 执行事件
     */
    public void setTitleLeftLis(View.OnClickListener l) {
        if (tvTitleBack != null) {
            tvTitleBack.setVisibility(View.VISIBLE);
            tvTitleBack.setClickable(true);
            // A null listener still shows and enables the back area but keeps any listener set
            // before.
            if (l != null) {
                tvTitleBack.setOnClickListener(l);
            }
        }
    }

    /**
     * Title centerAction
     *
     * @param text
     */
    public void setTitleCenterText(String text) {
        if (tvTitleName != null) {
            tvTitleName.setText(text);
        }
    }

    /**
     * Title rightAction
     *
     * @param l 执行事件
     */

    public void setTitleRightLis(View.OnClickListener l) {
        if (ibInformation != null) {
            ibInformation.setVisibility(View.VISIBLE);
            ibInformation.setClickable(true);
            if (l != null) {
                // As with the back area, null shows the button but leaves its old listener in
                // place.
                ibInformation.setOnClickListener(l);
            }
        }
    }

    /**
     * 页面跳转
     */
    public void goToActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        // The bundle travels as one nested extra under BUNDLE_KEY, not merged into the intent's
        // own extras.
        if (bundle != null) {
            intent.putExtra(BUNDLE_KEY, bundle);
        }
        startActivity(intent);
    }

    public void goToActivity(Class clazz) {
        goToActivity(clazz, null);
    }

    public Bundle getDatas() {
        // Reads the host activity's intent, not this fragment's arguments; returns null when that
        // activity was started without the nested bundle, as goToActivity(clazz) does.
        Bundle bundle = mActivity.getIntent().getBundleExtra(BUNDLE_KEY);
        return bundle;
    }

    /**
     * 服务跳转
     */
    public void goToService(Class clazz, Bundle bundle) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtra(BUNDLE_KEY, bundle);
        }
        mActivity.startService(intent);
    }

    public void goToService(Class clazz) {
        goToService(clazz, null);
    }

    /**
     * 广播
     */
    public void goToBroadCast(Class clazz, Bundle bundle) {
        // Explicit intent, so the broadcast goes only to the clazz receiver.
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtra(BUNDLE_KEY, bundle);
        }
        mActivity.sendBroadcast(intent);
    }

    public void goToBroadCast(Class clazz) {
        goToBroadCast(clazz, null);
    }

    /**
     * 添加Frag
     */
    public void addFrag(int id, FragBase frag) {
        // Plain commit throws IllegalStateException once the host has saved its state; unlike
        // killSelf, these Frag helpers do not allow state loss.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(id, frag, frag.mTag);
        mFragmentTransaction.commit();
    }

    /**
     * 移除Frag
     */

    public void removeFrag(FragBase frag) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.remove(frag);
        mFragmentTransaction.commit();
    }

    /**
     * 更新Frag
     */

    public void replaceFrag(int id, FragBase frag) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace removes every fragment already added to container id before adding frag.
        mFragmentTransaction.replace(id, frag, frag.mTag);
        mFragmentTransaction.commit();
    }

    /**
     * 隐藏Frag
     */
    public void hideFrag(FragBase frag) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // hide and show change only visibility; the fragment stays added and keeps its view.
        mFragmentTransaction.hide(frag);
        mFragmentTransaction.commit();
    }

    /**
     * 显示Frag
     */
    public void showFrag(FragBase frag) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.show(frag);
        mFragmentTransaction.commit();
    }
}
