/*
 * Lists the goods of a single order in the order center, one row each with thumbnail, fabric code,
 * colour number, shop price, quantity with unit and a refunded marker. The adapter keeps both the
 * order entity and its goods list: rows read goods fields, while a tap on any row opens OrdDetAct
 * with extras taken from the order entity, so every row of one order leads to the same detail
 * screen. The adapter's Context is used both to inflate rows and to start that activity.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.OrderBean;
import com.example.haitao.fdc.ui.activity.OrdDetAct;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

/**
 * 订单中心：待付款，待发货....的Adapter
 */
public class OrdCenItemAdap extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Goods taken once in the constructor; onBindViewHolder indexes this list, while getItemCount
     * asks the order entity again on each call.
     */
    private List<OrderBean.OrdersListEntity.GoodsEntity> mGoods;
    /**
     * The order entity is kept for the order-level values read when a row is tapped.
     */
    private OrderBean.OrdersListEntity data;

    /**
     * ordersListEntity must not be null, since getGoods is called on it right away.
     */
    public OrdCenItemAdap(OrderBean.OrdersListEntity ordersListEntity, Context context) {
        data = ordersListEntity;
        mGoods = ordersListEntity.getGoods();
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_imgv, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderBean.OrdersListEntity.GoodsEntity goodsEntity = mGoods.get(position);
        //判断是否退款退货？
        if ("1".equals(goodsEntity.getIs_refunds())) {
            ((ItemViewHolder) holder).tv_yituikuan.setVisibility(View.VISIBLE);
        } else {
            ((ItemViewHolder) holder).tv_yituikuan.setVisibility(View.GONE);
        }
        // Same goods entry as goodsEntity, fetched again from the list.
        GlideUtils.LoadImage(mContext,mGoods.get(position).getGoods_thumb(),((ItemViewHolder) holder).rvItemImgv);
        ((ItemViewHolder) holder).num_item_ordcen.setText("面料编号:" + goodsEntity.getGoods_name());
        ((ItemViewHolder) holder).SerNum_item_ordcent.setText("面料序号:" + goodsEntity.getGoods_colnumber());
        ((ItemViewHolder) holder).pri_item_ordcen.setText("￥" + goodsEntity.getShop_price());
        ((ItemViewHolder) holder).size_item_ordcen.setText(goodsEntity.getGoods_number() + goodsEntity.getUnit_type());
        ((ItemViewHolder) holder).item_ordcen_good.setOnClickListener(new View.OnClickListener() {
                                                                          @Override
                                                                          public void onClick(View view) {
                                                                              // Values are read from data when the tap happens,
                                                                              // not when the row is bound.
                                                                              String order_id = data.getOrder_id();
                                                                              String rec_type1 = data.getRec_type1();
                                                                              String status = data.getStatus();
                                                                              // Appending an empty string turns status1 into text,
                                                                              // e.g. 2 becomes "2".
                                                                              String status1 = data.getStatus1() + "";
                                                                              //订单中心详情
                                                                              Intent intent = new Intent(mContext, OrdDetAct.class);
                                                                              intent.putExtra("order_id", order_id);//订单编号
                                                                              // The order's rec_type1 is sent under the key
                                                                              // "rec_type", so the detail activity has to look it
                                                                              // up under that name.
                                                                              intent.putExtra("rec_type", rec_type1);
                                                                              intent.putExtra("status", status);//订单状态
                                                                              intent.putExtra("status1", status1);
                                                                              // Starting an activity from mContext without a
                                                                              // new-task flag needs an Activity-based Context.
                                                                              mContext.startActivity(intent);
                                                                          }
                                                                      }

        );
    }

    @Override
    public int getItemCount() {
        if (data.getGoods().size() == 0) {
            return 0;
        }
        // Row count follows the order's goods list each time it is asked.
        return data.getGoods().size();
    }

    /**
     * Static holder that finds the row's views once, so binding does no lookups; item_ordcen_good
     * is the tappable row area.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item_ordcen_good;
        public final View root;
        private ImageView rvItemImgv;
        private TextView num_item_ordcen;
        private TextView SerNum_item_ordcent;
        private TextView pri_item_ordcen;
        private TextView size_item_ordcen;
        private TextView tv_yituikuan;

        ItemViewHolder(View root) {
            super(root);
            this.root = root;
            item_ordcen_good = (RelativeLayout) root.findViewById(R.id.item_ordcen_good);
            rvItemImgv = (ImageView) root.findViewById(R.id.imgv_item_ordcen);
            num_item_ordcen = (TextView) root.findViewById(R.id.num_item_ordcen);
            SerNum_item_ordcent = (TextView) root.findViewById(R.id.SerNum_item_ordcent);
            pri_item_ordcen = (TextView) root.findViewById(R.id.pri_item_ordcen);
            size_item_ordcen = (TextView) root.findViewById(R.id.size_item_ordcen);
            tv_yituikuan = (TextView) root.findViewById(R.id.tv_yituikuan);

        }
    }
}
