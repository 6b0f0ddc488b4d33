/*
 * Base activity that sets up each screen in a fixed order in onCreate: shared helpers first, then
 * the content view with or without a common title bar, then the subclass hooks initViews and
 * initDatas. The title-bar helpers act on views found while the bar is built, and do nothing when
 * the bar is off. It also offers loading dialogs, toasts, navigation that carries a Bundle read
 * back by getDatas, fragment adding, keyboard hiding, and registration of a receiver for the exit
 * broadcast.
 */
package com.example.haitao.fdc.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.example.haitao.fdc.view.dialog.DialogLoading;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 描述：Activity基类（与 FragBase 对应）
 */

public abstract class ActBase extends SupportActivity {
    /**
     * 广播：收到后关闭注册了退出广播的页面
     */
    public static final String EXIT_ACTION = "com.example.haitao.fdc.activity.finsh";
    /**
     * Intent extra key under which goToActivity stores the bundle, and getDatas reads it back.
     */
    public static final String BUNDLE_KEY = "datas";
    /**
     * Set to this in onCreate; null before that.
     */
    public ActBase mSelf;
    public FragmentManager mFragmentManager;
    /**
     * Created in onCreate over the preferences file named fdc_sp.
     */
    public SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Created in onCreate and cannot be cancelled by touching outside it.
     */
    public DialogLoading dialogLoading;
    /**
     * The title-bar views stay null when isUseTitle returns false or the title layout lacks their
     * ids, which is why every title setter checks for null.
     */
    private ImageButton ibInformation;
    private LinearLayout tvTitleBack;
    private ImageView ivReturn;
    /**
     * Holds only the most recently created progress dialog.
     */
    private SweetAlertDialog mLoadingDialog;
    private TextView tvTitleName;

    /**
     * 布局资源id；使用标题栏时放在标题栏下方
     */
    public abstract int setRootView();

    /**
     * setContentView 之后调用，子类在此查找控件
     */
    public abstract void initViews();

    /**
     * initViews 之后调用
     */
    public abstract void initDatas();

    /**
     * 返回 false 则不加公共标题栏，标题的设置方法不起作用
     */
    public boolean isUseTitle() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelf = this;
        // Helpers are created before setRootView and the hooks run, so subclass code in those
        // hooks can use them.
        sharedPreferencesUtils = new SharedPreferencesUtils(this, "fdc_sp");
        mFragmentManager = getSupportFragmentManager();
        dialogLoading = new DialogLoading(this, 1);
        dialogLoading.setCanceledOnTouchOutside(false);

        // setRootView is called before isUseTitle, and both run before initViews, so the views
        // exist when initViews looks them up.
        int layout = setRootView();
        if (isUseTitle()) {
            setContentView(addTitle(layout));
        } else {
            setContentView(layout);
        }
        // initViews always runs before initDatas, so data loading can rely on the views it found.
        initViews();
        initDatas();
    }

    private View addTitle(int layout) {
        // 竖直排列：上面标题栏，下面内容
        LinearLayout tempView = new LinearLayout(this);
        tempView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tempView.setOrientation(LinearLayout.VERTICAL);

        // Inflating against the container without attaching keeps the content's XML layout params;
        // addView attaches it below the title afterwards.
        View mContentView = getLayoutInflater().inflate(layout, tempView, false);
        // Every titled screen uses the one layout in TitleBarConfig.title_resID.
        View mTitleView = getLayoutInflater().inflate(TitleBarConfig.title_resID, tempView, false);

        ivReturn = (ImageView) mTitleView.findViewById(R.id.iv_return);
        tvTitleBack = (LinearLayout) mTitleView.findViewById(R.id.tv_title_back);
        tvTitleName = (TextView) mTitleView.findViewById(R.id.tv_title_name);
        ibInformation = (ImageButton) mTitleView.findViewById(R.id.ib_information);

        // 返回和右侧按钮先隐藏，setTitleLeftLis / setTitleRightLis 时显示
        if (ivReturn != null && tvTitleBack != null) {
            ivReturn.setVisibility(View.INVISIBLE);
            tvTitleBack.setVisibility(View.INVISIBLE);
        }
        if (ibInformation != null) {
            ibInformation.setVisibility(View.INVISIBLE);
        }

        // The title is added first, so it sits above the content in the vertical layout.
        tempView.addView(mTitleView);
        tempView.addView(mContentView);
        return tempView;
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgressDialog(String message) {
        // Each call creates a new dialog and overwrites the field, so dismissProgressDialog can
        // close only the latest one.
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(message);
        mLoadingDialog.show();
    }

    /**
     * 关闭ProgressDialog
     */
    public void dismissProgressDialog() {
        // Returns quietly if no progress dialog was ever shown.
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Toast
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 屏幕中间显示的Toast
     */
    public void showToastCenter(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Title leftAction
     */
    public void setTitleLeftLis(View.OnClickListener l) {
        // Does nothing when the title bar is off; a null listener still shows and enables the back
        // area but keeps any listener set earlier.
        if (tvTitleBack != null) {
            tvTitleBack.setVisibility(View.VISIBLE);
            if (ivReturn != null) {
                ivReturn.setVisibility(View.VISIBLE);
            }
            tvTitleBack.setClickable(true);
            if (l != null) {
                tvTitleBack.setOnClickListener(l);
            }
        }
    }

    /**
     * Title centerAction
     */
    public void setTitleCenterText(String text) {
        if (tvTitleName != null) {
            tvTitleName.setText(text);
        }
    }

    /**
     * Title rightAction
     */
    public void setTitleRightLis(View.OnClickListener l) {
        // Same rules as setTitleLeftLis, for the right-hand button.
        if (ibInformation != null) {
            ibInformation.setVisibility(View.VISIBLE);
            ibInformation.setClickable(true);
            if (l != null) {
                ibInformation.setOnClickListener(l);
            }
        }
    }

    /**
     * 页面跳转
     */
    public void goToActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle adds no extra, so getDatas in the started activity returns null.
        if (bundle != null) {
            intent.putExtra(BUNDLE_KEY, bundle);
        }
        startActivity(intent);
    }

    public void goToActivity(Class<?> clazz) {
        goToActivity(clazz, null);
    }

    /**
     * 取出 goToActivity 传来的 Bundle，没有则为 null
     */
    public Bundle getDatas() {
        // Finds only a Bundle stored under BUNDLE_KEY, which is how goToActivity stores it.
        return getIntent().getBundleExtra(BUNDLE_KEY);
    }

    /**
     * 添加Frag
     */
    public void addFrag(int id, Fragment frag, String tag) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(id, frag, tag);
        // commit only schedules the transaction, so the fragment is not yet attached when this
        // returns.
        mFragmentTransaction.commit();
    }

    /**
     * Activity销毁
     */
    public void killSelf() {
        finish();
    }

    /**
     * 关闭软键盘
     */
    public void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public String getEditTextString(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 注册退出广播（EXIT_ACTION），在 onDestroy 里用 unRegisterExitReceiver 注销
     */
    public void registerExitReceiver(BroadcastReceiver receiver) {
        // The same receiver instance must later be passed to unRegisterExitReceiver, or Android
        // reports a leaked receiver.
        registerReceiver(receiver, new IntentFilter(EXIT_ACTION));
    }

    public void unRegisterExitReceiver(BroadcastReceiver receiver) {
        // Android throws IllegalArgumentException if this receiver is not registered.
        unregisterReceiver(receiver);
    }
}
