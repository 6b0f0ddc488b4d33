/*
 * Shows a queueing QR code built from the user's stored phone number, or a no-order notice when
 * the server reports nothing waiting. initViews binds the views, posts a getTotal count of
 * FabricSample records and sends the reply to showView. It also builds the fabric-collection
 * dialog once; opening it dims the window, and its dismiss listener brightens it again. The map
 * label offers the entries of MapUtils.mMap and passes the chosen index with a fixed destination
 * to MapUtils.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.utils.MapUtils;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.ZXingUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码排队抽纱样
 */
public class QRActivity extends ActBase {

    @InjectView(R.id.iv_qr)
    ImageView mIvQr;
    @InjectView(R.id.i_title_ivback)
    ImageView miv_back;
    @InjectView(R.id.i_title_tvtitle)
    TextView mtv_title;
    @InjectView(R.id.i_title_tvmore)
    TextView mtv_more;
    private PopupWindow mPopupWindow;
    @InjectView(R.id.tv_map)
    TextView mtv_map;
    @InjectView(R.id.iv_noorder)
    TextView mtv_noorder;
    private AlertDialog alertDialog;

    @Override
    public int setRootView() {
        return R.layout.activity_qr;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initViews() {
        //注解库初始化
        ButterKnife.inject(this);
        mtv_title.setText("扫码排队");
        //显示二维码view
        HashMap<String, String> params = new HashMap<>();
        params.put("objectName","FabricSample");params.put("action","getTotal");params.put("order","createTime");
        // Counts only samples whose status is 100 or 200, ordered by createTime.
        params.put("condition","fabric_sample_status=100 OR fabric_sample_status=200");
        MyOkHttp.getResonse(QRActivity.this, "https://admin.shop.example/servlet/tobject", params, true, new MyResonse() {
            @Override
            public void success(String response) {
                showView(response);
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
        showView("1");
        initDialog();
        mtv_more.setText("取布流程");
        mtv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog already exists because initDialog ran earlier in initViews; the
                // window is dimmed to 40% while it shows.
                showDialog();
                backgroundAlpha(0.4f);
            }
        });
        miv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //跳到导航界面
        mtv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftReference<android.app.AlertDialog.Builder> builder = new SoftReference<android.app.AlertDialog.Builder>(new android.app.AlertDialog.Builder(QRActivity.this));
                builder.get().setTitle("请选择导航");
                builder.get().setItems(MapUtils.mMap, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in MapUtils.mMap; the two
                        // coordinate strings name a fixed destination.
                        MapUtils.isHaveBackPack(getApplicationContext(),"113.301734","23.097412",which);
                    }
                });
                builder.get().show();
            }
        });
    }

    /**
     * Reads the string field value from the JSON reply: "0" hides the code and shows the notice,
     * and any other value shows a QR code. A reply that is not a JSON object or lacks value raises
     * JSONException, which is printed and leaves both views unchanged.
     */
    private void showView(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String value = jsonObject.getString("value");
            if("0".equals(value)){
                mtv_noorder.setVisibility(View.VISIBLE);
                mIvQr.setVisibility(View.GONE);
            }else{
                String uid=sharedPreferencesUtils.getString("user_phone","");
                long time = System.currentTimeMillis()/1000;
                // The payload is U, then the phone, then the current Unix time in seconds, e.g.
                // phone 123 at second 1000 gives U1231000; with no stored phone it is just U plus
                // the time.
                String msg = "U"+uid+time;
                Bitmap image = ZXingUtils.createQRImage(msg, 808, 800);
                mIvQr.setImageBitmap(image);
                mIvQr.setVisibility(View.VISIBLE);
                mtv_noorder.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showDialog() {
        alertDialog.show();
    }

    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.qr_pop_window, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        alertDialog = builder.create();
        // Dismissal by the back key or by any other means restores full window opacity, undoing
        // the dimming done on open.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public void initDatas() {

    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so 0.4 fades it and 1 restores it; the
        // changed attributes only take effect once written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
