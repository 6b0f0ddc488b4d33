/*
 * Binds each inspection order into an item_inspectionorder row and wires its buttons. convert
 * fills the image and text fields from the DataBean and shows the pay button only for orders whose
 * pay_money is 1. It also attaches click handlers that capture the row's item. The pay handler
 * asks OtherUtils.isToPc for a code, then either calls OtherUtils.PayToPC or opens
 * ImmediatelyPayaActivity with the order's payment extras. The view button opens
 * InspectionOrderInfoActvity for the order's recipt_id.
 */
package com.example.haitao.fdc.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.order.InspectionOrderInfoActvity;
import com.example.haitao.fdc.order.bean.InspectionOrderListClass;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.utils.GetFDCCodeCallBack;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OtherUtils;
import com.mob.tools.utils.DeviceHelper;

import java.lang.ref.SoftReference;
import java.util.List;

public class InspectionOrderListRecyclerViewAdapter extends BaseQuickAdapter<InspectionOrderListClass.DataBean, BaseViewHolder> {


    /**
     * Set only by the two-argument constructor, and passed to OtherUtils.isToPc when the pay
     * button is tapped.
     */
    private Activity activity;

    public InspectionOrderListRecyclerViewAdapter(int layoutResId, @Nullable List<InspectionOrderListClass.DataBean> data) {
        super(layoutResId, data);

    }

    public InspectionOrderListRecyclerViewAdapter(@Nullable List<InspectionOrderListClass.DataBean> data, Activity activity) {
        super(R.layout.item_inspectionorder, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InspectionOrderListClass.DataBean item) {

        GlideUtils.LoadImage(mContext, item.getGoods_thumb(), (ImageView) helper.getView(R.id.iv_goods_img), R.drawable.tab_pic, R.drawable.tab_pic);
        // An is_pay of 0 shows "unpaid"; any other value shows "paid".
        helper.setText(R.id.tv_status, item.getIs_pay() == 0 ? "未支付" : "已支付")
                .setText(R.id.tv_goods_id, "面料编号:" + item.getGoods_name())
                .setText(R.id.tv_id2, "面料序号:" + item.getGoods_type())
                .setText(R.id.tv_price, "￥" + item.getIns_money())
                .setText(R.id.tv_length, "x" + item.getTotal_rolls() + "卷")
                .setText(R.id.tv_sumprice, "合计" + item.getIns_fees() + "元");
        Button btn_awiat_pay = (Button) helper.getView(R.id.btn_awiat_pay);
        // Hiding first matters because rows are recycled: without it, a row reused from a payable
        // order would keep its visible button.
        btn_awiat_pay.setVisibility(View.GONE);
        if (1 == item.getPay_money()) {
            btn_awiat_pay.setVisibility(View.VISIBLE);
        }
        btn_awiat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.isToPc(activity, new GetFDCCodeCallBack() {

                    @Override
                    public void getCode(int i) {
                        // Code 8 hands payment to OtherUtils.PayToPC with the application from
                        // DeviceHelper; every other code opens the in-app payment screen.
                        if (8 == i) {
                            OtherUtils.PayToPC(DeviceHelper.getApplication());
                        } else {
                            Intent intent = new Intent(mContext, ImmediatelyPayaActivity.class);
                            // recipt_id is appended to an empty string so it is sent as a String
                            // extra, the same way the view button passes it.
                            intent.putExtra("goods_price", item.getIns_fees())
                                    .putExtra("Ordersn", item.getOrder_sn())
                                    .putExtra("OrderType", "15")
                                    .putExtra("Orderid", item.getRecipt_id() + "")
                                    .putExtra("price_type", "3");
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        });

        ((Button) helper.getView(R.id.btn_awiat_look)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are replaced on every bind, so each one acts on the item the row
                // currently shows.
                mContext.startActivity(new SoftReference<Intent>(new Intent(mContext, InspectionOrderInfoActvity.class)
                        .putExtra("recipt_id", item.getRecipt_id() + "")).get());
            }
        });

        helper.getView(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }


}
