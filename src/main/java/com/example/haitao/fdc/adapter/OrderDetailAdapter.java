/*
 * Shows an order's goods on the order detail screen by nesting lists: the outer adapter always
 * reports one row, and that row holds a vertical RecyclerView whose adapter, ConfirmItemAdap1,
 * gets the full goods list along with the user id and rec_type. Photo and enlarge callbacks from
 * the inner adapter are passed on to the ConDetailTake listener with the whole goods entity, the
 * outer position and the inner position. setConDetailTake must be called before any inner callback
 * fires, because the forwarding calls that field without a check.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.OrdDetBean;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    OrdDetBean.OrderInfoEntityX.GoodsInfoEntity order_goods;
    /**
     * Replaced on every bind, so it refers to the inner adapter of the most recently bound row.
     */
    private ConfirmItemAdap1 mConfirmItemAdap;
    private final String user_id;
    private final String rec_type;
    private ConDetailTake mConDetailTake;

    /**
     * user_id and rec_type are stored only to be passed into each new inner adapter.
     */
    public OrderDetailAdapter(OrdDetBean.OrderInfoEntityX.GoodsInfoEntity orderInfoEntityX, Context context, String user_id, String rec_type) {
        order_goods = orderInfoEntityX;
        mContext = context;
        this.user_id = user_id;
        this.rec_type = rec_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orddet_ziying, parent, false);
        RecyclerView.ViewHolder viewHolder = new OrderDetailHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The bounds check keeps get in range: with an empty goods list, position 0 yields null
        // instead of throwing.
        final OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity goodsInfo = position < order_goods.getGoods().size() ? order_goods.getGoods().get(position) : null;

        //如果RecyclerView嵌套RecyclerView，需要初始化一个新的。
        mConfirmItemAdap = new ConfirmItemAdap1(order_goods.getGoods(), mContext, user_id, rec_type);
        ((OrderDetailHolder) holder).rvItemOrdcenMore.setAdapter(mConfirmItemAdap);
        // The captured outer position is final, and with one outer row it is always 0; position1
        // is the inner row reported by the inner adapter. For example, if it reports 2, the host
        // receives (order_goods, 0, 2).
        mConfirmItemAdap.setConDetailPhoto(new ConfirmItemAdap1.ConDetailPhoto() {
            @Override
            public void getConDetailPhoto(List<OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity> goodsEntities, int position1) {
                mConDetailTake.getConDetailTake(order_goods, position, position1);
            }

            @Override
            public void getConDetailTakeBig(List<OrdDetBean.OrderInfoEntityX.GoodsInfoEntity.GoodsEntity> goodsEntities, int position1) {
                mConDetailTake.getConDetailTakeBig(order_goods, position, position1);
            }
        });
    }

    /**
     * Must be set before the inner list can report a photo or enlarge action.
     */
    public void setConDetailTake(ConDetailTake detailTake) {
        mConDetailTake = detailTake;
    }

    /**
     * Implemented by the host screen: position1 is the outer row and position2 the inner row; both
     * calls carry the whole goods entity instead of a single item.
     */
    public interface ConDetailTake {
        void getConDetailTake(OrdDetBean.OrderInfoEntityX.GoodsInfoEntity goodsInfoEntity, int position1, int position2);

        void getConDetailTakeBig(OrdDetBean.OrderInfoEntityX.GoodsInfoEntity goodsInfoEntity, int position1, int position2);
    }

    @Override
    public int getItemCount() {
        // Always one row; that row holds the nested list, so the number of goods is shown by the
        // inner adapter.
        return 1;
    }

    /**
     * An inner, non-static class, so it can reach the outer mContext when building the layout
     * manager.
     */
    class OrderDetailHolder extends RecyclerView.ViewHolder {
        public View root;
        private RelativeLayout rl;
        private ImageView imgv;
        private TextView bianhao;
        private TextView xuhao;
        private TextView jiageTv;
        private RecyclerView rvItemOrdcenMore;
        private TextView fukuan;
        private TextView cicun;

        private RelativeLayout rlSellOver;
        private ImageView imgvSellOver;
        private TextView youhuoshijianSellOver;
        private TextView bianhaoSellOver;
        private TextView xuhaoSellOver;
        private TextView jiageSellOver;
        private TextView fukuanSellOver;
        private TextView cicunSetllOver;
        private TextView dengdaiSellOver;

        OrderDetailHolder(View view) {
            super(view);
            root = view;
            rlSellOver = root.findViewById(R.id.rl_sell_over);
            imgvSellOver = root.findViewById(R.id.imgv_sell_over);
            youhuoshijianSellOver = root.findViewById(R.id.youhuoshijian_sell_over);
            bianhaoSellOver = root.findViewById(R.id.bianhao_sell_over);
            xuhaoSellOver = root.findViewById(R.id.xuhao_sell_over);
            jiageSellOver = root.findViewById(R.id.jiage_sell_over);
            fukuanSellOver = root.findViewById(R.id.fukuan_sell_over);
            cicunSetllOver = root.findViewById(R.id.cicun_setll_over);
            dengdaiSellOver = root.findViewById(R.id.dengdai_sell_over);
            rl = root.findViewById(R.id.rl);
            imgv = root.findViewById(R.id.imgv);
            bianhao = root.findViewById(R.id.bianhao);
            xuhao = root.findViewById(R.id.xuhao);
            jiageTv = root.findViewById(R.id.jiage_tv);
            fukuan = root.findViewById(R.id.fukuan);
            cicun = root.findViewById(R.id.cicun);

            rvItemOrdcenMore = (RecyclerView) root.findViewById(R.id.rv_item_ordcen_more);
            // The vertical LinearLayoutManager is set once per holder here, so each bind only has
            // to swap in a new adapter.
            rvItemOrdcenMore.setClickable(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvItemOrdcenMore.setLayoutManager(linearLayoutManager);

        }
    }

}
