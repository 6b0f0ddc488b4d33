/*
 * Collects a company's short name, email, operator name, operator ID number and a signed
 * authorization picture, then submits them to the server. On start it loads the user's current
 * data, and either locks the form for an existing record or loads a saved draft; both responses
 * fill the inputs through showInfo. The picture is taken or chosen, previewed and uploaded, and
 * the returned URL is kept in mUrl. Submitting checks the fields, fetches the server time, signs
 * the request and posts it, opening IdentityAuthenticationActivity on success. Leaving asks
 * whether to save: saving returns the entered data as result 9000 and also hands it to
 * UpPersonInfoService with flag "1". The mapinfo map is state shared by the loaders, the save
 * path, the download link and the submit request.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.other.algo_AES;
import com.example.haitao.fdc.personinfo.UpPersonInfoService;
import com.example.haitao.fdc.personinfo.bean.PersonInfoClass;
import com.example.haitao.fdc.personinfo.bean.ServerTimeClass;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyDialog;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OssUtils;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.uploadCallBack;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinueAddCompanyInfoActivity extends ActBase {
    @InjectView(R.id.tv_confirmauthorization_on)
    TextView mtv_confirmauthorization_on;
    @InjectView(R.id.ev_companynames)
    EditText mev_companynames;
    @InjectView(R.id.ev_c_mail)
    EditText mev_c_mail;
    @InjectView(R.id.ev_operatorsname)
    EditText mev_operatorsname;
    @InjectView(R.id.et_operatorsiccard)
    EditText met_operatorsiccard;
    @InjectView(R.id.iv_confirmauthorization)
    ImageView miv_confirmauthorization;
    @InjectView(R.id.tv_updata)
    TextView mtv_updata;
    /**
     * Trimmed copies of the four inputs, taken when the submit text is clicked and later written
     * into the request by signInfo.
     */
    private String mCompanyNames;
    private String mEmail;
    private String mOperatorsName;
    private String mOperatorsIcCard;
    /**
     * The single-space start value has length 1, so the "length < 3" check in onclick treats it as
     * no picture. It is replaced by an uploaded URL or by a URL loaded in showInfo.
     */
    private String mUrl = " ";
    private File mFile;
    private MyDialog mMyDialog;
    /**
     * Keyed by server field names. Loaded entries from showInfo, or the caller's extra, are kept
     * here so that requests send every known key, not only the ones on screen.
     */
    private HashMap<String, String> mapinfo = new HashMap<>();

    /**
     * Set to "1" when the user leaves without saving.
     */
    public static String isBack = "0";

    /**
     * The hardware back key goes to the save prompt. The activity is closed only by the dialog's
     * two choices.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveInfo();
        }
        return false;
    }


    /**
     * Asks whether to save. Both answers finish the activity; only "保存" keeps the data.
     */
    private void saveInfo() {
        DialogUtil.showAlert(ContinueAddCompanyInfoActivity.this,
                "", "是否保存信息", "保存", "不保存",
                false, new DialogCallBack() {
                    @Override
                    public void ok(DialogInterface dialog) {
                        SoftReference<Intent> sr_it = new SoftReference<>(new Intent(ContinueAddCompanyInfoActivity.this, UpPersonInfoService.class));
                        HashMap<String, String> mapinfo2 = new HashMap<>();
                        // Values loaded from the server or the caller are kept only for keys the
                        // fields do not cover, so the typed values win.
                        if (mapinfo != null) {
                            mapinfo2.putAll(mapinfo);
                        }
                        mapinfo2.putAll(getMap());
                        mapinfo2.put("authorize_pic", mUrl);
                        // The length check uses untrimmed text, so an input of only spaces passes
                        // and is then trimmed to an empty string. A truly empty input is sent as a
                        // single space.
                        String email = mev_c_mail.getText().toString().length() <= 0 ? " " : mev_c_mail.getText().toString().trim();
                        mapinfo2.put("email", email);
                        // The merged map goes back to the opening screen under "isback" with
                        // result code 9000.
                        SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent().putExtra("isback", mapinfo2));
                        ContinueAddCompanyInfoActivity.this.setResult(9000, intentSoftReference.get());
                        // The same merged map, marked with flag "1", is handed to
                        // UpPersonInfoService under "info" to be stored there.
                        mapinfo2.put("flag", "1");
                        sr_it.get().putExtra("info", mapinfo2);
                        startService(sr_it.get());
                        finish();
                    }

                    @Override
                    public void no(DialogInterface dialog) {
                        // Discarding marks this screen as left unsaved and resets
                        // PersonAddInfoActivity's flag.
                        PersonAddInfoActivity.isBack = "0";
                        isBack = "1";
                        finish();
                    }
                });

    }


    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_continueaddcompanyinfo;
    }

    @Override
    public void initViews() {
        // Every annotated view field is null until this call, so any use of those fields has to
        // come after it.
        ButterKnife.inject(this);
        ((TextView) this.findViewById(R.id.i_iti_title_tvtitle)).setText("身份认证");
        // The title bar's back icon opens the same save prompt as the hardware back key.
        this.findViewById(R.id.i_iti_title_ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
        this.findViewById(R.id.i_iti_title_ivmore).setVisibility(View.GONE);
        // The HTML font tag colours only the template name red; the bullet lines give the upload
        // rules for the picture.
        mtv_confirmauthorization_on.setText(Html.fromHtml("点击下载<font color='#FF0000'>《确认授权书》</font>模版，打印并填写信息，拍或扫码图片上传\n" +
                "• 填写运营者姓名、身份证号，加盖与主体一致的公章\n" +
                "• 无公章的个体户可加盖法人私章或法人签字\n" +
                "• 图片格式支持：.png/.jpg/.jpeg/.bmp/.raw\n" +
                "• 图片大小不超过2M"));
    }

    /**
     * One handler for all three clickable views. The injector's debouncing listeners call it as
     * well, so it dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_confirmauthorization_on,R.id.iv_confirmauthorization,R.id.tv_updata})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirmauthorization_on:
                // mapinfo is filled asynchronously by getInfo or the draft request, so before
                // either returns the name here can be null and is then sent as an empty value.
                String trueName = mapinfo.get("true_name");
                if (trueName == null) {
                    trueName = "";
                }
                // The download link carries the loaded real name and the stored user id as query
                // parameters, and is opened in an external browser.
                String uRL = "https://api.tradeapp.example/index.php?s=fdc/app.Hsome/authorization_down"
                        .concat("&true_name=").concat(trueName).concat("&user_id=")
                        .concat(sharedPreferencesUtils.getString("user_id", ""));
                OtherUtils.GoToBroewer(getApplicationContext(), uRL);
                break;
            case R.id.iv_confirmauthorization:
                showDialog();
                break;
            case R.id.tv_updata:
                mCompanyNames = mev_companynames.getText().toString().trim();
                mEmail = mev_c_mail.getText().toString().trim();
                mOperatorsName = mev_operatorsname.getText().toString().trim();
                mOperatorsIcCard = met_operatorsiccard.getText().toString().trim();
                // Text fields are checked before the picture. If any field is blank after
                // trimming, the user gets a single toast and nothing is sent.
                if (mCompanyNames.length() == 0 || mEmail.length() == 0 || mOperatorsName.length() == 0 || mOperatorsIcCard.length() == 0) {
                    showToast("请把信息填写完整");
                } else if (mUrl.length() < 3) {
                    showToast("请添加图片");
                } else {
                    // Disabling the button blocks duplicate submissions. Each outcome in signInfo
                    // and addInfo, whether success, error or parse failure, makes it clickable
                    // again.
                    mtv_updata.setClickable(false);
                    signInfo();
                }
                break;
        }
    }

    /**
     * Two requests run in a chain: first the server time is fetched, then it is used in the
     * signature that is sent with the form in addInfo.
     */
    private void signInfo() {
        OkHttpUtils.post().url("https://api.tradeapp.example/index.php?s=fdc/Common/time").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mtv_updata.setClickable(true);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // If the response does not parse, or has no data, the exception is caught
                    // below and the button is enabled again.
                    ServerTimeClass bean = new Gson().fromJson(s, ServerTimeClass.class);
                    String time = bean.getData().getTime();
                    String cipher = "CIPHER_PLACEHOLDER";
                    // AES takes only 16, 24 or 32 byte keys: the placeholder is padded to 24
                    String KEY = "AES_KEY_PLACEHOLDER_____";
                    // the request is signed with the server time
                    String param = "cipher=".concat(cipher).concat("&time=").concat(time);
                    String sign = algo_AES.Encode("AES", KEY, param);
                    // Typed values overwrite any loaded entries with the same keys; all other
                    // loaded keys stay in the map and are posted as well.
                    mapinfo.put("vend_shop_name", mCompanyNames);
                    mapinfo.put("u_name", mOperatorsName);
                    mapinfo.put("operate_idnumber", mOperatorsIcCard);
                    mapinfo.put("email", mEmail);
                    mapinfo.put("authorize_pic", mUrl);
                    mapinfo.put("sign", sign);
                    mapinfo.put("cipher", cipher);
                    mapinfo.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
                    mapinfo.put("token", sharedPreferencesUtils.getString("Token", ""));
                    // "type" is copied from the loaded "msn" entry, so it is null when no loader
                    // supplied that key.
                    mapinfo.put("type", mapinfo.get("msn"));
                    addInfo(mapinfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    mtv_updata.setClickable(true);
                }
            }
        });
    }

    /**
     * A reply whose "state" is 200 counts as success. Any other state shows the server's "msg" as
     * a toast.
     */
    private void addInfo(final HashMap<String, String> map) {
        MyOkHttp.getResonse(this, "https://api.tradeapp.example/index.php?s=ifindfabricv1/User/perfectMessage", map, false, new MyResonse() {
            @Override
            public void success(String success) {
                try {
                    JSONObject object = new JSONObject(success);
                    int state = object.getInt("state");
                    if (state == 200) {
                        mtv_updata.setClickable(true);
                        // map is mapinfo itself, so the shared state is emptied before this screen
                        // closes.
                        map.clear();
                        SoftReference<Intent> intent = new SoftReference<>(new Intent(getApplicationContext(), IdentityAuthenticationActivity.class));
                        startActivity(intent.get());
                        finish();
                    } else {
                        mtv_updata.setClickable(true);
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mtv_updata.setClickable(true);
                }
            }

            @Override
            public void failure(String failure, int state) {
                mtv_updata.setClickable(true);
                showToast(failure);
            }
        });
    }

    @Override
    public void initDatas() {
        // The current data is requested in every case. In the non-modify branch the draft request
        // runs in parallel, and whichever reply arrives last sets the inputs.
        getInfo();
        String isdata = getIntent().getStringExtra("isModfit");
        String modifyflag = getIntent().getStringExtra("empower_state");
        // "isModfit" equal to "1" means an existing record is shown; "empower_state" then decides
        // how the fields look.
        if ("1".equals(isdata)) {
            switch (modifyflag) {
                // For states "1" and "2", the three fields and both authorization views are passed
                // to OtherUtils.viewnoinput. The email input is locked below in every modify case.
                case "1":
                case "2":
                    List<View> views = new ArrayList<>();
                    views.add(mev_companynames);
                    views.add(mev_operatorsname);
                    views.add(met_operatorsiccard);
                    views.add(miv_confirmauthorization);
                    views.add(mtv_confirmauthorization_on);
                    OtherUtils.viewnoinput(views);
                    break;
                // State "3" paints the fields red and resets the picture to the add icon, so the
                // user can see what needs to be redone.
                case "3":
                    mev_companynames.setTextColor(getResources().getColor(R.color.red));
                    mev_operatorsname.setTextColor(getResources().getColor(R.color.red));
                    met_operatorsiccard.setTextColor(getResources().getColor(R.color.red));
                    miv_confirmauthorization.setImageResource(R.drawable.icon_addimg);
                    mtv_confirmauthorization_on.setTextColor(getResources().getColor(R.color.red));
                    break;
            }
            mev_c_mail.setClickable(false);
            mev_c_mail.setFocusable(false);
            mev_c_mail.setLongClickable(false);
            mev_c_mail.setTextIsSelectable(false);
        } else {
            getSaveInfo();
        }
    }

    /**
     * Loads the saved draft. On success the draft's entries fill the inputs through showInfo, the
     * same path getInfo uses.
     */
    private void getSaveInfo() {
        String tocken = sharedPreferencesUtils.getString("Token", "");
        String userid = sharedPreferencesUtils.getString("user_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", tocken);
        map.put("user_id", userid);
        MyOkHttp.getResonse(this, "https://api.tradeapp.example/index.php?s=ifindfabricv1/User/selectSaveMessage", map, false, new MyResonse() {
            @Override
            public void success(String success) {
                PersonInfoClass personInfoClass = new Gson().fromJson(success, PersonInfoClass.class);
                showInfo(personInfoClass.getData());
            }

            @Override
            public void failure(String failure, int state) {
                // On failure the map from the caller replaces mapinfo completely, if such an extra
                // exists.
                HashMap<String, String> maps = (HashMap<String, String>) getIntent().getSerializableExtra("mapinfo");
                if (maps != null) {
                    mapinfo = maps;
                }
            }
        });
    }

    /**
     * Builds a map from the untrimmed input texts plus the current mUrl, under the same keys that
     * signInfo uses for submission.
     */
    private HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        String companyName = mev_companynames.getText().toString();
        String email = mev_c_mail.getText().toString();
        String operName = mev_operatorsname.getText().toString();
        String operCardnum = met_operatorsiccard.getText().toString();
        map.put("vend_shop_name", companyName);
        map.put("u_name", operName);
        map.put("operate_idnumber", operCardnum);
        map.put("email", email);
        map.put("authorize_pic", mUrl);
        return map;
    }

    /**
     * mMyDialog is assigned before show, so each of the three callbacks can dismiss the dialog
     * that called it.
     */
    private void showDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(ContinueAddCompanyInfoActivity.this, true);
        builder.setOnClick(new MyDialog.MyDialogOnclick() {
            @Override
            public void takePic() {
                mMyDialog.dismiss();
                // The image from the camera or the album is read back in onActivityResult, once it
                // arrives with PictureConfig.CHOOSE_REQUEST.
                OtherUtils.Pictures(ContinueAddCompanyInfoActivity.this);
            }

            @Override
            public void albumSelect() {
                mMyDialog.dismiss();
                OtherUtils.selectphoto(ContinueAddCompanyInfoActivity.this);
            }

            @Override
            public void cancel() {
                mMyDialog.dismiss();
            }
        });
        mMyDialog = builder.create();
        mMyDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or failed picks leave the preview and mUrl
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used, through its compressed file path. A
                    // null or empty path skips both the preview and the upload.
                    String realPath = selectList.get(0).getCompressPath();
                    if (realPath != null && realPath.length() > 0) {
                        // The preview appears before the upload finishes. If the upload fails,
                        // mUrl keeps its previous value, so a later submit sends the old URL or is
                        // stopped by the picture check.
                        GlideUtils.LoadImage(getApplicationContext(), realPath, miv_confirmauthorization);
                        // The picture is uploaded; mUrl, sent under "authorize_pic", becomes its URL
                        // once the upload succeeds.
                        OssUtils.uploadImg(new File(realPath), new uploadCallBack() {
                            @Override
                            public void success(String url) {
                                mUrl = url;
                            }

                            @Override
                            public void failure(String error) {
                                showToast(error);
                            }
                        });
                    }
                }
        }
    }

    /**
     * Fetches the user's current data and passes it to showInfo. A failed request is ignored, so
     * the form simply stays empty.
     */
    private void getInfo() {
        String tocken = sharedPreferencesUtils.getString("Token", "");
        String userid = sharedPreferencesUtils.getString("user_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", tocken);
        map.put("user_id", userid);
        MyOkHttp.getResonse(this, "https://api.tradeapp.example/index.php?s=ifindfabricv1/User/selectMessage", map, false, new MyResonse() {
            @Override
            public void success(String success) {
                PersonInfoClass personInfoClass = new Gson().fromJson(success, PersonInfoClass.class);
                showInfo(personInfoClass.getData());
            }

            @Override
            public void failure(String failure, int state) {

            }
        });
    }

    /**
     * Each entry is matched by its display label: operator name, operator ID number, company short
     * name, email or authorization picture. Unmatched labels change no input but are still stored
     * in mapinfo.
     */
    private void showInfo(List<PersonInfoClass.DataBean> data) {
        Iterator<PersonInfoClass.DataBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            PersonInfoClass.DataBean dataBean = iterator.next();
            switch (dataBean.getKeyStr()) {
                case "运营者姓名":
                    mev_operatorsname.setText(dataBean.getValueStr());
                    break;
                case "运营者身份证号":
                    met_operatorsiccard.setText(dataBean.getValueStr());
                    break;
                case "企业简称":
                    mev_companynames.setText(dataBean.getValueStr());
                    break;
                case "邮箱":
                    mev_c_mail.setText(dataBean.getValueStr());
                    break;
                case "授权书图片":
                    // The loaded picture URL becomes mUrl, so a user with a stored picture passes
                    // the picture check without uploading again.
                    mUrl = dataBean.getValueStr();
                    GlideUtils.LoadImage(getApplicationContext(), dataBean.getValueStr(), miv_confirmauthorization, R.drawable.tab_pic, R.drawable.tab_pic);
                    break;
            }
            // Every entry is stored under its server field name, whether or not its label matched
            // a case above.
            mapinfo.put(dataBean.getFiledStr(), dataBean.getValueStr());
            // The caller's extra is merged after each entry, so its values win over server values
            // for the same key. For example, a server u_name "A" against an extra u_name "B"
            // leaves "B".
            HashMap<String, String> maps = (HashMap<String, String>) getIntent().getSerializableExtra("mapinfo");

            if (maps != null) {
                mapinfo.putAll(maps);
            }
        }
    }

    private final static String confirmauthorizationa = "点击下载<font color='#FF0000'>《确认授权书》</font>模版，打印并填写信息，拍或扫码图片上传\n" +
            "• 填写运营者姓名、身份证号，加盖与主体一致的公章\n" +
            "• 无公章的个体户可加盖法人私章或法人签字\n" +
            "• 图片格式支持：.png/.jpg/.jpeg/.bmp/.raw\n" +
            "• 图片大小不超过2M";

    /**
     * Emptying mapinfo drops the loaded and typed data together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFile != null) {
            mFile = null;
        }
        if (mapinfo != null) {
            mapinfo.clear();
        }
    }
}
