/*
 * Shows a single filter header row whose price and weight sections each open and close through a
 * pair of arrow icons. Creating the header holder also makes the reset bar passed in by the caller
 * visible. The click listeners are wired in the holder's constructor, and binding changes nothing
 * further.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.ScreenBean;

import java.util.List;

public class ScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ONE = 0;
    private final Context context;
    /**
     * Owned by the caller; the adapter only ever sets it to VISIBLE.
     */
    private final LinearLayout ll_screen_reset;
    private final List<ScreenBean.SearchInfoBean> searchInfoBeans;
    private static final int TWO=1;

    public ScreenAdapter(Context context, LinearLayout ll_screen_reset, List<ScreenBean.SearchInfoBean> searchInfoBeans) {
        this.context = context;
        this.ll_screen_reset = ll_screen_reset;
        this.searchInfoBeans = searchInfoBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type ONE builds a holder; getItemViewType returns ONE for the single position, so
        // the null below is not reached.
        if (viewType == ONE) {
            View view = View.inflate(context, R.layout.screen_head_adapter, null);
            return new ScreenHeadViewPager(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScreenHeadViewPager) {
            ((ScreenHeadViewPager) holder).setData();

        }
    }

    @Override
    public int getItemCount() {
        // Always one header row, whatever searchInfoBeans holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE;
         }
        return -1;
    }

    /**
     * Each section has a down icon and a pull icon. A click on one hides it and shows the other,
     * so after any click exactly one icon of the pair is visible and the section's panel matches
     * it.
     */
    private class ScreenHeadViewPager extends RecyclerView.ViewHolder{

        private ImageView iv_screem_price_down;
        private ImageView iv_screem_price_pull;
        private ImageView iv_screem_weight_down;
        private ImageView iv_screem_weight_pull;
        private RelativeLayout rl_price;
        private RelativeLayout rl_weight;

        public ScreenHeadViewPager(View view) {
            super(view);

            iv_screem_price_down = (ImageView) view.findViewById(R.id.iv_screem_price_down);
            iv_screem_price_pull = (ImageView) view.findViewById(R.id.iv_screem_price_pull);
            iv_screem_weight_down = (ImageView) view.findViewById(R.id.iv_screem_weight_down );
            iv_screem_weight_pull = (ImageView) view.findViewById(R.id.iv_screem_weight_pull );
            rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
            rl_weight = (RelativeLayout) view.findViewById(R.id.rl_weight );
            // Done in the constructor, so it happens when the holder is created rather than on
            // each bind.
            ll_screen_reset.setVisibility(View.VISIBLE);
            // The down icon expands the price section by showing the pull icon and rl_price.
            iv_screem_price_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_screem_price_pull.setVisibility(View.VISIBLE);
                    iv_screem_price_down.setVisibility(View.GONE);
                    rl_price.setVisibility(View.VISIBLE);
                }
            });
            // The pull icon collapses the price section, reversing the down click.
            iv_screem_price_pull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_screem_price_pull.setVisibility(View.GONE);
                    iv_screem_price_down.setVisibility(View.VISIBLE);
                    rl_price.setVisibility(View.GONE);
                }
            });
            // Weight works the same way, with its own icon pair and rl_weight.
            iv_screem_weight_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_screem_weight_pull.setVisibility(View.VISIBLE);
                    iv_screem_weight_down.setVisibility(View.GONE);
                    rl_weight.setVisibility(View.VISIBLE);
                }
            });
            iv_screem_weight_pull.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iv_screem_weight_pull.setVisibility(View.GONE);
                    iv_screem_weight_down.setVisibility(View.VISIBLE);
                    rl_weight.setVisibility(View.GONE);
                }
            });
        }


    /**
     * Empty, so binding leaves the toggled state as it is.
     */
    public void setData() {
        }
    }
}
