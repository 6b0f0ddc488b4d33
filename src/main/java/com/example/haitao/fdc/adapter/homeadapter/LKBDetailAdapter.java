/*
 * Binds a list of XiangqingEntity items to cards that show an image, group title, goods name, a
 * price per 米 and an activity-type label. onBindViewHolder maps each entry's group type to a
 * label. It also attaches a click listener that reacts only when the entry's state type is '3'.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.LKBDetailBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

public class LKBDetailAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<LKBDetailBean.FabricInfoEntity.XiangqingEntity> lkbDetailBeans;
    private LKBDetailBean.FabricInfoEntity.XiangqingEntity lkbDetailBeans1s;
    private String type;
    private int count;
    private String actId;

    public LKBDetailAdapter(Context context, List<LKBDetailBean.FabricInfoEntity.XiangqingEntity> lkbDetailBeans, String actId) {
        this.context=context;
        this.lkbDetailBeans=lkbDetailBeans;
        this.actId=actId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the card's root layout parameters from XML are not applied.
        View view=View.inflate(context,R.layout.item_pubu_liaoka,null);
        return new LKBHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Kept in a field, so it holds the last bound entry; the click handler reads from the list
        // by position instead.
        lkbDetailBeans1s = lkbDetailBeans.get(position);

        ((LKBHolder)holder).tv_lkb_name.setText(lkbDetailBeans1s.getGroup_title());
        ((LKBHolder)holder).tv_lkb_bh.setText(lkbDetailBeans1s.getGoods_name());


        ((LKBHolder)holder).tv_lkb_price.setText("¥"+lkbDetailBeans1s.getShop_price()+"/"+"米");
        // Each check compares with the literal first, so a null type does not throw and falls
        // through to '特卖', as does any value other than 1, 2 or 3.
        type = lkbDetailBeans1s.getGroup_type();
        if ("1".equals(type)){
            ((LKBHolder)holder).tv_lkb_lx.setText("日团");
        }else if ("2".equals(type)){
            ((LKBHolder)holder).tv_lkb_lx.setText("拼单");
        }else if ("3".equals(type)){
            ((LKBHolder)holder).tv_lkb_lx.setText("秒团");
        }else{
            ((LKBHolder)holder).tv_lkb_lx.setText("特卖");
        }
        GlideUtils.LoadImage(context,lkbDetailBeans1s.getGoods_thumb(),((LKBHolder)holder).masonry_item_img);
        ((LKBHolder)holder).rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetches the entry again by the captured position at click time. Only state type
                // '3' shows the toast; any other state, null included, does nothing.
                String state_type = lkbDetailBeans.get(position).getState_type();
                if ("3".equals(state_type)){
                    Toast.makeText(context,"该活动已经下架",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



    private class LKBHolder extends RecyclerView.ViewHolder {

        private  ImageView masonry_item_img;
        private  TextView tv_lkb_lx;
        private  TextView tv_lkb_name;
        private  TextView tv_lkb_bh;
        private  TextView tv_lkb_price;
        private RelativeLayout rl_item;

        public LKBHolder(View inflate) {
            super(inflate);
            masonry_item_img = (ImageView) itemView.findViewById(R.id.masonry_item_img);
            tv_lkb_lx = (TextView)itemView. findViewById(R.id.tv_lkb_lx);
            tv_lkb_name = (TextView) itemView.findViewById(R.id.tv_lkb_name);
            tv_lkb_bh = (TextView) itemView.findViewById(R.id.tv_lkb_bh);
            tv_lkb_price =(TextView) itemView.findViewById(R.id.tv_lkb_price);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }

    @Override
    public int getItemCount() {
        // One card per entry; the list must not be null.
        return lkbDetailBeans.size();
    }
}
