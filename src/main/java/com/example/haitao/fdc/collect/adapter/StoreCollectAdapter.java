/*
 * Binds each collected store to a swipeable row with its logo, name and shop name. Each row
 * handles four taps: open the store detail, pin it to the top, share it, or remove it from the
 * collection. Pinning and removal go to the server first. The list changes only in the success
 * callback, which finds the row again through mData.indexOf because rows may have moved while the
 * request was pending. Both requests read user_id from the "fdc_sp" preferences.
 */
package com.example.haitao.fdc.collect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.collect.bean.StoreCollectBean;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.example.haitao.fdc.utils.SharpUtils;
import com.example.haitao.fdc.utils.ToastUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCollectAdapter extends BaseQuickAdapter<StoreCollectBean.DataBean, BaseViewHolder> {
    /**
     * Only the four-argument constructor sets this helper and activity, and the pin and delete
     * handlers use both of them.
     */
    private SharedPreferencesUtils mSharedPreferencesUtils;
    private LinearLayoutManager manager;
    private List<StoreCollectBean.DataBean> data;
    private Activity activity;

    public StoreCollectAdapter(int layoutResId, @Nullable List<StoreCollectBean.DataBean> data) {
        super(layoutResId, data);
    }

    public StoreCollectAdapter(@Nullable List<StoreCollectBean.DataBean> data, LinearLayoutManager manager, Context context, Activity activity) {
        this(R.layout.store_collect_item, data);
        this.manager = manager;
        this.data = data;
        mSharedPreferencesUtils = new SharedPreferencesUtils(context, "fdc_sp");
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoreCollectBean.DataBean item) {
        GlideUtils.LoadCircleImage(mContext, item.getVend_logo(),
                (ImageView) helper.getView(R.id.iv_shop), R.drawable.tab_pic, R.drawable.tab_pic);
        helper.setText(R.id.tv_store_name, item.getVend_name());
        helper.setText(R.id.tv_store_id, item.getVend_shop_name());
        // A row tap opens StoreDetailActivity with the store's vend_id under the "storeid" extra.
        helper.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, StoreDetailActivity.class).putExtra("storeid", item.getVend_id()));
            }
        });
        helper.setOnClickListener(R.id.btnTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe layout is looked up now so that the success callback can close its
                // menu.
                SwipeMenuLayout view = (SwipeMenuLayout) helper.getView(R.id.swipe);
                HashMap<String, String> map = new HashMap<>();
                map.put("vend_id", item.getVend_id());
                map.put("user_id", mSharedPreferencesUtils.getString("user_id",""));
                // The item is passed on so that its current row can be found when the response
                // arrives, because rows move after a pin or a removal.
                setTop(item, view, map);
            }
        });
        helper.setOnClickListener(R.id.btnShare, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing happens only when a shop name exists. That name is used as both title
                // and text, and the logo as the image.
                if (null!=item.getVend_shop_name()){
                    SharpUtils.Sharp(mContext,
                            item.getVend_shop_name(),
                            item.getVend_shop_name(),
                            item.getVend_logo(),
                            "https://www.textile-store.example/group_user.php?act=store_home&vend_id="+item.getVend_id()+"",
                            "1");
                }
            }
        });
        helper.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is passed on so that its current row can be found when the response
                // arrives.
                setDelete(helper.getAdapterPosition(),item);
            }
        });
    }

    /**
     * 取消收藏
     */
    public void setDelete(final int position, final StoreCollectBean.DataBean bean){
        // Posts the user id and store id to the collection endpoint. The list stays as it is until
        // a response arrives.
        OkHttpUtils.post()
                .url("https://api.textile-store.example/index.php?s=fdc/app.Store/collection")
                .addParams("user_id",mSharedPreferencesUtils.getString("user_id",""))
                .addParams("collect_id",bean.getVend_id()+"")
                .addParams("rec_type","3")
                .addParams("opera","2")
                .build().execute(new StringCallback() {
            // On a network error nothing is shown and the row stays.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A missing or non-numeric state or msg throws JSONException, which is caught
                    // below, so the row stays and no toast appears.
                    int state=jsonObject.getInt("state");
                    String msg=jsonObject.getString("msg");
                    // Only state 200 removes the row. Any other state shows the server's message
                    // instead.
                    if (200==state) {
                        ToastUtil.To("取消收藏成功");
                        // This removes the row that currently holds the store, if it is still listed.
                        int current = mData.indexOf(bean);
                        if (current >= 0) {
                            remove(current);
                        }
                        notifyDataSetChanged();
                    }else {
                        ToastUtil.To(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 置顶
     */
    public void setTop(final StoreCollectBean.DataBean bean, final SwipeMenuLayout swipeMenuLayout, HashMap<String,String> map){
        MyOkHttp.getResonse(activity, "https://api.textile-store.example/index.php?s=fdc/app.Store/store_top", map, false, new MyResonse() {
            @Override
            public void success(String json) {

                // This runs only on success. A failed pin leaves the menu open.
                swipeMenuLayout.smoothClose();
                int position = mData.indexOf(bean);
                if (position >= 0) {
                    // This is a swap, not a move. For a list [A, B, C, D], pinning C gives [C, B,
                    // A, D], so the old top A takes C's old place instead of moving down one.
                    Collections.swap(mData, position, 0);
                }
                // Two rows changed places, so the whole list is redrawn.
                notifyDataSetChanged();
            }

            @Override
            public void failure(String failMsg, int code) {
                // On failure the server's message is shown briefly and the order is unchanged.
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
