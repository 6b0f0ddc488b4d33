/*
 * Binds a list of collected goods to rows showing thumbnail, goods_sn, chengfen, fukuan, price
 * with unit, and a label shown when the entry is marked deleted. Tapping a row shows a toast when
 * is_delete is 1, and otherwise starts ShopDetailActivity with the goods id under the extra
 * goodsId. The holder looks up every row view once, and binding reads the entity at the bound
 * position.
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
import com.example.haitao.fdc.bean.perbean.Minecollect1Bean;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

/**
 * 商品收藏适配器：图片、编号、成分、幅宽、价格；点击进入商品详情，已失效的只提示。
 */
public class Minecollect1Adapter extends RecyclerView.Adapter {

    private final List<Minecollect1Bean.WodeShoucangEntity> minecollect1Beans;
    private final Context context;

    public Minecollect1Adapter(Context context, List<Minecollect1Bean.WodeShoucangEntity> minecollect1Beans) {
        this.context = context;
        this.minecollect1Beans = minecollect1Beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the row's XML root are not applied.
        View view = View.inflate(context, R.layout.minecollect1_item, null);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Minecollect1Bean.WodeShoucangEntity base = minecollect1Beans.get(position);
        GoodsHolder holder1 = (GoodsHolder) holder;

        holder1.name.setText("编号：" + base.getGoods_sn());
        holder1.tv_chengfen.setText("成分：" + base.getChengfen());
        holder1.tv_fukuan.setText("幅宽：" + base.getFukuan());
        // Built as ¥ + shop_price + / + unit_type: price 25 with unit m gives ¥25/m.
        holder1.tv_price.setText("¥" + base.getShop_price() + "/" + base.getUnit_type());
        // Only an is_delete of exactly 1 shows the label; any other value hides it with GONE, so
        // it takes no space.
        holder1.tv_shixiao.setVisibility(1 == base.getIs_delete() ? View.VISIBLE : View.GONE);
        GlideUtils.LoadImage(context, base.getGoods_thumb(), holder1.imgv);

        holder1.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the entity at click time, using the position captured when the row was
                // bound; the same is_delete test as the label decides between toast and
                // navigation.
                if (1 == minecollect1Beans.get(position).getIs_delete()) {
                    Toast.makeText(context, "该收藏商品已失效", Toast.LENGTH_SHORT).show();
                } else {
                    //跳转到商品详情
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("goodsId", minecollect1Beans.get(position).getGoods_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return minecollect1Beans == null ? 0 : minecollect1Beans.size();
    }

    /**
     * Keeps each row's view references so binding does not repeat findViewById.
     */
    private class GoodsHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private ImageView imgv;
        private TextView name;
        private TextView tv_chengfen;
        private TextView tv_fukuan;
        private TextView tv_price;
        private TextView tv_shixiao;

        public GoodsHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            imgv = (ImageView) view.findViewById(R.id.imgv);
            name = (TextView) view.findViewById(R.id.name);
            tv_chengfen = (TextView) view.findViewById(R.id.tv_chengfen);
            tv_fukuan = (TextView) view.findViewById(R.id.tv_fukuan);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_shixiao = (TextView) view.findViewById(R.id.tv_shixiao);
        }
    }
}
