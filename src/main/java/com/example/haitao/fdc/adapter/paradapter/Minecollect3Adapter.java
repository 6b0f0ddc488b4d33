/*
 * Fills each row of R.layout.item_group_liaoka from a collected entry: name, start time, quantity
 * type, activity type and price as text, the thumbnail through GlideUtils, and an invalid tag when
 * is_delete is 1. A tap on a deleted entry only shows a toast, and a tap on any other entry opens
 * ZaZhiXQActivity1 with the goods id under the key "ActId". The base field only holds the entry
 * being bound, so the click handler re-reads the list by the position captured at bind time.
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
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.Minecollect3Bean;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

/**
 *
 * 料卡专区收藏适配器
 */

public class Minecollect3Adapter extends RecyclerView.Adapter  {


    private final List<Minecollect3Bean.WodeShoucangEntity> minecollect3Beans;
    private final Context context;

    private Minecollect3Bean.WodeShoucangEntity base;



    public Minecollect3Adapter (Context context, List< Minecollect3Bean.WodeShoucangEntity> minecollect3Beans) {
       this.context = context;
        this.minecollect3Beans = minecollect3Beans;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_group_liaoka, null);
        return new GroupBuyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Overwritten on every bind, so it describes only the row currently being bound.
        base = minecollect3Beans.get(position);
        GroupBuyHolder holder1 = (GroupBuyHolder) holder;

        holder1.code_name.setText(base.getGoods_name());
        holder1.tv_time.setText("活动时间：" + base.getStart_time() + "开始" );
        holder1.tv_number.setText("商品数量：" + base.getCode_number_type());
        holder1.code_tipe.setText("活动类型：" + base.getCode_type());
        holder1.tv_price.setText("¥ " + base.getGroup_price());

        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's tag.
        if (1 == base.getIs_delete()) {
            holder1.tv_shixiao.setVisibility(View.VISIBLE);
        } else {
            holder1.tv_shixiao.setVisibility(View.GONE);
        }

        GlideUtils.LoadImage(context, base.getGoods_thumb(), holder1.imgv);

        holder1.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The deleted flag is read from the list at click time, so the list must still
                // hold this position when the row is tapped.
                if (1 ==  minecollect3Beans.get(position).getIs_delete()) {
                    Toast.makeText(context, "该收藏商品已失效", Toast.LENGTH_SHORT).show();
                }else {
                    //跳转到详情
                    Intent intent = new Intent(context, ZaZhiXQActivity1.class);
                    intent.putExtra("ActId", minecollect3Beans.get(position).getGoods_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    private class GroupBuyHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private TextView tv_shixiao;
        private ImageView imgv;
        private TextView code_name;
        private TextView tv_time;
        private TextView tv_number;
        private TextView code_tipe;
        private TextView tv_price;

        public GroupBuyHolder(View view) {
            super(view);

            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_shixiao = (TextView) view.findViewById(R.id.tv_shixiao);
            imgv = (ImageView) view.findViewById(R.id.imgv);
            code_name = (TextView) view.findViewById(R.id.code_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            code_tipe = (TextView) view.findViewById(R.id.code_tipe);
            tv_price = (TextView) view.findViewById(R.id.tv_price);

        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size directly; an empty list shows no rows.
        return minecollect3Beans.size();
    }
}
