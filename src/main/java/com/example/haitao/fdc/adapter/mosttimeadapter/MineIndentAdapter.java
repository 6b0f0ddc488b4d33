/*
 * Feeds a RecyclerView a fixed five rows, each inflated from the mine_indent layout with no
 * per-position binding, so every row looks alike. Each row's holder looks up its views once when
 * it is created. It then fills a nested horizontal list with twenty copies of one drawable id, and
 * opens WebActivity when its pay image is tapped. The bean passed in is read only in the
 * constructor, where its orders list is kept in a field.
 */
package com.example.haitao.fdc.adapter.mosttimeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.MineIndentBean;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.view.MyRecyclerView;
import com.example.haitao.fdc.view.WaitMovieHeadAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class MineIndentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final MineIndentBean mineIndentBeans;
    private final List<MineIndentBean.OrdersListEntity> date;
    public List<MineIndentBean> mineIndentBean;
    /**
     * Type codes handed to WaitMovieHeadAdapter; in this file only HEAD_TYPE_TOP is passed, for
     * the nested list in each row.
     */
    public static final int HEAD_TYPE_TOP = 20;
    public static final int HEAD_TYPE_BOTTOM = 21;


    /**
     * The bean must be non-null, since its orders list is read straight away; a null orders list
     * is simply stored as null.
     */
    public MineIndentAdapter(Context context, MineIndentBean mineIndentBeans) {

        this.context = context;
        this.mineIndentBeans = mineIndentBeans;
        date = mineIndentBeans.getOrders_list();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's layout_width and layout_height from the XML are not
        // applied, so RecyclerView gives the row its default layout params.
        View view = View.inflate(context, R.layout.mine_indent, null);
        return new MineCollectViewPager(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so five rows appear no matter how many orders the bean holds.
        return 5;
    }


    private class MineCollectViewPager extends RecyclerView.ViewHolder {

        private TextView tv_indent_name;
        private TextView tv_indent_price;
        private ImageView iv_indent_photo;


        private TextView tv_meter;
        private RelativeLayout relativeLayout1;
        private TextView tv_select_name;
        private TextView tv_performance;
        private TextView tv_paid_down_payment;
        private RelativeLayout relativeLayout2;
        private MyRecyclerView mHotMovieRecyclerView1;
        private RelativeLayout relativeLayout3;
        private TextView tv_in_all;
        private TextView tv_all_price;
        private RelativeLayout relativeLayout4;
        private ImageView iv_confirm_report;
        private ImageView iv_pay;
        private WaitMovieHeadAdapter waitMovieHeadAdapterTop;

        public MineCollectViewPager(View view) {
            super(view);
            relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
            tv_select_name = (TextView) view.findViewById(R.id.tv_select_name);
            tv_performance = (TextView) view.findViewById(R.id.tv_performance);
            tv_paid_down_payment = (TextView) view.findViewById(R.id.tv_paid_down_payment);
            relativeLayout2 = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
            // itemView is the same view passed to super, so this lookup searches the same tree as
            // the others.
            mHotMovieRecyclerView1 = (MyRecyclerView) itemView.findViewById(R.id.recyclerview_head_1);
            relativeLayout3 = (RelativeLayout) view.findViewById(R.id.relativeLayout3);
            tv_in_all = (TextView) view.findViewById(R.id.tv_in_all);
            tv_all_price = (TextView) view.findViewById(R.id.tv_all_price);
            relativeLayout4 = (RelativeLayout) view.findViewById(R.id.relativeLayout4);
            iv_confirm_report = (ImageView) view.findViewById(R.id.iv_confirm_report);
            iv_pay = (ImageView) view.findViewById(R.id.iv_pay);
            // Runs only after every lookup above, because it needs mHotMovieRecyclerView1 to be
            // assigned already.
            setWaitMovieHeadData();


            iv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WebActivity with a bare intent; no order data travels with it.
                    context.startActivity(new Intent(context,WebActivity.class));
                }
            });


        }

        /**
         * Builds twenty entries, each holding the splash_image resource id, lays them out left to
         * right and binds a new WaitMovieHeadAdapter in top mode. Every holder creation repeats
         * this, so each row owns its own nested adapter and list.
         */
        private void setWaitMovieHeadData() {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < 20 ; i++) {
                list.add(R.drawable.splash_image);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mHotMovieRecyclerView1.setLayoutManager(layoutManager);
            waitMovieHeadAdapterTop = new WaitMovieHeadAdapter(context, list, HEAD_TYPE_TOP);
            mHotMovieRecyclerView1.setAdapter(waitMovieHeadAdapterTop);
        }
    }

}
