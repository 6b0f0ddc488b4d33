/*
 * Shows up to three products from a HomeNewsBean, each with its thumbnail, give_integral, dayang
 * price and name, and opens ShopDetailActivity for the tapped product. onBindViewHolder reads the
 * row's entry from the bean's data list. It then attaches a click listener that passes that
 * product's goods id as the 'goodsId' extra.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.HomeNewsBean;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;

import java.lang.ref.SoftReference;

public class HomeHotAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final HomeNewsBean homeNewsBean;
    private HomeNewsBean.DataBean homeNewsBeans;
    public int goods_id;


    public HomeHotAdapter(Context context, HomeNewsBean homeNewsBean) {
        this.context=context;
        this.homeNewsBean=homeNewsBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflated view has no layout parameters from its XML parent, so
        // RecyclerView supplies default ones when it adds the view.
        View view=View.inflate(context,R.layout.home_hot_adapter_activity,null);
        return new HotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Stores the entry in a field that all rows share, so the field holds whichever row was
        // bound last.
        homeNewsBeans = homeNewsBean.getData().get(position);
        GlideUtils.LoadImage(context,homeNewsBeans.getGoods_thumb(),((HotHolder)holder).iv_image);
        ((HotHolder)holder).tv_name.setText(homeNewsBean.getData().get(position).getGive_integral()+"");
        ((HotHolder)holder).tv_price.setText(homeNewsBean.getData().get(position).getVend_dayang_price()+"");
        ((HotHolder)holder).TvGoodName.setText(homeNewsBean.getData().get(position).getGoods_name()+"");
        LogUtil.e("---------"+homeNewsBean.getData().get(position).getGoods_id());
        ((HotHolder)holder).ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id comes from the captured position, so each listener opens the product of
                // its own row; adding "" turns the id into the string that the extra carries.
                String goods_id=homeNewsBean.getData().get(position).getGoods_id()+"";
                // Reads the shared field, so this logs the id of the last bound row, which can
                // differ from the tapped one.
                LogUtil.e("---------++++"+homeNewsBeans.getGoods_id());
                SoftReference<Intent> intentSoftReference=new SoftReference<>(new Intent(context, ShopDetailActivity.class).putExtra("goodsId",goods_id));
                context.startActivity(intentSoftReference.get());

            }
        });
    }

    private class HotHolder extends RecyclerView.ViewHolder {
        private  ImageView iv_image;
        private  TextView tv_name;
        private  TextView tv_price;
        private  TextView TvGoodName;
        private LinearLayout ll_about;

        public HotHolder(View inflate) {
            super(inflate);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            TvGoodName = (TextView) itemView.findViewById(R.id.tv_good_name);
            ll_about = (LinearLayout) itemView.findViewById(R.id.ll_about);
            // The layout must give tv_good_name a background drawable, since getBackground would
            // otherwise return null; an alpha of 150 out of 255 makes that background partly
            // transparent behind the name.
            TvGoodName.getBackground().setAlpha(150);
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most three rows, fewer when the data list holds fewer entries.
        return Math.min(3, homeNewsBean.getData().size());
    }
}
