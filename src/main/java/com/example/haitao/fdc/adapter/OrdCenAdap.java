/*
 * Binds a list of order entries to a RecyclerView using two row layouts. An order whose total
 * count is exactly one gets a single-goods row built from its first goods element; any other count
 * gets a row that nests its own list adapter. For each row, the order type string (rec_type1) and
 * the numeric status (status1) together choose which of the action views bt0 to bt7, the status
 * bar and the refund label are visible. For status 1 of some types, a payment countdown starts
 * from the adapter's fixed current time. The buttons either open logistics, web, detail or payment
 * screens with extras read at click time, or post cancel and confirm requests; after a 10000
 * response code the host hears the row position through OnDeleteClickListener2 or
 * OnDeleteClickListener1 and can drop the entry with removeItem or removeItem2.
 */
package com.example.haitao.fdc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.CkjybgBean;
import com.example.haitao.fdc.bean.perbean.ConfirmOrderBean;
import com.example.haitao.fdc.bean.perbean.OrderBean;
import com.example.haitao.fdc.bean.perbean.OrderSubmitBean;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.OrdDetAct;
import com.example.haitao.fdc.ui.activity.PerActivity.OrderLogisticsActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.utils.GetFDCCodeCallBack;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.IPUtil;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.OtherUtils;
import com.google.gson.Gson;
import com.mob.tools.utils.DeviceHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.List;

import okhttp3.Call;

/**
 * Adapter over a caller-owned list. The constructor keeps the list by reference rather than
 * copying it, so removeItem and removeItem2 change the caller's list too, and outside changes show
 * up here once the adapter is notified.
 */
public class OrdCenAdap extends RecyclerView.Adapter {
    /**
     * Current time captured once at construction and compared directly with each entry's end_time.
     * It never advances, so every countdown started on a later rebind is still measured from this
     * same value rather than from the real clock.
     */
    private final int nowTime;
    /**
     * Used to inflate the cancel popup, build every Intent, start activities and show toasts. It
     * must be able to start activities, because startActivity is called on it without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context mContext;
    /**
     * Backing list. Row positions, the positions passed to both listeners and the indexes given to
     * the remove methods all index into it.
     */
    private List<OrderBean.OrdersListEntity> data;
    /**
     * Overwritten on every bind of a multi-goods row, so it refers only to the adapter built for
     * the most recently bound such row. Each nested RecyclerView keeps its own instance through
     * setAdapter.
     */
    private OrdCenItemAdap mOrdCenItemAdap;
    /**
     * Receives the row position after a confirm-receipt request returns code 10000. It is called
     * without a null check, so it must be registered before any such request can complete.
     */
    private OnDeleteClickListener1 mOnDeleteClickListener1;
    /**
     * Receives the row position after a cancel request returns code 10000. It must be set before a
     * cancel can succeed, because PopBtn0's callback calls it directly.
     */
    private OnDeleteClickListener2 mOnDeleteClickListener2;
    /**
     * Sent as the user_id parameter with the report, cancel and confirm requests, and embedded in
     * the agreement page address built for bt3.
     */
    private final String user_id;
    /**
     * Passed only to OtherUtils.isToPc, which runs before each payment screen is opened.
     */
    private Activity activity;

    /**
     * Stores the references exactly as given, with no copying or checks. data must be non-null,
     * because getItemCount and every bind index into it.
     */
    public OrdCenAdap(List<OrderBean.OrdersListEntity> data, Context context, int nowTime, String user_id, Activity activity) {
        this.data = data;
        this.nowTime = nowTime;
        this.mContext = context;
        this.user_id = user_id;
        this.activity = activity;
    }

    /**
     * Chooses the layout from total_count alone. Exactly 1 gives type 0 (ItemViewHolder, single
     * goods); any other value, including 0 or a negative count, gives type 1 (ItemViewHolder1,
     * nested list). For example, counts 1, 3 and 0 map to 0, 1 and 1.
     */
    @Override
    public int getItemViewType(int position) {


        if (data.get(position)
                .getTotal_count() == 1) {
            return 0;
        } else {
            return 1;
        }


    }

    /**
     * Inflates item_ord_cen for type 0 and item_ordcen_more for every other type, with
     * attachToRoot false because RecyclerView adds the view itself. onBindViewHolder tests the
     * holder class chosen here with instanceof to pick its branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // The inflater comes from the parent's context, so the layout takes the RecyclerView's
            // theme rather than mContext's.
            View root = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_ord_cen, viewGroup, false);

            ItemViewHolder holder;
            holder = new ItemViewHolder(root);

            return holder;
        } else {
            // Any view type other than 0 reaches this branch, matching getItemViewType, which
            // returns only 0 or 1.
            View root = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_ordcen_more, viewGroup, false);

            ItemViewHolder1 holder;
            holder = new ItemViewHolder1(root);

            return holder;
        }
    }


    /**
     * Fills a row in three stages: text fields from the entry, a visibility table keyed by
     * rec_type1 and status1, and new click listeners on every action view. Holders are recycled,
     * so each branch sets visibility explicitly. Each listener captures this bind's position and
     * calls data.get(position) only when clicked, so it reads whatever entry sits at that index at
     * click time.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // A single-goods row shows only the first goods element. The entry's goods list must
            // hold at least one element, or get(0) throws while binding.
            OrderBean.OrdersListEntity.GoodsEntity goods_list_tem = data.get(position).getGoods()
                    .get(0);
            // Loads the thumbnail through GlideUtils with tab_pic as both placeholder and error
            // image. The text lines below prefix fixed labels, so a shop_price of 12.5 shows as
            // "￥12.5" and goods_number 3 with unit_type "m" shows as "x3m".
            GlideUtils.LoadImage(mContext, goods_list_tem.getGoods_thumb(), ((ItemViewHolder) viewHolder).imgvItemOrdcen, R.drawable.tab_pic, R.drawable.tab_pic);
            ((ItemViewHolder) viewHolder).numItemOrdcen.setText("面料编号:  " + goods_list_tem.getGoods_name());
            ((ItemViewHolder) viewHolder).SerNumItemOrdcent.setText("面料序号:  " + goods_list_tem.getGoods_colnumber());
            ((ItemViewHolder) viewHolder).priItemOrdcen.setText("￥" + goods_list_tem.getShop_price());
            ((ItemViewHolder) viewHolder).sizeItemOrdcen.setText("x" + goods_list_tem.getGoods_number() + goods_list_tem.getUnit_type());
            ((ItemViewHolder) viewHolder).totalNumItemOrdCen.setText("共" + data.get(position)
                    .getTotal_count() + "款商品");
            ((ItemViewHolder) viewHolder).totalPricItemOrdcen.setText("合计:￥" + data.get(position)
                    .getTotal_amount() + "元");
            ((ItemViewHolder) viewHolder).nameItemOrdcen.setText(data.get(position)
                    .getRec_type());
            ((ItemViewHolder) viewHolder).staItemOrdcen.setText(data.get(position)
                    .getStatus());

            // Final because the bt2 listener reads it. Its value is fixed at bind time, unlike the
            // fields the other listeners read from data when clicked.
            final String recType = data.get(position)
                    .getRec_type1();
            // Numeric status that, together with recType, selects one visibility case below.
            int status1 = data.get(position)
                    .getStatus1();

            ((ItemViewHolder) viewHolder).msta_time.setVisibility(View.GONE);
            ((ItemViewHolder) viewHolder).mtv_paytime.setVisibility(View.GONE);
            // The two hide calls just above make sure a recycled holder never shows the previous
            // row's timer; only status 1 of types 11, 10, 6 and 7 can show it again. Types 11, 10
            // and 6 share one table: status 1 shows bt0, bt5 and the status bar; 6 shows bt1 and
            // bt4; 30 shows only the refund label; 2, 7, 9, 10 and any other status hide
            // everything.
            if ("11".equals(recType) || "10".equals(recType) || "6".equals(recType)) {
                // Every view in this case is set explicitly to visible or gone, so nothing left
                // over from a recycled row survives.
                if (1 == status1) {

                    // Widened to long so the subtraction for the countdown is done in long
                    // arithmetic.
                    long mnowtime = nowTime;//现在的时间
                    // End of the payment window as a numeric string. The timer starts only when
                    // the string has more than two characters and its value is greater than
                    // nowTime. For example, end_time "1000" and nowTime 940 give (1000 - 940 + 3)
                    // * 1000 = 63000 passed to start. A value of three or more characters that is
                    // not a number throws NumberFormatException from Integer.valueOf during
                    // binding.
                    String paytime = data.get(position)
                            .getEnd_time();//付款截止的时间
                    //剩余付款时间
                    if (paytime != null && paytime.length() > 2 && mnowtime < Integer.valueOf(paytime)
                            .intValue()) {
                        ((ItemViewHolder) viewHolder).msta_time.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) viewHolder).mtv_paytime.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) viewHolder).msta_time.start((Long.valueOf(paytime)
                                - mnowtime + 3) * 1000);
                    }


                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(2 == status1){
                    // Falls back to ItemViewHolderBtn, which hides the refund label, the status
                    // bar and all eight buttons, so the row shows no action.
                    ItemViewHolderBtn((ItemViewHolder) viewHolder);

                } else if(6 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(7 == status1){
                    // Status 7 for these types also gets the empty state.
                    ItemViewHolderBtn((ItemViewHolder) viewHolder);

                } else if(9 == status1){
                    // Status 9 gets the empty state as well.
                    ItemViewHolderBtn((ItemViewHolder) viewHolder);

                } else if(10 == status1){
                    // Status 10 gets the empty state as well.
                    ItemViewHolderBtn((ItemViewHolder) viewHolder);

                } else if(30 == status1){
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);

                } else{
                    // Any status not listed for types 11, 10 and 6 also clears every action, so a
                    // status value not listed here shows a row with no buttons.
                    ItemViewHolderBtn((ItemViewHolder) viewHolder);
                }
            } else if("7".equals(recType)){
                // Type 7 has its own table. Status 1 adds the countdown plus bt6 and bt3; 2, 3 and
                // 5 show only bt3; 14 shows bt2, bt3 and bt7; 15 shows bt1, bt2 and bt3; 6 shows
                // bt2, bt3 and bt4; 7 shows bt2 and bt3; 9, 10, 11 and any other status hide
                // everything.
                if(1 == status1){

                    // Same countdown rule as for types 11, 10 and 6: the timer runs only while
                    // end_time is still greater than nowTime.
                    long mnowtime = nowTime;//现在的时间
                    // Read fresh from the entry at this position; an entry with no end_time leaves
                    // the countdown hidden from the reset above.
                    String paytime = data.get(position)
                            .getEnd_time();//付款截止的时间
                    //剩余付款时间
                    if (paytime != null && paytime.length() > 2 && mnowtime < Integer.valueOf(paytime)
                            .intValue()) {
                        ((ItemViewHolder) viewHolder).msta_time.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) viewHolder).mtv_paytime.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) viewHolder).msta_time.start((Long.valueOf(paytime)
                                - mnowtime + 3) * 1000);
                    }


                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(2 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(3 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(5 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(14 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(15 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(6 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(7 == status1){
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);

                } else if(9 == status1){
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);

                } else if(10 == status1){
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);

                } else if(11 == status1){
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);

                } else{
                    ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
                }
            } else{
                // Any order type other than 11, 10, 6 and 7 gets no actions in a single-goods row.
                ItemViewHolderBtn((ItemViewHolder) viewHolder);
            }

            //取消交易
            ((ItemViewHolder) viewHolder).bt0.setOnClickListener(new View.OnClickListener() {
                // Listeners are replaced on every bind, so a recycled holder never keeps an
                // earlier row's handlers.
                @Override
                public void onClick(View view) {
                   // Opens the cancel-reason popup anchored to the clicked view. The position
                   // captured here is the one later reported to OnDeleteClickListener2.
                   PopBtn0(view, position);
                }
            });
            //查看物流
            ((ItemViewHolder) viewHolder).bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the logistics screen with the order id, the type string and the status
                    // as extras.
                    Intent in = new Intent(mContext, OrderLogisticsActivity.class);
                    in.putExtra("order_id", data.get(position)
                            .getOrder_id());
                    in.putExtra("rec_type", data.get(position)
                            .getRec_type1());
                    // status1 becomes a string by concatenation with an empty string, so 6 is sent
                    // as "6".
                    in.putExtra("status", data.get(position)
                            .getStatus1() + "");
                    mContext.startActivity(in);
                }
            });
            //检验报告
            ((ItemViewHolder) viewHolder).bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 7 orders fetch a report, and for any other type the click does
                    // nothing. In single-goods rows bt2 is made visible only under type 7, so this
                    // check matches the visibility table.
                    if ("7".equals(recType)) {
                        // Posts user_id, rec_type and order_id asynchronously. StringCallback
                        // delivers onError or onResponse after the request completes.
                        OkHttpUtils
                                .post()
                                .url("https://www.shop.example/group_user.php?act=test_report")
                                .addParams("user_id", user_id)
                                .addParams("rec_type", recType)
                                .addParams("order_id", data.get(position)
                                        .getOrder_id())
                                .build()
                                .execute(new StringCallback() {
                                             // onError has an empty body, so a failed request
                                             // leaves the screen as it was with no message.
                                             @Override
                                             public void onError(Call call, Exception e, int id) {

                                             }

                                             @Override
                                             public void onResponse(String response, int id) {
                                                 LogUtil.e("大货" + response);
                                                 try {
                                                     Gson gson = new Gson();
                                                     // Parsed with a new Gson each time into CkjybgBean,
                                                     // whose src field holds the relative path.
                                                     CkjybgBean ib = gson.fromJson(response, CkjybgBean.class);
                                                     String src = ib.getSrc();
                                                     // The returned src is appended to the site root. For
                                                     // example, an src of "r/1.pdf" opens the root
                                                     // followed by "r/1.pdf".
                                                     String ishlee = "https://www.shop.example/" + src;


                                                     // WebActivity receives the page address under the
                                                     // menuurl extra, the same key bt3 uses.
                                                     Intent inten = new Intent(mContext, WebActivity.class);
                                                     inten.putExtra("menuurl", ishlee);
                                                     mContext.startActivity(inten);
                                                 } catch (Exception e) {
                                                     Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT)
                                                             .show();
                                                 }


                                             }
                                         }
                                );
                    }
                }
            });
            //大货协议
            ((ItemViewHolder) viewHolder).bt3.setOnClickListener(new View.OnClickListener() {
                // Opens the agreement page for this row in WebActivity with no network call first.
                @Override
                public void onClick(View v) {
                    // Builds the page address from user_id, order_id and oagree_id. For example,
                    // user_id "5", order_id "12" and oagree_id "3" end the address with
                    // "user_id=5&order_id=12&agree=3". String.concat is called on order_id and
                    // passed oagree_id, so either being null throws NullPointerException.
                    String ishlee = "https://www.shop.example/group_user.php?act=large_detail&user_id=" + user_id + "&order_id=" + data.get(
                            position)
                            .getOrder_id()
                            .concat("&agree=")
                            .concat(data.get(position)
                                    .getOagree_id());
                    Intent inten = new Intent(mContext, WebActivity.class);
                    inten.putExtra("menuurl", ishlee);

                    // The SoftReference is created and read in one expression while inten is still
                    // held by a local variable, so get() returns that same Intent.
                    mContext.startActivity(new SoftReference<>(inten).get());
                }
            });
            //确认收货
            ((ItemViewHolder) viewHolder).bt4.setOnClickListener(new View.OnClickListener() {
                // Confirm receipt posts at once through PopBtn4, with no confirmation popup.
                @Override
                public void onClick(View v) {
                    // Passes the bound position so PopBtn4 reads the order id and type of the
                    // entry currently at that index.
                    PopBtn4(position);
                }
            });
            //支付余款
            ((ItemViewHolder) viewHolder).bt5.setOnClickListener(new View.OnClickListener() {
                // The three pay buttons differ only in the amount field and the price_type they
                // send: bt5 uses total_amount with "3", bt6 uses order_amount with "1", and bt7
                // uses second_pay with "2".
                @Override
                public void onClick(View v) {
                    // isToPc reports a code through the callback. Any code other than 8 opens
                    // ImmediatelyPayaActivity; a code of 8 calls PayToPC with the application
                    // object from DeviceHelper instead.
                    OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {
                        @Override
                        public void getCode(int code) {
                            if (code != 8) {
                                Intent intent11 = new Intent(mContext, ImmediatelyPayaActivity.class);
                                // The amount extra here comes from total_amount, the same field
                                // shown as the row's total.
                                intent11.putExtra("goods_price", data.get(position)
                                        .getTotal_amount());
                                intent11.putExtra("Ordersn", data.get(position)
                                        .getOrder_sn() + "");
                                intent11.putExtra("OrderType", data.get(position)
                                        .getRec_type1());
                                intent11.putExtra("Orderid", data.get(position)
                                        .getOrder_id());//订单id
                                // In single-goods rows price_type is passed as a literal and never
                                // touches the shared price_type field.
                                intent11.putExtra("price_type", "3");
                                mContext.startActivity(intent11);
                            } else {
                                // This branch opens no screen from the adapter; PayToPC gets the
                                // application object rather than mContext.
                                OtherUtils.PayToPC(DeviceHelper.getApplication());
                            }
                        }
                    });

                }
            });
            //支付尾款
            ((ItemViewHolder) viewHolder).bt6.setOnClickListener(new View.OnClickListener() {
                // Pays with order_amount; otherwise the same flow as bt5.
                @Override
                public void onClick(View v) {
                    OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {
                        @Override
                        public void getCode(int code) {
                            if (code != 8) {
                                // Same extras as bt5, except the amount comes from order_amount
                                // and price_type is "1".
                                Intent intent6 = new Intent(mContext, ImmediatelyPayaActivity.class);
                                intent6.putExtra("goods_price", data.get(position)
                                        .getOrder_amount());
                                intent6.putExtra("Orderid", data.get(position)
                                        .getOrder_id() + "");
                                intent6.putExtra("Ordersn", data.get(position)
                                        .getOrder_sn() + "");
                                intent6.putExtra("OrderType", data.get(position)
                                        .getRec_type1());
                                // Literal "1", kept apart from the shared field so MyOnclick never
                                // sees this value.
                                intent6.putExtra("price_type", "1");
                                mContext.startActivity(intent6);
                            } else {
                                OtherUtils.PayToPC(DeviceHelper.getApplication());
                            }
                        }
                    });

                }
            });
            //支付补差
            ((ItemViewHolder) viewHolder).bt7.setOnClickListener(new View.OnClickListener() {
                // Pays with second_pay; otherwise the same flow as bt5.
                @Override
                public void onClick(View v) {
                    OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {
                        @Override
                        public void getCode(int code) {
                            if (code != 8) {
                                // The amount extra comes from second_pay, with price_type "2"
                                // below.
                                Intent intent7 = new Intent(mContext, ImmediatelyPayaActivity.class);
                                intent7.putExtra("goods_price", data.get(position)
                                        .getSecond_pay());
                                intent7.putExtra("Orderid", data.get(position)
                                        .getOrder_id() + "");
                                intent7.putExtra("OrderType", data.get(position)
                                        .getRec_type1());
                                intent7.putExtra("Ordersn", data.get(position)
                                        .getOrder_sn() + "");
                                intent7.putExtra("price_type", "2");
                                mContext.startActivity(intent7);
                            } else {
                                OtherUtils.PayToPC(DeviceHelper.getApplication());
                            }
                        }
                    });

                }
            });
            //跳到订单详情
            ((ItemViewHolder) viewHolder).itemOrdcenGood.setOnClickListener(new MyOnclick(position));
        } else {

            // Multi-goods rows hand the whole entry to a new OrdCenItemAdap for the nested list. A
            // new adapter is built on every bind, including rebinds of the same position.
            OrderBean.OrdersListEntity entity = data.get(position);
            mOrdCenItemAdap = new OrdCenItemAdap(entity, mContext);
            ((ItemViewHolder1) viewHolder).rvItemOrdcenMore.setAdapter(mOrdCenItemAdap);

            ((ItemViewHolder1) viewHolder).totalNumItemOrdCen.setText("共" + entity.getTotal_count() + "款商品");
            ((ItemViewHolder1) viewHolder).totalPricItemOrdcen.setText("合计:￥" + entity.getTotal_amount() + "元");
            ((ItemViewHolder1) viewHolder).nameItemOrdcen.setText(data.get(position)
                    .getRec_type());
            ((ItemViewHolder1) viewHolder).staItemOrdcen.setText(data.get(position)
                    .getStatus());
            // Same type and status pair as in single-goods rows, but this row type has its own
            // tables for types 11/10/6, 7, 4 and 1/2/3.
            final String recType = data.get(position)
                    .getRec_type1();
            // status1 drives every case below; the countdown views were hidden at holder creation
            // and are hidden again next.
            int status1 = data.get(position)
                    .getStatus1();

            ((ItemViewHolder1) viewHolder).msta_time.setVisibility(View.GONE);
            ((ItemViewHolder1) viewHolder).mtv_paytime.setVisibility(View.GONE);
            // Types 11, 10 and 6: status 1 shows bt0, bt5, the status bar and, when due, the
            // countdown; 6 shows bt1 and bt4; every other status, 30 included, clears the row
            // through ItemViewHolder1Btn. Nothing in this adapter changes tv_yituikuan for these
            // rows, so it keeps its layout visibility.
            if ("11".equals(recType) || "10".equals(recType) || "6".equals(recType)) {
                if ( 1 == status1) {

                    // Same countdown rule as in single-goods rows: the timer starts only while
                    // end_time is greater than nowTime.
                    long mnowtime = nowTime;//现在的时间
                    String paytime = data.get(position)
                            .getEnd_time();//付款截止的时间
                    //剩余付款时间
                    if (paytime != null && paytime.length() > 2 && mnowtime < Integer.valueOf(paytime)
                            .intValue()) {
                        ((ItemViewHolder1) viewHolder).msta_time.setVisibility(View.VISIBLE);
                        ((ItemViewHolder1) viewHolder).mtv_paytime.setVisibility(View.VISIBLE);

                        ((ItemViewHolder1) viewHolder).msta_time.start((Long.valueOf(paytime)
                                - mnowtime + 3) * 1000);
                    }


                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(2 == status1){
                    // Statuses 2 to 5, 7, 9, 10, 30 and any unlisted one share the empty state
                    // here.
                    ItemViewHolder1Btn(viewHolder);

                } else if(3 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(4 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(5 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(6 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(7 == status1){
                    // Status 7 clears the row for these types in multi-goods rows too.
                    ItemViewHolder1Btn(viewHolder);

                } else if(9 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(10 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(30 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else{
                    ItemViewHolder1Btn(viewHolder);
                }
            } else if("7".equals(recType)){
                // Type 7 uses the same table as single-goods rows for statuses 1, 2, 3, 5, 6, 7,
                // 14 and 15; statuses 9, 10, 11 and any other clear the row through
                // ItemViewHolder1Btn.
                if(1 == status1){

                    // Countdown computed the same way as above: (end_time - nowTime + 3) * 1000.
                    long mnowtime = nowTime;//现在的时间
                    String paytime = data.get(position)
                            .getEnd_time();//付款截止的时间
                    //剩余付款时间
                    if (paytime != null && paytime.length() > 2 && mnowtime < Integer.valueOf(paytime)
                            .intValue()) {
                        ((ItemViewHolder1) viewHolder).msta_time.setVisibility(View.VISIBLE);
                        ((ItemViewHolder1) viewHolder).mtv_paytime.setVisibility(View.VISIBLE);

                        ((ItemViewHolder1) viewHolder).msta_time.start((Long.valueOf(paytime)
                                - mnowtime + 3) * 1000);
                    }


                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(2 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(3 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(5 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(14 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);

                } else if(15 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(6 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(7 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(9 == status1){
                    // Statuses 9, 10 and 11 share the empty state in this branch.
                    ItemViewHolder1Btn(viewHolder);

                } else if(10 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(11 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else{
                    ItemViewHolder1Btn(viewHolder);
                }


            } else if("4".equals(recType)){
                // Type 4 has actions only in multi-goods rows; in single-goods rows it falls into
                // the empty state. Status 1 shows bt5 without bt0 and without a countdown; 2 shows
                // bt2; 6 shows bt1, bt2 and bt4; 7 and any other status hide everything.
                if(1 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(2 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(6 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(7 == status1){
                    // Status 7 and any unlisted status for type 4 end with no buttons.
                    ItemViewHolder1Btn(viewHolder);

                } else{
                    ItemViewHolder1Btn(viewHolder);
                }
            }else if("1".equals(recType)||"2".equals(recType)||"3".equals(recType)){
                // Types 1, 2 and 3: status 1 shows bt6 and bt0 without a countdown; 5 shows bt2
                // and bt7; 6 and 17 show bt1, bt2 and bt4; 15 shows bt1 and bt2; 22 shows only
                // bt5; 13 hides only the status bar; 2 to 4, 7 to 10, 20 and any other status hide
                // everything.
                if(1 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);
                } else if(2 == status1){
                    // Statuses 2, 3 and 4 clear the row here.
                    ItemViewHolder1Btn(viewHolder);
                } else if(3 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(4 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(5 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);

                } else if(6 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(7 == status1){
                    // Statuses 7 to 10 share the empty state for these types.
                    ItemViewHolder1Btn(viewHolder);

                } else if(8 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(9 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(10 == status1){
                    ItemViewHolder1Btn(viewHolder);

                } else if(15 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(17 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(13 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.GONE);

                } else if(22 == status1){
                    ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.VISIBLE);
                    ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
                    ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);

                } else if(20 == status1){
                    // Status 20 and any unlisted one clear the row.
                    ItemViewHolder1Btn(viewHolder);

                } else{
                    ItemViewHolder1Btn(viewHolder);
                }
            }

            //取消交易
            ((ItemViewHolder1) viewHolder).bt0.setOnClickListener(new View.OnClickListener() {
                // Uses the same cancel popup as single-goods rows.
                @Override
                public void onClick(View view) {
                    // The captured position is what PopBtn0 later sends to OnDeleteClickListener2.
                    PopBtn0(view, position);
                }
            });
            //查看物流
            ((ItemViewHolder1) viewHolder).bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same logistics extras as in single-goods rows: order id, type string and
                    // status as a string.
                    Intent in = new Intent(mContext, OrderLogisticsActivity.class);
                    in.putExtra("order_id", data.get(position)
                            .getOrder_id());
                    in.putExtra("rec_type", data.get(position)
                            .getRec_type1());
                    in.putExtra("status", data.get(position)
                            .getStatus1() + "");
                    mContext.startActivity(in);
                }
            });
            ((ItemViewHolder1) viewHolder).bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ((ItemViewHolder1) viewHolder).bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //确认收货
            ((ItemViewHolder1) viewHolder).bt4.setOnClickListener(new View.OnClickListener() {
                // Same direct confirm request as in single-goods rows.
                @Override
                public void onClick(View v) {
                    PopBtn4(position);
                }
            });
            //支付余款
            ((ItemViewHolder1) viewHolder).bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the shared price_type field before the asynchronous isToPc call.
                    // The callback reads the field when it runs, and MyOnclick on any row also
                    // reads it, so the multi-goods pay button pressed last decides its value.
                    price_type = "3";
                    OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {
                        @Override
                        public void getCode(int code) {
                            // Same rule on the callback code as in single-goods rows: 8 goes to
                            // PayToPC, anything else opens the payment screen.
                            if (code != 8) {
                                Intent intent11 = new Intent(mContext, ImmediatelyPayaActivity.class);
                                intent11.putExtra("goods_price", data.get(position)
                                        .getTotal_amount());
                                intent11.putExtra("Ordersn", data.get(position)
                                        .getOrder_sn() + "");
                                intent11.putExtra("OrderType", data.get(position)
                                        .getRec_type1());
                                intent11.putExtra("Orderid", data.get(position)
                                        .getOrder_id());//订单id
                                // Reads the shared field, which still holds "3" unless another pay
                                // button on some row changed it before this callback ran.
                                intent11.putExtra("price_type", price_type);
                                mContext.startActivity(intent11);
                            } else {
                                OtherUtils.PayToPC(DeviceHelper.getApplication());
                            }
                        }
                    });

                }
            });
            //支付尾款
            ((ItemViewHolder1) viewHolder).bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // price_type "1" with order_amount as the amount, as in single-goods rows.
                    price_type = "1";
                    OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {
                        @Override
                        public void getCode(int code) {
                            if (code != 8) {
                                Intent intent6 = new Intent(mContext, ImmediatelyPayaActivity.class);
                                // The amount comes from order_amount; Orderid and Ordersn are sent
                                // as strings.
                                intent6.putExtra("goods_price", data.get(position)
                                        .getOrder_amount());
                                intent6.putExtra("Orderid", data.get(position)
                                        .getOrder_id() + "");
                                intent6.putExtra("OrderType", data.get(position)
                                        .getRec_type1());
                                intent6.putExtra("Ordersn", data.get(position)
                                        .getOrder_sn() + "");
                                intent6.putExtra("price_type", price_type);


                                mContext.startActivity(intent6);
                                FinishContext();
                            } else {
                                OtherUtils.PayToPC(DeviceHelper.getApplication());
                            }
                        }
                    });

                }
            });
            //支付补差
            ((ItemViewHolder1) viewHolder).bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // price_type "2" with second_pay as the amount.
                    price_type = "2";
                    OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {
                        @Override
                        public void getCode(int code) {
                            if (code != 8) {
                                Intent intent7 = new Intent(mContext, ImmediatelyPayaActivity.class);
                                // The amount comes from second_pay, matching the single-goods bt7.
                                intent7.putExtra("goods_price", data.get(position)
                                        .getSecond_pay());
                                intent7.putExtra("Ordersn", data.get(position)
                                        .getOrder_sn() + "");
                                intent7.putExtra("Orderid", data.get(position)
                                        .getOrder_id() + "");
                                intent7.putExtra("OrderType", data.get(position)
                                        .getRec_type1());
                                intent7.putExtra("price_type", price_type);
                                mContext.startActivity(intent7);
                                FinishContext();
                            } else {
                                OtherUtils.PayToPC(DeviceHelper.getApplication());
                            }
                        }
                    });

                }
            });
        }
    }

    private void FinishContext() {
    }

    /**
     * Reason code from 1 to 5, taken from the last radio selection made in any cancel popup. It
     * starts at 0 and keeps its value between popups until a new selection overwrites it.
     */
    private int why_abolish;

    /**
     * Shows the cancel-reason popup and wires its controls. Choosing a reason swaps the
     * placeholder submit for the real one and records why_abolish; the real submit posts the
     * cancel request for the entry at position; the close control dismisses the popup.
     */
    private void PopBtn0(View view, final int position) {
        // Inflated with no parent, so the popup's size comes from the LayoutParams given to the
        // PopupWindow.
        View popupWindow_view = View.inflate(mContext, R.layout.pop_btn0_item, null);
        // Full screen width and content height.
        final PopupWindow pop = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Sets the same view that was passed to the constructor.
        pop.setContentView(popupWindow_view);
        pop.setOutsideTouchable(false);
        // Focusable, so the popup takes input focus while it is shown.
        pop.setFocusable(true);
        // The transparent ColorDrawable gives the popup a background with no visible color.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Placed at the bottom of the window that holds the clicked view.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LinearLayout iv_close = popupWindow_view.findViewById(R.id.iv_close);//关闭弹窗
        final TextView tv_submit = popupWindow_view.findViewById(R.id.tv_submit);//未选原因时的提交按钮
        final TextView tv_submit1 = popupWindow_view.findViewById(R.id.tv_submit1);//选择原因后的提交按钮
        // Five reason buttons, mapped to codes 1 to 5 by the check listener below.
        final RadioGroup rg_all_err = popupWindow_view.findViewById(R.id.rg_all_err);
        final RadioButton btn_err_01 = popupWindow_view.findViewById(R.id.btn_err_01);
        final RadioButton btn_err_02 = popupWindow_view.findViewById(R.id.btn_err_02);
        final RadioButton btn_err_03 = popupWindow_view.findViewById(R.id.btn_err_03);
        final RadioButton btn_err_04 = popupWindow_view.findViewById(R.id.btn_err_04);
        final RadioButton btn_err_05 = popupWindow_view.findViewById(R.id.btn_err_05);
        rg_all_err.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any change of selection hides the placeholder submit and shows the one that
                // sends the request.
                tv_submit.setVisibility(View.GONE);
                tv_submit1.setVisibility(View.VISIBLE);
                // Tests the buttons in order and records the first one checked. For example,
                // checking btn_err_03 sets why_abolish to 3; if none is checked, the previous
                // value stays.
                if (btn_err_01.isChecked()) {
                    why_abolish = 1;
                } else if (btn_err_02.isChecked()) {
                    why_abolish = 2;
                } else if (btn_err_03.isChecked()) {
                    why_abolish = 3;
                } else if (btn_err_04.isChecked()) {
                    why_abolish = 4;
                } else if (btn_err_05.isChecked()) {
                    why_abolish = 5;
                }
            }
        });
        // The placeholder submit sends nothing and only asks for a reason.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "请选择取消原因", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        // Closing dismisses the popup without any request and without touching why_abolish.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts user_id, order_id, rec_type and the reason code as a string, for example
                // "3".
                OkHttpUtils
                        .post()
                        .url("https://www.shop.example/group_user.php?act=abrogate_order")
                        .addParams("user_id", user_id)
                        .addParams("order_id", data.get(position)
                                .getOrder_id())
                        .addParams("rec_type", data.get(position)
                                .getRec_type1())
                        .addParams("why_abolish", why_abolish + "")
                        .build()
                        .execute(new StringCallback() {
                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         // A network failure keeps the popup open and only shows a
                                         // toast.
                                         Toast.makeText(mContext, "服务器请求错误", Toast.LENGTH_SHORT)
                                                 .show();
                                     }

                                     @Override
                                     public void onResponse(String response, int id) {
                                         LogUtil.e("-" + response);

                                         // A new Gson parses the body into OrderSubmitBean; the
                                         // code field chooses the branch.
                                         Gson gson = new Gson();
                                         OrderSubmitBean orderSubmitBean = gson.fromJson(response, OrderSubmitBean.class);
                                         // Code 10000 shows info.status as the toast, closes the
                                         // popup and passes the captured position to
                                         // OnDeleteClickListener2.
                                         if (10000 == orderSubmitBean.getCode()) {
                                             Toast.makeText(mContext, "" + orderSubmitBean.getInfo()
                                                     .getStatus(), Toast.LENGTH_SHORT)
                                                     .show();
                                             pop.dismiss();
                                             // The host decides what to do with the position, for
                                             // example calling removeItem2.
                                             mOnDeleteClickListener2.onDeleteClick(position);
                                         } else {
                                             // Any other code shows the server's msg field.
                                             Toast.makeText(mContext, "" + orderSubmitBean.getMsg(), Toast.LENGTH_SHORT)
                                                     .show();
                                             pop.dismiss();
                                             // On a non-success code the popup closes and the
                                             // server message is shown; the order stays in data
                                             // and its row is only redrawn.
                                             notifyItemChanged(position);
                                         }
                                     }
                                 }
                        );
            }
        });
        pop.showAsDropDown(view);
    }

    /**
     * Posts the confirm request for the entry at position, together with the value from
     * IPUtil.getIPAddress and current_operation "8".
     */
    private void PopBtn4(int position) {
        OkHttpUtils
                .post()
                .url("https://www.shop.example/group_user.php?act=confirm_order")//确认收货
                .addParams("user_id", user_id)
                .addParams("order_id", data.get(position)
                        .getOrder_id())
                .addParams("rec_type", data.get(position)
                        .getRec_type1())
                .addParams("current_ip", IPUtil.getIPAddress(mContext))
                .addParams("current_operation", "8")
                .build()
                .execute(new StringCallback() {
                             // A failure only shows a toast; the row is left unchanged.
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Toast.makeText(mContext, "联网失败", Toast.LENGTH_SHORT)
                                         .show();
                             }

                             @Override
                             public void onResponse(String response, int id) {

                                 Gson gson = new Gson();
                                 // Parsed into ConfirmOrderBean with a new Gson.
                                 ConfirmOrderBean confirmOrderBean = gson.fromJson(response, ConfirmOrderBean.class);
                                 // Only code 10000 reaches the listener. Any other code shows no
                                 // message and leaves the row unchanged.
                                 if (10000 == confirmOrderBean.getCode()) {
                                     // The toast prefixes the server's msg with a fixed label.
                                     Toast.makeText(mContext, "收货" + confirmOrderBean.getMsg(), Toast.LENGTH_SHORT)
                                             .show();
                                     // Reports the position captured at bind time to
                                     // OnDeleteClickListener1.
                                     mOnDeleteClickListener1.onDeleteClick(position);
                                 }
                             }
                         }
                );
    }

    /**
     * Removes by index from the shared list, so position must be from 0 to size - 1.
     * notifyDataSetChanged makes RecyclerView rebind the visible rows, so each row's listeners
     * capture the shifted positions again.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Callback for confirm-receipt results; gets the position that was bound when the button was
     * pressed.
     */
    public interface OnDeleteClickListener1 {
        void onDeleteClick(int position);
    }

    /**
     * Keeps a single listener; a new call replaces the earlier one.
     */
    public void setOnDeleteClickListener1(OnDeleteClickListener1 listener) {
        mOnDeleteClickListener1 = listener;
    }

    /**
     * Same behaviour as removeItem. Either method can follow either listener.
     */
    public void removeItem2(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }


    /**
     * Callback for cancel results, called from PopBtn0 after code 10000.
     */
    public interface OnDeleteClickListener2 {
        void onDeleteClick(int position);
    }

    /**
     * Keeps a single listener; a new call replaces the earlier one.
     */
    public void setOnDeleteClickListener2(OnDeleteClickListener2 listener) {
        mOnDeleteClickListener2 = listener;
    }

    /**
     * Scratch fields that MyOnclick writes on each click just before building its Intent; they
     * hold the values of the row clicked last.
     */
    private String order_id;
    private String gorder_id;
    private String rec_type;
    private String status;
    private String status1;
    private String order_sn;
    /**
     * Shared by all rows: the multi-goods pay buttons set it, and their callbacks and MyOnclick
     * read it. It is null until one of those buttons is pressed.
     */
    private String price_type;

    /**
     * Click handler for the goods area of a single-goods row, the only place it is attached. Opens
     * OrdDetAct with the order's ids, type, both status forms, order_sn and three amount fields.
     */
    private class MyOnclick implements View.OnClickListener {
        /**
         * Position captured at bind time; a full redraw after a removal creates a new handler with
         * the new position.
         */
        private int position;

        public MyOnclick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the entry at the stored position when clicked, so it shows the entry currently
            // at that index.
            order_id = data.get(position)
                    .getOrder_id();
            gorder_id = data.get(position)
                    .getGorder_id();
            rec_type = data.get(position)
                    .getRec_type1();
            status = data.get(position)
                    .getStatus();
            // The numeric status becomes a string by concatenation, so both forms of the status
            // travel in the Intent.
            status1 = data.get(position)
                    .getStatus1() + "";
            order_sn = data.get(position)
                    .getOrder_sn();

            Intent in = new Intent(mContext, OrdDetAct.class);
            in.putExtra("order_id", order_id);
            in.putExtra("rec_type", rec_type);
            in.putExtra("status", status);
            in.putExtra("status1", status1);
            in.putExtra("gorder_id", gorder_id);
            in.putExtra("order_sn", order_sn);
            // The three amounts travel under separate keys: total_amount as goods_price,
            // order_amount as goods_price1 and second_pay as goods_price2.
            in.putExtra("goods_price", data.get(position)
                    .getTotal_amount());
            in.putExtra("goods_price1", data.get(position)
                    .getOrder_amount());
            in.putExtra("goods_price2", data.get(position)
                    .getSecond_pay());
            // Comes from the shared field, so it reflects the multi-goods pay button pressed last
            // anywhere in the list, or null if none has been pressed.
            in.putExtra("price_type", price_type);//支付类型
            mContext.startActivity(in);
        }
    }

    private class ChaAndPay implements View.OnClickListener {
        private boolean yifukuan;
        private OrderBean.OrdersListEntity entity;

        public ChaAndPay(boolean yifukuan, OrderBean.OrdersListEntity entity) {
            this.yifukuan = yifukuan;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.bt2:
                    if (!yifukuan) {//如果没有支付订金，设置绑定到支付订金页面
                        Intent intent = new Intent(mContext, ImmediatelyPayaActivity.class);
                        intent.putExtra("price", entity.getTotal_amount());
                        intent.putExtra("Ordersn", entity.getOagree_id());
                        intent.putExtra("Orderid", entity.getOrder_id() + "");
                        mContext.startActivity(intent);
                    }

                    break;
            }

        }
    }


    /**
     * Holder for multi-goods rows. As an inner class it reaches the adapter's mContext to build
     * the nested list's layout manager.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        public final View root;

        /**
         * Countdown and its label start hidden here; binds show them only for status 1 of types
         * 11, 10, 6 and 7.
         */
        private final CountdownView msta_time;
        private final TextView mtv_paytime;

        private RecyclerView rvItemOrdcenMore;
        private LinearLayout llItemordcenMore;

        private TextView tv_time_countdown1;

        private TextView tv_time_countdown0;

        private TextView totalNumItemOrdCen;
        private TextView totalPricItemOrdcen;
        private TextView tv_yituikuan;
        private TextView nameItemOrdcen;
        private TextView staItemOrdcen;
        /**
         * bt5 and bt6 are LinearLayouts, unlike the other buttons; binding only sets their
         * visibility and click listeners.
         */
        private LinearLayout bt5;
        private TextView bt0;
        private TextView bt1;
        private TextView bt2;
        private TextView bt3;
        private TextView bt4;
        private TextView bt7;
        private LinearLayout bt6;
        private LinearLayout tv_order_zt;

        ItemViewHolder1(View view) {
            super(view);
            this.root = view;
            // Found with an explicit cast, so the layout's tv_order_zt must really be a
            // LinearLayout or the constructor throws ClassCastException.
            tv_order_zt = (LinearLayout) view.findViewById(R.id.tv_order_zt);

            nameItemOrdcen = ((TextView) view.findViewById(R.id.name_item_ordcen));
            staItemOrdcen = ((TextView) view.findViewById(R.id.sta_item_ordcen));


            // The nested list gets a vertical LinearLayoutManager once per holder; its adapter is
            // replaced on every bind.
            rvItemOrdcenMore = ((RecyclerView) view.findViewById(R.id.rv_item_ordcen_more));
            rvItemOrdcenMore.setClickable(true);
            llItemordcenMore = ((LinearLayout) view.findViewById(R.id.ll_itemordcen_more));
            // Forced visible at creation; no bind changes it afterwards.
            llItemordcenMore.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvItemOrdcenMore.setLayoutManager(linearLayoutManager);

            // Hidden at creation, and every bind hides it again before deciding on a countdown.
            msta_time = ((CountdownView) view.findViewById(R.id.sta_time));
            msta_time.setVisibility(View.GONE);
            bt0 = ((TextView) view.findViewById(R.id.bt0));
            bt1 = ((TextView) view.findViewById(R.id.bt1));
            bt2 = ((TextView) view.findViewById(R.id.bt2));
            bt3 = ((TextView) view.findViewById(R.id.bt3));
            bt4 = ((TextView) view.findViewById(R.id.bt4));
            bt5 = ((LinearLayout) view.findViewById(R.id.bt5));
            bt6 = ((LinearLayout) view.findViewById(R.id.bt6));
            bt7 = ((TextView) view.findViewById(R.id.bt7));
            mtv_paytime = ((TextView) view.findViewById(R.id.tv_paytime));
            mtv_paytime.setVisibility(View.GONE);


            tv_time_countdown1 = ((TextView) view.findViewById(R.id.tv_time_countdown1));
            tv_time_countdown0 = ((TextView) view.findViewById(R.id.tv_time_countdown0));
            // These views are assigned without explicit casts; the generic findViewById infers the
            // field type.
            totalNumItemOrdCen = view.findViewById(R.id.totalNum_item_ord_cen);
            totalPricItemOrdcen = view.findViewById(R.id.totalPric_item_ordcen);
            tv_yituikuan = view.findViewById(R.id.tv_yituikuan);
        }
    }


    /**
     * Holder for single-goods rows. Besides the status bar and buttons shared with
     * ItemViewHolder1, it holds the picture and text views filled from the first goods element.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        private RelativeLayout itemOrdcenGood;
        private TextView totalNumItemOrdCen;
        private TextView totalPricItemOrdcen;
        private TextView nameItemOrdcen;
        private TextView staItemOrdcen;

        private ImageView imgvItemOrdcen;
        private TextView numItemOrdcen;
        private TextView SerNumItemOrdcent;
        private TextView priItemOrdcen;
        private TextView sizeItemOrdcen;

        /**
         * Unlike in ItemViewHolder1, the countdown views are not hidden here; onBindViewHolder
         * hides them at the start of each bind instead.
         */
        private final CountdownView msta_time;
        private final TextView mtv_paytime;


        private TextView CanTVItemOrdcen;
        private TextView payTVItemOrdcen;


        private TextView tv_time_countdown1;

        private TextView tv_time_countdown0;
        private TextView tv_yituikuan;
        private TextView bt0;
        private TextView bt1;
        private TextView bt2;
        private TextView bt3;
        private TextView bt4;
        private TextView bt7;
        /**
         * bt5 and bt6 are LinearLayouts in this layout too, so the casts below must match
         * item_ord_cen.
         */
        private LinearLayout bt5;
        private LinearLayout bt6;
        private LinearLayout tv_order_zt;

        ItemViewHolder(View view) {
            super(view);
            this.root = view;
            tv_order_zt = (LinearLayout) view.findViewById(R.id.tv_order_zt);
            bt0 = ((TextView) view.findViewById(R.id.bt0));
            bt1 = ((TextView) view.findViewById(R.id.bt1));
            bt2 = ((TextView) view.findViewById(R.id.bt2));
            bt3 = ((TextView) view.findViewById(R.id.bt3));
            bt4 = ((TextView) view.findViewById(R.id.bt4));
            bt5 = ((LinearLayout) view.findViewById(R.id.bt5));
            bt6 = ((LinearLayout) view.findViewById(R.id.bt6));
            bt7 = ((TextView) view.findViewById(R.id.bt7));

            tv_time_countdown1 = ((TextView) view.findViewById(R.id.tv_time_countdown1));
            tv_time_countdown0 = ((TextView) view.findViewById(R.id.tv_time_countdown0));

            msta_time = ((CountdownView) view.findViewById(R.id.sta_time));
            mtv_paytime = ((TextView) view.findViewById(R.id.tv_paytime));


            // itemOrdcenGood is the area that receives MyOnclick, so tapping the goods opens the
            // order detail.
            itemOrdcenGood = (RelativeLayout) view.findViewById(R.id.item_ordcen_good);
            totalNumItemOrdCen = view.findViewById(R.id.totalNum_item_ord_cen);
            totalPricItemOrdcen = view.findViewById(R.id.totalPric_item_ordcen);
            nameItemOrdcen = ((TextView) view.findViewById(R.id.name_item_ordcen));
            staItemOrdcen = ((TextView) view.findViewById(R.id.sta_item_ordcen));
            // Target of GlideUtils.LoadImage in each bind.
            imgvItemOrdcen = ((ImageView) view.findViewById(R.id.imgv_item_ordcen));
            numItemOrdcen = ((TextView) view.findViewById(R.id.num_item_ordcen));
            SerNumItemOrdcent = ((TextView) view.findViewById(R.id.SerNum_item_ordcent));
            priItemOrdcen = ((TextView) view.findViewById(R.id.pri_item_ordcen));
            sizeItemOrdcen = ((TextView) view.findViewById(R.id.size_item_ordcen));


            // The refund label, which only status 30 of types 11, 10 and 6 shows in these rows.
            tv_yituikuan = view.findViewById(R.id.tv_yituikuan);
        }
    }

    /**
     * Size of the shared list. If the caller changes the list outside this adapter, it must notify
     * the adapter so rows and captured positions stay in step.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Empty state for single-goods rows: hides the refund label, the status bar and all eight
     * buttons, and leaves the countdown as the bind set it.
     */
    private void ItemViewHolderBtn(ItemViewHolder viewHolder) {
        ((ItemViewHolder) viewHolder).tv_yituikuan.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).tv_order_zt.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt0.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt1.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt2.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt3.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt4.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt5.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt6.setVisibility(View.GONE);
        ((ItemViewHolder) viewHolder).bt7.setVisibility(View.GONE);
    }

    /**
     * Empty state for multi-goods rows: hides the status bar and all eight buttons but not
     * tv_yituikuan. It takes the base holder type and casts, so it must be given an
     * ItemViewHolder1.
     */
    private void ItemViewHolder1Btn(RecyclerView.ViewHolder viewHolder) {
        ((ItemViewHolder1) viewHolder).tv_order_zt.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt0.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt1.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt2.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt3.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt4.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt5.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt6.setVisibility(View.GONE);
        ((ItemViewHolder1) viewHolder).bt7.setVisibility(View.GONE);
    }


}
