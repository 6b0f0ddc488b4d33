/*
 * List adapter for contract rows built on BaseQuickAdapter. convert binds each contract's text,
 * image and buttons, and chooses which buttons show and what the contract button says from the
 * agreement status. For rows awaiting a signature it starts a countdown to the time derived from
 * agree_modified_time, and dealWithLifeCycle restarts or stops that countdown as the row attaches
 * to or detaches from the window. Button clicks open order details, a web view of the contract or
 * a browser for the download link, or post a cancellation that removes the row when the server
 * reports success.
 */
package com.example.haitao.fdc.personinfo.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.perbean.Awiat1Bean;
import com.example.haitao.fdc.order.InspectionOrderInfoActvity;
import com.example.haitao.fdc.ui.activity.OrdDetAct;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.utils.DateUtils;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AlreadyListAdapter extends BaseQuickAdapter<Awiat1Bean.DataBean, AlreadyListAdapter.MyViewHolder> {

    List<Awiat1Bean.DataBean> data;
    /**
     * The activity used as the parent of the cancel dialog; only the three-argument constructor
     * sets it, so adapters made with the other constructors leave it null.
     */
    private Activity content;
    private String mUser_id;
    public AlreadyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public AlreadyListAdapter(int layoutResId, @Nullable List<Awiat1Bean.DataBean> data) {
        super(layoutResId, data);
    }

    public AlreadyListAdapter(@Nullable List<Awiat1Bean.DataBean> data, @Nullable Activity context, String mUser_id) {
        // Uses the most_second_adapter row layout, whose view ids convert looks up.
        this(R.layout.most_second_adapter, data);
        this.content = context;
        this.mUser_id = mUser_id;
        this.data = data;
    }

    @Override
    protected void convert(final AlreadyListAdapter.MyViewHolder helper, final Awiat1Bean.DataBean item) {
        // A switch on a String throws NullPointerException when agree_status is null, so every
        // item needs a status.
        String status1 = item.getAgree_status();
        final CountdownView tv_buyer_ok = helper.getView(R.id.tv_buyer_ok);
        // The countdown is hidden on every bind because row views are reused; only the two
        // awaiting-signature cases below show it again, and only while time remains.
        tv_buyer_ok.setVisibility(View.GONE);
        final Button btn_awiat_quxiap = helper.getView(R.id.btn_awiat_quxiap);
        Button btn_awiat_hetong = helper.getView(R.id.btn_awiat_hetong);
        final Button btn_awiat_order = helper.getView(R.id.btn_awiat_order);
        Button btn_download = helper.getView(R.id.btn_download);
        switch (status1) {
            // In effect: cancel is hidden, order details are shown, and inspection contracts get a
            // view label on the contract button.
            case "生效":
                btn_awiat_quxiap.setVisibility(View.GONE);
                btn_awiat_order.setVisibility(View.VISIBLE);
                if ("检验合同".equals(item.getContracttype())) {
                    btn_awiat_hetong.setText("查看");
                }
                break;
            // Expired and fully performed contracts share one branch and always label the contract
            // button as view.
            case "已失效":
            case "履行完毕":
                btn_awiat_quxiap.setVisibility(View.GONE);
                btn_awiat_order.setVisibility(View.VISIBLE);
                btn_awiat_hetong.setText("查看");
                break;
            case "等他签":
                // The parsed value is taken as seconds and turned into milliseconds before now is
                // subtracted; a value 600 seconds ahead gives delta 600000 and a ten-minute
                // countdown. A non-numeric result from DateUtils.data makes Long.valueOf throw
                // NumberFormatException.
                long delta = Long.valueOf(DateUtils.data(item.getAgree_modified_time())) * 1000 - System.currentTimeMillis();
                if (delta > 0) {
                    tv_buyer_ok.setVisibility(View.VISIBLE);
                    refreshTime(tv_buyer_ok, delta);
                }
                btn_awiat_quxiap.setVisibility(View.VISIBLE);
                btn_awiat_order.setVisibility(View.GONE);
                break;
            // Needs my signature: the same countdown as above, but the contract button is
            // relabelled sign and the cancel button stays available.
            case "要我签":
                long delta1 = Long.valueOf(DateUtils.data(item.getAgree_modified_time())) * 1000 - System.currentTimeMillis();
                if (delta1 > 0) {
                    tv_buyer_ok.setVisibility(View.VISIBLE);
                    refreshTime(tv_buyer_ok, delta1);
                }
                btn_awiat_hetong.setText("签约");
                btn_awiat_order.setVisibility(View.GONE);
                btn_awiat_quxiap.setVisibility(View.VISIBLE);
                break;
            // While drafting, inspection contracts cannot be cancelled here; other contract types
            // keep the cancel button.
            case "起草中":
                if ("检验合同".equals(item.getContracttype())) {
                    btn_awiat_quxiap.setVisibility(View.GONE);
                } else {
                    btn_awiat_quxiap.setVisibility(View.VISIBLE);
                }
                btn_awiat_hetong.setText("签约");
                break;
            case "签约完成":
                btn_awiat_quxiap.setVisibility(View.GONE);
                btn_awiat_order.setVisibility(View.VISIBLE);
                if ("检验合同".equals(item.getContracttype())) {
                    btn_awiat_hetong.setText("查看");
                }
                break;

        }
        // Called on every bind, after the switch, so the attach handler recomputes the remaining
        // time from the current item.
        dealWithLifeCycle(helper, item);
        helper.setText(R.id.tv_status, item.getAgree_status())//状态名称
                .setText(R.id.tv_num, "合同编号:" + item.getFdccode())
                .setText(R.id.size_item_ordcen,"合计:"+ item.getTotalPrice())
                .setText(R.id.tv_store_name, item.getContracttype() + "-" + item.getGoods_name())
                .setText(R.id.tv_goods_name, item.getUser_name())
                .setText(R.id.tv_length, "x" + item.getGoods_number())
                .setText(R.id.tv_price, "单价:￥" + item.getGoods_price());
        // Loads the thumbnail through the adapter's own mContext rather than the activity stored
        // in content.
        GlideUtils.LoadImage(mContext, item.getGoods_thumb(), ((ImageView) helper.getView(R.id.iv_goods_img)));

        btn_awiat_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fabric purchase contracts open the order detail screen with their ids passed as
                // strings; other types open the inspection order screen keyed by recipt_id.
                if("买布合同".equals(item.getContracttype())){
                    int order_id = item.getOrder_id();
                    String gorder_id = item.getGorder_id();
                    int rec_type = item.getRec_type();//订单的类型
                    String status = item.getStatus();
                    String status1 = item.getStatus1()+"";
                    String order_sn = item.getOrder_sn();
                    Intent intent =new Intent(mContext,OrdDetAct.class);
                    // order_id and rec_type are ints made into strings by concatenation, so 42
                    // becomes "42".
                    intent.putExtra("order_id",""+order_id);
                    intent.putExtra("rec_type",""+rec_type);
                    intent.putExtra("status",status);
                    intent.putExtra("status1",status1);
                    intent.putExtra("gorder_id",gorder_id);
                    intent.putExtra("order_sn",order_sn);
                    intent.putExtra("goods_price","");
                    intent.putExtra("goods_price1",item.getOrder_amount());
                    intent.putExtra("goods_price2","");
                    intent.putExtra("price_type","");
                    mContext.startActivity(intent);
                }else{
                    SoftReference<Intent> intent = new SoftReference<>(new Intent(mContext, InspectionOrderInfoActvity.class).putExtra("recipt_id", item.getRecipt_id()));
                    mContext.startActivity(intent.get());
                }
            }
        });
        btn_awiat_quxiap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; only the yes answer posts to the item's own cancel
                // URL, and no just dismisses the dialog.
                DialogUtil.showAlert(content, null, "是否取消合同", "是", "否", false,new DialogCallBack() {
                    @Override
                    public void ok(DialogInterface dialog) {
                        OkHttpUtils.post().url(item.getCancleurl()).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject msg = new JSONObject(response);
                                    String msg1 = msg.getString("msg");
                                    int state = msg.getInt("state");

                                    // Both checks must pass: msg equal to "success" and state 200.
                                    // A missing key makes getString or getInt throw JSONException,
                                    // which is only printed.
                                    if ("success".equals(msg1)&&200==state) {
                                        // Removes the cancelled item itself from the adapter's list.
                                        getData().remove(item);
                                        Toast.makeText(mContext.getApplicationContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                        // A full refresh redraws every row, so the remaining rows
                                        // move up into the removed row's place.
                                        notifyDataSetChanged();
                                    } else {
                                        Toast.makeText(mContext, "取消失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    @Override
                    public void no(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });

            }
        });
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item's download URL with ACTION_VIEW through a chooser titled to ask
                // for a browser, so the user picks the app each time.
                SoftReference<Intent> intent1 = new SoftReference<>(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(item.getNotdownurl())));
                mContext.startActivity(Intent.createChooser(intent1.get(), "请选择浏览器"));
            }
        });
        btn_awiat_hetong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WebActivity on the item's view URL through the menuurl extra, whichever
                // label the switch gave this button, view or sign.
                SoftReference<Intent> menuurl1 = new SoftReference<>(new Intent(mContext.getApplicationContext(), WebActivity.class).putExtra("menuurl",item.getSeeurl()));
                mContext.startActivity(menuurl1.get());
                Log.d("===menurl",item.getSeeurl());
            }
        });
    }

    /**
     * On attach the remaining time is recomputed from the clock, so a row scrolled back into view
     * shows the true remaining time, or zeros once it has passed; on detach the countdown is
     * stopped.
     */
    private void dealWithLifeCycle(final AlreadyListAdapter.MyViewHolder helper, final Awiat1Bean.DataBean itemInfo) {
        getCvCountdownView(helper.getView(R.id.tv_buyer_ok)).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                long delta = Long.valueOf(DateUtils.data(itemInfo.getAgree_modified_time())) * 1000 - System.currentTimeMillis();
                refreshTime(helper.getView(R.id.tv_buyer_ok), delta);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                getCvCountdownView(helper.getView(R.id.tv_buyer_ok)).stop();
            }
        });
    }

    public void cancelAllTimers() {
    }

    /**
     * 刷新倒计时，剩余时间不大于0时停止并全部显示为0
     *
     * @param countdownView
     * @param delta
     */
    public void refreshTime(CountdownView countdownView, long delta) {
        // start counts down the given milliseconds; a zero or negative delta stops the view and
        // shows all zeros instead, as the expired case does on reattach.
        if (delta > 0) {
            countdownView.start(delta);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    /**
     * Returns its argument unchanged; helper.getView already yields a CountdownView by generic
     * inference.
     */
    public CountdownView getCvCountdownView(CountdownView cv) {
        return cv;
    }

    /**
     * The adapter's generic holder type; it adds nothing to BaseViewHolder.
     */
    public class MyViewHolder extends BaseViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }
}
