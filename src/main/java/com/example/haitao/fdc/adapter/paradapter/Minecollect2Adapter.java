/*
 * Binds a list of collected group-buy entries to recycled rows of R.layout.minecollect2_item, one
 * GroupBuyHolder per row. The start time given to the constructor is subtracted from each entry's
 * countdown to drive the row's countdown view. The rec_type picks a label and decides whether the
 * timer and its icon show, and the percentage fills both a text and a progress bar. The base and
 * type fields are overwritten on every bind, so they only hold the most recently bound row, and
 * the click handler reads the list by its captured position instead. An entry marked deleted shows
 * its invalid tag and answers a tap with a toast.
 */
package com.example.haitao.fdc.adapter.paradapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.Minecollect2Bean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.view.RushBuyCountDownTimerView;

import java.text.DecimalFormat;
import java.util.List;

public class Minecollect2Adapter extends RecyclerView.Adapter {

    private final List<Minecollect2Bean.WodeShoucangEntity> minecollect2Beans;
    private final Context context;
    public int type;
    private RushBuyCountDownTimerView timerView;
    /**
     * Reference value subtracted from every entry's countdown in onBindViewHolder.
     */
    private int starttime;
    private String timeStr;
    private static String retStr;
    /**
     * Entry of the row bound last, reassigned on each onBindViewHolder call.
     */
    private Minecollect2Bean.WodeShoucangEntity base;

    public Minecollect2Adapter(Context context, List<Minecollect2Bean.WodeShoucangEntity> minecollect2Beans, int time) {
        this.context = context;
        this.minecollect2Beans = minecollect2Beans;
        this.starttime = time;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.minecollect2_item, null);
        return new GroupBuyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        base = minecollect2Beans.get(position);
        GroupBuyHolder holder1 = (GroupBuyHolder) holder;

        holder1.name.setText(base.getAct_name());
        // getConutdown is parsed as an int, so a non-numeric string throws NumberFormatException;
        // e.g. countdown "3600" with starttime 600 gives time 3000.
        int time = Integer.parseInt(base.getConutdown()) - starttime;
        // A countdown already reached or passed (time <= 0) is set to zero, so a recycled holder
        // does not keep the last bound row's countdown.
        if (time > 0) {
            holder1.timeEnd.addTime(time);
            holder1.timeEnd.start();
        } else {
            holder1.timeEnd.addTime(0);
        }
        holder1.priceNew.setText("¥" + base.getGroup_price());
        //设置原价有划线的样式
        holder1.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder1.priceOld.setText(" ¥" + base.getShop_price());
        holder1.tv_ping_sale.setText(new DecimalFormat("#").format(base.getPercentage() * 100) + "%");
        // A share from 1 to 10 percent is raised to 10 so a small but nonzero value stays visible,
        // while 0 stays 0. E.g. 0.05 shows "5%" with the bar at 10, and 0.456 shows "46%" from
        // DecimalFormat rounding but the bar gets 45 because the int cast truncates.
        if ((int) (base.getPercentage() * 100) <= 10 && (int) (base.getPercentage() * 100) > 0) {
            holder1.pb_ping_sale.setProgress(10);
        } else {

            holder1.pb_ping_sale.setProgress((int) (base.getPercentage() * 100));
        }

        // Types 1 to 3 each get their own label; every other value, 4 included, falls to the last
        // label.
        type = minecollect2Beans.get(position).getRec_type();
        if (1 == type) {
            holder1.bianhao.setText("日团");
        } else if (2 == type) {
            holder1.bianhao.setText("拼单");
        } else if (3 == type) {
            holder1.bianhao.setText("秒团");
        } else {

            holder1.bianhao.setText("特卖");
        }

        // Only type 4 hides the countdown and its icon; VISIBLE is set in the other branch so a
        // recycled holder does not stay hidden.
        if (4 == type) {
            holder1.timeEnd.setVisibility(View.GONE);
            holder1.imageView6.setVisibility(View.GONE);
        } else {
            holder1.timeEnd.setVisibility(View.VISIBLE);
            holder1.imageView6.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility because a recycled holder would otherwise keep the previous
        // row's tag.
        if (1 == base.getIs_delete()) {
            holder1.tv_shixiao.setVisibility(View.VISIBLE);
        } else {
            holder1.tv_shixiao.setVisibility(View.GONE);
        }


        GlideUtils.LoadImage(context, base.getGoods_thumb(), holder1.imgv);

        holder1.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads through the captured position rather than base, which by click time points
                // at whichever row was bound last; only deleted entries react.
                if (1 == minecollect2Beans.get(position).getIs_delete()) {
                    Toast.makeText(context, "商品已经失效", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Pads a value from 0 to 9 with a leading zero, e.g. 5 gives "05", while 12 gives "12" and -3
     * gives "-3". The result also goes into the static retStr, which every caller shares.
     */
    public static String unitFormat(int i)  {
        if (i >= 0 && i < 10){
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    private class GroupBuyHolder extends RecyclerView.ViewHolder {

        private android.widget.ImageView imgv;
        private android.widget.ImageView imageView6;
        private android.widget.TextView name;
        private android.widget.TextView bianhao;
        public RushBuyCountDownTimerView timeEnd;

        private android.widget.TextView priceNew;
        private android.widget.TextView priceOld;
        private android.widget.ProgressBar pb_ping_sale;
        private android.widget.TextView tv_ping_sale;
        private android.widget.LinearLayout ll_item;
        private android.widget.TextView tv_shixiao;

        public GroupBuyHolder(View view) {
            super(view);
            imgv = (ImageView) view.findViewById(R.id.imgv);
            imageView6 = (ImageView) view.findViewById(R.id.imageView6);
            name = (TextView) view.findViewById(R.id.name);
            bianhao = (TextView) view.findViewById(R.id.bianhao);
            timeEnd = (RushBuyCountDownTimerView) view.findViewById(R.id.time_end);
            priceNew = (TextView) view.findViewById(R.id.price_new);
            priceOld = (TextView) view.findViewById(R.id.price_old);
            pb_ping_sale = (ProgressBar) view.findViewById(R.id.pb_ping_sale);
            tv_ping_sale = (TextView) view.findViewById(R.id.tv_ping_sale);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_shixiao = (TextView) view.findViewById(R.id.tv_shixiao);
        }
    }

    @Override
    public int getItemCount() {
        return minecollect2Beans.size();
    }
}
