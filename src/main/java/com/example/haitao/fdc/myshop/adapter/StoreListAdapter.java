/*
 * Binds one row per store: a circular logo, the store's name and shop name, a collect toggle, and
 * a nested three-column grid of its goods served by a fresh StoreShopAdapter. Tapping the collect
 * icon checks the "islogin" preference. When that is false it opens Login2Activity; otherwise
 * setCollect posts to the collection endpoint and, on state 200, flips the row's collect flag in
 * place and rebinds all rows. A collect value of 0 counts as collected: it shows store_collected
 * and sends opera "2". Tapping a goods cell opens ShopDetailActivity with that goods id passed as
 * a string.
 */
package com.example.haitao.fdc.myshop.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.bean.StoreListBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListAdapter extends BaseQuickAdapter<StoreListBean.DataBean, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it refers only to the grid adapter of the row bound
     * last; each row's RecyclerView keeps the instance it was given.
     */
    private StoreShopAdapter storeShopAdapter;
    public StoreListAdapter(int layoutResId, @Nullable List<StoreListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public StoreListAdapter(@Nullable List<StoreListBean.DataBean> data) {
        super(R.layout.store_list_item, data);
    }

    private String userid;
    private boolean isCollected;
    private SharedPreferencesUtils sharedPreferencesUtils;

    /**
     * The only constructor that sets sharedPreferencesUtils, which the collect click and
     * setCollect both read; with the other two constructors it stays null.
     */
    public StoreListAdapter(@Nullable List<StoreListBean.DataBean> data, SharedPreferencesUtils sharedPreferencesUtils) {
        super(R.layout.store_list_item, data);
        this.sharedPreferencesUtils=sharedPreferencesUtils;

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListBean.DataBean item) {
        GlideUtils.LoadCircleImage(mContext, item.getVend_logo(), (ImageView) helper.getView(R.id.iv_shop),
                R.drawable.tab_pic, R.drawable.tab_pic);
        helper.setText(R.id.tv_store_name, item.getVend_name());
        helper.setText(R.id.tv_store_id, item.getVend_shop_name());
        //是否是登录状态
        helper.setOnClickListener(R.id.iv_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read at tap time, not at bind time, so a login finished in
                // Login2Activity applies on the next tap without a rebind.
                if (sharedPreferencesUtils.getBoolean("islogin",false)){
                    setCollect(item);
                }else {
                    Intent intent =new Intent(mContext, Login2Activity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // 0 maps to the store_collected icon and any other value to store_collect, matching
        // setCollect, which sends opera "2" for 0.
        if (item.getCollect() == 0) {
            helper.setImageResource(R.id.iv_collect, R.drawable.store_collected);
        } else {
            helper.setImageResource(R.id.iv_collect, R.drawable.store_collect);
        }
        // A new grid adapter per bind means a recycled row view shows the current store's goods,
        // not the previous store's.
        storeShopAdapter = new StoreShopAdapter(item.getGoods());
        storeShopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreListBean.DataBean.GoodsBean goodsBean=(StoreListBean.DataBean.GoodsBean) adapter.getItem(position);
                mContext.startActivity(new Intent(mContext, ShopDetailActivity.class).
                        putExtra("goodsId",String.valueOf(goodsBean.getGoods_id())));
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_good);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(storeShopAdapter);

        // getGoods() must be non-null here. setGone(id, false) sets the placeholder to GONE, so a
        // store with 4 goods hides it, while a store with 0 goods makes it VISIBLE through
        // setVisible.
        if (item.getGoods().size() == 0) {
            helper.setVisible(R.id.empty, true);
        } else {
            helper.setGone(R.id.empty, false);
        }
    }

    private void setCollect(final StoreListBean.DataBean item) {
        // Example: collect 0 sends opera "2" and, on success, the flag becomes 1; collect 1 sends
        // opera "1" and, on success, the flag becomes 0.
        String opera = "";
        if (item.getCollect() == 0) opera = "2";
        else opera = "1";
        OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?s=fdc/app.Store/collection")
                .addParams("user_id",sharedPreferencesUtils.getString("user_id",""))
                .addParams("collect_id",String.valueOf(item.getVend_id()))
                .addParams("rec_type","3")
                .addParams("opera",opera)
                .build()
                .execute(new StringCallback() {
                    // A network failure leaves the item's flag and icon unchanged and shows no
                    // message.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            int resCode=jsonObject.getInt("state");
                            // getString throws if msg is absent, which jumps to the catch before
                            // any flip, so a 200 reply without msg changes nothing.
                            String msg=jsonObject.getString("msg");
                            if(200==resCode){
                                if (item.getCollect() == 0) {
                                    item.setCollect(1);
                                    showToastCenter("取消收藏");
                                } else {
                                    item.setCollect(0);
                                    showToastCenter("收藏成功");
                                }
                                // Rebinds all rows so convert rereads the new flag and swaps the
                                // icon; only the tapped item's data changed.
                                notifyDataSetChanged();
                            }else {
                                showToastCenter(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows a short toast centred on screen instead of at the default bottom position.
     */
    public void showToastCenter(String msg) {
        Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
