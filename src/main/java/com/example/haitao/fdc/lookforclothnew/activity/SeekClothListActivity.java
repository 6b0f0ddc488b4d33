/*
 * Shows one fabric-seeking ticket. The sample bean passed in the intent supplies the ticket id,
 * the status and the fetch mode. initDatas then loads the ticket's samples into the list, and that
 * response calls setView. setView picks the header texts and visibility and chooses where the
 * address comes from: fixed text in getSeekClothLocation, or one of three POST requests. Their
 * callbacks write into the shared header views and into the longitude/latitude fields that the map
 * dialog reads. code and time are set only by the sample response, so setView and the requests it
 * starts must run after it.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.RessBean;
import com.example.haitao.fdc.lookforclothnew.adapter.SeekClothListAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.DeliverBean;
import com.example.haitao.fdc.lookforclothnew.bean.DeliverLocationBean;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothListBean;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothResultBean;
import com.example.haitao.fdc.utils.DateUtils;
import com.example.haitao.fdc.utils.MapUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeekClothListActivity extends ActBase {


    private static final int NORMAL = 0;
    private static final int REFRESH = 1;
    private static final int LOADMORE = 2;

    @InjectView(R.id.recyclerview_good)
    RecyclerView mRecyclerview;
    /**
     * Created once in initViews over the still-empty record list. Later data reaches it only
     * through setData and setStatus.
     */
    private SeekClothListAdapter adapter;

    SeekClothResultBean.RecordBean sample;
    /**
     * Replaced by the response's list in getDataFromNet rather than filled in place.
     */
    private List<SeekClothListBean.RecordBean> record = new ArrayList<>();
    /**
     * Starts false and becomes true only in the finished states of setView.
     */
    private Boolean isShow = false;
    /**
     * Each showProgressDialog call replaces this reference, so dismissProgressDialog closes only
     * the most recently shown dialog.
     */
    private SweetAlertDialog mLoadingDialog;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_title2)
    TextView mTvTitle2;
    @InjectView(R.id.ll_flow)
    LinearLayout mLlFlow;
    @InjectView(R.id.ll_push)
    LinearLayout mLlPush;

    @InjectView(R.id.tv_pack_name)
    TextView mTvPackName;
    @InjectView(R.id.tv_deliver_time)
    TextView mTvDeliverTime;
    @InjectView(R.id.tv_get_time)
    TextView mTvGetTime;

    @InjectView(R.id.tv_store_name)
    TextView mTvName;
    @InjectView(R.id.tv_phone)
    TextView mTvPhone;
    @InjectView(R.id.tv_receive)
    TextView mTvReceive;

    @InjectView(R.id.iv_status)
    ImageView mIvStatus;
    @InjectView(R.id.iv_map)
    ImageView mIvMap;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.rl_status)
    RelativeLayout mRlStatus;

    /**
     * id is the ticket id sent when loading samples. code is the first sample's pack code. time is
     * the last sample's pack time. status and fetch are copied from the intent's sample.
     */
    private String id;
    private String code;
    private String status;
    private String fetch;
    private String time;

    @Override
    public void initViews() {
        // Must come first, because every view used below is set by this injection.
        ButterKnife.inject(this);
        // The intent must carry a "sample" extra. Without it sample is null and the next line
        // throws NullPointerException.
        sample = (SeekClothResultBean.RecordBean) getIntent().getSerializableExtra("sample");
        id = sample.getId();
        status = sample.getFabric_ticket_status();
        fetch = sample.getFabric_ticket_fetch();
        setTitleLeftLis(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftReference<AlertDialog.Builder> builderSoftReference = new SoftReference<AlertDialog.Builder>(new AlertDialog.Builder(SeekClothListActivity.this));
                AlertDialog.Builder builder = builderSoftReference.get();
                builder.setTitle("请选择导航");
                //指定下拉列表的显示数据
                builder.setItems(MapUtils.mMap, new DialogInterface.OnClickListener() {
                    //设置一个下拉的列表选择项
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the chosen entry in MapUtils.mMap. The coordinates
                        // are read at tap time, so they are whatever a location method stored
                        // last, or null if none has run yet.
                        MapUtils.isHaveBackPack(getApplicationContext(),longitude,latitude,which);
                    }
                });

                builder.show();
            }
        });
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives isShow while it is still false. A later reassignment of the field
        // does not reach it, which is why setView calls setStatus.
        adapter = new SeekClothListAdapter(this, record, isShow);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog(String label) {
        // A new dialog is built on every call, so each request shows its own dialog.
        mLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mLoadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mLoadingDialog.setTitleText(label);
        mLoadingDialog.show();
    }

    @Override
    public void dismissProgressDialog() {

        // Does nothing when no dialog was ever shown or the latest one is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    /**
     * 10 待投递；70、100、200、999 找布完成；其他状态为找布中
     */
    private void setView(String status, String fetch) {
        // Switching on a null status throws NullPointerException, so the ticket must carry a
        // status. Example: status "10" with fetch "1" takes the delivery branch, which shows the
        // centre address with fixed coordinates and then requests the pack with status false, so
        // no address request follows.
        switch (status) {
            case "10":
                //待投递
                setTitleCenterText("待投递");
                // Here both "0" and "-1" mean self-fetch. Any other value, null included, counts
                // as delivery.
                if (!"0".equals(fetch) && !"-1".equals(fetch)) {
                    //不是自取，显示找布中心地址和寄件物流信息
                    mTvTitle.setText("找布中心地址");
                    mTvTitle2.setText("寄件物流地址");
                    mTvStatus.setText("在途中");
                    mIvMap.setVisibility(View.VISIBLE);
                    // getSeekClothLocation fills the header synchronously. code is already set
                    // because setView only runs from the sample response.
                    getSeekClothLocation();
                    getDeliverMesssage(code, false);
                } else {
                    //自取，只显示投递点的地址和收件信息
                    mLlFlow.setVisibility(View.GONE);
                    mTvTitle.setText("投递点");
                    mTvStatus.setText("在途中");
                    mIvMap.setVisibility(View.VISIBLE);
                    // Coordinates are filled only when this response arrives, so a map tap before
                    // then uses earlier values.
                    getDeliverLocation();
                }

                break;
            case "100":
            case "200":
            case "999":
            case "70":
                //找布完成
                setTitleCenterText("找布完成");
                isShow = true;
                // setStatus is the only way the new flag reaches the adapter.
                adapter.setStatus(isShow);
                // Only "0" means self-fetch in this case. "-1" takes the delivery branch here,
                // unlike in the other two cases.
                if ("0".equals(fetch)) {
                    //自取，显示取样地址
                    mLlFlow.setVisibility(View.GONE);

                    mTvTitle.setText("自取地址");
                    // time is the last sample's pack time, formatted by DateUtils for the pickup
                    // message.
                    mTvStatus.setText("找布完成,请您" + DateUtils.getFormatedTime(time) + "后取样");
                    mIvMap.setVisibility(View.VISIBLE);
                    getSeekClothLocation();
                } else {
                    //不是自取，显示我的收件地址信息
                    mTvTitle.setText("我的收件地址");
                    mTvTitle2.setText("收件物流地址");
                    // The status row is hidden and the map icon is not made visible in this
                    // branch.
                    mRlStatus.setVisibility(View.GONE);
                    // Passing true makes the pack callback call getMyLocation afterwards, so the
                    // two requests run one after the other.
                    getDeliverMesssage(code, true);
                }

                break;
            default:
                setTitleCenterText("找布中");
                // Covers every status not listed above, for example "50".
                if ("0".equals(fetch) || "-1".equals(fetch)) {
                    //自取，显示取样地址
                    mLlFlow.setVisibility(View.GONE);
                    mTvTitle.setText("自取地址");
                    mTvStatus.setText("样布到达，四小时内出结果");
                    // The map icon is hidden in both default branches, even though
                    // getSeekClothLocation still stores coordinates.
                    mIvMap.setVisibility(View.GONE);
                    getSeekClothLocation();
                } else {
                    //不是自取，显示我的收件地址信息
                    mLlFlow.setVisibility(View.GONE);
                    mTvTitle.setText("我的收件地址");
                    mTvStatus.setText("样布到达，四小时内出结果");
                    mIvMap.setVisibility(View.GONE);
                    getMyLocation();
                }
        }
    }

    private String longitude;
    private String latitude;

    /**
     * Asks for the group role named by the ticket's group field. A code of "0" with at least one
     * record uses the first record. An empty list leaves the views and coordinates unchanged, and
     * any other code toasts the server's message.
     */
    private void getDeliverLocation() {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url("https://admin.example/servlet/tobject")
                .addParams("objectName", "GroupRole")
                .addParams("action", "getList")
                .addParams("resultFormat", "7")
                .addParams("group_role_id", sample.getFabric_ticket_ingroup())
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Gson gson = new Gson();
                        DeliverLocationBean bean = gson.fromJson(response, DeliverLocationBean.class);
                        if ("0".equals(bean.getCode())) {
                            if (bean.getRecord() != null && bean.getRecord().size() != 0) {
                                DeliverLocationBean.RecordBean recordBean = bean.getRecord().get(0);
                                mTvName.setText("投递地址" + recordBean.getName());
                                mTvPhone.setText("营业时间：" + recordBean.getGroup_role_period());
                                mTvReceive.setText("送达地址：" + recordBean.getGroup_role_addressname());
                                // The coordinates are kept as the strings received and handed
                                // unchanged to MapUtils.
                                longitude = recordBean.getGroup_role_longitude();
                                latitude = recordBean.getGroup_role_latitude();
                            }
                        } else {
                            Toast.makeText(SeekClothListActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();

                        }

                    }
                });

    }

    /**
     * Holds the last pack response. Each call replaces it.
     */
    private DeliverBean mDeliverBean;

    /**
     * The parameter status shadows the field of the same name. Being a Boolean, a null value would
     * throw when unboxed in the check at the end of the callback.
     */
    private void getDeliverMesssage(String code, final Boolean status) {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url("https://admin.example/servlet/tobject")
                .addParams("objectName", "Pack")
                .addParams("action", "getList")
                .addParams("resultFormat", "7")
                .addParams("condition", "product_pack_code = " + code)
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Gson gson = new Gson();
                        mDeliverBean = gson.fromJson(response, DeliverBean.class);
                        if ("0".equals(mDeliverBean.getCode())) {
                            if (mDeliverBean.getRecord() != null && mDeliverBean.getRecord().size() != 0) {
                                DeliverBean.RecordBean recordBean = mDeliverBean.getRecord().get(0);
                                // The second view receives the pack id.
                                mTvPackName.setText(recordBean.getProduct_pack_name());
                                mTvDeliverTime.setText(recordBean.getProduct_pack_id());
                            }
                        } else {
                            Toast.makeText(SeekClothListActivity.this, mDeliverBean.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        // This runs on success and on a non-zero code alike, but not on a network
                        // error, nor once the screen is left.
                        if (status && !isFinishing()) {
                            getMyLocation();
                        }
                    }
                });

    }

    /**
     * Sends the user_id from preferences, or "" when none is stored, and shows the first address
     * returned.
     */
    private void getMyLocation() {
        showProgressDialog("加载中...");
        OkHttpUtils
                .post()
                .url("https://shop.example/group_user.php?act=user_address_list")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id",""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Gson gson = new Gson();
                        RessBean ressBean = gson.fromJson(response, RessBean.class);
                        try {
                            // An empty list throws IndexOutOfBoundsException and a null list
                            // throws NullPointerException. Both land in the catch and show the
                            // no-address toast.
                            RessBean.UserAddressListEntity userAddressListEntity = ressBean.getUser_address_list().get(0);
                            // If the first address is the empty string, the views keep their
                            // previous text and no toast appears. The check reads getAddress, but
                            // the view shows getAddress0.
                            if (!"".equals(userAddressListEntity.getAddress())) {
                                mTvName.setText(userAddressListEntity.getConsignee());
                                mTvPhone.setText(userAddressListEntity.getTel());
                                mTvReceive.setText(userAddressListEntity.getAddress0());
                            }
                        } catch (Exception e) {
                            Toast.makeText(mSelf, "暂无收货地址", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

    }

    /**
     * Makes no request. The text and coordinates are set at once, so the map icon has values as
     * soon as it is shown.
     */
    private void getSeekClothLocation() {
        //找布中心的地址和营业信息
        mTvName.setText("收件人：示例样品中心");
        mTvPhone.setText("营业时间：8:00-22:00");
        mTvReceive.setText("收件地址：示例市示例区示例路1号");
        latitude = "23.097412";
        longitude = "113.301734";

    }

    @Override
    public void initDatas() {
        // id is read in initViews, so that method must run before this one.
        getDataFromNet(id);

    }

    /**
     * position is the ticket id, sent as fabric_sample_ticket.
     */
    private void getDataFromNet(String position) {
        showProgressDialog("加载中...");
        // Covers only building and enqueuing the request. The callbacks run later, outside this
        // try.
        try {
            OkHttpUtils
                    .post()
                    .url("https://admin.example/servlet/tobject")
                    .addParams("objectName", "FabricSample")
                    .addParams("action", "getList")
                    .addParams("resultFormat", "7")
                    .addParams("fabric_sample_ticket", position)
                    .addParams("blob", "1")
                    .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                    .addParams("userToken", sharedPreferencesUtils.getUserToken())
                    .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dismissProgressDialog();
                            showToast("网络出错，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            Gson gson = new Gson();
                            SeekClothListBean mBean = gson.fromJson(response, SeekClothListBean.class);
                            // An empty result leaves the list empty and never calls setView, so
                            // the header views stay in their layout defaults; a screen already
                            // left asks for nothing more.
                            if (!isFinishing() && mBean.getRecord() != null && mBean.getRecord().size() != 0) {
                                record = mBean.getRecord();
                                // Example: with three samples, code comes from index 0 and time
                                // from index 2, since length is 3 - 1 = 2.
                                code = record.get(0).getFabric_sample_packcode();
                                int length = mBean.getRecord().size() - 1;
                                time = mBean.getRecord().get(length).getFabric_sample_packtime();
                                adapter.setData(record);
                                // Runs after code and time are assigned, because the branches in
                                // setView read both.
                                setView(status, fetch);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int setRootView() {
        // This layout must contain every id that the injector looks up, or injection throws.
        return R.layout.activity_seek_cloth_list;
    }
}
