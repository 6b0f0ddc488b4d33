/*
 * Binds a list of application records to apply_item rows in a RecyclerView, turning raw status and
 * type codes into labels. onBindViewHolder fills each row from the entry at its position. A tap on
 * a row starts ApplyDetailsActivity with the constructor's state string and the row position, and
 * that screen looks the entry up itself.
 */
package com.example.haitao.fdc.adapter.paradapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.perapplybaean.AppleBean1;
import com.example.haitao.fdc.ui.activity.PerActivity.ApplyDetailsActivity;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class ApplyAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<AppleBean1.PinListEntity> appleBeans;
    /**
     * Scratch field overwritten on every bind; it holds only the row currently being filled.
     */
    private AppleBean1.PinListEntity appleBean;
    /**
     * Never read by the adapter itself; it is passed through unchanged to ApplyDetailsActivity on
     * every row tap.
     */
    private final String state;


    public ApplyAdapter(Context context, List<AppleBean1.PinListEntity> appleBeans, String state) {
        this.context = context;
        this.appleBeans = appleBeans;
        this.state = state;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same apply_item layout, inflated without a parent, so there is a
        // single view type.
        View view = View.inflate(context, R.layout.apply_item, null);
        return new OneWholeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        appleBean = appleBeans.get(position);
        OneWholeHolder holder1 = (OneWholeHolder) holder;
        holder1.tv_p_create_time.setText(appleBean.getP_create_time());  //申请时间
        holder1.tv_p_id.setText("申请编号："+appleBean.getP_id());   //申请编号
        holder1.tv_goods_name.setText("面料编号: "+" "+appleBean.getGoods_name());   //面料编号
        holder1.SerNum_item_ordcent.setText(appleBean.getVend_name());  //商品名称
        holder1.pri_item_ordcen.setText("¥" + appleBean.getP_price());   //面料价格
        holder1.size_item_ordcen.setText("预购数量："+appleBean.getNeed_number());    //预购数量
        // Shows the raw is_pass code first; the block below replaces it for codes 0 to 3, so any
        // other code stays on screen as received.
        holder1.tv_is_pass.setText(appleBean.getIs_pass());   //审核情况
        String type = appleBean.getType();
        // Only type "1" (on sale) and "2" (not on sale) set a label; any other value leaves
        // tv_type unchanged.
        if ("2".equals(type)) {
            holder1.tv_type.setText("非在售商品");
        } else if ("1".equals(type)) {
            holder1.tv_type.setText("在售商品");
        }

        String is_pass = appleBean.getIs_pass();
        if ("0".equals(is_pass)) {     //0表示正在审核中
            holder1.tv_is_pass.setText("审核中");
        } else if ("1".equals(is_pass)) {  //表示1审核通过
            // Approval alone is not enough: with is_pass "1" and an empty act_id the row still
            // reads as under review, and only a non-empty act_id shows it as passed.
            if ("".equals(appleBean.getAct_id())) {    //活动编号为空时仍显示审核中
                holder1.tv_is_pass.setText("审核中");
            } else {                  //活动编号不为空，显示已通过
                holder1.tv_is_pass.setText("已通过");
            }
        } else if ("2".equals(is_pass)) {  //表示审核未通过
            // For rejections the server's no_excuse text is shown as the reason instead of a fixed
            // label.
            holder1.tv_is_pass.setText(appleBean.getNo_excuse());
        } else if ("3".equals(is_pass)) {  //表示订单已取消
            holder1.tv_is_pass.setText("已取消");
        }
        GlideUtils.LoadImage(context, appleBean.getGoods_img(), holder1.iv_goods_img);
        holder1.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplyDetailsActivity.class);
                intent.putExtra("state", state);
                // The bind-time position is sent, so ApplyDetailsActivity has to look the entry up
                // in a list ordered the same way.
                intent.putExtra("position", position);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return appleBeans.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding avoids repeated findViewById
     * calls.
     */
    private class OneWholeHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView iv_goods_img;
        private TextView tv_p_create_time;
        private TextView tv_p_id;
        private TextView tv_goods_name;
        private TextView SerNum_item_ordcent;   //商品名称
        private TextView pri_item_ordcen;       //面料价格
        private TextView size_item_ordcen;      //预购数量
        private TextView tv_type;
        private TextView tv_is_pass;

        public OneWholeHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
            tv_p_create_time = (TextView) view.findViewById(R.id.tv_p_create_time);
            tv_p_id = (TextView) view.findViewById(R.id.tv_p_id);
            tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
            SerNum_item_ordcent = (TextView) view.findViewById(R.id.SerNum_item_ordcent);
            pri_item_ordcen = (TextView) view.findViewById(R.id.pri_item_ordcen);
            size_item_ordcen = (TextView) view.findViewById(R.id.size_item_ordcen);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_is_pass = (TextView) view.findViewById(R.id.tv_is_pass);
        }
    }
}
