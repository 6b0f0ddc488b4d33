/*
 * Loads the user's order list for the orders screen and installs it in the view's RecyclerView.
 * The constructor casts the view to a Context, and the result paths also cast it to ActBase and
 * Activity, so the view must be an activity of those types. getRVData posts the cached user_id and
 * parses the answer as MineIndentBean to check the code and whether the list is empty. Only then
 * does it build OrdCenAdap from a second parse as OrderBean. Afterwards it ends whichever loading
 * indicator is active: the refresh if refreshing, the progress dialog otherwise.
 */
package com.example.haitao.fdc.presenter;

import android.app.Activity;
import android.content.Context;

import com.example.haitao.fdc.adapter.OrdCenAdap;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.MineIndentBean;
import com.example.haitao.fdc.bean.perbean.OrderBean;
import com.example.haitao.fdc.interactor.Interactor;
import com.example.haitao.fdc.presenter.IPresneter.IMinIndActPre;
import com.example.haitao.fdc.ui.activity.IView.IMineIndentActivityView;
import com.example.haitao.fdc.utils.CacheUtils;
import com.example.haitao.fdc.utils.NetListener;
import com.example.haitao.fdc.utils.UIUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单界面、的Presenter
 */

public class MinIndActPresenter implements IMinIndActPre {
    private IMineIndentActivityView mIndentActivityView;
    private Map<String, String> mMap;
    private Context context;
    private Interactor mInteractor;
    private OrdCenAdap mOrdCenAdap;

    public MinIndActPresenter(IMineIndentActivityView indentActivityView) {
        mIndentActivityView = indentActivityView;
        context=(Context)indentActivityView;
        mInteractor=Interactor.getInstance();
    }

    @Override
    public void getRVData(){
        // A fresh map is built on each call, so user_id is read from the cache every time and
        // later passed to the adapter.
        mMap=new HashMap<>();
        mMap.put("user_id",CacheUtils.getString(context,"user_id"));

        mInteractor.getDataFromNet("https://www.textile-shop.example/group_user.php?act=order_list", mMap, new NetListener<String>() {
            @Override
            public void netOK(String data) {
                MineIndentBean bean = new Gson().fromJson(data, MineIndentBean.class);
                // Only code "10000" counts as success. An empty list shows a toast and leaves the
                // current adapter in place.
                if (bean.getCode().equals("10000")){
                    if (bean.getOrders_list().size()==0){
                        UIUtil.showTestToast((ActBase) context,"没有订单信息");
                    }else{
                        // the orders list adapter reads the same answer as OrderBean, timed by this device's clock
                        mOrdCenAdap = new OrdCenAdap(new Gson().fromJson(data, OrderBean.class).getOrders_list(), context,
                                (int) (System.currentTimeMillis() / 1000), mMap.get("user_id"), (Activity) context);
                        mIndentActivityView.getRecyView().setAdapter(mOrdCenAdap);
                    }
                }else{
                    UIUtil.showTestToast((ActBase) context,"请求数据失败!");
                }
                if(mIndentActivityView.isRefreshing()){
                    mIndentActivityView.stopRefresh(true);
                }else{
                    mIndentActivityView.disMisProDialog();
                }
            }

            @Override
            public void netError() {
                // On failure, an active refresh is stopped with false. Otherwise the dialog closes
                // and a failure dialog and a toast appear.
                if(mIndentActivityView.isRefreshing()){
                    mIndentActivityView.stopRefresh(false);
                }else{
                    mIndentActivityView.disMisProDialog();
                    mIndentActivityView.showFaiDialog();
                    UIUtil.showToastSafe((ActBase) context,"网络获取数据失败!");
                }
            }
        });
    }


}
