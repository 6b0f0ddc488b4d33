/*
 * Fetches FabricTicket records that have a nonzero fabric_ticket_paid, shows them in a selectable
 * list, totals the selected amounts, and hands the selected ids and total to IssueBillActivity.
 * onResume resets the selection state and calls getDataFromNet, whose response replaces record and
 * is pushed into ApplyBillAdapter; pull-to-refresh repeats the same fetch. Selection is kept as a
 * flag on each RecordBean, and the adapter's refresh callback rebuilds orderList, mTotalNum and dd
 * from those flags. The next button then reads orderList and dd, and the title-right action opens
 * BillHistroyActivity.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.adapter.ApplyBillAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.BillBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

public class ApplyBillActivity extends ActBase {


    @InjectView(R.id.recyclerview_good)
    RecyclerView mRecyclerview;
    @InjectView(R.id.tv_addselect)
    TextView mTvAddselect;
    @InjectView(R.id.tv_sum)
    TextView mTvSum;
    @InjectView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @InjectView(R.id.btn_next)
    TextView mBtnNext;
    @InjectView(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @InjectView(R.id.ll_pay)
    RelativeLayout mLlPay;
    @InjectView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.tv_checked)
    TextView mTvChecked;
    /**
     * Backing list for the adapter; a successful fetch replaces this reference with the parsed
     * list, so the select-all and total loops walk the list last shown.
     */
    private List<BillBean.RecordBean> record = new ArrayList<>();
    private ApplyBillAdapter adapter;
    private BillBean billBean;
    /**
     * Request modes for getDataFromNet: NORMAL and REFRESH handle the response the same way, and
     * LOADMORE does nothing with it.
     */
    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;
    /**
     * Mirrors the select-all checkbox; it is flipped by mTvAddselect and overwritten with the flag
     * passed to the adapter's callback.
     */
    private boolean mSelect;
    private int mTotalNum;
    private SweetAlertDialog mLoadingDialog;
    private List<BillBean.RecordBean> mGoBillList = new ArrayList<>();
    /**
     * Ids of the selected records, rebuilt from scratch on each adapter callback and joined with
     * commas for IssueBillActivity.
     */
    private List<String> orderList = new ArrayList<>();
    /**
     * Selected total rounded to two decimals, shown in the summary views and sent as the money
     * extra.
     */
    private double dd;

    @Override
    public int setRootView() {
        return R.layout.activity_apply_bill;
    }

    @Override
    public void initViews() {
        // Must run before any injected field is used below.
        ButterKnife.inject(this);
        setTitleCenterText("申请发票");
        setTitleRightLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyBillActivity.this, BillHistroyActivity.class);
                startActivity(intent);
            }
        });
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty record list; rows arrive only once onResume's fetch
        // succeeds.
        adapter = new ApplyBillAdapter(this, record);
        mRecyclerview.setAdapter(adapter);


        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the selected ids with commas; for example, ids 12 and 15 give "12,15".
                String join = StringUtils.join(orderList, ",");
                if (join == "")
                {
                    Toast.makeText(getApplicationContext(),"请选择",Toast.LENGTH_SHORT).show();
                }else {

                    // Both extras are strings; a dd of 5.11 is sent as "5.11".
                    Intent intent = new Intent(ApplyBillActivity.this, IssueBillActivity.class);
                    intent.putExtra("orders", join);
                    intent.putExtra("money", "" + dd);
                    startActivity(intent);
                }
            }
        });

        mTvAddselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all sets or clears every record's flag and redraws the list. This
                // listener does not update orderList or the totals itself; only the adapter
                // callback recomputes them.
                mSelect = !mSelect;
                if (mSelect) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_checked);
                    mTvAddselect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < record.size(); i++) {
                        record.get(i).setSelect(true);
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_unchecked);
                    mTvAddselect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < record.size(); i++) {
                        record.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole list; setRefreshing(false) is reached only when the response
                // code is "0".
                getDataFromNet(REFRESH);
            }
        });
        adapter.setOnResfreshListener(new ApplyBillAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean isSelect) {
                // Recomputes from scratch on each callback: the count and id list are reset, then
                // every record with its flag set is added back.
                double sum = 0;
                mSelect = isSelect;
                if (mSelect) {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_checked);
                    mTvAddselect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.btn_unchecked);
                    mTvAddselect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                mTotalNum = 0;
                orderList.clear();

                for (int i = 0; i < record.size(); i++) {
                    if (record.get(i).isSelect()) {
                        String money = record.get(i).getFabric_ticket_paid();
                        // The amount string is parsed through BigDecimal and then summed as a
                        // double, so a non-numeric string throws here; for example, "3.1" and
                        // "2.006" sum to about 5.106.
                        BigDecimal totalprice = new BigDecimal(money);
                        double price = totalprice.doubleValue();
                        sum += price;
                        mTotalNum++;
                        String id = record.get(i).getId();
                        orderList.add(id);
                    }
                }
                // Rounds half-up to two places and parses the result back; for example, a sum near
                // 5.106 formats as "5.11", so dd becomes 5.11.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                df.setRoundingMode(RoundingMode.HALF_UP);
                dd = Double.parseDouble(df.format(sum));

                // The amounts use Double's default formatting, so a dd of 5.10 displays as "¥5.1".
                mTvAllMoney.setText("¥" + dd);
                mTvChecked.setText("已选金额：¥" + dd);
                mTvCount.setText("已选择" + mTotalNum + "笔数据");
            }
        });


    }

    /**
     * Data is loaded from onResume, not here.
     */
    @Override
    public void initDatas() {

    }

    /**
     * Clears record and shows the loading dialog, then posts the list query with the stored user
     * id and the three tokens. The result arrives asynchronously in the callback, keyed by the
     * captured state.
     */
    private void getDataFromNet(final int state) {
        record.clear();
        showProgressDialog("加载中...");
        OkHttpUtils.post().url("https://admin.textile-store.example/servlet/tobject")
                .addParams("objectName", "FabricTicket")
                .addParams("action", "getList")
                .addParams("resultFormat", "7")
                .addParams("fabric_ticket_owner", sharedPreferencesUtils.getIFindUserInfo().getMy_id())
                .addParams("fabric_ticket_payment", "0")
                .addParams("condition", "fabric_ticket_paid != 0")
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog is closed, and record stays as cleared.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e("response" + response);
                        dismissProgressDialog();
                        Gson gson = new Gson();
                        // The whole body is parsed into BillBean; only a code of "0" updates the
                        // list, and any other code leaves record empty.
                        billBean = gson.fromJson(response, BillBean.class);
                        if ("0".equals(billBean.getCode())) {
                            switch (state) {
                                case NORMAL:
                                    // Swaps the field for the parsed list before setData, so later
                                    // selection loops read the same records the adapter was given.
                                    record = billBean.getRecord();
                                    adapter.setData(record);
                                    mSwiperefresh.setRefreshing(false);
                                    dismissProgressDialog();
                                    break;
                                case REFRESH:
                                    record = billBean.getRecord();
                                    adapter.setData(record);
                                    mSwiperefresh.setRefreshing(false);
                                    dismissProgressDialog();
                                    break;
                                // A LOADMORE response is ignored, and the dialog was already
                                // dismissed above.
                                case LOADMORE:
                                    break;
                            }
                        }
                    }
                });
    }


    @Override
    public void showProgressDialog(String content) {
        // Each call creates a new dialog and keeps only the latest in mLoadingDialog, so
        // dismissProgressDialog can close only that one.
        mLoadingDialog = new SweetAlertDialog(ApplyBillActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(content);
        mLoadingDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // The null and isShowing checks let this be called more than once per request, as
        // onResponse does.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh after coming back from issuing an invoice;
        // the select flag and totals are reset to match the unselected reloaded list.
        orderList.clear();
        mTotalNum = 0;
        dd = 0;
        mSelect = false;
        mTvAddselect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_unchecked), null, null, null);
        // With dd reset to 0, these show "¥0.0" and a count of 0 until the adapter callback runs
        // again.
        mTvAllMoney.setText("¥" + dd);
        mTvChecked.setText("已选金额：¥" + dd);
        mTvCount.setText("已选择" + mTotalNum + "笔数据");
        // The fetch comes after the reset, so the reloaded list starts with zeroed totals and the
        // select-all flag off.
        getDataFromNet(NORMAL);
    }
}
