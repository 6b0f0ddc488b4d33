/*
 * Shows one cloth request, the sample passed in by the starting Intent, next to the matching
 * fabric found for it, and lets the user open that fabric's shop page. initViews injects the views
 * and fills the sample panel. initDatas then starts a chain of two POST requests: the first lists
 * results for the sample's id, and the name of the first result feeds the second, which fetches
 * the goods details, fills the result panel and stores goodId. The button later passes goodId to
 * ShopDetailActivity. Each request shows the progress dialog, and both of its callbacks dismiss
 * it.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.bean.GoodsDetailBean;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothDetailBean;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothListBean;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeekClothDetailActivity extends ActBase {

    @InjectView(R.id.tv_id)
    TextView mTvId;
    @InjectView(R.id.tv_length)
    TextView mTvLength;
    @InjectView(R.id.ll)
    LinearLayout mLl;
    @InjectView(R.id.btn_see)
    Button mBtnSee;
    @InjectView(R.id.tv_element)
    TextView mTvElement;
    @InjectView(R.id.tv_sample_id)
    TextView mTvSampleId;
    @InjectView(R.id.tv_sample_price)
    TextView mTvSamplePrice;
    @InjectView(R.id.tv_sample_length)
    TextView mTvSampleLength;
    @InjectView(R.id.tv_sample_element)
    TextView mTvSampleElement;
    @InjectView(R.id.tv_sample_color)
    TextView mTvSampleColor;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_result)
    TextView mTvResult;
    @InjectView(R.id.iv_result)
    ImageView mIvResult;
    @InjectView(R.id.iv_sample)
    ImageView mIvSample;
    /**
     * Holds only the most recently shown dialog. showProgressDialog replaces it on each call, so
     * dismissProgressDialog can close only that latest one.
     */
    private SweetAlertDialog mLoadingDialog;
    private SeekClothDetailBean mSeekClothDetailBean;
    private List<SeekClothDetailBean.RecordBean> mRecordBeanList = new ArrayList<>();
    /**
     * Set from the Intent in initViews and read again in initDatas, so initViews has to run first.
     */
    private SeekClothListBean.RecordBean sample;
    private Boolean isSuccess;
    private String id;
    /**
     * Stays 0 until getDetail succeeds, so tapping the button earlier sends goodsId "0".
     */
    private int goodId;

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        // The "sample" extra is dereferenced below without a check, so the starting Intent has to
        // carry it.
        sample = (SeekClothListBean.RecordBean) getIntent().getSerializableExtra("sample");
        // A missing "isSuccess" extra counts as false, which titles the panel as recommended
        // fabric rather than search result.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        if (isSuccess){
            mTvResult.setText("找布结果");
        }else {
            mTvResult.setText("推荐面料");
        }
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvSampleId.setText("样布编号："+sample.getFabric_sample_code());
        mTvSampleLength.setText("预购数量："+sample.getFabric_sample_length()+"米");
        mTvSampleElement.setText("主要成分“"+sample.getFabric_sample_content());
        mTvSampleColor.setText("需求颜色："+sample.getFabric_sample_color());
        mTvSamplePrice.setText("价格区间："+sample.getFabric_sample_minprice()+"-"+sample.getFabric_sample_maxprice()+"元");
        // The sample picture is loaded only when the sample carries a blob. Its path and file name
        // go into the download query.
        if (sample.getBlob() != null){
            GlideUtils.LoadImage(this, "https://admin.cloth-finder.example/http/tekinfo/system/download.jsp?file-path="+sample.getBlob().getPath()+"&file-name="+sample.getBlob().getFilename(), mIvSample);
        }
    }

    @Override
    public void initDatas() {
        getDateFromNet(sample.getId());
    }

    @Override
    public int setRootView() {
        return R.layout.activity_seek_cloth_detail;
    }

    /**
     * 显示进度条
     *
     * @param loadingMessage
     */
    @Override
    public void showProgressDialog(String loadingMessage) {
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(loadingMessage);
        mLoadingDialog.show();
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void dismissProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Posts the sample id with the three stored tokens and a fixed result format. The response
     * arrives on the callback, so this method returns before any data is shown.
     */
    private void getDateFromNet(String id) {
        showProgressDialog("加载中...");
        // The try covers only building and queueing the request. The callbacks run later, outside
        // it.
        try {
            OkHttpUtils
                    .post()
                    .url("https://admin.cloth-finder.example/servlet/tobject")
                    .addParams("objectName", "FabricResult")
                    .addParams("action", "getList")
                    .addParams("resultFormat", "7")
                    .addParams("fabric_result_sample", id)
                    .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                    .addParams("userToken", sharedPreferencesUtils.getUserToken())
                    .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            LogUtil.e("resoponse----" + response);
                            mSeekClothDetailBean = new Gson().fromJson(response, SeekClothDetailBean.class);
                            // The code is compared as a string; an empty record list shows nothing
                            // and no message, while a non-"0" code shows the server's message. A
                            // screen already left asks for nothing more.
                            if ("0".equals(mSeekClothDetailBean.getCode())) {
                                mRecordBeanList = mSeekClothDetailBean.getRecord();
                                if (!isFinishing() && mRecordBeanList != null && mRecordBeanList.size() != 0) {
                                    SeekClothDetailBean.RecordBean bean = mRecordBeanList.get(0);
                                    // Only the first record is used, and its name is the key that
                                    // getDetail looks the goods up by.
                                    getDetail(bean.getName());
                                }
                            }else {
                                Toast.makeText(SeekClothDetailActivity.this, mSeekClothDetailBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Second step of the chain, started only from a successful first response. The first request's
     * dialog is dismissed before this call, so only one dialog is open at a time.
     */
    private void getDetail(String goods_name) {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url("https://api.cloth-finder.example/index.php?s=ifindfabricv1/Pro/findGoodsByName")
                .addParams("goods_name", goods_name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        GoodsDetailBean bean = new Gson().fromJson(response, GoodsDetailBean.class);
                        // The state is compared as the number 200, unlike the string code of the
                        // first request. When it differs or the screen is closing, the result
                        // panel stays empty and goodId keeps its last value.
                        if (200 == bean.getState() && !isFinishing()){
                            GoodsDetailBean.DataBean data = bean.getData();
                            goodId = data.getGoods_id();
                            mTvId.setText("面料编码："+ data.getGoods_name());
                            mTvLength.setText("幅宽："+ data.getFk());
                            mTvElement.setText("成分："+ data.getCat_name());
                            mTvPrice.setText("价格："+ data.getVend_dayang_price_bi() + "/" + data.getNumber_type());
                            GlideUtils.LoadImage(SeekClothDetailActivity.this, data.getGoods_img(), mIvResult);
                        }
                    }
                });
    }
    @OnClick(R.id.btn_see)
    public void onClick() {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("goodsId",String.valueOf(goodId));
        startActivity(intent);
    }
}
