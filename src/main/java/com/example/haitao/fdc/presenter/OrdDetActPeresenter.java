/*
 * Fetches the details of one order and hands them to the detail screen. The constructor stores the
 * order id, rec_type, status, status1 and user_id, and getData posts all five as request
 * parameters, logging them before and after the call. A response whose numeric code is 10000 goes
 * to the view's setData. Any other code shows a toast, which needs the view to be an ActBase as
 * well as a Context. A failed request does nothing, so the screen gets neither data nor a message.
 */
package com.example.haitao.fdc.presenter;

import android.content.Context;
import android.util.Log;

import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.OrdDetBean;
import com.example.haitao.fdc.interactor.Interactor;
import com.example.haitao.fdc.presenter.IPresneter.IOrdDetActPeresenter;
import com.example.haitao.fdc.ui.activity.IView.IOrdDetActView;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.UIUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 订单详情界面的Presenter
 */

public class OrdDetActPeresenter implements IOrdDetActPeresenter {
    private Interactor mInteractor=Interactor.getInstance();
    private IOrdDetActView mOrdDetActView;
    private Map<String, String> mMap;
    private Context mContext;
    private String order_id;
    private final String rec_type;
    private final String status;
    private final String status1;
    private final String user_id;

    /**
     * ordDetActView is cast to Context here, so a view that is not a Context fails at
     * construction.
     */
    public OrdDetActPeresenter(IOrdDetActView ordDetActView, String order_id, String rec_type, String status, String status1, String user_id) {
        mOrdDetActView = ordDetActView;
        mContext = (Context) ordDetActView;
        this.order_id = order_id;
        this.rec_type = rec_type;
        this.status = status;
        this.status1 = status1;
        this.user_id = user_id;
    }

    @Override
    public void getData() {
        LogUtil.e("订单详情"+order_id+"-"+rec_type+"-"+status+"-"+status1);
        OkHttpUtils.post().url("https://www.textile-shop.example/group_user.php?act=order_list_goto_info")
                .addParams("user_id",user_id)
                .addParams("order_id",order_id)
                .addParams("rec_type",rec_type)
                .addParams("status",status)
                .addParams("status1",status1)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("订单详情参数:order_id="+order_id+"--rec_type="+rec_type+"--status="+status+
                            "---status1="+status1);
                LogUtil.e("订单详情"+response);
                OrdDetBean bean = new Gson().fromJson(response, OrdDetBean.class);
                // The code is compared as a number here, not as the string "10000" used by the
                // other presenters.
                if (10000==bean.getCode()){
                    mOrdDetActView.setData(bean);
                    Log.d("===orderDetailPre",response);
                }else{
                    UIUtil.showTestToast((ActBase) mContext, "获取网络数据失败");
                }
            }
        });


    }
}
