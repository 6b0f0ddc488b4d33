/*
 * Lists one vendor's shop: a header row with the vendor name and logo, then one row per goods item
 * with title, name, per-meter price and thumbnail. Row positions are offset by the header, so a
 * goods row at position p reads vendGood.get(p - 1). Tapping a goods row opens
 * PositiveParticularsActivity with a group detail URL built from that goods id, along with the id
 * itself.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.ShopGoodsBean;
import com.example.haitao.fdc.ui.activity.homeactivity.PositiveParticularsActivity;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Taken once from the shop bean; its size plus one is the row count.
     */
    private final List<ShopGoodsBean.VendShopBean.VendGoodsBean> vendGood;
    private final Context context;
    private final ShopGoodsBean.VendShopBean vendShopBean;
    /**
     * ZERO marks the header at position 0; ONE marks every goods row after it.
     */
    private static final int ZERO = 0;
    private static final int ONE = 1;
    private List<ShopGoodsBean.VendShopBean> vendShopBeans;
    private ShopGoodsBean.VendShopBean.VendGoodsBean vendGoodsBeans;


    /**
     * vendShopBean and its goods list must be non-null, since getItemCount calls size() on the
     * list.
     */
    public ShopGoodsAdapter(Context context, ShopGoodsBean.VendShopBean vendShopBean) {
        this.context = context;
        this.vendShopBean = vendShopBean;
        vendGood = vendShopBean.getVend_goods();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ZERO) {
            View view = View.inflate(context, R.layout.shop_head, null);
            return new HeadHolder(view);
        } else {
            // Every type other than ZERO gets a goods row.
            View view = View.inflate(context, R.layout.shop_tail, null);
            return new TailHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).tv_vend_name.setText(vendShopBean.getVend_name());
            // The logo path from the bean is appended to the site's base address before GlideUtils
            // loads it into the header.
            String imageUrl = "http://www.textile-store.example/" + vendShopBean.getVend_logo();
            GlideUtils.LoadImage(context,imageUrl, ((HeadHolder) holder).iv_vend_logo);
        }
        if (holder instanceof TailHolder) {
            // Skips the header: with 3 goods there are 4 rows, and positions 1 to 3 read indexes 0
            // to 2. vendGoodsBeans keeps only the last bound item.
            vendGoodsBeans = vendGood.get(position - 1);

            ((TailHolder) holder).tv_shop_goods_title.setText(vendGoodsBeans.getEx_info_str());
            ((TailHolder) holder).tv_shop_goods_name.setText(vendGoodsBeans.getGoods_name());
            ((TailHolder) holder).tv_shop_goods_price.setText("¥"+vendGoodsBeans.getDahuo_price()+"/ 米");
            String imageUrl = "http://www.textile-store.example/"+vendGoodsBeans.getGoods_thumb();
            GlideUtils.LoadImage(context,imageUrl,((TailHolder) holder).iv_shop_goods_photo);

        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per goods; an empty list yields just the header.
        return vendGood.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ZERO;
        } else {
            return ONE;
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {

        private TextView tv_vend_name;
        private ImageView iv_vend_logo;

        public HeadHolder(View view) {
            super(view);
            tv_vend_name = (TextView) view.findViewById(R.id.tv_vend_name);
            iv_vend_logo = view.findViewById(R.id.iv_vend_logo);
        }
    }

    private class TailHolder extends RecyclerView.ViewHolder {

        private ImageView iv_shop_goods_photo;
        private TextView tv_shop_goods_title;
        private TextView tv_shop_goods_name;
        private TextView tv_shop_goods_price;

        public TailHolder(View view) {
            super(view);
            iv_shop_goods_photo = (ImageView) view.findViewById(R.id.iv_shop_goods_photo);
            tv_shop_goods_title = (TextView) view.findViewById(R.id.tv_shop_goods_title);
            tv_shop_goods_name = (TextView) view.findViewById(R.id.tv_shop_goods_name);
            tv_shop_goods_price = (TextView) view.findViewById(R.id.tv_shop_goods_price);
            // Set once per holder, but it reads getLayoutPosition at click time, so a recycled
            // holder opens the goods it shows now, again shifted by one for the header.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PositiveParticularsActivity.class);
                    // The detail URL carries the goods id as act_id and a fixed group_type of 5;
                    // the same id is also sent as "goodsID".
                    intent.putExtra("url","http://www.textile-store.example/group_user.php?act=group_detail&act_id="+vendGood.get(getLayoutPosition()-1).getGoods_id()+"&group_type=5");
                    intent.putExtra("goodsID", vendGood.get(getLayoutPosition() - 1).getGoods_id());
                    context.startActivity(intent);
                }
            });
        }
    }
}
