/*
 * Shows the user's personal page. It binds the header, the order shortcuts and the menu rows,
 * sends every tap to one shared click listener, and fetches order counts from the server. Login
 * state is read from the inherited preferences helper under islogin each time it is needed, and
 * initDatas, onResume and onActivityResult use it to redraw the header and the deal-state icon.
 * Action_Nums posts the stored user_id, parses the reply into ActionNumsBean and, on code 10000,
 * sets the count badges and saves deal_state back to preferences for the lifecycle callbacks to
 * read. Most menu taps open their screen only when logged in; otherwise they open the login screen
 * and show a short toast.
 */
package com.example.haitao.fdc.personinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.perbean.ActionNumsBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.personinfo.ui.BorrowingCardActivity;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.example.haitao.fdc.ui.activity.LaiguanActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.FunctionActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.InformationFPActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.MineCollect1Activity;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.activity.PersonalDataActivity;
import com.example.haitao.fdc.ui.activity.SetUpActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Relies on FragBase for mRootView, mActivity, sharedPreferencesUtils and goToActivity. Every view
 * field stays null until initViews runs, so initDatas, the click listener and the result and
 * resume callbacks all assume that binding has already happened.
 */
public class PersonFragment extends FragBase {
    private ImageView iv_shezhi;
    private TextView tv_login_register;
    /**
     * iv_deal_state is shown whenever the stored deal state is anything other than 1 or 2, and
     * tapping it hands the activity to OtherUtils.isPayPermissions.
     */
    private ImageView iv_head, iv_deal_state;
    private MyClickListener listener;
    private RelativeLayout rl_per_shezhi;
    private RelativeLayout rl_per_dizhi;
    private RelativeLayout rl_per_fapiao;
    private RelativeLayout rl_gnfk;
    private ImageView rl_per_shoucang, rl_per_hetong, rl_per_pindan, img_laiguan;//img_laiguan来管
    private RelativeLayout rl_per_dingdan, rl_per_kefu, rl_per_banzhu, rl_per_jieyueka;
    private View view;
    /**
     * Order shortcut icons. Each opens the same order screen with a different page extra.
     */
    private ImageView iv_parall, iv_pardaifukuan, iv_pardaifahuo, iv_pardaishouhuo;
    /**
     * Count badges for the last three shortcut icons, not for iv_parall. Action_Nums hides a badge
     * when its count is exactly the string 0.
     */
    private TextView iv_pardaifukuan1, iv_pardaifahuo1, iv_pardaishouhuo1;
    /**
     * Request codes passed to startActivityForResult. onActivityResult never compares against them
     * by name; it tests resultCode and the separate request code 100000.
     */
    public static final int PERSON_LOGIN = 203;
    public static final int PERSON_SETTING = 204;
    private String eight_state;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.per_fragment;
    }

    @Override
    public void initViews() {
        // Each lookup is cast to the widget type the layout is expected to hold. If per_fragment
        // holds a different widget type for any of these ids, the cast throws ClassCastException
        // here.
        iv_shezhi = (ImageView) mRootView.findViewById(R.id.iv_shezhi);
        tv_login_register = (TextView) mRootView.findViewById(R.id.tv_login_register);
        iv_head = (ImageView) mRootView.findViewById(R.id.iv_head);
        rl_per_dingdan = (RelativeLayout) mRootView.findViewById(R.id.rl_per_dingdan);
        iv_deal_state = (ImageView) mRootView.findViewById(R.id.iv_deal_state);
        rl_per_kefu = (RelativeLayout) mRootView.findViewById(R.id.rl_per_kefu);
        rl_per_banzhu = (RelativeLayout) mRootView.findViewById(R.id.rl_per_banzhu);
        rl_per_shezhi = (RelativeLayout) mRootView.findViewById(R.id.rl_per_shezhi);
        rl_per_jieyueka = (RelativeLayout) mRootView.findViewById(R.id.rl_per_jieyueka);
        rl_per_dizhi = (RelativeLayout) mRootView.findViewById(R.id.rl_per_dizhi);
        rl_per_fapiao = (RelativeLayout) mRootView.findViewById(R.id.rl_per_fapiao);
        rl_gnfk = (RelativeLayout) mRootView.findViewById(R.id.rl_gnfk);
        // The collect, contract and group-order entries are ImageViews, although the rl_ prefix is
        // otherwise used here for RelativeLayout rows.
        rl_per_shoucang = (ImageView) mRootView.findViewById(R.id.rl_per_shoucang);
        rl_per_hetong = (ImageView) mRootView.findViewById(R.id.rl_per_hetong);
        rl_per_pindan = (ImageView) mRootView.findViewById(R.id.rl_per_pindan);
        iv_parall = (ImageView) mRootView.findViewById(R.id.iv_parall);
        iv_pardaifukuan = (ImageView) mRootView.findViewById(R.id.iv_pardaifukuan);
        iv_pardaifahuo = (ImageView) mRootView.findViewById(R.id.iv_pardaifahuo);
        iv_pardaishouhuo = (ImageView) mRootView.findViewById(R.id.iv_pardaishouhuo);
        img_laiguan = (ImageView) mRootView.findViewById(R.id.img_laiguan);
        iv_pardaifukuan1 = (TextView) mRootView.findViewById(R.id.iv_pardaifukuan1);
        iv_pardaifahuo1 = (TextView) mRootView.findViewById(R.id.iv_pardaifahuo1);
        iv_pardaishouhuo1 = (TextView) mRootView.findViewById(R.id.iv_pardaishouhuo1);
        // One listener instance serves every view below, and MyClickListener tells the views apart
        // by their view id.
        listener = new MyClickListener();


        iv_shezhi.setOnClickListener(listener);
        iv_deal_state.setOnClickListener(listener);
        rl_per_jieyueka.setOnClickListener(listener);
        tv_login_register.setOnClickListener(listener);
        iv_head.setOnClickListener(listener);
        rl_per_dingdan.setOnClickListener(listener);
        rl_per_shoucang.setOnClickListener(listener);
        rl_per_kefu.setOnClickListener(listener);
        rl_per_banzhu.setOnClickListener(listener);
        rl_per_shezhi.setOnClickListener(listener);
        rl_per_hetong.setOnClickListener(listener);
        rl_per_pindan.setOnClickListener(listener);
        rl_per_dizhi.setOnClickListener(listener);
        rl_per_fapiao.setOnClickListener(listener);
        rl_gnfk.setOnClickListener(listener);
        iv_parall.setOnClickListener(listener);
        iv_pardaifahuo.setOnClickListener(listener);
        iv_pardaifukuan.setOnClickListener(listener);
        iv_pardaishouhuo.setOnClickListener(listener);
        img_laiguan.setOnClickListener(listener);
    }

    @Override
    public void initDatas() {
        // Only a logged-in user gets the stored name, a header image and a counter request. When
        // logged out, the views keep their layout defaults until onResume sets the logged-out
        // header.
        if (sharedPreferencesUtils.getBoolean("islogin", false)) {
            tv_login_register.setText(sharedPreferencesUtils.getString("userName", "未登录"));
            // Loads a fixed image address, not the stored user_img that onResume and
            // onActivityResult load.
            GlideUtils.LoadImage(getContext(), "http://image-store.example/15477197217871547719697379125", iv_head);
            Action_Nums();
        }
    }

    /**
     * Asynchronous POST that returns at once; all view changes happen later inside the callback.
     * If no user_id is stored, an empty string is sent.
     */
    private void Action_Nums() {
        OkHttpUtils.post().url("https://www.cloth-shop.example/group_user.php?act=action_nums")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("**" + response);
                Gson gson = new Gson();
                try {
                    // A body that is not valid JSON goes to the catch below.
                    ActionNumsBean bean = gson.fromJson(response, ActionNumsBean.class);
                    // Any code other than the string 10000 leaves the views and the stored
                    // deal_state exactly as they were.
                    if ("10000".equals(bean.getCode())) {
                        String wait_pay = bean.getWait_pay();
                        String wait_sending = bean.getWait_sending();
                        String wait_delivery = bean.getWait_delivery();
                        eight_state = bean.getEight_state();
                        // Each badge is hidden only for the exact string 0. Any other value is
                        // shown as the badge text: wait_pay "3" makes the badge visible with text
                        // 3, while "0" hides it.
                        if ("0".equals(wait_pay)) {
                            iv_pardaifukuan1.setVisibility(View.GONE);
                        } else {
                            iv_pardaifukuan1.setVisibility(View.VISIBLE);
                            iv_pardaifukuan1.setText(wait_pay);
                        }
                        if ("0".equals(wait_sending)) {
                            iv_pardaifahuo1.setVisibility(View.GONE);
                        } else {
                            iv_pardaifahuo1.setVisibility(View.VISIBLE);
                            iv_pardaifahuo1.setText(wait_sending);
                        }
                        if ("0".equals(wait_delivery)) {
                            iv_pardaishouhuo1.setVisibility(View.GONE);
                        } else {
                            iv_pardaishouhuo1.setVisibility(View.VISIBLE);
                            iv_pardaishouhuo1.setText(wait_delivery);
                        }
                        // A deal_state of 1 or 2 hides the icon and any other value shows it. Both
                        // branches save the value, so onResume and onActivityResult can redraw the
                        // icon without a request. A null deal_state throws here, after the three
                        // badges are already updated, so control lands in the catch and nothing is
                        // stored.
                        if (bean.getDeal_state().equals("1") || bean.getDeal_state().equals("2")) {
                            iv_deal_state.setVisibility(View.GONE);
                            sharedPreferencesUtils.putString("deal_state", bean.getDeal_state());
                        } else {
                            iv_deal_state.setVisibility(View.VISIBLE);
                            sharedPreferencesUtils.putString("deal_state", bean.getDeal_state());
                        }
                    }
                } catch (Exception e) {
                    // Parse and field errors are only logged. Badge changes made before the
                    // failure stay on screen.
                    Log.i("获取数据失败", e.toString());
                }
            }
        });
    }

    /**
     * Routes taps by view id. Login is checked from preferences at tap time, so a login completed
     * on another screen takes effect on the next tap.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The settings icon and the avatar behave identically. Both are started for a
                // result with PERSON_SETTING or PERSON_LOGIN, so coming back with RESULT_OK
                // refreshes the header through onActivityResult.
                case R.id.iv_shezhi:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                        startActivityForResult(intent, PERSON_SETTING);
                    } else {
                        Intent intent = new Intent(getActivity(), Login2Activity.class);
                        startActivityForResult(intent, PERSON_LOGIN);
                    }
                    break;
                case R.id.iv_head:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        Intent intent = new Intent(getActivity(), PersonalDataActivity.class);
                        startActivityForResult(intent, PERSON_SETTING);
                    } else {
                        Intent intent = new Intent(getActivity(), Login2Activity.class);
                        startActivityForResult(intent, PERSON_LOGIN);
                    }
                    break;
                // The contract entry and the group-order entry both open BorrowingCardActivity.
                case R.id.rl_per_hetong:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        getActivity().startActivity(new Intent(getActivity(), BorrowingCardActivity.class));
                    } else {
                        // The logged-out path opens login with goToActivity, not for a result. The
                        // header is therefore redrawn by onResume when the user comes back, not by
                        // onActivityResult.
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // No login check is made before the payment-permission helper runs. The icon
                // itself is visible only while the stored deal state is not 1 or 2.
                case R.id.iv_deal_state:
                    OtherUtils.isPayPermissions(getActivity());
                    break;
                case R.id.rl_gnfk:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        goToActivity(FunctionActivity.class);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rl_per_pindan:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        getActivity().startActivity(new Intent(getActivity(), BorrowingCardActivity.class));
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rl_per_fapiao:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        goToActivity(InformationFPActivity.class);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Settings opens whether or not the user is logged in.
                case R.id.rl_per_shezhi:
                    getActivity().startActivity(new Intent(getActivity(), SetUpActivity.class));
                    break;
                // The four order cases differ only in the page extra: 0 for iv_parall, 1 for
                // iv_pardaifukuan, 2 for iv_pardaifahuo and 3 for iv_pardaishouhuo. Logged-out
                // taps go to login as elsewhere.
                case R.id.iv_parall:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        Intent intent = new Intent(mActivity, PerOrDerActivity.class);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_pardaifukuan:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        Intent intent = new Intent(mActivity, PerOrDerActivity.class);
                        intent.putExtra("page", 1);
                        startActivity(intent);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_pardaifahuo:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        Intent intent = new Intent(mActivity, PerOrDerActivity.class);
                        intent.putExtra("page", 2);
                        startActivity(intent);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_pardaishouhuo:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        Intent intent = new Intent(mActivity, PerOrDerActivity.class);
                        intent.putExtra("page", 3);
                        startActivity(intent);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rl_per_shoucang:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        goToActivity(MineCollect1Activity.class);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.rl_per_dizhi:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        goToActivity(AddressActivity.class);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.img_laiguan:
                    if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                        goToActivity(LaiguanActivity.class);
                    } else {
                        goToActivity(Login2Activity.class);
                        Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * A RESULT_OK return makes this method reread islogin from preferences instead of reading the
     * returned Intent. When logged in it refetches counts and redraws the header; when logged out
     * it resets the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                Action_Nums();
                tv_login_register.setText(sharedPreferencesUtils.getString("userName", "未登录"));
                GlideUtils.LoadImage(getContext(), sharedPreferencesUtils.getString("user_img", ""), iv_head);
                // Uses the deal_state saved by the last successful reply. The request started just
                // above finishes later and may still change both the stored value and the icon.
                if (sharedPreferencesUtils.getString("deal_state", "").equals("1") || sharedPreferencesUtils.getString("deal_state", "").equals("2")) {
                    iv_deal_state.setVisibility(View.GONE);
                } else {
                    iv_deal_state.setVisibility(View.VISIBLE);
                }
            } else {
                tv_login_register.setText("未登录");
                iv_head.setImageResource(R.drawable.mine);
            }
        }
        // Runs after the result handling above, whatever the result code was. For request code
        // 100000 the icon ends hidden and counts are fetched again; for any other request code the
        // icon ends visible regardless of deal_state.
        if (requestCode == 100000) {
            Action_Nums();
            iv_deal_state.setVisibility(View.GONE);
        } else {
            iv_deal_state.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the header and the deal-state icon from preferences on every resume without a
     * network call, so the count badges keep the values from the last successful reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreferencesUtils.getBoolean("islogin", false)) {
            tv_login_register.setText(sharedPreferencesUtils.getString("userName", "未登录"));
            GlideUtils.LoadImage(getContext(), sharedPreferencesUtils.getString("user_img", ""), iv_head);
            // With no stored deal_state, the empty default matches neither 1 nor 2, so the icon is
            // shown.
            if (sharedPreferencesUtils.getString("deal_state", "").equals("1") || sharedPreferencesUtils.getString("deal_state", "").equals("2")) {
                iv_deal_state.setVisibility(View.GONE);
            } else {
                iv_deal_state.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged-out state: the placeholder name text and the bundled mine drawable replace
            // whatever the previous user left on screen.
            tv_login_register.setText("未登录");
            iv_head.setImageResource(R.drawable.mine);
        }
    }
}
