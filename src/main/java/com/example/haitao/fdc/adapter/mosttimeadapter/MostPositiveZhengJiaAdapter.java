/*
 * Shows goods entries in a RecyclerView, one row per element of the list passed in, and opens the
 * goods detail screen when a row is tapped. Binding reads name, width, composition, weight, two
 * prices and a thumbnail from each entry. Prices go through OtherUtils.getPriceText and then
 * Html.fromHtml, and the image is loaded with GlideUtils. Every position reports the same view
 * type, so one holder class covers all rows.
 */
package com.example.haitao.fdc.adapter.mosttimeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.newhomebean.HomeListViewBean;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;

import java.lang.ref.SoftReference;
import java.util.List;

@SuppressWarnings("ALL")
public class MostPositiveZhengJiaAdapter extends RecyclerView.Adapter {
    /**
     * The only view type this adapter reports; onCreateViewHolder builds a holder just for this
     * value.
     */
    private static final int ONE = 1;
    /**
     * Overwritten on each bind, so after scrolling it holds whichever entry was bound most
     * recently, not any fixed row.
     */
    public HomeListViewBean.TuanEntity priceGoodsBean;
    private final List<HomeListViewBean.TuanEntity> priceGoodsBeans;
    public String url;
    public String name;
    private Context context;
    private final String user_id;

    /**
     * The list is kept by reference, so changes the caller makes appear after a RecyclerView
     * notify call; it must not be null, as getItemCount reads its size.
     */
    public MostPositiveZhengJiaAdapter(Context context, List<HomeListViewBean.TuanEntity> priceGoodsBeans, String user_id) {
        this.context = context;
        this.priceGoodsBeans = priceGoodsBeans;
        this.user_id = user_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE) {
            View view = View.inflate(context, R.layout.most_positive_zhengjia_adapter, null);
            MostListViewPager moreListViewPager = new MostListViewPager(view);
            return moreListViewPager;
        }
        // Reached only for a type other than ONE, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MostListViewPager) {
            priceGoodsBean = priceGoodsBeans.get(position);
            String goods_name = priceGoodsBean.getGoods_name();
            // Names containing '<' are parsed as HTML so tags render as formatting instead of
            // showing as text; plain names, and null or empty ones, are set unchanged.
            if (goods_name!=null && goods_name.length()>0) {
                boolean contains = goods_name.contains("<");
                if (contains) {
                    ((MostListViewPager) holder).mtv_name.setText(Html.fromHtml(goods_name));
                } else {
                    ((MostListViewPager) holder).mtv_name.setText(goods_name);
                }
            }else{
                ((MostListViewPager) holder).mtv_name.setText(goods_name);
            }
            MostListViewPager HolderView = ((MostListViewPager) holder);
            HolderView.tv_zhengjia_title.setText("幅宽 : "+priceGoodsBean.getFukuan());//准正价-标题
            HolderView.tv_zhengjia_number.setText("成分 : "+priceGoodsBean.getChengfen());//准正价-成分
            String shop_price = priceGoodsBean.getShop_price();
            String vend_dayang_price = priceGoodsBean.getVend_dayang_price();
            // The same helper formats both prices, with "0" for the first and "1" for the second,
            // and its output is parsed as HTML before display.
            HolderView.tv_zhengjia_group_price.setText(Html.fromHtml(OtherUtils.getPriceText(vend_dayang_price,"0")));//准正价-价格
            HolderView.mtv_zhengjia_group_price_for_big_goods.setText(Html.fromHtml(OtherUtils.getPriceText(shop_price,"1")));//准正价-计量单位
            HolderView.tv_fukuan.setText("克重 : "+priceGoodsBean.getKezhong());//准正价-克重
            String goods_thumb = priceGoodsBean.getGoods_thumb();
            GlideUtils.LoadImage(context, goods_thumb,HolderView.iv_zhengjia_group_img);
            // A new listener is set on every bind, replacing the one left from the row's previous
            // item.
            HolderView.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured when the row was bound is used to look the entry up
                    // again at tap time.
                    String goods_id = priceGoodsBeans.get(position).getGoods_id();
                    int rec_type = priceGoodsBeans.get(position).getRec_type();
                    int status_type = priceGoodsBeans.get(position).getStatus_type();
                    // Each branch builds the same intent, ShopDetailActivity with the goods id
                    // under "goodsId", so status_type and rec_type do not change where the tap
                    // leads.
                    if (status_type==2){
                        SoftReference<Intent> intentSoftReference = new SoftReference<Intent>
                                (new Intent(context, ShopDetailActivity.class).putExtra("goodsId",goods_id));
                        context.startActivity(intentSoftReference.get());
                    }else{
                        if (rec_type==0) {
                            SoftReference<Intent> intentSoftReference = new SoftReference<Intent>
                                    (new Intent(context, ShopDetailActivity.class).putExtra("goodsId", goods_id));
                            context.startActivity(intentSoftReference.get());
                        }else{
                            SoftReference<Intent> intentSoftReference = new SoftReference<Intent>
                                    (new Intent(context, ShopDetailActivity.class).putExtra("goodsId",goods_id));
                            context.startActivity(intentSoftReference.get());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return priceGoodsBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ONE;
    }

    class MostListViewPager extends RecyclerView.ViewHolder {

        /**
         * Lookups run once per inflated row, so each bind only sets text, images and the listener.
         */
        private final TextView mtv_name;
        private final TextView mtv_zhengjia_group_price_for_big_goods;
        private ImageView iv_zhengjia_group_img;
        private TextView tv_zhengjia_title;
        private TextView tv_zhengjia_number;
        private TextView tv_zhengjia_group_price;
        private TextView tv_fukuan;
        private RelativeLayout ll_item;

        public MostListViewPager(View view) {
            super(view);
            tv_fukuan = (TextView) view.findViewById(R.id.tv_fukuan);
            iv_zhengjia_group_img = (ImageView) view.findViewById(R.id.iv_zhengjia_group_img);
            tv_zhengjia_title = (TextView) view.findViewById(R.id.tv_zhengjia_title);
            tv_zhengjia_number = (TextView) view.findViewById(R.id.tv_zhengjia_number);
            tv_zhengjia_group_price = (TextView) view.findViewById(R.id.tv_zhengjia_group_price);
            // ll_item is the view with id rl_rootview, and it is the view that receives the row
            // tap.
            ll_item = (RelativeLayout) view.findViewById(R.id.rl_rootview);
            mtv_name = (TextView) view.findViewById(R.id.tv_name);
            mtv_zhengjia_group_price_for_big_goods = (TextView) view.findViewById(R.id.tv_zhengjia_group_price_for_big_goods);
        }
    }
}
