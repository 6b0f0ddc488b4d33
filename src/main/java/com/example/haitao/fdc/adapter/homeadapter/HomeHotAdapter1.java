/*
 * Binds rows the same way as HomeHotAdapter, but uses the home_hot_adapter_activity1 layout and
 * shows one row for every entry in the bean's data list instead of at most three. Each row shows
 * the entry's thumbnail, give_integral, dayang price and name. Tapping a row starts
 * ShopDetailActivity with that entry's goods id under 'goodsId'.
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

public class HomeHotAdapter1 extends RecyclerView.Adapter {
    private final Context context;
    private final HomeNewsBean homeNewsBean;
    private HomeNewsBean.DataBean homeNewsBeans;
    public int goods_id;


    public HomeHotAdapter1(Context context, HomeNewsBean homeNewsBean) {
        this.context=context;
        this.homeNewsBean=homeNewsBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the view takes its layout parameters from RecyclerView when it is
        // added, not from its XML parent.
        View view=View.inflate(context,R.layout.home_hot_adapter_activity1,null);
        return new HotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Overwrites a field that all rows share, so after binding it holds the last bound entry,
        // which is not necessarily this row's.
        homeNewsBeans = homeNewsBean.getData().get(position);
        GlideUtils.LoadImage(context,homeNewsBeans.getGoods_thumb(),((HotHolder)holder).iv_image);
        ((HotHolder)holder).tv_name.setText(homeNewsBean.getData().get(position).getGive_integral()+"");
        ((HotHolder)holder).tv_price.setText(homeNewsBean.getData().get(position).getVend_dayang_price()+"");
        ((HotHolder)holder).TvGoodName.setText(homeNewsBean.getData().get(position).getGoods_name()+"");
        LogUtil.e("---------"+homeNewsBean.getData().get(position).getGoods_id());
        ((HotHolder)holder).ll_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the entry up again through the position captured at bind time, so the id
                // always belongs to this listener's row.
                String goods_id=homeNewsBean.getData().get(position).getGoods_id()+"";
                // Logs from the shared field, which may belong to a different row than the one
                // tapped.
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
            // tv_good_name needs a background in the layout, or getBackground returns null; an
            // alpha of 150 on the 0–255 scale dims that background.
            TvGoodName.getBackground().setAlpha(150);
        }
    }

    @Override
    public int getItemCount() {
        // An empty data list shows no rows; getData must not return null.
        return homeNewsBean.getData().size();
    }
}
