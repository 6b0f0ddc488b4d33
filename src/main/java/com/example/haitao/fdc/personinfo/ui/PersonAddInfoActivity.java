/*
 * Shows and submits a profile-completion form whose sections change with the chosen identity type
 * (the radio buttons store "2", "3" or "4" in isComPany) and, for type "2", with the role picked
 * from IDENTITYROLE. initDatas binds the views, fills the bank spinner and, depending on the
 * launch extras, loads earlier data from one of two server endpoints into the fields through
 * showInfo. Photos are picked through PictureSelectorUtils, previewed and uploaded, and only the
 * returned URLs are kept for sending. The finish button validates, then either posts person data
 * through addInfo or hands the company data to ContinueAddCompanyInfoActivity, whose reply is
 * merged when leaving. Leaving by back or the title arrow asks whether to save, and onDestroy
 * starts UpPersonInfoService with the current fields unless the static isBack flag is "1".
 */
package com.example.haitao.fdc.personinfo.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.personinfo.UpPersonInfoService;
import com.example.haitao.fdc.personinfo.bean.PersonInfoClass;
import com.example.haitao.fdc.utils.DateUtils;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.MyDialog;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OssUtils;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.PictureSelectorUtils;
import com.example.haitao.fdc.utils.SharedPreferencesUtils;
import com.example.haitao.fdc.utils.URL;
import com.example.haitao.fdc.utils.uploadCallBack;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data moves in one direction: views are filled by showInfo, the pickers and the upload callbacks,
 * then read back into string maps whenever data is saved or submitted. The string fields below
 * carry state between those steps.
 */
public class PersonAddInfoActivity extends ActBase {
    /**
     * Role labels in display order. The picked position becomes mIdentityRoleId, and showView
     * sorts positions into four form groups: 0, 2, 3, 7 / 1, 5, 6 / 4 / 8.
     */
    private static final String[] IDENTITYROLE = {"服装设计师", "品牌工作室", "服装买手", "面料采购员", "院校学生", "面料设计师", "面料生产商", "面料销售商", "其它"};
    @InjectView(R.id.rl_identityrole)
    RelativeLayout mRl_IdentityRole;
    @InjectView(R.id.ll_person)
    LinearLayoutCompat mLL_Person;
    @InjectView(R.id.ll_other)
    LinearLayoutCompat mLL_Other;
    @InjectView(R.id.ll_student)
    LinearLayoutCompat mLL_Student;
    @InjectView(R.id.ll_companyroots)
    LinearLayoutCompat mLL_CompanyRoot;
    @InjectView(R.id.rl_brandname)
    RelativeLayout mRL_brandname;
    @InjectView(R.id.rg_identitytype)
    RadioGroup mrg_identitytype;
    @InjectView(R.id.ll_company)
    LinearLayoutCompat mLL_Company;
    @InjectView(R.id.rb_person)
    RadioButton mRB_Person;
    @InjectView(R.id.rb_company)
    RadioButton mRB_Company;
    @InjectView(R.id.rb_personstore)
    RadioButton mRB_personstore;
    @InjectView(R.id.tv_identityrole)
    TextView mtv_identityrole;
    @InjectView(R.id.ev_iccard)
    EditText mev_iccard;
    @InjectView(R.id.ev_p_banknum)
    EditText mev_p_banknum;
    @InjectView(R.id.ev_p_bank_phone)
    EditText mev_p_bank_phone;
    @InjectView(R.id.tv_goschooldate)
    TextView mtv_goschooldate;
    @InjectView(R.id.ev_graduationdate)
    TextView mev_graduationdate;
    @InjectView(R.id.tv_depositbankcity_province)
    TextView mtv_depositbankcity_province;
    @InjectView(R.id.rl_title)
    RelativeLayout mrl_title;
    @InjectView(R.id.iv_Title)
    ImageView miv_Title;
    @InjectView(R.id.ev_truename)
    EditText mev_truename;
    @InjectView(R.id.ev_email)
    EditText mev_email;
    @InjectView(R.id.ev_companynames)
    EditText mev_companynames;
    @InjectView(R.id.ev_businesslicensecode)
    EditText mev_businesslicensecode;
    @InjectView(R.id.ev_regiestaddress)
    EditText mev_regiestaddress;
    @InjectView(R.id.et_regiestphone)
    EditText met_c_regiestphone;
    @InjectView(R.id.ev_legalpersoniccard)
    EditText mev_legalpersoniccard;
    @InjectView(R.id.ev_calladdress)
    EditText mev_calladdress;
    @InjectView(R.id.ev_legalpersoncall)
    EditText mev_legalpersoncall;
    @InjectView(R.id.ev_legalrepresentative)
    EditText mev_legalrepresentative;
    @InjectView(R.id.ev_bankcardID)
    EditText mev_bankcardID;
    @InjectView(R.id.ev_depositbank)
    EditText mev_depositbank;
    @InjectView(R.id.sp_belongbank)
    Spinner msp_belongbank;
    @InjectView(R.id.iv_businesslicense)
    ImageView miv_businesslicense;
    @InjectView(R.id.iv_signatureimg)
    ImageView miv_signatureimg;
    @InjectView(R.id.ev_needcloth)
    EditText mev_needcloth;
    @InjectView(R.id.ev_companyname_p)
    EditText mev_companyname_p;
    @InjectView(R.id.ev_brandname)
    EditText mev_brandname;
    @InjectView(R.id.ev_identityname)
    EditText mev_identityname;
    @InjectView(R.id.ev_workcontent)
    EditText mev_workcontent;
    @InjectView(R.id.ev_character)
    EditText mev_character;
    @InjectView(R.id.ev_schoolname)
    EditText mev_schoolname;
    @InjectView(R.id.ev_specialtyname)
    EditText mev_specialtyname;
    @InjectView(R.id.ev_education)
    EditText mev_educationls;
    @InjectView(R.id.ev_studentID)
    EditText mev_studentID;
    @InjectView(R.id.btn_finsh)
    Button mbtn_finsh;
    private MyDialog mMyDialog;
    /**
     * Position in IDENTITYROLE kept as a string; addInfo parses it back to index the array, so it
     * must stay within 0..8. The default "0" is used when no role has been chosen.
     */
    private String mIdentityRoleId = "0";
    /**
     * Uploaded avatar URL. "0" means no upload has succeeded yet, and UpDataInfo rejects that
     * before any other check.
     */
    private String mTitleUrl = "0";
    private HashMap<String, String> mBackMap;
    private SharedPreferencesUtils mSharedPreferencesUtils;
    /**
     * Identity type: "2" from rb_person, "3" from rb_company, "4" from rb_personstore, or the
     * server's value in showInfo. It is sent as type by addInfo and as msn by getCompanyInfoMap,
     * and "2" selects the person branch of savaInfo and UpDataInfo.
     */
    private String isComPany = "2";
    /**
     * Static, so it is shared by every instance of this activity. "0" lets onDestroy start the
     * automatic save; "1", set by the dialog's no branch and by UpDataComPanyInfo, skips it.
     * Nothing in this class sets it back to "0".
     */
    public static String isBack = "0";
    /**
     * Form group chosen by showView. "0" to "3" select the submit method in UpDataTitle; "-1"
     * means no role has been picked and fails validation.
     */
    private String identityrole = "-1";
    /**
     * Picked dates in epoch milliseconds from Date.getTime(), or parsed from server values in
     * showInfo; they stay 0 until one of those sets them.
     */
    private long mgraduationdate;
    private long mGoSchoolDate;
    /**
     * Bank name sent as vend_bank_name. It starts as a single space and then follows the spinner
     * selection or the loaded value.
     */
    private String mBeLongBank = " ";
    /**
     * "0" until an upload succeeds or a URL is loaded. getCompanyInfoMap's length check leaves the
     * signature "0" out, while a licence "0" blocks the company branch of UpDataInfo.
     */
    private String mUrl_SignatureImg = "0";
    private String mUrl_BusinessLicense = "0";
    private File mFile_Title;
    private File mFile_SignatureImg;
    private File mFile_BusinessLicense;
    /**
     * Map handed to UpPersonInfoService. The save dialog adds the chosen data to it, and onDestroy
     * replaces it and finally sets it to null.
     */
    private HashMap<String, String> mInfoMap = new HashMap<>();
    /**
     * The isModfit launch extra, forwarded unchanged to ContinueAddCompanyInfoActivity.
     */
    private String isModfit;
    /**
     * Person values captured by UpDataInfo's person branch and reused by the role submit methods
     * and addInfo; they stay null until that branch has run.
     */
    private String mTrueName;
    private String mEmail;
    private String mIc_CardNum;
    private String mBank_Num;
    private String mBank_Phone;

    /**
     * Sets the header title and makes its back arrow go through the same save prompt as the
     * hardware back key.
     */
    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.i_title_tvtitle)).setText("完善信息");
        ((ImageView) findViewById(R.id.i_title_ivback)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savaInfo();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                savaInfo();
                break;
        }
        return false;
    }

    private void savaInfo() {
        // The person type saves the current form map as it is. Other types lay mBackMap, the
        // fields returned by ContinueAddCompanyInfoActivity, over it, so values from that screen
        // win for keys with the same name.
        if ("2".equals(isComPany)) {
            saveandback(getCompanyInfoMap());
        } else {
            if (mBackMap != null) {
                HashMap<String, String> mapinfo_p = getCompanyInfoMap();
                mapinfo_p.putAll(mBackMap);
                saveandback(mapinfo_p);
            }else{
                saveandback(getCompanyInfoMap());
            }
        }
    }

    private void saveandback(final HashMap<String, String> mapinfo) {
        // getCompanyInfoMap always puts many keys, so for the maps built in savaInfo this check
        // passes and the dialog is shown. An empty map would leave the activity open with no
        // prompt.
        if (mapinfo.size() > 0) {
            DialogUtil.showAlert(PersonAddInfoActivity.this, "", "是否保存信息", "保存", "不保存", false, new DialogCallBack() {
                @Override
                public void ok(DialogInterface dialog) {
                    // Save: the fields go to UpPersonInfoService marked flag "1", then the
                    // activity finishes. isBack is left as it is here, so while it is "0",
                    // onDestroy also starts the service with flag "0".
                    SoftReference<Intent> intent = new SoftReference<>(new Intent(PersonAddInfoActivity.this, UpPersonInfoService.class));
                    mInfoMap.putAll(mapinfo);
                    mInfoMap.put("flag", "1");
                    intent.get().putExtra("info", mInfoMap);
                    startService(intent.get());
                    finish();
                }

                @Override
                public void no(DialogInterface dialog) {
                    // Discard: isBack "1" stops onDestroy from starting the save service.
                    isBack = "1";
                    finish();
                }
            });
        }
    }

    /**
     * Single click handler for every id bound in the injector; it branches only on view id.
     */
    @OnClick({R.id.rb_person, R.id.btn_finsh, R.id.rb_company, R.id.tv_goschooldate, R.id.ev_graduationdate, R.id.rl_title, R.id.rb_personstore, R.id.rl_identityrole, R.id.tv_depositbankcity_province, R.id.iv_businesslicense, R.id.iv_signatureimg, R.id.rl_fdccode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finsh:
                UpDataInfo();
                break;
            case R.id.tv_goschooldate:
                // The picker shows year, month and day only (the first three flags). The chosen
                // Date is kept in milliseconds and shown as text formatted by DateUtils.
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mGoSchoolDate = date.getTime();
                        mtv_goschooldate.setText(DateUtils.timetodate(mGoSchoolDate));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build().show();
                break;
            case R.id.ev_graduationdate:
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mgraduationdate = date.getTime();
                        mev_graduationdate.setText(DateUtils.timetodate(mgraduationdate));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build().show();
                break;
            case R.id.rl_title:
                // The argument becomes the request code that onActivityResult switches on to
                // choose which preview and which URL field to update.
                showDialog("0");
                break;
            case R.id.iv_signatureimg:
                showDialog("2");
                break;
            case R.id.iv_businesslicense:
                showDialog("1");
                break;
            // The identity-type buttons swap the person and company sections and set isComPany.
            // Only type "2" submits from this screen, so its button text differs from the other
            // two types.
            case R.id.rb_personstore:
                mbtn_finsh.setText("下一步");
                isComPany = "4";
                mLL_Person.setVisibility(View.GONE);
                mLL_Company.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_person:
                isComPany = "2";
                mLL_Person.setVisibility(View.VISIBLE);
                mLL_Company.setVisibility(View.GONE);
                mbtn_finsh.setText("完成");
                break;
            case R.id.rb_company:
                isComPany = "3";
                mLL_Person.setVisibility(View.GONE);
                mLL_Company.setVisibility(View.VISIBLE);
                mbtn_finsh.setText("下一步");
                break;
            case R.id.tv_depositbankcity_province:
                getAddress();
                break;
            case R.id.rl_identityrole:
                // The role list stores the picked position, shows its label, and lets showView
                // reveal the matching section and set identityrole.
                SoftReference<AlertDialog.Builder> builderSoftReference = new SoftReference<>(new AlertDialog.Builder(this));
                AlertDialog.Builder builder = builderSoftReference.get();
                builder.setTitle("请选择您的身份角色");
                builder.setItems(IDENTITYROLE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mIdentityRoleId = String.valueOf(which);
                        mtv_identityrole.setText(IDENTITYROLE[which]);
                        showView(which);
                    }
                });
                builder.show();
                break;
        }
    }

    private void UpDataInfo() {
        // Checks stop at the first failure, each with its own toast. The avatar upload must have
        // finished for either type.
        if (mTitleUrl.equals("0")) {
            showToast("请添加头像");
        } else if (isComPany.equals("2")) {
            mTrueName = mev_truename.getText().toString();
            mEmail = mev_email.getText().toString();
            mIc_CardNum = mev_iccard.getText().toString();
            mBank_Num = mev_p_banknum.getText().toString();
            mBank_Phone = mev_p_bank_phone.getText().toString();
            // These two checks fail only when the text is empty (length 0).
            if (TextUtils.isEmpty(mTrueName) && mTrueName.length() < 1) {
                showToast("请填写真实姓名");
            } else if (TextUtils.isEmpty(mEmail) && mEmail.length() < 1) {
                showToast("请填写邮箱");
            } else if (identityrole.equals("-1")) {
                showToast("请选择您的身份角色");
            } else if (TextUtils.isEmpty(mIc_CardNum) || mIc_CardNum.length() != 18) {
                showToast("请填写您的身份证号或您的身份证号填写错误");
            } else if (TextUtils.isEmpty(mBank_Num) || mBank_Num.length() < 15) {
                showToast("请填写您的银行卡号或银行卡号错误");
            } else if (TextUtils.isEmpty(mBank_Phone) || mBank_Phone.length() != 11) {
                showToast("请填写您的银行预留手机号或手机号填写错误");
            } else {
                // Person data then goes through the role-specific submit method chosen in
                // UpDataTitle.
                UpDataTitle("0");
            }
        } else {
            String mEd_CompanyName = mev_companynames.getText().toString();
            String ev_legalpersoniccard = this.mev_legalpersoniccard.getText().toString();
            String regiestphone = this.met_c_regiestphone.getText().toString();
            String businesslicensecode = this.mev_businesslicensecode.getText().toString();
            String regiestaddress = this.mev_regiestaddress.getText().toString();
            String calladdress = this.mev_calladdress.getText().toString();
            String legalrepresentative = this.mev_legalrepresentative.getText().toString();
            String ev_bankcardID = this.mev_bankcardID.getText().toString();
            String depositbank = this.mev_depositbank.getText().toString();
            // Company branch: the legal person ID and licence code must be exactly 18 characters,
            // the bank account at least 15, and the licence image uploaded, all before the
            // emptiness scan below.
            if (ev_legalpersoniccard.length() != 18) {
                showToast("身份证号填写错误");
            } else if (businesslicensecode.length() != 18) {
                showToast("征信码填写错误");
            } else if (ev_bankcardID.length() < 15) {
                showToast("银行账号填写错误");
            } else if (mUrl_BusinessLicense.equals("0")) {
                showToast("请添加营业执照图片");
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(mEd_CompanyName);
                arrayList.add(businesslicensecode);
                arrayList.add(regiestaddress);
                arrayList.add(calladdress);
                arrayList.add(legalrepresentative);
                arrayList.add(ev_bankcardID);
                arrayList.add(regiestphone);
                arrayList.add(depositbank);
                // The scan calls UpDataTitle("1") only when it reaches the last index, so any
                // empty entry shows a toast and stops it. With eight entries and the fourth one
                // empty, it breaks at i == 3 and nothing is submitted.
                for (int i = 0, arraysize = arrayList.size(); i < arraysize; i++) {
                    if (TextUtils.isEmpty(arrayList.get(i))) {
                        showToast("请把信息填写完整");
                        break;
                    } else {
                        if (i == arrayList.size() - 1) {
                            UpDataTitle("1");
                        }
                    }
                }
            }
        }
    }

    /**
     * Submit for role group "0". It requires mEmail, captured in UpDataInfo, and the need-cloth
     * text to be non-empty, then posts through addInfo with true_name and alias set from the
     * person form.
     */
    private void UpDataComPanyInfo_P() {
        HashMap<String, String> map = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        String mEd_CompanyName = mev_companyname_p.getText().toString();
        String mEd_NeedCloth = mev_needcloth.getText().toString();
        arrayList.add(mEmail);
        arrayList.add(mEd_NeedCloth);
        for (int i = 0, arraysize = arrayList.size(); i < arraysize; i++) {
            if (TextUtils.isEmpty(arrayList.get(i))) {
                showToast("请把信息填写完整");
                break;
            } else {
                if (i == arrayList.size() - 1) {
                    // addInfo keeps the "true_name" put here instead of replacing it with
                    // mTrueName.
                    map.put("true_name", (mEd_CompanyName.equals("") ? " " : mEd_CompanyName));
                    map.put("alias", (mEd_NeedCloth.equals("") ? " " : mEd_NeedCloth));
                    addInfo(map);
                    // The map is cleared once addInfo returns; addInfo's success callback clears
                    // it as well.
                    map.clear();
                }
            }
        }
    }

    /**
     * Fills the shared person fields over the per-role entries and posts them. Keys written here,
     * except true_name, replace whatever the caller already put under the same names. Blank
     * optional fields are sent as a single space.
     */
    private void addInfo(HashMap<String, String> map) {
        // token and user_id are read from sharedPreferencesUtils under the keys Token and user_id.
        map.put("token", sharedPreferencesUtils.getString("Token", ""));
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("user_name", (mev_truename.getText().toString().equals("") ? " " : mev_truename.getText().toString()));
        // type carries isComPany; getCompanyInfoMap puts the same value under msn.
        map.put("type", isComPany);
        if (!map.containsKey("true_name")) {
            map.put("true_name", mTrueName);
        }
        // qq holds the role label at mIdentityRoleId. For example, "5" selects IDENTITYROLE[5]; a
        // value outside 0..8 would throw.
        map.put("qq", IDENTITYROLE[Integer.valueOf(mIdentityRoleId)]);
        map.put("user_photo", mTitleUrl);
        map.put("identity_phone", mBank_Phone);
        map.put("alias", (mev_needcloth.getText().toString().equals("") ? " " : mev_needcloth.getText().toString()));
        String iccard = mev_iccard.getText().toString();
        String banknum = mev_p_banknum.getText().toString();
        // identity_card carries the bank number text when the ID-card field is filled and a space
        // when it is empty; identity_number below carries the ID-card text.
        map.put("identity_card", (iccard.equals("") ? " " : banknum));
        map.put("passwd_question", (mev_brandname.getText().toString().equals("") ? " " : mev_brandname.getText().toString()));
        map.put("salt", (mev_identityname.getText().toString().equals("") ? " " : mev_identityname.getText().toString()));
        map.put("office_phone", (mev_workcontent.getText().toString().equals("") ? " " : mev_workcontent.getText().toString()));
        map.put("home_phone", (mev_character.getText().toString().equals("") ? " " : mev_character.getText().toString()));
        map.put("card_school", (mev_schoolname.getText().toString().equals("") ? " " : mev_schoolname.getText().toString()));
        map.put("card_technology", (mev_specialtyname.getText().toString().equals("") ? " " : mev_specialtyname.getText().toString()));
        map.put("power_users", (mev_educationls.getText().toString().equals("") ? " " : mev_educationls.getText().toString()));
        map.put("card_no", (mev_studentID.getText().toString().equals("") ? " " : mev_studentID.getText().toString()));
        // An empty date view sends the fixed fallback string; otherwise the stored millisecond
        // value is sent, not the shown text. So the begin_time and end_time text put by
        // UpDataStudentInfo is replaced here by mGoSchoolDate and mgraduationdate.
        map.put("begin_time", (mtv_goschooldate.getText().toString().equals("") ? "1552532331" : String.valueOf(mGoSchoolDate)));
        map.put("end_time", (mev_graduationdate.getText().toString().equals("") ? "1552532331" : String.valueOf(mgraduationdate)));
        map.put("identity_number", (iccard.equals("") ? " " : iccard));
        map.put("email", (mev_email.getText().toString().equals("") ? " " : mev_email.getText().toString()));
        // On state 200 the map is cleared and the activity finishes, which runs onDestroy and,
        // while isBack is "0", the automatic save. Any other state shows the server's msg, and
        // JSON that cannot be parsed is only logged.
        MyOkHttp.getResonse(this, "https://api.textilehub.example/index.php?s=ifindfabricv1/User/perfectMessage", map, false, new MyResonse() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state") == 200) {
                        map.clear();
                        showToast("修改成功");
                        finish();
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String msg, int code) {
                showToast(msg);
            }
        });
    }

    /**
     * Submit for role group "1". It has the same required pair as UpDataComPanyInfo_P and also
     * puts the brand name as passwd_question; addInfo then rewrites alias and passwd_question from
     * the same fields, with blank ones becoming a space.
     */
    private void UpDataBrandnameInfo() {
        HashMap<String, String> map = new HashMap<>();
        String mEd_CompanyName = mev_companyname_p.getText().toString();
        String mEd_NeedCloth = mev_needcloth.getText().toString();
        String mEd_BrandName = mev_brandname.getText().toString();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(mEmail);
        arrayList.add(mEd_NeedCloth);

        for (int i = 0, arraysize = arrayList.size(); i < arraysize; i++) {
            if (TextUtils.isEmpty(arrayList.get(i))) {
                showToast("请把信息填写完整");
                break;
            } else {
                if (i == arrayList.size() - 1) {
                    map.put("alias", mEd_NeedCloth);
                    map.put("passwd_question", mEd_BrandName);
                    map.put("true_name", (mEd_CompanyName.equals("") ? " " : mEd_CompanyName));
                    addInfo(map);
                    map.clear();
                }
            }
        }
    }

    /**
     * Submit for role group "2". All nine student values, including the shown role label and both
     * date texts, must be non-empty before anything is sent.
     */
    private void UpDataStudentInfo() {
        HashMap<String, String> map = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        String email = this.mev_email.getText().toString();
        String mTv_IdentyRole = mtv_identityrole.getText().toString();
        String mEd_IdentyName = mev_identityname.getText().toString();
        String mEd_SchoolName = mev_schoolname.getText().toString();
        String mEd_SpecialtyName = mev_specialtyname.getText().toString();
        String mEd_Education = mev_educationls.getText().toString();
        String mEd_StudentID = mev_studentID.getText().toString();
        String goSchoolDate = mtv_goschooldate.getText().toString();
        String graduationdate = mev_graduationdate.getText().toString();
        arrayList.add(mEd_IdentyName);
        arrayList.add(email);
        arrayList.add(mTv_IdentyRole);
        arrayList.add(mEd_SchoolName);
        arrayList.add(mEd_SpecialtyName);
        arrayList.add(mEd_Education);
        arrayList.add(mEd_StudentID);
        arrayList.add(goSchoolDate);
        arrayList.add(graduationdate);
        for (int i = 0, arraysize = arrayList.size(); i < arraysize; i++) {
            if (TextUtils.isEmpty(arrayList.get(i))) {
                showToast("请把信息填写完整");
                break;
            } else {
                if (i == arrayList.size() - 1) {
                    map.put("card_school", mEd_SchoolName);
                    map.put("card_technology", mEd_SpecialtyName);
                    map.put("salt", mEd_IdentyName);
                    map.put("power_users", mEd_Education);
                    map.put("card_no", mEd_StudentID);
                    map.put("begin_time", goSchoolDate);
                    map.put("end_time", graduationdate);
                    addInfo(map);
                    map.clear();
                }
            }
        }
    }


    /**
     * Company and store types continue on a second screen. isBack "1" keeps onDestroy from saving,
     * and the current map, the empower_state extra (a space when absent) and isModfit travel in
     * the intent. Request code 10000 ties the reply to onActivityResult.
     */
    private void UpDataComPanyInfo() {
        isBack = "1";
        String state = getIntent().getStringExtra("empower_state");
        HashMap<String, String> map = getCompanyInfoMap();
        SoftReference<Intent> intent = new SoftReference<>(new Intent().setClass(getApplicationContext(), ContinueAddCompanyInfoActivity.class).putExtra("empower_state", state == null ? " " : state).putExtra("mapinfo", map).putExtra("isModfit", isModfit));
        startActivityForResult(intent.get(), 10000);
    }

    /**
     * Builds the full save map from every field whatever the type, so savaInfo, the company
     * continuation and the automatic save all send the same keys. Blank texts become a single
     * space, so the result is never empty.
     */
    @NonNull
    private HashMap<String, String> getCompanyInfoMap() {
        String email = mev_email.getText().toString();
        String mIc_CardNum = this.mev_iccard.getText().toString();
        String mBank_Num = this.mev_p_banknum.getText().toString();
        String mBank_Phone = this.mev_p_bank_phone.getText().toString();
        String truename = mev_truename.getText().toString();
        String mTv_IdentyRole = mtv_identityrole.getText().toString();
        String mEd_CompanyName = mev_companynames.getText().toString();
        String mEd_CompanyName_P = mev_companyname_p.getText().toString();
        String ev_legalpersoniccard = this.mev_legalpersoniccard.getText().toString();
        String regiestphone = this.met_c_regiestphone.getText().toString();
        String businesslicensecode = this.mev_businesslicensecode.getText().toString();
        String regiestaddress = this.mev_regiestaddress.getText().toString();
        String calladdress = this.mev_calladdress.getText().toString();
        String legalrepresentative = this.mev_legalrepresentative.getText().toString();
        String legalpersoncall = this.mev_legalpersoncall.getText().toString();
        String ev_bankcardID = this.mev_bankcardID.getText().toString();
        String depositbank = this.mev_depositbank.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("vend_license_pic", mUrl_BusinessLicense);
        // The signature URL is sent only when it is longer than three characters, so the "0"
        // default is left out.
        if (mUrl_SignatureImg != null && mUrl_SignatureImg.length() > 3) {
            map.put("signature_pic", mUrl_SignatureImg);
        }
        map.put("user_name", (truename.equals("") ? " " : truename));
        map.put("qq", (mTv_IdentyRole.equals("") ? " " : mTv_IdentyRole));
        map.put("email", (email.equals("") ? " " : email));
        map.put("identity_number", (mIc_CardNum.equals("") ? " " : mIc_CardNum));
        map.put("identity_card", (mBank_Num.equals("") ? " " : mBank_Num));
        map.put("identity_phone", (mBank_Phone.equals("") ? " " : mBank_Phone));
        map.put("alias", (mev_needcloth.getText().toString().equals("") ? " " : mev_needcloth.getText().toString()));
        map.put("passwd_question", (mev_brandname.getText().toString().equals("") ? " " : mev_brandname.getText().toString()));
        map.put("salt", (mev_identityname.getText().toString().equals("") ? " " : mev_identityname.getText().toString()));
        map.put("office_phone", (mev_workcontent.getText().toString().equals("") ? " " : mev_workcontent.getText().toString()));
        map.put("home_phone", (mev_character.getText().toString().equals("") ? " " : mev_character.getText().toString()));
        map.put("card_school", (mev_schoolname.getText().toString().equals("") ? " " : mev_schoolname.getText().toString()));
        map.put("card_technology", (mev_specialtyname.getText().toString().equals("") ? " " : mev_specialtyname.getText().toString()));
        map.put("power_users", (mev_educationls.getText().toString().equals("") ? " " : mev_educationls.getText().toString()));
        map.put("card_no", (mev_studentID.getText().toString().equals("") ? " " : mev_studentID.getText().toString()));
        map.put("begin_time", (mtv_goschooldate.getText().toString().equals("") ? "1552532331" : String.valueOf(mGoSchoolDate)));
        map.put("end_time", (mev_graduationdate.getText().toString().equals("") ? "1552532331" : String.valueOf(mgraduationdate)));
        map.put("legal_idnumber", (ev_legalpersoniccard.equals("") ? " " : ev_legalpersoniccard));
        map.put("register_phone", (regiestphone.equals("") ? " " : regiestphone));
        map.put("token", sharedPreferencesUtils.getString("Token", ""));
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        // msn carries isComPany for this map, where addInfo uses type instead.
        map.put("msn", isComPany);
        map.put("user_photo", mTitleUrl);
        map.put("id_number", (businesslicensecode.equals("") ? " " : businesslicensecode));
        // true_name takes the person form's company name for type "2" and the company form's name
        // for other types, with a space when blank. For example, type "3" with an empty company
        // field sends " ".
        if (isComPany.equals("2")) {
            if (!mEd_CompanyName_P.equals("")) {
                mEd_CompanyName = mEd_CompanyName_P;
            } else {
                mEd_CompanyName = " ";
            }
        } else {
            if (mEd_CompanyName.equals("")) {
                mEd_CompanyName = " ";
            }
        }
        map.put("true_name", mEd_CompanyName);
        map.put("register_address", (regiestaddress.equals("") ? " " : regiestaddress));
        map.put("commun_address", (calladdress.equals("") ? " " : calladdress));
        map.put("legal_person", (legalrepresentative.equals("") ? " " : legalrepresentative));
        map.put("legal_phone", (legalpersoncall.equals("") ? " " : legalpersoncall));
        map.put("open_band_id", (ev_bankcardID.equals("") ? " " : ev_bankcardID));
        map.put("open_bank", (depositbank.equals("") ? " " : depositbank));
        map.put("vend_bank_city", (mtv_depositbankcity_province.getText().toString().equals("") ? " " : mtv_depositbankcity_province.getText().toString()));
        // mBeLongBank is sent as it is: a single space until a bank is chosen or loaded.
        map.put("vend_bank_name", mBeLongBank);
        return map;
    }

    /**
     * Submit for role group "3". Only the identity name is required; work content and character
     * are optional and sent as a space when blank. Unlike the other submit methods, this map is
     * not cleared afterwards.
     */
    private void UpDataOtherInfo() {
        HashMap<String, String> map = new HashMap<>();
        ArrayList<String> arrayList = new ArrayList<>();
        String mEd_IdentyName = mev_identityname.getText().toString();
        String mEd_WorkContent = mev_workcontent.getText().toString();
        String mEd_Character = mev_character.getText().toString();
        arrayList.add(mEd_IdentyName);
        for (int i = 0, arraysize = arrayList.size(); i < arraysize; i++) {
            if (TextUtils.isEmpty(arrayList.get(i))) {
                showToast("请把信息填写完整");
                break;
            } else {
                if (i == arrayList.size() - 1) {
                    map.put("office_phone", (mEd_WorkContent.equals("") ? " " : mEd_WorkContent));
                    map.put("home_phone", (mEd_Character.equals("") ? " " : mEd_Character));
                    addInfo(map);
                }
            }
        }
    }

    /**
     * Shows the camera or album choice for one image, with isTitle parsed into the picture request
     * code. mMyDialog is assigned before show(), so each callback can dismiss it.
     */
    private void showDialog(final String isTitle) {
        MyDialog.Builder builder = new MyDialog.Builder(this, true);
        builder.setOnClick(new MyDialog.MyDialogOnclick() {
            @Override
            public void takePic() {
                mMyDialog.dismiss();
                PictureSelectorUtils.PictureSelectForCamera(PersonAddInfoActivity.this, Integer.valueOf(isTitle));
            }

            @Override
            public void albumSelect() {
                mMyDialog.dismiss();
                PictureSelectorUtils.PictureSelectForGallery(Integer.valueOf(isTitle), PersonAddInfoActivity.this);
            }

            @Override
            public void cancel() {
                mMyDialog.dismiss();
            }
        });
        mMyDialog = builder.create();
        mMyDialog.show();
    }

    /**
     * isMore "0" routes person data by identityrole group; any other value continues to the
     * company screen. identityrole "-1" matches no case, but UpDataInfo rejects it before reaching
     * here.
     */
    private void UpDataTitle(String isMore) {
        if ("0".equals(isMore)) {
            switch (identityrole) {
                case "0":
                    UpDataComPanyInfo_P();
                    break;
                case "1":
                    UpDataBrandnameInfo();
                    break;
                case "2":
                    UpDataStudentInfo();
                    break;
                case "3":
                    UpDataOtherInfo();
                    break;
            }
        } else {
            UpDataComPanyInfo();
        }
    }

    /**
     * Hides the keyboard before the city picker opens at a preset province, city and district.
     */
    private void getAddress() {
        OtherUtils.hideKeyboard(mtv_depositbankcity_province);
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(20)
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .province("北京市")
                .city("北京市")
                .district("海淀区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // The province and city are joined with no separator into the bank city text; the
                // district is not used.
                mtv_depositbankcity_province.setText(citySelected[0] + citySelected[1]);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Maps a role position to one of four form groups and shows only that group's section; a
     * position outside 0..8 changes nothing. Position 1, for example, sets identityrole "1" and
     * also shows the brand-name row.
     */
    private void showView(int roleIndex) {
        switch (roleIndex) {
            case 0:
            case 2:
            case 3:
            case 7:
                identityrole = "0";
                mLL_CompanyRoot.setVisibility(View.VISIBLE);
                mLL_Student.setVisibility(View.GONE);
                mLL_Company.setVisibility(View.GONE);
                mRL_brandname.setVisibility(View.GONE);
                mLL_Other.setVisibility(View.GONE);
                break;
            case 1:
            case 5:
            case 6:
                identityrole = "1";
                mLL_CompanyRoot.setVisibility(View.VISIBLE);
                mLL_Student.setVisibility(View.GONE);
                mLL_Company.setVisibility(View.GONE);
                mRL_brandname.setVisibility(View.VISIBLE);
                mLL_Other.setVisibility(View.GONE);
                break;
            case 4:
                identityrole = "2";
                mLL_CompanyRoot.setVisibility(View.GONE);
                mLL_Student.setVisibility(View.VISIBLE);
                mLL_Company.setVisibility(View.GONE);
                mRL_brandname.setVisibility(View.GONE);
                mLL_Other.setVisibility(View.GONE);
                break;
            case 8:
                identityrole = "3";
                mLL_Other.setVisibility(View.VISIBLE);
                mLL_CompanyRoot.setVisibility(View.GONE);
                mLL_Student.setVisibility(View.GONE);
                mLL_Company.setVisibility(View.GONE);
                mRL_brandname.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initDatas() {
        // Injection must come first because every line below uses bound views.
        ButterKnife.inject(this);
        // The spinner lists URL.BANKS, and each selection copies that name into mBeLongBank.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, URL.BANKS);
        msp_belongbank.setAdapter(arrayAdapter);
        msp_belongbank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mBeLongBank = URL.BANKS[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        isModfit = getIntent().getStringExtra("isModfit");
        String companyType = getIntent().getStringExtra("type");
        String persionModfit = getIntent().getStringExtra("isPersionModfit");
        // Editing an existing company (isModfit "1", type "3"): loads the data, locks the
        // identity-type buttons and the email field, and restyles the licence and bank fields by
        // aptitude_state and money_state. Both extras must be present, because switching on a null
        // String throws NullPointerException; values other than "1", "2" or "3" change nothing.
        if (isModfit != null && companyType != null && "1".equals(isModfit) && "3".equals(companyType)) {
            getInfo();
            for (int i = 0; i < mrg_identitytype.getChildCount(); i++) {
                mrg_identitytype.getChildAt(i).setEnabled(false);
            }
            String aptitude_state = getIntent().getStringExtra("aptitude_state");
            String money_state = getIntent().getStringExtra("money_state");
            switch (aptitude_state) {
                case "1":
                case "2":
                    aptitudenoinput();
                    break;
                case "3":
                    aptitudeonclick();
                    break;
            }
            switch (money_state) {
                case "1":
                case "2":
                    moneynoclick();
                    break;
                case "3":
                    moneyonclick();
                    break;
            }
            mev_email.setClickable(false);
            mev_email.setFocusable(false);
            mev_email.setLongClickable(false);
            mev_email.setTextIsSelectable(false);
        } else if (isModfit != null && companyType != null && "2".equals(companyType) && "2".equals(isModfit)) {
            getPersonInfoNoClick();
            getInfo();
        } else if (persionModfit != null && "1".equals(persionModfit)) {
            getInfo();
            for (int i = 0; i < mrg_identitytype.getChildCount(); i++) {
                mrg_identitytype.getChildAt(i).setEnabled(false);
            }
        } else if (companyType == null && isModfit == null) {
            getSaveInfo();
        } else {
            getInfo();
        }
    }

    /**
     * Passes the bank city, bank name, account and bank spinner views to OtherUtils.viewnoinput
     * when money_state is "1" or "2".
     */
    private void moneynoclick() {
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(mtv_depositbankcity_province);
        viewArrayList.add(mev_depositbank);
        viewArrayList.add(mev_bankcardID);
        viewArrayList.add(msp_belongbank);
        OtherUtils.viewnoinput(viewArrayList);
    }

    /**
     * Passes the licence image and the licence code, company name and legal person views to
     * OtherUtils.viewnoinput when aptitude_state is "1" or "2".
     */
    private void aptitudenoinput() {
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(miv_businesslicense);
        viewArrayList.add(mev_businesslicensecode);
        viewArrayList.add(mev_companynames);
        viewArrayList.add(mev_legalrepresentative);
        viewArrayList.add(mev_legalpersoncall);
        viewArrayList.add(mev_legalpersoniccard);
        OtherUtils.viewnoinput(viewArrayList);
    }

    /**
     * Disables the identity-type buttons and stops the ID, bank number and bank phone fields from
     * taking focus or clicks, so the loaded values stay as shown.
     */
    private void getPersonInfoNoClick() {
        for (int i = 0; i < mrg_identitytype.getChildCount(); i++) {
            mrg_identitytype.getChildAt(i).setEnabled(false);
        }
        mev_iccard.setClickable(false);
        mev_iccard.setFocusable(false);
        mev_p_banknum.setClickable(false);
        mev_p_banknum.setFocusable(false);
        mev_p_bank_phone.setClickable(false);
        mev_p_bank_phone.setFocusable(false);
    }

    /**
     * Loads the draft saved earlier. The reply is parsed straight into PersonInfoClass without the
     * state check that getInfo makes, and a failure is ignored.
     */
    private void getSaveInfo() {
        String Token = sharedPreferencesUtils.getString("Token", "");
        String user_id = sharedPreferencesUtils.getString("user_id", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token);
        map.put("user_id", user_id);
        MyOkHttp.getResonse(this, "https://api.textilehub.example/index.php?s=ifindfabricv1/User/selectSaveMessage", map, false, new MyResonse() {
            @Override
            public void success(String result) {
                Gson gson = new Gson();
                PersonInfoClass personInfoClass = gson.fromJson(result, PersonInfoClass.class);
                showInfo(personInfoClass.getData());
            }

            @Override
            public void failure(String msg, int code) {

            }
        });
    }

    /**
     * For aptitude_state "3": sets the licence image back to the add icon and turns the licence
     * hint and licence-related fields red.
     */
    public void aptitudeonclick() {
        miv_businesslicense.setImageResource(R.drawable.icon_addimg);
        TextView tv_businesslicense_hint = (TextView) findViewById(R.id.tv_businesslicense_hint);
        tv_businesslicense_hint.setTextColor(getResources().getColor(R.color.red));
        mev_businesslicensecode.setTextColor(getResources().getColor(R.color.red));
        mev_companynames.setTextColor(getResources().getColor(R.color.red));
        mev_legalrepresentative.setTextColor(getResources().getColor(R.color.red));
        mev_legalpersoncall.setTextColor(getResources().getColor(R.color.red));
        mev_legalpersoniccard.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * For money_state "3": turns the bank fields red, moves the spinner to its first bank and
     * tints its background.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public void moneyonclick() {
        mtv_depositbankcity_province.setTextColor(getResources().getColor(R.color.red));
        mev_depositbank.setTextColor(getResources().getColor(R.color.red));
        mev_bankcardID.setTextColor(getResources().getColor(R.color.red));
        msp_belongbank.setSelection(0);
        msp_belongbank.setBackgroundColor(getResources().getColor(R.color.spineerred));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Automatic save on close: runs unless isBack is "1" and sends the current map with flag
        // "0" plus the three image URLs. This includes a signature of "0", which getCompanyInfoMap
        // would have left out.
        if (isBack.equals("0")) {
            SoftReference<Intent> softReference = new SoftReference<>(new Intent(this, UpPersonInfoService.class));
            mInfoMap = getCompanyInfoMap();
            mInfoMap.put("flag", "0");
            mInfoMap.put("vend_license_pic", mUrl_BusinessLicense);
            mInfoMap.put("signature_pic", mUrl_SignatureImg);
            mInfoMap.put("user_photo", mTitleUrl);
            softReference.get().putExtra("info", mInfoMap);
            startService(softReference.get());
        }
        // The file references and the map are dropped after the service has been started.
        if (mFile_Title != null) {
            mFile_Title = null;
        }
        if (mFile_SignatureImg != null) {
            mFile_SignatureImg = null;
        }
        if (mFile_BusinessLicense != null) {
            mFile_BusinessLicense = null;
        }
        mInfoMap = null;
    }

    /**
     * Loads the submitted profile. States 200, 305 and 303 all pass their data to showInfo, and
     * any other state shows the server's msg; network errors are ignored and bad JSON is only
     * logged.
     */
    private void getInfo() {
        String Token = sharedPreferencesUtils.getString("Token", "");
        String user_id = sharedPreferencesUtils.getString("user_id", "");
        OkHttpUtils.post().url("https://api.textilehub.example/index.php?s=ifindfabricv1/User/selectMessage")
                .addParams("token", Token)
                .addParams("user_id", user_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int state = jsonObject.getInt("state");
                    if (200 == state || 305 == state || 303 == state) {
                        Gson gson = new Gson();
                        PersonInfoClass personInfoClass = gson.fromJson(response, PersonInfoClass.class);
                        showInfo(personInfoClass.getData());
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies each label/value pair from the server to its field. Entries are handled in list
     * order, so where several labels feed one field the later one wins. The role and email entries
     * apply only if isComPany is "2" when they are reached, which an earlier type entry can
     * change.
     */
    private void showInfo(List<PersonInfoClass.DataBean> data) {
        for (PersonInfoClass.DataBean dataBean : data) {
            int index = 0;
            switch (dataBean.getKeyStr()) {
                case "头像":
                    mTitleUrl = dataBean.getValueStr();
                    GlideUtils.LoadCircleImage(getApplicationContext(), dataBean.getValueStr(), miv_Title);
                    break;
                case "真实姓名":
                    mev_truename.setText(dataBean.getValueStr());
                    break;
                case "身份证号":
                case "证件号码":
                    mev_iccard.setText(dataBean.getValueStr());
                    break;
                case "银行预留手机号":
                case "注册手机号":
                    mev_p_bank_phone.setText(dataBean.getValueStr());
                    break;
                case "银行卡号":
                    mev_p_banknum.setText(dataBean.getValueStr());
                    break;
                case "邮箱":
                    if (isComPany.equals("2")) {
                        mev_email.setText(dataBean.getValueStr());
                    }
                    break;
                case "企业名称":
                    mev_companynames.setText(dataBean.getValueStr());
                    mev_companyname_p.setText(dataBean.getValueStr());
                    break;
                case "注册电话":
                    met_c_regiestphone.setText(dataBean.getValueStr());
                    break;
                case "法人身份证号码":
                    mev_legalpersoniccard.setText(dataBean.getValueStr());
                    break;
                case "统一信用代码":
                case "营业执照注册号":
                case "营业执照号码":
                    mev_businesslicensecode.setText(dataBean.getValueStr());
                    break;
                case "注册地址":
                    mev_regiestaddress.setText(dataBean.getValueStr());
                    break;
                case "通讯地址":
                    mev_calladdress.setText(dataBean.getValueStr());
                    break;
                case "法人代表":
                    mev_legalrepresentative.setText(dataBean.getValueStr());
                    break;
                case "法人联系电话":
                    mev_legalpersoncall.setText(dataBean.getValueStr());
                    break;
                case "开户银行账号":
                    mev_bankcardID.setText(dataBean.getValueStr());
                    break;
                case "开户银行全称":
                    mev_depositbank.setText(dataBean.getValueStr());
                    break;
                case "开户银行城市":
                    mtv_depositbankcity_province.setText(dataBean.getValueStr());
                    break;
                case "银行名称":
                    mBeLongBank = dataBean.getValueStr();
                    // Selects the spinner position whose bank name equals the loaded one. With no
                    // match the spinner keeps its selection, but mBeLongBank still takes the
                    // loaded name.
                    for (int i = 0, size = URL.BANKS.length; i < size; i++) {
                        if (mBeLongBank.equals(URL.BANKS[i])) {
                            msp_belongbank.setSelection(i);
                        }
                    }
                    break;
                case "营业执照图片":
                    mUrl_BusinessLicense = dataBean.getValueStr();
                    GlideUtils.LoadImage(getApplicationContext(), dataBean.getValueStr(), miv_businesslicense);
                    break;
                case "签章图片":
                    mUrl_SignatureImg = dataBean.getValueStr();
                    GlideUtils.LoadImage(getApplicationContext(), dataBean.getValueStr(), miv_signatureimg);
                    break;
                case "需求面料":
                    mev_needcloth.setText(dataBean.getValueStr());
                    break;
                case "品牌名称":
                    mev_brandname.setText(dataBean.getValueStr());
                    break;
                case "身份名称":
                    mev_identityname.setText(dataBean.getValueStr());
                    break;
                case "工作内容":
                    mev_workcontent.setText(dataBean.getValueStr());
                    break;
                case "工作特性":
                    mev_character.setText(dataBean.getValueStr());
                    break;
                case "学校":
                    mev_schoolname.setText(dataBean.getValueStr());
                    break;
                case "专业技术":
                    mev_specialtyname.setText(dataBean.getValueStr());
                    break;
                case "学历":
                    mev_educationls.setText(dataBean.getValueStr());
                    break;
                case "学号":
                    mev_studentID.setText(dataBean.getValueStr());
                    break;
                // The role position is found by label so that showView and mIdentityRoleId match
                // the loaded role. An unknown label leaves both unchanged, while the text view
                // still shows the label.
                case "身份角色":
                    if ("2".equals(isComPany)) {
                        String mIdentityRole = dataBean.getValueStr();
                        mtv_identityrole.setText(dataBean.getValueStr());
                        for (; index < IDENTITYROLE.length; index++) {
                            if (mIdentityRole.equals(IDENTITYROLE[index])) {
                                showView(index);
                                mIdentityRoleId = String.valueOf(index);
                                break;
                            }
                        }
                    }
                    break;
                case "入学时间":
                    String gostudy = dataBean.getValueStr();
                    // Only values longer than 8 characters are parsed as a long time value;
                    // shorter ones leave the date unset. A longer value that is not numeric would
                    // throw NumberFormatException.
                    if (gostudy.length() > 8) {
                        mGoSchoolDate = Long.valueOf(gostudy);
                        mtv_goschooldate.setText(DateUtils.timetodate(mGoSchoolDate));
                    }
                    break;
                case "毕业时间":
                    if ((dataBean.getValueStr()).length() > 8) {
                        mgraduationdate = Long.valueOf(dataBean.getValueStr());
                        mev_graduationdate.setText(DateUtils.timetodate(mgraduationdate));
                    }
                    break;
                // The loaded type replaces isComPany and checks the matching radio button and
                // section. Any value other than "2" or "3" is shown like the store type.
                case "身份类型":
                    String identity_type = dataBean.getValueStr();
                    isComPany = identity_type;
                    if (identity_type.equals("2")) {
                        mRB_Person.setChecked(true);
                        mLL_Person.setVisibility(View.VISIBLE);
                        mLL_Company.setVisibility(View.GONE);
                        mbtn_finsh.setText("完成");
                    } else if (identity_type.equals("3")) {
                        mRB_Company.setChecked(true);
                        mLL_Company.setVisibility(View.VISIBLE);
                        mLL_Person.setVisibility(View.GONE);
                        mbtn_finsh.setText("下一步");
                    } else {
                        mbtn_finsh.setText("下一步");
                        mLL_Company.setVisibility(View.VISIBLE);
                        mLL_Person.setVisibility(View.GONE);
                        mRB_personstore.setChecked(true);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 is the company continuation screen. Result 9000 stores its returned fields
        // in mBackMap for savaInfo; other result codes are ignored.
        if (data != null && requestCode == 10000) {
            if (resultCode == 9000) {
                mBackMap = (HashMap<String, String>) data.getSerializableExtra("isback");
            }
        } else {
            if (resultCode == RESULT_OK) {
                // Otherwise the result is a picture pick: only the first item's compressed path is
                // used, and a null or empty path skips both the preview and the upload.
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                final String path = localMedia.getCompressPath();
                if (path != null && path.length() > 0) {
                    // request code 0: avatar, 1: business licence, 2: signature
                    switch (requestCode) {
                        case 0:
                            GlideUtils.LoadCircleImage(getApplicationContext(), path, miv_Title);
                            break;
                        case 1:
                            GlideUtils.LoadImage(getApplicationContext(), path, miv_businesslicense);
                            break;
                        case 2:
                            GlideUtils.LoadImage(getApplicationContext(), path, miv_signatureimg);
                            break;
                    }
                    // The preview shows at once, but the URL field changes only when the upload
                    // succeeds, so UpDataInfo treats the image as missing until then. A failed
                    // upload shows the error and keeps the previous URL.
                    OssUtils.uploadImg(new File(path), new uploadCallBack() {
                        @Override
                        public void success(String url) {
                            switch (requestCode) {
                                case 0:
                                    mTitleUrl = url;
                                    break;
                                case 1:
                                    mUrl_BusinessLicense = url;
                                    break;
                                case 2:
                                    mUrl_SignatureImg = url;
                                    break;
                            }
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
     * Returns false for the base class's title option; initViews sets up the header views itself.
     */
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_personaddinfo;
    }
}
