/*
 * Shows the user's position on a map and a list of group roles, and switches between two modes
 * with switch1. initViews sets up the title bar, shows the first-run guide image, starts the map
 * and calls getMap. getMap turns on the location dot and registers a listener, and each location
 * fix stores the point in mLatLonPoint and calls getMapData. getMapData builds a bit-mask
 * condition from tag, requests the GroupRole list and, on success, keeps the records and calls
 * initData, which builds the adapter. tag is shared by the request, the guide dialogs, the adapter
 * and the Intent sent when an item is tapped.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.adapter.SeekClothAdapter;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothMapBaen;
import com.example.haitao.fdc.utils.AnimalDialogNOText;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SeekClothMapActivity extends ActBase {


    @InjectView(R.id.imageView2)
    ImageView imageView2;
    @InjectView(R.id.mapView)
    MapView mMapView;

    @InjectView(R.id.switch1)
    Switch switch1;

    @InjectView(R.id.seek_cloth_rv)
    RecyclerView seekClothRv;

    AMap aMap;

    /**
     * "0" selects the first mode and "1" the second. switch1 changes it, and getMapData, the help
     * button, the adapter and the item Intent all read it.
     */
    String tag = "0";

    private String mCondition;
    private static final String TAG = "1000";

    private Bundle savedInstanceState;
    private SeekClothMapBaen seekClothMapBaen;
    private List<SeekClothMapBaen.RecordBean> record;
    private SeekClothAdapter adapter;
    /**
     * One point is appended for each location fix, and the whole list is handed to the adapter.
     */
    private List<LatLonPoint> mLatLonPoint=new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        showProgressDialog("加载中");
        TextView backbtn = (TextView) findViewById(R.id.tv_title_name);
        backbtn.setText("找布中心");
        TextView tv = (TextView) findViewById(R.id.tv_title_back);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_information = (TextView) findViewById(R.id.tv_information);
        tv_information.setVisibility(View.VISIBLE);
        tv_information.setText("找布流程");
        tv_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help button shows the guide image that matches the current mode.
                if (tag.equals("1")) {
                    AnimalDialogNOText animalDialog = new AnimalDialogNOText(SeekClothMapActivity.this);
                    animalDialog.show(R.layout.dialog_ani_notext, R.drawable.technologicalprocess_express);
                } else {
                    AnimalDialogNOText animalDialog = new AnimalDialogNOText(SeekClothMapActivity.this);
                    animalDialog.show(R.layout.dialog_ani_notext, R.drawable.technologicalprocess_my);
                }
            }
        });
        //新手引导（弹出图片）
        if (!sharedPreferencesUtils.getBoolean("isFirstSeekClothMy", false)) {
            // The first mode's guide is shown only once, because the preference flag is set right
            // after it.
            AnimalDialogNOText animalDialog = new AnimalDialogNOText(this);
            animalDialog.show(R.layout.dialog_ani_notext, R.drawable.technologicalprocess_my);
            sharedPreferencesUtils.putBoolean("isFirstSeekClothMy", true);

        }
        // The map view gets onCreate before getMap uses it; the lifecycle overrides below forward
        // resume, pause, save and destroy to it.
        mMapView.onCreate(savedInstanceState);
        // aMap is null on first entry, so the map is fetched here and location is turned on.
        if (aMap == null) {
            aMap = mMapView.getMap();
            getMap();
        }
        // getData only attaches the switch listener; it sends no request.
        getData();
        //注册广播
        registerExitReceiver(broadcastReceiver);


    }

    private void getMapData() {
        try {
            // The condition selects rows whose group_role_type has bit 1 set in mode "0" or bit 4
            // in mode "1". For example, tag "1" gives "group_role_type & 4 = 4".
            if (tag.equals("0")) {
                mCondition = "group_role_type & " + Long.parseLong("1") + " = 1";
            } else {
                mCondition = "group_role_type & " + Long.parseLong("4") + " = 4";
            }

            OkHttpUtils.post()
                    .url("https://admin.service.example/servlet/tobject")
                    .addParams("objectName", "GroupRole")
                    .addParams("action", "getList")
                    .addParams("group_role_isdealGroup", "0")
                    .addParams("order", "")
                    .addParams("desc", "0")
                    .addParams("count", "")
                    .addParams("skip", "")
                    .addParams("blob", "1")
                    .addParams("resultFormat", "7")
                    .addParams("condition", mCondition)
                    .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                    .addParams("userToken", sharedPreferencesUtils.getUserToken())
                    .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                    .build()
                    .execute(new StringCallback() {


                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast("网络访问失败");
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            seekClothMapBaen = gson.fromJson(response, SeekClothMapBaen.class);
                            // On code "0" the records are stored, the switch listener is attached
                            // again, and initData builds the list. Any other code closes the
                            // progress dialog and shows the server message.
                            if ("0".equals(seekClothMapBaen.getCode())) {
                                record = seekClothMapBaen.getRecord();
                                getData();
                                initData();
                            } else {
                                dismissProgressDialog();
                                // The empty-string prefix turns a null message into the text
                                // "null" instead of throwing.
                                Toast.makeText(mSelf, "" + seekClothMapBaen.getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while building or sending the request are only printed.
            e.printStackTrace();
        }
    }

    private void getMap() {
        //定义 MyLocationStyle 对象
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
         aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        //设置是否显示定位蓝点，设置true表示显示定位点，false表示隐藏定位点，默认不显示。
        aMap.setMyLocationEnabled(true);
        // Each fix adds a point and calls getMapData, so the list request is sent again on every
        // location update.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mLatLonPoint.add(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                getMapData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause keeps the map view in step with the activity's lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed first; then the records and points are released and the exit
        // receiver is unregistered.
        mMapView.onDestroy();
        if(record!=null) {
            record.clear();
            record=null;
        }
        if(mLatLonPoint!=null) {
            mLatLonPoint.clear();
            mLatLonPoint=null;
        }
        unRegisterExitReceiver(broadcastReceiver);
    }

    private void getData() {
        // Toggling the switch sets tag and shows that mode's guide image once per preference flag.
        // It then calls getMap to turn location on again, and the next fix reloads the list under
        // the new tag.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showProgressDialog("加载中");
                if (b) {
                    tag = "1";
                    //新手引导（弹出图片）
                    if (!sharedPreferencesUtils.getBoolean("isFirstSeekClothExpress", false)) {
                        AnimalDialogNOText animalDialog = new AnimalDialogNOText(SeekClothMapActivity.this);
                        animalDialog.show(R.layout.dialog_ani_notext, R.drawable.technologicalprocess_express);
                        sharedPreferencesUtils.putBoolean("isFirstSeekClothExpress", true);
                    }
                } else {
                    tag = "0";
                    //新手引导（弹出图片）
                    if (!sharedPreferencesUtils.getBoolean("isFirstSeekClothMy", false)) {
                        AnimalDialogNOText animalDialog = new AnimalDialogNOText(SeekClothMapActivity.this);
                        animalDialog.show(R.layout.dialog_ani_notext, R.drawable.technologicalprocess_my);
                        sharedPreferencesUtils.putBoolean("isFirstSeekClothMy", true);
                    }
                }
                getMap();
            }
        });

    }

    private void initData() {

        dismissProgressDialog();
        // A new adapter is built on every successful reply, from the current tag, records and
        // points.
        adapter=new SeekClothAdapter(this,tag,record,mLatLonPoint);
        LinearLayoutManager layout=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        seekClothRv.setLayoutManager(layout);
        seekClothRv.setAdapter(adapter);
        // Tapping an item saves its record as the find address and opens AddClothDirectActivity.
        // The Intent carries the group role id under both group_role_group and group_role_id, plus
        // the landmark and the tag.
        adapter.OnItem(new SeekClothAdapter.OnItemClick() {
            @Override
            public void getId(String groupRoleId,String addressLandmark,SeekClothMapBaen.RecordBean record) {
                SoftReference<Intent> mIntent=new SoftReference<Intent>(new Intent());
                mIntent.get().setClass(getApplicationContext(),AddClothDirectActivity.class);
                sharedPreferencesUtils.saveFindAddress(record);
                mIntent.get().putExtra("group_role_group",groupRoleId);
                mIntent.get().putExtra("address_landmark",addressLandmark);
                mIntent.get().putExtra("group_role_id", groupRoleId);
                mIntent.get().putExtra("tag",tag);
                startActivity(mIntent.get());
            }
        });
    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_seek_cloth_map;
    }
    //定义广播接受者
     BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exit action closes the screen. The receiver is registered in initViews and
            // unregistered in onDestroy.
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if ("com.example.haitao.fdc.activity.finsh".equals(action)) {
                    finish();
                }
            }

        }
    };
}
