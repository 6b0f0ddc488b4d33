/*
 * Shows two group-buy product lists in one RecyclerView, each under its own header row: position 0
 * is the '正在热卖' header, the first list follows, and then come the '即将开始' header and the second
 * list. The constructor takes the two lists from the outer list and caches the first list's size.
 * getItemViewType and onBindViewHolder use that size to map a position to a header or to an index
 * in one of the lists. Each product row starts a countdown from the item's end time minus the
 * server time given to the constructor, and shows a sale-progress bar.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.homebean.HomeMiaoTuanBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.view.RushBuyCountDownTimerView;

import java.text.DecimalFormat;
import java.util.List;

public class GroupBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int VIEW_TYPE_HEADER = 0;
    public final int VIEW_TYPE_REPLY = 1;

    private Context context;
    private final List<HomeMiaoTuanBean.TuanEntity> headerOneItems;
    private final List<HomeMiaoTuanBean.TuanEntity> headerTwoItems;
    private final List<List<HomeMiaoTuanBean.TuanEntity>> homeMiaoTuanBeans;
    private final int mHeaderOneCount;
    private final int mHeaderOneCount1;
    private RushBuyCountDownTimerView timerView;
    /**
     * Each row's parsed end time has this value subtracted, so both must use the same unit and
     * clock.
     */
    private int starttime;

    private String timeStr;
    private HomeMiaoTuanBean.TuanEntity mProductInfo;

    public GroupBuyAdapter(Context context, List<List<HomeMiaoTuanBean.TuanEntity>> homeMiaoTuanBeans, int mServicersTime) {
        this.context=context;
        this.homeMiaoTuanBeans=homeMiaoTuanBeans;
        this.starttime=mServicersTime;

        // The outer list must hold at least two lists: index 0 feeds the first section and index 1
        // feeds the second, otherwise get throws.
        headerOneItems = this.homeMiaoTuanBeans.get(0);
        headerTwoItems = this.homeMiaoTuanBeans.get(1);
        // These sizes are read only once, here, while getItemCount reads the live list sizes, so
        // the inner lists must not change size while this adapter is in use.
        mHeaderOneCount = headerOneItems.size();
        mHeaderOneCount1 = headerTwoItems.size();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HanderHolder(View.inflate(context, R.layout.item_group_buy_head, null));
        }
        return new GroupBuyHolder(View.inflate(context, R.layout.item_group_buy, null));
    }
    private class GroupBuyHolder extends RecyclerView.ViewHolder {

        private ImageView imgv;
        private TextView name;
        private TextView bianhao;
        public RushBuyCountDownTimerView timeEnd;
        private TextView priceNew;
        private TextView priceOld;
        private ProgressBar pb_ping_sale;
        private TextView tv_ping_sale;
        private LinearLayout ll_item;
        private TextView tv_hour_decade;
        private TextView tv_hour_unit;
        private TextView tv_min_decade;
        private TextView tv_min_unit;
        private TextView tv_sec_decade;
        private TextView tv_sec_unit;
        private TextView tv_dian1;
        private TextView tv_dian2;
        private ProgressBar pb_ping_sale1;
        public RushBuyCountDownTimerView timeEnd2;

        public GroupBuyHolder(View itemView) {
            super(itemView);
            imgv = (ImageView) itemView.findViewById(R.id.imgv);
            name = (TextView) itemView.findViewById(R.id.name);
            bianhao = (TextView) itemView.findViewById(R.id.bianhao);
            timeEnd = (RushBuyCountDownTimerView) itemView.findViewById(R.id.time_end);
            priceNew = (TextView) itemView.findViewById(R.id.price_new);
            priceOld = (TextView) itemView.findViewById(R.id.price_old);
            pb_ping_sale = (ProgressBar) itemView.findViewById(R.id.pb_ping_sale);
            tv_ping_sale = (TextView) itemView.findViewById(R.id.tv_ping_sale);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_hour_decade = (TextView) itemView.findViewById(R.id.tv_hour_decade);
            tv_hour_unit = (TextView) itemView.findViewById(R.id.tv_hour_unit);
            tv_min_decade = (TextView) itemView.findViewById(R.id.tv_min_decade);
            tv_min_unit = (TextView) itemView.findViewById(R.id.tv_min_unit);
            tv_sec_decade = (TextView) itemView.findViewById(R.id.tv_sec_decade);
            tv_sec_unit = (TextView) itemView.findViewById(R.id.tv_sec_unit);
            tv_dian1 = (TextView) itemView.findViewById(R.id.tv_dian1);
            tv_dian2 = (TextView) itemView.findViewById(R.id.tv_dian2);
            pb_ping_sale1 = (ProgressBar) itemView.findViewById(R.id.pb_ping_sale1);
            timeEnd2 = (RushBuyCountDownTimerView) itemView.findViewById(R.id.time_end2);
        }
    }

    private class HanderHolder extends RecyclerView.ViewHolder {
        private TextView stickyTextview;

        public HanderHolder(View itemView) {
            super(itemView);
            stickyTextview = (TextView) itemView.findViewById(R.id.tv_sticky_head);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case VIEW_TYPE_HEADER:
                // Both headers share the header type, so the position tells them apart: 0 is the
                // first section's header, and the other header sits at mHeaderOneCount + 1.
                if (position == 0) {
                    ((HanderHolder) holder).stickyTextview.setText("正在热卖");
                } else {
                    ((HanderHolder) holder).stickyTextview.setText("即将开始");
                }

                break;
            case VIEW_TYPE_REPLY:

                GroupBuyHolder groupBuyHolder = ((GroupBuyHolder) holder);

                // Rows 1..mHeaderOneCount are the first list; the rest follow the second header.
                mProductInfo = position <= mHeaderOneCount ? headerOneItems.get(position - 1)
                        : headerTwoItems.get(position - mHeaderOneCount - 2);
                groupBuyHolder.name.setText(mProductInfo.getGroup_title());
                groupBuyHolder.bianhao.setText(mProductInfo.getGoods_name());

                // Throws NumberFormatException if the end time string is not a plain integer; for
                // example, an end time of 1000 with a start time of 400 gives 600.
                int dateone =  Integer.parseInt(mProductInfo.getEnd_time())- starttime;


                // Each branch sets both timers and both progress bars, one VISIBLE and one GONE,
                // because a recycled holder keeps whatever visibility the previous row left. A
                // shijian of 2 uses timeEnd2 and pb_ping_sale1; any other value uses timeEnd and
                // pb_ping_sale.
                if (2 == (mProductInfo.getShijian())) {
                    groupBuyHolder.timeEnd.setVisibility(View.GONE);
                    groupBuyHolder.timeEnd2.setVisibility(View.VISIBLE);
                    groupBuyHolder.timeEnd2.addTime(dateone);
                    groupBuyHolder.timeEnd2.start();

                    groupBuyHolder.pb_ping_sale.setVisibility(View.GONE);
                    groupBuyHolder.pb_ping_sale1.setVisibility(View.VISIBLE);

                } else {
                    groupBuyHolder.timeEnd.setVisibility(View.VISIBLE);
                    groupBuyHolder.timeEnd2.setVisibility(View.GONE);
                    groupBuyHolder.timeEnd.addTime(dateone);
                    groupBuyHolder.timeEnd.start();

                    groupBuyHolder.pb_ping_sale.setVisibility(View.VISIBLE);
                    groupBuyHolder.pb_ping_sale1.setVisibility(View.GONE);
                }

                groupBuyHolder.priceNew.setText("¥" + mProductInfo.getGroup_price());
                // Draws the old shop price struck through next to the group price.
                groupBuyHolder.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                groupBuyHolder.priceOld.setText(" ¥" + mProductInfo.getShop_price());
                // The '#' pattern prints no decimals, so a progress fraction of 0.347 appears as
                // '35%' in the label.
                DecimalFormat df = new DecimalFormat("#");
                String s2 = df.format(mProductInfo.getJindu() * 100);
                groupBuyHolder.tv_ping_sale.setText(s2 + "%");

                // The cast truncates instead of rounding, so the bar can sit one below the label:
                // 0.347 gives 34.
                int progress = (int) (mProductInfo.getJindu() * 100);

                // Raises any progress from 1 to 10 up to 10, so a small nonzero sale still shows a
                // visible bar. A progress of 0 or above 10 passes through unchanged, and both bars
                // get the same value whichever one is visible.
                if (progress <= 10 && progress > 0) {
                    groupBuyHolder.pb_ping_sale.setProgress(10);
                    groupBuyHolder.pb_ping_sale1.setProgress(10);
                } else {
                    groupBuyHolder.pb_ping_sale.setProgress(progress);
                    groupBuyHolder.pb_ping_sale1.setProgress(progress);
                }

                // getGoods_img is cast to String, so at runtime it must hold a String or null.
                GlideUtils.LoadImage(context, (String) mProductInfo.getGoods_img(),groupBuyHolder.imgv );

                break;
        }

    }

    /**
     * Pads 0–9 to two digits: 7 becomes '07', 12 stays '12', and a negative such as -3 comes back
     * unpadded. The result passes through the static retStr field, which every caller shares.
     */
    public static String unitFormat(int i) {
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    private static String retStr;

    @Override
    public int getItemViewType(int position) {
        // With mHeaderOneCount 3, the header rows are 0 and 4. Rows 1–3 map to first-list indexes
        // 0–2, and rows 5 and up map to second-list indexes from 0 (row - 3 - 2).
        return position == 0 || position == mHeaderOneCount + 1
                ? VIEW_TYPE_HEADER
                : VIEW_TYPE_REPLY;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists; with 3 and 2 items that is 7 rows, and both headers
        // still show when the lists are empty.
        return headerOneItems.size()+headerTwoItems.size()+2;
    }
}
