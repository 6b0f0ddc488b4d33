/*
 * Shows a two-column grid of magazine entries fetched from the server. initViews binds the
 * RecyclerView and starts the POST at once. The adapter and layout manager are attached only when
 * a reply with code "10000" arrives; any other code shows the server's message. The adapter gets
 * the list, the stored user id and the screen width in pixels.
 */
package com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.homeadapter.ZaZhiAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.homebean.ZaZhiLieBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GroupBuyZaZhiActivity extends ActBase implements View.OnClickListener {


    private LinearLayout ll_item_bg;
    private ZaZhiAdapter zazhiAdapter;
    private RecyclerView rl_zazhi;
    private String userID;
    private StaggeredGridLayoutManager mManager;


    @Override
    public void initViews() {
        setTitleCenterText("面料杂志");
        setTitleLeftLis(this);
        rl_zazhi = (RecyclerView) findViewById(R.id.rl_zazhi);
        RvStaggeredGridLayoutManager();
    }

    /**
     * Sends the request with no parameters; until a successful reply arrives the list has no
     * adapter and stays empty.
     */
    private void RvStaggeredGridLayoutManager() {

        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=fdcfabric_magazine")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ZaZhiLieBean zaZhiLieBean = new Gson().fromJson(response, ZaZhiLieBean.class);
                if ("10000".equals(zaZhiLieBean.getCode())) {
                    List<ZaZhiLieBean.InfoBean> info = zaZhiLieBean.getInfo();

                    // Read at reply time and passed to the adapter; an empty string when no
                    // user_id is stored.
                    userID = sharedPreferencesUtils.getString("user_id", "");

                    //取消初始焦点
                    rl_zazhi.setFocusableInTouchMode(false);
                    // Together with the two calls around it, this keeps the list from taking focus
                    // when the screen first opens.
                    rl_zazhi.requestFocus();
                    rl_zazhi.setFocusable(false);
                    //取屏幕宽度
                    DisplayMetrics dm2 = getResources().getDisplayMetrics();
                    // The screen width in pixels goes to the adapter as its last argument.
                    int ccc = dm2.widthPixels;
                    zazhiAdapter = new ZaZhiAdapter(GroupBuyZaZhiActivity.this, info, userID,ccc);
                    rl_zazhi.setAdapter(zazhiAdapter);

                    //两列显示效果
                    GridLayoutManager manager = new GridLayoutManager(mSelf, 2);
                    // The layout manager is set after the adapter, so the grid draws only once
                    // both are in place.
                    rl_zazhi.setLayoutManager(manager);
                } else {
                    // Appending "" turns a missing message into the text "null" instead of passing
                    // null to makeText.
                    Toast.makeText(mSelf, zaZhiLieBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back://返回
                finish();
                break;
        }

    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public void showProgressDialog(String msg) {
        // Each call builds and shows a new progress dialog with a green bar; no reference to it is
        // kept in this class.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(msg);
        pDialog.show();
    }

    @Override
    public int setRootView() {
        return R.layout.activity_group_buy_zazhi;
    }
}
