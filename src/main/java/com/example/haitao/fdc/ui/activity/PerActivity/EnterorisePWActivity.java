/*
 * Handles the password step of an enterprise registration flow. initDatas copies eighteen
 * registration values out of the incoming Bundle. onClick checks the password and its
 * confirmation, then repackages every value plus the password under the same keys and hands them
 * to EnteroriseSetNumActivity before finishing. Leaving through the return icon or the back key
 * goes through a confirmation dialog, whose shared listener finishes the screen only on the
 * positive button.
 */
package com.example.haitao.fdc.ui.activity.PerActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.utils.LogUtil;

public class EnterorisePWActivity extends ActBase implements View.OnClickListener{
    @InjectView(R.id.icon_return)
    ImageView icon_return;
    @InjectView(R.id.btn_getnum)
    Button btn_getnum;
    @InjectView(R.id.edit_password1)
    EditText edit_password1;
    @InjectView(R.id.edit_password2)
    EditText edit_password2;

    /**
     * These are pass-through values that this screen never reads or changes; it only carries them
     * from the incoming Bundle to the next one. A key renamed on either side arrives as null.
     */
    private String phone,name,email,sheng,shi,qu,address,license,license_number,ent_name,ent_per_name;
    private String ent_per_phone,vend_bank_city,vend_bank_name,open_bank,open_band_id,ent_reg_phone,ent_address;
    @Override
    public int setRootView() {
        return R.layout.enterorise_pw_activity;
    }

    @Override
    public boolean isUseTitle() {
        // This screen has no title bar, and its own return icon opens the same cancel dialog as
        // the back key.
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.inject(this);
        btn_getnum.setOnClickListener(this);
        icon_return.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // getDatas must return a Bundle here, because a null one would throw on the first
        // getString.
        Bundle bundle = getDatas();
        phone = bundle.getString("phone");
        name = bundle.getString("name");
        email = bundle.getString("email");
        sheng = bundle.getString("sheng");
        shi = bundle.getString("shi");
        qu = bundle.getString("qu");
        address = bundle.getString("address");
        ent_name = bundle.getString("ent_name");
        ent_per_name = bundle.getString("ent_per_name");
        ent_per_phone = bundle.getString("ent_per_phone");
        ent_address = bundle.getString("ent_address");
        ent_reg_phone = bundle.getString("ent_reg_phone");
        license = bundle.getString("license");
        license_number = bundle.getString("license_number");
        vend_bank_city = bundle.getString("vend_bank_city");
        vend_bank_name = bundle.getString("vend_bank_name");
        open_bank = bundle.getString("open_bank");
        open_band_id = bundle.getString("open_band_id");
        // The values are concatenated with no separators, so this log line is only a rough check
        // that they arrived.
        LogUtil.e("数据"+phone+name+email+address+ent_name+ent_per_name+ent_per_phone+ent_address+ent_reg_phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_getnum:
                // Checks run in a fixed order and stop at the first failure: blank password, blank
                // confirmation, too short, too long, wrong character mix, then mismatch.
                if(edit_password1.getText().toString().trim().equals("")){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
                }else{
                    if(edit_password2.getText().toString().trim().equals("")){
                        Toast.makeText(this,"请确认密码",Toast.LENGTH_SHORT).show();
                    }else{
                        if(edit_password1.getText().toString().trim().length()<8){
                            Toast.makeText(this,"密码长度为8~16位",Toast.LENGTH_SHORT).show();
                        }else{
                            if(edit_password1.getText().toString().trim().length()>16){
                                Toast.makeText(this,"密码长度为8~16位",Toast.LENGTH_SHORT).show();
                            }else{
                                // Requires 8 to 16 letters and digits only, not all digits and not
                                // all letters. For example, "abc12345" passes, "12345678" and
                                // "abcdefgh" fail, and "abc_1234" fails on the underscore. The
                                // length checks above run first, so a bad length gets its own
                                // message.
                                if(!edit_password1.getText().toString().trim().matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
                                    Toast.makeText(mSelf,"必须是数字和字母的组合",Toast.LENGTH_SHORT).show();
                                }else{
                                    // The confirmation is compared only after trimming, so
                                    // trailing spaces in either box do not cause a mismatch.
                                    if(edit_password1.getText().toString().trim().equals(edit_password2.getText().toString().trim())){
                                        Bundle bundle =new Bundle();
                                        bundle.putString("phone",phone);
                                        bundle.putString("name",name);
                                        bundle.putString("email",email);
                                        bundle.putString("sheng",sheng);
                                        bundle.putString("shi",shi);
                                        bundle.putString("qu",qu);
                                        bundle.putString("address",address);
                                        bundle.putString("ent_name",ent_name);
                                        bundle.putString("ent_per_name",ent_per_name);
                                        bundle.putString("ent_per_phone",ent_per_phone);
                                        bundle.putString("ent_address",ent_address);
                                        bundle.putString("ent_reg_phone",ent_reg_phone);
                                        bundle.putString("license",license);
                                        bundle.putString("license_number",license_number);
                                        bundle.putString("vend_bank_city",vend_bank_city);
                                        bundle.putString("vend_bank_name",vend_bank_name);
                                        bundle.putString("open_bank",open_bank);
                                        bundle.putString("open_band_id",open_band_id);
                                        // The trimmed password is passed on, matching the value
                                        // that was validated.
                                        bundle.putString("password",edit_password1.getText().toString().trim());
                                        goToActivity(EnteroriseSetNumActivity.class,bundle);
                                        // Finishing after the start means backing out of the next
                                        // screen does not return here.
                                        this.finish();
                                    }else{
                                        Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.icon_return:
                // Shows the same dialog as the back key. setButton fills the positive slot and
                // setButton2 the negative one, and both are routed to listener.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("系统提示");
                alertDialog.setMessage("确定取消注册?");
                alertDialog.setButton("确定",listener);
                alertDialog.setButton2("取消",listener);
                alertDialog.show();
                break;
        }
    }

    /**
     * Shared by both dialogs, and only the positive button finishes the activity. No neutral
     * button is ever added, and the negative one just lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    EnterorisePWActivity.this.finish();
                    break;
                case AlertDialog.BUTTON_NEUTRAL:
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    // 此时为取消
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the cancel-registration dialog instead of leaving directly. Every
        // key, back or not, returns false, and the superclass handler is never called.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("系统提示");
            alertDialog.setMessage("确定取消注册?");
            alertDialog.setButton("确定",listener);
            alertDialog.setButton2("取消",listener);
            alertDialog.show();
        }
        return false;
    }
}
