/*
 * Lets the user choose how a fabric sample ticket is handled: collected at a service point or
 * mailed back, and kept or given up. It then submits that choice and opens the payment screen.
 * initViews reads the launch extras, optionally loads the delivery point, fills the service-point
 * list and wires the switch, radio buttons, address row and next button. Those listeners keep two
 * string flags, mBackTag and isGiveUp, which the next button combines into one fetch code; GoSend
 * sends that code with the ticket id and session tokens. The return address comes from the user's
 * first saved address or from the address picker, and the screen closes on a finish broadcast.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.perbean.RessBean;
import com.example.haitao.fdc.lookforclothnew.adapter.GetClothAddressRecyclerViewAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.DeliverLocationBean;
import com.example.haitao.fdc.lookforclothnew.bean.FindClothAddressClass;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothMapBaen;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeBackStyleActivity extends ActBase {

    @InjectView(R.id.tv_store_name)
    TextView mtv_name;
    @InjectView(R.id.tv_address)
    TextView mtv_address;
    @InjectView(R.id.tv_time)
    TextView mtv_time;
    @InjectView(R.id.sw_style)
    Switch msw_style;
    @InjectView(R.id.rv_selfselection)
    RecyclerView mrv_selfselection;
    @InjectView(R.id.rl_backaddress)
    RelativeLayout mrl_backaddress;
    @InjectView(R.id.btn_next)
    Button mbtn_next;
    @InjectView(R.id.rl_clothaddress)
    RelativeLayout mrl_clothaddress;
    @InjectView(R.id.tv_addressinfo_name)
    TextView mtv_addressinfo_name;
    @InjectView(R.id.tv_addressinfo_address)
    TextView mtv_addressinfo_address;

    private GetClothAddressRecyclerViewAdapter clothAddressRecyclerViewAdapter;
    @InjectView(R.id.rb_back)
    RadioButton mrb_back;
    @InjectView(R.id.rb_giveup)
    RadioButton mrb_giveup;
    private List<SeekClothMapBaen.RecordBean> mRecordList;

    private SeekClothMapBaen seekClothMapBaen;
    /**
     * "1" while the switch is on (return by mail) and "0" otherwise; it is also passed to the
     * payment screen as backtag.
     */
    String mBackTag = "0";
    /**
     * "1" once the give-up radio button is checked and "0" once the take-back one is, so only the
     * most recently checked button counts.
     */
    String isGiveUp = "0";
    /**
     * Ticket id from the launch extras; sent as fabric_ticket_id and forwarded to the payment
     * screen.
     */
    private String mfabric_sample_ticket;
    /**
     * Phone of the chosen return address, set by whichever of getDefelutAddress or
     * onActivityResult runs last; it is sent as telephone_number but never shown on screen.
     */
    private String mPhone;
    private String mClothSize;
    /**
     * Static, so the value read from the latest launch's extras is shared by every instance of
     * this class; "0" selects the delivery-point layout.
     */
    public static String tag = "0";


    @Override
    public void initViews() {
        // Views must be bound before anything below, since every listener wired here dereferences
        // the injected fields.
        ButterKnife.inject(this);
        // Overwrites the static tag with this launch's extra; a missing extra leaves it null,
        // which takes the else branch below.
        tag = getIntent().getStringExtra("tag");
        registerExitReceiver(broadcastReceiver);
        // The title text and back icon are not among the injected fields, so they are looked up
        // directly by id.
        TextView i_title_tvtitle = (TextView) findViewById(R.id.i_title_tvtitle);
        ImageView i_title_ivback = (ImageView) findViewById(R.id.i_title_ivback);

        i_title_ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the tag "0" shows the delivery-point panel and starts its network lookup. Any other
        // value, including null, hides the panel and sets the alternative title.
        if (!TextUtils.isEmpty(tag) && "0".equals(tag)) {
            mrl_clothaddress.setVisibility(View.VISIBLE);
            getDeliverLocation();
            i_title_tvtitle.setText("投递");
        } else {
            i_title_tvtitle.setText("选择取回方式");
            mrl_clothaddress.setVisibility(View.GONE);
        }

        // These two extras are only read here; GoSend sends the ticket id, and both are passed on
        // to the payment screen.
        mfabric_sample_ticket = getIntent().getStringExtra("fabric_sample_ticket");
        mClothSize = getIntent().getStringExtra("clothsize");

        // Fills the service-point list before any switch change, so the list has content from the
        // start.
        showAddressList();

        msw_style.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The dialog is dismissed at the end of this same callback, while the address
                // request started in the on branch completes later in its own callback.
                showProgressDialog("加载中");

                // Turning the switch on swaps the list for the return-address row and prefills
                // that row from the user's saved addresses. Turning it off rebuilds the list and
                // shows it again.
                if (b) {
                    mBackTag = "1";
                    mrl_backaddress.setVisibility(View.VISIBLE);
                    mrv_selfselection.setVisibility(View.GONE);
                    getDefelutAddress();
                } else {
                    mBackTag = "0";
                    showAddressList();
                    mrl_backaddress.setVisibility(View.GONE);
                    mrv_selfselection.setVisibility(View.VISIBLE);
                }

                dismissProgressDialog();
            }
        });

        mrb_back.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check (b true) updates isGiveUp; unchecks are ignored, so the flag
                // follows whichever button was checked last.
                if (b) isGiveUp = "0";
            }
        });

        mrb_giveup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) isGiveUp = "1";
            }
        });

        mrl_backaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker's result extras name, address and phone are read back in
                // onActivityResult.
                SoftReference<Intent> softReference = new SoftReference<Intent>(new Intent().setClass(getApplicationContext(), AddressActivity.class));
                startActivityForResult(softReference.get(), 1000);
            }
        });


        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("加载中");

                Map<String, String> paramsTake = new HashMap<>();


                // The four outcomes map to fabric_ticket_fetch as follows: mail back and keep
                // gives 1, mail back and give up gives -2, no mail-back and keep gives 0, no
                // mail-back and give up gives -1. For example, the switch on with the give-up
                // button checked sends -2.
                if ("1".equals(mBackTag) ) {//寄回

                    String mname = mtv_addressinfo_name.getText().toString();
                    String maddress = mtv_addressinfo_address.getText().toString();

                    // Mailing back requires both the name and the address text to be non-empty;
                    // otherwise the dialog is closed and a prompt is shown without sending
                    // anything. mPhone is not checked here.
                    if (TextUtils.isEmpty(mname) || mname.length() <= 0 || TextUtils.isEmpty(maddress) || maddress.length() <= 0) {
                        dismissProgressDialog();
                        showToast("请选择回寄地址");
                        return;
                    }

                    //添加参数
                    paramsTake.put("contact_name", mname);
                    paramsTake.put("_address", maddress);
                    paramsTake.put("telephone_number", mPhone);

                    if ("1".equals(isGiveUp)) {//放弃
                        paramsTake.put("fabric_ticket_fetch", "-2");
                        GoSend(paramsTake);
                    } else {
                        paramsTake.put("fabric_ticket_fetch", "1");
                        GoSend(paramsTake);
                    }
                } else {//不寄回
                    if ("1".equals(isGiveUp)) {//不寄回 放弃
                        paramsTake.put("fabric_ticket_fetch", "-1");
                        GoSend(paramsTake);
                    } else {
                        paramsTake.put("fabric_ticket_fetch", "0");
                        GoSend(paramsTake);
                    }
                }
            }
        });

    }

    /**
     * Completes the form with the fixed object name and action, the ticket id and the three
     * session tokens from preferences, then posts it. Only a response whose code field is "0"
     * opens the payment screen, carrying the ticket id, cloth size and mBackTag. Any other code
     * just closes the dialog with no message, and an unparseable body is only logged.
     */
    private void GoSend(Map<String, String> params) {
        params.put("objectName", "FabricTicket");
        params.put("action", "setInfo");
        params.put("fabric_ticket_id", mfabric_sample_ticket);
        params.put("clientToken", sharedPreferencesUtils.getClientToken());
        params.put("userToken", sharedPreferencesUtils.getUserToken());
        params.put("shareToken", sharedPreferencesUtils.getSharpToken());

        PostFormBuilder post = (PostFormBuilder) OkHttpUtils.post().url("https://admin.service.example/servlet/tobject");
        post.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Both this callback and onResponse close the dialog opened by the next button, so
                // each outcome of the request ends it.
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String s, int i) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        startActivity(new SoftReference<Intent>(new Intent().setClass(getApplicationContext(), FindClothPayInfoActivity.class)
                                .putExtra("fabric_sample_ticket", mfabric_sample_ticket)
                                .putExtra("clothsize", mClothSize)
                                .putExtra("backtag", mBackTag)
                        ).get());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        params.clear();

    }

    /**
     * Only a non-null result with RESULT_OK changes anything. A cancelled picker leaves the
     * current return name, address and phone as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // 1000 matches the request made by the return-address row.
            if (requestCode == 1000 && resultCode == RESULT_OK) {
                String name = data.getStringExtra("name");
                String address = data.getStringExtra("address");
                mPhone = data.getStringExtra("phone");
                mtv_addressinfo_name.setText(name);
                mtv_addressinfo_address.setText(address);
            }
        }
    }

    /**
     * Posts the stored user_id (an empty string if none is saved) and copies the first address in
     * the returned list into the return-address name, the address and mPhone.
     */
    private void getDefelutAddress() {
        OkHttpUtils
                .post()
                .url("https://www.service.example/group_user.php?act=user_address_list")
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure is only logged; the return-address fields stay as they
                        // were.
                        Log.e("TAG", "联网失败");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Gson gson = new Gson();
                        RessBean ressBean = gson.fromJson(s, RessBean.class);
                        // Any exception while reading entry 0, such as a null bean or a null or
                        // empty list, is reported as having no shipping address and leaves the
                        // fields unchanged.
                        try {
                            RessBean.UserAddressListEntity userAddressListEntity = ressBean.getUser_address_list().get(0);
                            mtv_addressinfo_name.setText(userAddressListEntity.getConsignee());
                            mtv_addressinfo_address.setText(userAddressListEntity.getAddress());
                            mPhone = userAddressListEntity.getTel();
                        } catch (Exception e) {
                            Toast.makeText(mSelf, "暂无收货地址", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public int setRootView() {
        return R.layout.activity_takebackstyle;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    /**
     * Looks up the delivery point for the group_role_id launch extra and shows the first returned
     * record's name, address and opening hours, each with a fixed label. A code other than "0"
     * shows the server message. A "0" code with no records leaves the three fields unchanged.
     */
    private void getDeliverLocation() {
        String group_role_id = getIntent().getStringExtra("group_role_id");
        Map<String, String> params = new HashMap<>();
        params.put("objectName", "GroupRole");
        params.put("action", "getList");
        params.put("resultFormat", "7");
        params.put("group_role_group", group_role_id);
        params.put("blob", "1");

        params.put("clientToken", sharedPreferencesUtils.getClientToken());
        params.put("userToken", sharedPreferencesUtils.getUserToken());
        params.put("shareToken", sharedPreferencesUtils.getSharpToken());

        PostFormBuilder post = (PostFormBuilder) OkHttpUtils.post().url("https://admin.service.example/servlet/tobject");
        post.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("投递点获取失败");
            }

            @Override
            public void onResponse(String s, int i) {
                Gson gson = new Gson();
                DeliverLocationBean bean = gson.fromJson(s, DeliverLocationBean.class);
                if ("0".equals(bean.getCode())) {
                    if (bean.getRecord() != null && bean.getRecord().size() != 0) {
                        DeliverLocationBean.RecordBean recordBean = bean.getRecord().get(0);
                        mtv_name.setText("投递点:" + recordBean.getName());
                        mtv_address.setText("地址:" + recordBean.getGroup_role_addressname());
                        mtv_time.setText("营业时间:" + recordBean.getGroup_role_period());
                    }
                } else {
                    showToast(bean.getMessage());
                }

            }
        });
        params.clear();
    }

    /**
     * Unregisters the same receiver object that initViews registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecordList != null) {
            mRecordList.clear();
            mRecordList = null;
        }
        unRegisterExitReceiver(broadcastReceiver);
    }


    /**
     * Closes this screen when the finish action is broadcast; other actions, and a null or empty
     * action, are ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if ("com.example.haitao.fdc.activity.finsh".equals(action)) {
                    TakeBackStyleActivity.this.finish();
                }
            }

        }
    };

    @Override
    public void initDatas() {

    }


    /**
     * Parses an inline JSON document holding one service point into FindClothAddressClass and
     * shows it in a vertical list. Called from initViews and each time the switch is turned off,
     * so every call builds a new adapter and layout manager instead of reusing the old ones.
     */
    private void showAddressList() {
        String data = "{\n" +
                "    \"data\": [\n" +
                "        {\n" +
                "            \"name\": \"示例样品服务点\",\n" +
                "            \"id\": \"0\",\n" +
                "            \"time\": \"8:00-22:00\",\n" +
                "            \"address\": \"示例市示例区示例路1号\",\n" +
                "            \"longitude\": \"0.000000\",\n" +
                "            \"latitude\": \"0.000000\",\n" +
                "            \"phone\": \"10000000000\"\n" +
                "        }\n" +
                "    ]\n" +
                "}";

        // Gson maps the data array onto getData(); the single entry gives a one-item list for the
        // adapter.
        FindClothAddressClass findClothAddressClass = new Gson().fromJson(data, FindClothAddressClass.class);

        List<FindClothAddressClass.DataBean> singleAddressList = findClothAddressClass.getData();

        clothAddressRecyclerViewAdapter = new GetClothAddressRecyclerViewAdapter(getApplicationContext(), singleAddressList);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_selfselection.setLayoutManager(manager);
        mrv_selfselection.setAdapter(clothAddressRecyclerViewAdapter);
        mrv_selfselection.setNestedScrollingEnabled(true);

        clothAddressRecyclerViewAdapter.OnClick(new GetClothAddressRecyclerViewAdapter.OnItemClick() {
            @Override
            public void onItemClick(String id) {
            }
        });
    }
}
