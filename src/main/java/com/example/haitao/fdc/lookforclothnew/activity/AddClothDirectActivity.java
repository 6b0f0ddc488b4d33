/*
 * Drives a form whose submit chains network steps. First an image is picked and uploaded, and its
 * returned URL is stored. Submit then checks the fields, creates the ticket once if no id was
 * passed in, and posts the sample against it. The id from that first creation stays in mTicketId,
 * so later submits on the same screen only add samples. After each successful add the form is
 * cleared and the list screen opens, and an exit broadcast registered at startup can close this
 * screen from elsewhere.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.bean.AddClothListClass;
import com.example.haitao.fdc.lookforclothnew.bean.SeekClothResultBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.OssUtils;
import com.example.haitao.fdc.utils.PictureSelectorUtils;
import com.example.haitao.fdc.utils.uploadCallBack;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

import okhttp3.Call;

/**
 * 录入布样：往找布单里添加一块布样（包装袋码、图片、需求颜色、主要成分、预购数量）。
 * 从找布地图进来时（"group_role_id" 为选中的服务点，"tag" "0" 亲送 / "1" 快递）先建找布单；
 * 从已添加列表进来时 "find_order_id" 就是找布单号。添加后到 SeekClothListqsActivity 查看已添加的布样。
 */
public class AddClothDirectActivity extends ActBase implements View.OnClickListener {
    /**
     * One endpoint serves both requests; objectName and action in the parameters pick what is
     * created.
     */
    private static final String TOBJECT_URL = "https://admin.service.example/servlet/tobject";
    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    private static final int REQUEST_PICTURE = 188;
    private ImageView iv_img;
    private EditText et_code;
    private EditText et_color;
    private EditText et_content;
    private EditText et_num;
    /**
     * Sent unchanged as fabric_ticket_deliver and forwarded to the list screen. Only "1" changes
     * the title; any other value, null included, gets the other title.
     */
    private String tag;
    /**
     * Sent with both the ticket and every sample, and forwarded to the list screen.
     */
    private String group_role_id;
    /**
     * Only "1" counts as resumed in showAdded; null or any other value takes the non-resumed path.
     */
    private String isinput;
    /**
     * 找布单号，第一块布样添加前由 FabricTicket addInfo 建立
     */
    private String mTicketId;
    /**
     * null until an upload succeeds. Submit refuses to proceed while it is null, and showAdded
     * resets it so each sample needs a fresh image.
     */
    private String mImgUrl;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_add_cloth_direct;
    }

    @Override
    public void initViews() {
        tag = getIntent().getStringExtra("tag");
        group_role_id = getIntent().getStringExtra("group_role_id");
        isinput = getIntent().getStringExtra("isinput");
        // An empty or missing id makes the first submit create a ticket before adding the sample.
        mTicketId = getIntent().getStringExtra("find_order_id");
        TextView tvTitle = (TextView) findViewById(R.id.i_title_tvtitle);
        tvTitle.setText("1".equals(tag) ? "快递找布" : "亲送找布");
        // If this extra is missing or empty, the stored find-address state is shown instead.
        String address = getIntent().getStringExtra("address_landmark");
        ((TextView) findViewById(R.id.tv_address)).setText(TextUtils.isEmpty(address)
                ? sharedPreferencesUtils.getFindAddress().getGroup_role_addressstate() : address);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        et_code = (EditText) findViewById(R.id.et_code);
        et_color = (EditText) findViewById(R.id.et_color);
        et_content = (EditText) findViewById(R.id.et_content);
        et_num = (EditText) findViewById(R.id.et_num);
        findViewById(R.id.i_title_ivback).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // Registration happens here and is undone in onDestroy; keep the two calls paired or the
        // receiver outlives the screen.
        iv_img.setOnClickListener(this);
        //注册广播
        registerExitReceiver(broadcastReceiver);
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver instance that initViews registered.
        unRegisterExitReceiver(broadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.i_title_ivback:
                finish();
                break;
            case R.id.iv_img:
                PictureSelectorUtils.PictureSelectForGallery(this);
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order: bag code, uploaded image, then quantity. Only the
                // first failure is reported, and color and content may be sent empty.
                if (getEditTextString(et_code).length() == 0) {
                    showToast("请输入包装袋码");
                } else if (mImgUrl == null) {
                    showToast("请上传布样图片");
                } else if (getEditTextString(et_num).length() == 0) {
                    showToast("请输入预购数量");
                } else if (TextUtils.isEmpty(mTicketId)) {
                    // createTicket calls addSample itself once the ticket id comes back, so this
                    // branch must not call addSample again.
                    createTicket();
                } else {
                    addSample();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave mImgUrl untouched.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // Only the compressed path is used, so a pick without one is dropped silently.
        if (list.isEmpty() || TextUtils.isEmpty(list.get(0).getCompressPath())) {
            return;
        }
        String path = list.get(0).getCompressPath();
        // The preview shows the local file before the upload finishes. If the upload then fails,
        // the preview stays while mImgUrl keeps its earlier value.
        GlideUtils.LoadImage(getApplicationContext(), path, iv_img);
        showProgressDialog("上传中...");
        OssUtils.uploadImg(new File(path), new uploadCallBack() {
            @Override
            public void success(String url) {
                dismissProgressDialog();
                // Setting the URL only on success is what unlocks submit.
                mImgUrl = url;
            }

            @Override
            public void failure(String error) {
                dismissProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * 新建找布单：所属用户、服务点、送布方式；返回的 value 是找布单号
     */
    private void createTicket() {
        // The owner, group and delivery values are read at call time; the form fields are not sent
        // until addSample.
        showProgressDialog("加载中");
        OkHttpUtils.post().url(TOBJECT_URL)
                .addParams("objectName", "FabricTicket")
                .addParams("action", "addInfo")
                .addParams("fabric_ticket_owner", sharedPreferencesUtils.getIFindUserInfo().getMy_id())
                .addParams("fabric_ticket_ingroup", group_role_id)
                .addParams("fabric_ticket_deliver", tag)
                .addParams("resultFormat", "7")
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                SeekClothResultBean bean = new Gson().fromJson(response, SeekClothResultBean.class);
                // On success the id is cached, so later submits skip straight to addSample. Any
                // other code leaves mTicketId empty and shows the server message.
                if ("0".equals(bean.getCode())) {
                    mTicketId = bean.getValue();
                    addSample();
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * Reads the form fields and mImgUrl at the moment of the call, so they must still hold the
     * validated values. This is why the form is cleared only after success.
     */
    private void addSample() {
        showProgressDialog("加载中");
        OkHttpUtils.post().url(TOBJECT_URL)
                .addParams("objectName", "FabricSample")
                .addParams("action", "addInfo")
                .addParams("fabric_sample_ticket", mTicketId)
                .addParams("fabric_sample_code", getEditTextString(et_code))
                .addParams("fabric_sample_path", mImgUrl)
                .addParams("fabric_sample_color", getEditTextString(et_color))
                .addParams("fabric_sample_content", getEditTextString(et_content))
                .addParams("fabric_sample_length", getEditTextString(et_num))
                .addParams("fabric_sample_ownerid", sharedPreferencesUtils.getIFindUserInfo().getMy_id())
                .addParams("fabric_sample_ingroup", group_role_id)
                .addParams("resultFormat", "7")
                .addParams("clientToken", sharedPreferencesUtils.getClientToken())
                .addParams("userToken", sharedPreferencesUtils.getUserToken())
                .addParams("shareToken", sharedPreferencesUtils.getSharpToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast("网络访问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                AddClothListClass bean = new Gson().fromJson(response, AddClothListClass.class);
                // Only code "0" clears the form. Otherwise the entries stay so the user can
                // resubmit the same sample.
                if ("0".equals(bean.getCode())) {
                    showAdded();
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * 清空表单并打开已添加列表。从地图进来（isinput 不是 "1"）时列表以 isinput "0" 打开，
     * “继续添加”会关掉列表回到本页；从已添加列表进来时本页关闭，列表的“继续添加”再打开新的录入页。
     */
    private void showAdded() {
        // The fields are cleared before navigating, so returning to this screen shows an empty
        // form.
        et_code.setText("");
        et_color.setText("");
        et_content.setText("");
        et_num.setText("");
        iv_img.setImageResource(R.drawable.icon_addimg);
        mImgUrl = null;
        boolean resumed = "1".equals(isinput);
        // The ticket id is passed under the key "fabric_sample_id".
        startActivity(new SoftReference<>(new Intent(getApplicationContext(), SeekClothListqsActivity.class)
                .putExtra("tag", tag)
                .putExtra("fabric_sample_id", mTicketId)
                .putExtra("isinput", resumed ? "1" : "0")
                .putExtra("group_role_id", group_role_id)).get());
        // A resumed screen closes after opening the list. A non-resumed one stays underneath with
        // its cached ticket id.
        if (resumed) {
            finish();
        }
    }

    //定义广播接受者
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only EXIT_ACTION closes the screen; any other action reaching this receiver is
            // ignored.
            if (EXIT_ACTION.equals(intent.getAction())) {
                finish();
            }
        }
    };
}
