/*
 * Drives a RecyclerView of timed items, each row holding a countdown view. Binding takes the
 * entry's current time and its end time, parsed from a string, and gives their difference to the
 * row's RushBuyCountDownTimerView before starting it. unitFormat is a static helper that pads 0 to
 * 9 with a leading zero.
 */
package com.example.haitao.fdc.adapter.mosttimeadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.newhomebean.HomeSecondBean;
import com.example.haitao.fdc.view.RushBuyCountDownTimerView;

import java.util.List;

@SuppressWarnings("ALL")
public class MostSecondAdapter extends RecyclerView.Adapter {
    private static final int ONE = 1;
    /**
     * Shared by all calls to unitFormat, each of which writes here before returning the value.
     */
    private static String retStr;
    private static String timeStr;
    private final List<HomeSecondBean.SecondListBean.StartBean> startBeans;
    private HomeSecondBean.SecondListBean.StartBean startBean;
    private RushBuyCountDownTimerView timerView;
    public String url;
    public String name;
    private Context context;
    private List<HomeSecondBean.SecondListBean.StartBean> datas;

    public MostSecondAdapter(Context context, List<HomeSecondBean.SecondListBean.StartBean> startBeans) {
        this.context = context;
        this.startBeans = startBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ONE) {
            View view = View.inflate(context, R.layout.most_second_adapter, null);
            MostListViewPager MostListViewPager = new MostListViewPager(view);
            return MostListViewPager;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MostListViewPager) {
              startBean = startBeans.get(position);
            final int now_time = startBean.getNow_time();
            // Throws NumberFormatException when the end time string is null or not a whole number.
            int end_time = Integer.parseInt(startBean.getEnd_time());
            // Example: end 1000 and now 940 give 60; an end earlier than now yields a negative
            // value.
            int i = end_time - now_time;//得到总时间
            // The adapter-level timerView field points at the bound holder's own timer view.
            timerView = ((MostListViewPager) holder).tv_most_second_time;
            timerView.setVisibility(View.VISIBLE);
            // Runs on every bind, including when a recycled row is rebound to another entry.
            timerView.addTime(i);//通过时间差来刷新倒计时
            timerView.start();//开始计时
            String s = "http://www.shop.example/" + startBean.getGroup_img();
        }
    }

    /**
     * Example: 7 becomes "07" and 12 stays "12"; negatives skip padding, so -3 gives "-3".
     */
    public static String unitFormat(int i) {
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    @Override
    public int getItemCount() {
        return startBeans.size();
    }

    /**
     * Stores a second list; getItemCount and onBindViewHolder read startBeans, not this one.
     */
    public void setDatas(List<HomeSecondBean.SecondListBean.StartBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return ONE;
    }

    class MostListViewPager extends RecyclerView.ViewHolder {

        private ImageView image;
        private RushBuyCountDownTimerView tv_most_second_time;
        private TextView tv_most_second_name;
        private TextView tv_most_second_price;
        private TextView tv_most_second_old_price;
        private ImageView iv_most_second_photo;
        private LinearLayout ll_second_day;
        private TextView tv_most_second_title;

        public MostListViewPager(View view) {
            super(view);
            // Only the timer view is looked up here; the other holder fields stay null.
            tv_most_second_time = (RushBuyCountDownTimerView) view.findViewById(R.id.tv_most_second_time);
        }
    }
}
