/*
 * Fetches the status of one order and passes it to the view. The context given to the constructor
 * also serves as the view, so it must implement IStatePagerView and be an ActBase for the toasts.
 * getStateData posts the cached user_id and order_id through the shared Interactor. Code "10000"
 * calls setState, while any other code or a network failure shows the same toast.
 */
package com.example.haitao.fdc.presenter;

import android.content.Context;

import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.OrdStateBean;
import com.example.haitao.fdc.interactor.Interactor;
import com.example.haitao.fdc.presenter.IPresneter.IStatePagerPresenter;
import com.example.haitao.fdc.ui.activity.IView.IStatePagerView;
import com.example.haitao.fdc.utils.CacheUtils;
import com.example.haitao.fdc.utils.NetListener;
import com.example.haitao.fdc.utils.UIUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class StatePagerPresenter implements IStatePagerPresenter {
    private Map<String, String> mMap;
    private Interactor mInteractor;
    private String order_id;
    private IStatePagerView mStatePagerView;
    private Context mContext;


    public StatePagerPresenter( String order_id,Context context) {
        this.order_id = order_id;
        mContext=context;
        mStatePagerView = (IStatePagerView) mContext;
        mInteractor=Interactor.getInstance();
    }

    @Override
    public void getStateData() {
        mMap=new HashMap<>();
        mMap.put("user_id",CacheUtils.getString(mContext,"user_id"));
        mMap.put("order_id",order_id);
        // The listener is raw, so netOK receives an Object, which is cast to String before
        // parsing.
        mInteractor.getDataFromNet("https://www.textile-shop.example/group_user.php?act=user_order_status", mMap, new NetListener() {
            @Override
            public void netOK(Object data) {
                OrdStateBean bean = new Gson().fromJson((String)data, OrdStateBean.class);
                if ("10000".equals(bean.getCode())){
                    mStatePagerView.setState(bean);
                }else{
                    UIUtil.showTestToast((ActBase) mContext,"获取网络数据失败");
                }
            }

            @Override
            public void netError() {
                UIUtil.showTestToast((ActBase) mContext,"获取网络数据失败");
            }
        });
    }
}
