/*
 * Shows the shipping progress of one order. initViews reads order_id, rec_type and status from the
 * launching Intent and user_id from shared preferences, then calls getDataFromNet. On response,
 * the step list is reversed in place and its size stored in number. AssignmentData then runs
 * before the tracking number, carrier and order image are filled in. AssignmentData chooses
 * between a single image and a TimeLineView sized to the step count. It always binds an
 * OrderDetailsAdapter to the RecyclerView with that same count and list.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.paradapter.OrderDetailsAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.OrderrderLogisTicsBean;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.DensityUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.view.TimeLineView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 物流页面
 */
public class OrderLogisticsActivity extends ActBase implements View.OnClickListener {
    private ImageView mIvLogistice;
    private OrderrderLogisTicsBean wholeBean;
    private TimeLineView mTimeLine;
    /**
     * Same list object as wholeBean.getMsg(), so the in-place reversal is seen through both
     * references.
     */
    public List<OrderrderLogisTicsBean.MsgBean> wholeBeans;
    private RecyclerView mRlOrder;
    /**
     * Step count from the last response; it picks the layout in AssignmentData and is passed to
     * the adapter.
     */
    private int number;
    private ImageView tv_image;
    private TextView tv_wuliu_id;
    private TextView tv_wuliu_name;
    private String order_id;
    private String rec_type;
    private String status;
    private String user_id;

    @Override
    public void initViews() {
        // The left and right title actions both go to onClick, where the view id tells them apart.
        setTitleLeftLis(this);
        setTitleCenterText("查看物流");
        setTitleRightLis(this);
        order_id = getIntent().getStringExtra("order_id");
        rec_type = getIntent().getStringExtra("rec_type");
        status = getIntent().getStringExtra("status");
        user_id = sharedPreferencesUtils.getString("user_id", "");
        mRlOrder = (RecyclerView) findViewById(R.id.rl_order_state);
        mTimeLine = (TimeLineView) findViewById(R.id.tv_timelines);
        mIvLogistice = (ImageView) findViewById(R.id.iv_logistice);
        tv_image = (ImageView) findViewById(R.id.tv_image);
        tv_wuliu_id = (TextView) findViewById(R.id.tv_wuliu_id);
        tv_wuliu_name = (TextView) findViewById(R.id.tv_wuliu_name);
        getDataFromNet();
    }

    @Override
    public void initDatas() {

    }

    private void getDataFromNet() {
        PostFormBuilder url1 = OkHttpUtils.post().url("https://www.shop.example/group_user.php?act=order_status");
        url1.addParams("order_id", order_id).addParams("rec_type", rec_type).addParams("status", status).addParams("user_id", user_id).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("----" + response);
                try {
                    wholeBean = new Gson().fromJson(response, OrderrderLogisTicsBean.class);
                    wholeBeans = wholeBean.getMsg();
                    // Reverses the order the server sent, in place. Any failure in this block,
                    // such as a missing info object, ends in the 数据错误 toast.
                    Collections.reverse(wholeBeans);
                    number = wholeBean.getMsg().size();
                    AssignmentData();
                    tv_wuliu_id.setText("快递单号：" + wholeBean.getInfo().getWuliu_number());
                    tv_wuliu_name.setText("快递公司：" + wholeBean.getInfo().getWuliu_company());
                    GlideUtils.LoadImage(getApplicationContext(), wholeBean.getInfo().getOrder_img(), tv_image);
                } catch (Exception e) {
                    Toast.makeText(mSelf, "数据错误", Toast.LENGTH_SHORT).show();
                }

            }

            // Network failures are ignored, so the page keeps its empty layout.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * With exactly one step the image is shown and the timeline hidden. With 0 or 2 or more steps
     * the timeline gets one node per step. For example, 4 steps gives 4 nodes, with radii, width
     * and 60 dp spacing converted to pixels.
     */
    private void AssignmentData() {
        if (number == 1) {
            mIvLogistice.setVisibility(View.VISIBLE);
            mTimeLine.setVisibility(View.GONE);
        } else {
            LogUtil.e("num = " + number);
            mIvLogistice.setVisibility(View.GONE);
            mTimeLine.setVisibility(View.VISIBLE);
            mTimeLine.setTimelineCount(wholeBean.getMsg().size());
            mTimeLine.setTimelineHeadRadius(DensityUtil.dipTpx(mSelf, 3));//时间轴上的线段
            mTimeLine.setTimelineRadius(DensityUtil.dipTpx(mSelf, 7));
            mTimeLine.setTimelineWidth(DensityUtil.dipTpx(mSelf, 4));
            mTimeLine.setTimelineRadiusDistance(DensityUtil.dipTpx(mSelf, 60));
        }
        OrderDetailsAdapter adapter = new OrderDetailsAdapter(mSelf, number, wholeBeans);
        LinearLayoutManager manager = new LinearLayoutManager(mSelf, LinearLayoutManager.VERTICAL, false);
        mRlOrder.setLayoutManager(manager);
        mRlOrder.setAdapter(adapter);
    }

    @Override
    public int setRootView() {
        return R.layout.order_logistics_activity;
    }

    /**
     * ib_information sets the global TO_CHAT flag before opening MainActivity and closing this
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
            finish();
                break;
            case R.id.ib_information:
                GlobalParams.TO_CHAT = true;
                goToActivity(MainActivity.class);
                finish();
                break;
        }
    }
}
