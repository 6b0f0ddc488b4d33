/*
 * Shows a list of orders in two row layouts, chosen by whether an order holds one goods entry or
 * more. The single-goods layout shows the first goods entry in full, and the multi-goods layout
 * carries a horizontal nested list. Both layouts show the total count, total amount and pay
 * status, and wire their bt2 button to a ChaAndPay listener built from the order and a paid flag
 * computed at bind time. In the single-goods layout a tap on the goods area goes through MyOnclick
 * to the order details screen, which needs the context to be an ActBase.
 */
package com.example.haitao.fdc.adapter.paradapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.OrdCenItemAdap;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.MineIndentBean;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.OrdDetAct;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    public Context mContext;
    /**
     * Orders behind the rows; getItemViewType, onBindViewHolder and both click listeners index
     * into it by position.
     */
    private ArrayList<MineIndentBean.OrdersListEntity> data;
    /**
     * Adapter handed to each multi-goods row's nested RecyclerView in onBindViewHolder.
     */
    private OrdCenItemAdap mOrdCenItemAdap;

    public OrderAdapter(Context context) {
        // data starts as an empty list, so every call below that reads data sees a list.
        this.data = new ArrayList<>();
        mContext = context;

    }

    /**
     * Type 0 only when total_count equals the string "1"; any other value, e.g. "3", gives type 1.
     * A null total_count throws here, so each order must carry one.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).getTotal_count().equals("1")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 pairs with ItemViewHolder and type 1 with ItemViewHolder1, and onBindViewHolder
        // relies on this pairing through its instanceof check. Inflating against parent with
        // attachToRoot false keeps the item's layout params without attaching the view twice.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ord_cen, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ordcen_more, parent, false);
            return new ItemViewHolder1(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Only the first goods entry is shown, matching type-0 rows whose total_count is "1";
            // an order whose goods list is empty would throw here.
            MineIndentBean.OrdersListEntity.GoodsEntity entity = data.get(position).getGoods().get(0);
            GlideUtils.LoadImage(mContext, entity.getGoods_thumb(), ((ItemViewHolder) holder).imgvItemOrdcen);
            ((ItemViewHolder) holder).numItemOrdcen.setText("面料编号:  " + entity.getGoods_name());
            ((ItemViewHolder) holder).SerNumItemOrdcent.setText("面料序号:  " + entity.getChoose_num());
            ((ItemViewHolder) holder).priItemOrdcen.setText("¥" + entity.getShop_price());
            ((ItemViewHolder) holder).sizeItemOrdcen.setText("x" + entity.getGoods_number() + "码");
            ((ItemViewHolder) holder).totalNumItemOrdCen.setText("共" + data.get(position).getTotal_count() + "款商品");
            ((ItemViewHolder) holder).totalPricItemOrdcen.setText("合计: " + data.get(position).getTotal_amount() + "元");
            ((ItemViewHolder) holder).staItemOrdcen.setText(data.get(position).getPay_status());
            // The paid flag decides both the button text and what ChaAndPay does. It is captured
            // now, so a later status change only takes effect after the row is bound again.
            boolean b = "已付款".equals(data.get(position).getPay_status());
            if (b) {
                ((ItemViewHolder) holder).bt2.setText("确认收货");
                ((ItemViewHolder) holder).bt2.setOnClickListener(new ChaAndPay(b, data.get(position)));
            } else {
                ((ItemViewHolder) holder).bt2.setText("支付订单");
                ((ItemViewHolder) holder).bt2.setOnClickListener(new ChaAndPay(b, data.get(position)));
            }
            // 为每一项的商品绑定了点击事件
            ((ItemViewHolder) holder).itemOrdcenGood.setOnClickListener(new MyOnclick(position));
        } else {

            MineIndentBean.OrdersListEntity moreEntity = data.get(position);

            ((ItemViewHolder1) holder).totalNumItemOrdCen.setText("共" + moreEntity.getTotal_count() + "款商品");
            ((ItemViewHolder1) holder).totalPricItemOrdcen.setText("合计: " + moreEntity.getTotal_amount() + "元");
            ((ItemViewHolder1) holder).staItemOrdcen.setText(moreEntity.getPay_status());

            // 重新上面的状态
            boolean b = "已付款".equals(moreEntity.getPay_status());
            // Same paid check as the single-goods branch, so both layouts label and wire bt2
            // alike.
            if (b) {
                ((ItemViewHolder1) holder).bt2.setText("确认收货");
                ((ItemViewHolder1) holder).bt2.setOnClickListener(new ChaAndPay(b, moreEntity));

            } else {

                ((ItemViewHolder1) holder).bt2.setText("支付订单");
                ((ItemViewHolder1) holder).bt2.setOnClickListener(new ChaAndPay(b, moreEntity));

            }
            ((ItemViewHolder1) holder).rvItemOrdcenMore.setAdapter(mOrdCenItemAdap);

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder for single-goods rows; it looks up its views once in the constructor, so binding only
     * sets text and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View root;

        private TextView bt1;
        private TextView bt2;
        private RelativeLayout itemOrdcenGood;
        private TextView totalNumItemOrdCen;
        private TextView totalPricItemOrdcen;
        private TextView nameItemOrdcen;
        private TextView staItemOrdcen;
        private ImageView imgvItemOrdcen;
        private TextView numItemOrdcen;
        private TextView SerNumItemOrdcent;
        private TextView priItemOrdcen;
        private TextView sizeItemOrdcen;
        private TextView CanTVItemOrdcen;
        private TextView payTVItemOrdcen;

        ItemViewHolder(View root) {
            super(root);
            this.root = root;

            bt1 = (TextView) root.findViewById(R.id.bt1);
            bt2 = (TextView) root.findViewById(R.id.bt2);
            itemOrdcenGood = (RelativeLayout) root.findViewById(R.id.item_ordcen_good);
            totalNumItemOrdCen = (TextView) root.findViewById(R.id.totalNum_item_ord_cen);
            totalPricItemOrdcen = (TextView) root.findViewById(R.id.totalPric_item_ordcen);
            nameItemOrdcen = (TextView) root.findViewById(R.id.name_item_ordcen);
            staItemOrdcen = (TextView) root.findViewById(R.id.sta_item_ordcen);
            imgvItemOrdcen = (ImageView) root.findViewById(R.id.imgv_item_ordcen);
            numItemOrdcen = (TextView) root.findViewById(R.id.num_item_ordcen);
            SerNumItemOrdcent = (TextView) root.findViewById(R.id.SerNum_item_ordcent);
            priItemOrdcen = (TextView) root.findViewById(R.id.pri_item_ordcen);
            sizeItemOrdcen = (TextView) root.findViewById(R.id.size_item_ordcen);
        }
    }

    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        public final View root;

        private TextView bt1;
        private TextView bt2;

        private TextView totalNumItemOrdCen;
        private TextView totalPricItemOrdcen;
        private TextView nameItemOrdcen;
        private TextView staItemOrdcen;
        private RecyclerView rvItemOrdcenMore;
        private LinearLayout llItemordcenMore;

        ItemViewHolder1(View root) {
            super(root);
            this.root = root;

            nameItemOrdcen = (TextView) root.findViewById(R.id.name_item_ordcen);
            staItemOrdcen = (TextView) root.findViewById(R.id.sta_item_ordcen);
            rvItemOrdcenMore = (RecyclerView) root.findViewById(R.id.rv_item_ordcen_more);
            rvItemOrdcenMore.setClickable(true);//可点击

            llItemordcenMore = (LinearLayout) root.findViewById(R.id.ll_itemordcen_more);
            // Set visible once per holder, and nothing in this adapter hides it again.
            llItemordcenMore.setVisibility(View.VISIBLE);
            // The horizontal layout manager is set once per holder, so each bind only has to set
            // the nested adapter.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvItemOrdcenMore.setLayoutManager(manager);

            bt1 = (TextView) root.findViewById(R.id.bt1);
            bt2 = (TextView) root.findViewById(R.id.bt2);

            totalNumItemOrdCen = (TextView) root.findViewById(R.id.totalNum_item_ord_cen);
            totalPricItemOrdcen = (TextView) root.findViewById(R.id.totalPric_item_ordcen);
        }
    }

    /**
     * 订单详情
     */
    private class MyOnclick implements View.OnClickListener {

        /**
         * Position captured at bind time; onClick indexes data with it, so the list must still
         * hold that index when tapped.
         */
        private int position;

        public MyOnclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The cast requires the adapter's context to be an ActBase; any other context throws
            // ClassCastException on tap.
            ActBase mActBase = (ActBase) mContext;
            Bundle bundle = new Bundle();
            // Concatenating with an empty string turns whatever getOrder_id returns into its
            // string form, e.g. 1024 becomes "1024".
            bundle.putString("order_id", data.get(position).getOrder_id() + "");
            mActBase.goToActivity(OrdDetAct.class, bundle);
        }
    }

    private class ChaAndPay implements View.OnClickListener {


        /**
         * True when the order's pay status was 已付款 at bind time.
         */
        private boolean b;
        MineIndentBean.OrdersListEntity entity;

        public ChaAndPay(boolean b, MineIndentBean.OrdersListEntity entity) {
            this.b = b;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Only a view whose id is R.id.bt2 acts, and onBindViewHolder attaches this listener
            // only to bt2 buttons.
            switch (v.getId()) {
                case R.id.bt2:
                    // Only unpaid orders open the payment screen from here.
                    if (!b) {
                        //未付款
                        Intent mIntent = new Intent(mContext, ImmediatelyPayaActivity.class);
                        // The payment screen is started with the order's total amount, its
                        // Oagree_id under "Ordersn" and its order id as a string under "Orderid".
                        mIntent.putExtra("price", entity.getTotal_amount());
                        mIntent.putExtra("Ordersn", entity.getOagree_id());
                        mIntent.putExtra("Orderid", entity.getOrder_id() + "");
                        mContext.startActivity(mIntent);
                    }


                    break;

            }


        }
    }
}
