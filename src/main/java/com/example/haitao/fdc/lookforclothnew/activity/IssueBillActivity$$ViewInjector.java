/*
 * Wires the activity's view fields and click handling: inject looks up each of 30 ids in source
 * through the finder, casts the found view to the field's widget type and stores it on the target,
 * and reset sets the same 30 fields back to null. Three of the views, the finish button, the
 * address row and the no-address row, also get a click listener that forwards to target.onClick.
 * That method receives the clicked view and branches on its id. The type parameter lets the same
 * injector serve IssueBillActivity or any subclass of it.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.haitao.fdc.R;

public class IssueBillActivity$$ViewInjector<T extends IssueBillActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final so the anonymous listeners below can capture it. source is the root handed
     * to the finder for every lookup. The quoted field names are used only in the error message
     * Butter Knife builds when an id is absent or the view has the wrong type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when no view carries the id, and
        // castView throws when the view is not the expected widget type. A layout missing any of
        // these ids therefore fails here, during injection, rather than later with a null field.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mRbBusiness = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_business, "field 'mRbBusiness'"), R.id.rb_business, "field 'mRbBusiness'");
        target.mRbPersonal = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_personal, "field 'mRbPersonal'"), R.id.rb_personal, "field 'mRbPersonal'");
        target.mEtTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'"), R.id.et_title, "field 'mEtTitle'");
        target.mEtBillnum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_billnum, "field 'mEtBillnum'"), R.id.et_billnum, "field 'mEtBillnum'");
        target.mEtRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'"), R.id.et_remark, "field 'mEtRemark'");
        // view is reused for the three ids that need both a field and a listener, so one lookup
        // result is cast for the field and then given the click handler.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onClick'");
        target.mBtnFinish = (Button) finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread after a handled click. Two taps that land before that re-enable reach onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields are assigned in lookup order and every lookup throws on failure. An exception
        // partway through leaves the earlier fields set and the later ones unassigned.
        target.mRadio = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio, "field 'mRadio'"), R.id.radio, "field 'mRadio'");
        target.mTvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvName'"), R.id.tv_store_name, "field 'mTvName'");
        target.mTvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
        target.mLlAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'mLlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlBillnum = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_billnum, "field 'mLlBillnum'"), R.id.ll_billnum, "field 'mLlBillnum'");
        target.mEtContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
        target.mTvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'"), R.id.tv_money, "field 'mTvMoney'");
        view = (View) finder.findRequiredView(source, R.id.rl_no_dizhi, "field 'mRlNoDizhi' and method 'onClick'");
        target.mRlNoDizhi = (RelativeLayout) finder.castView(view, R.id.rl_no_dizhi, "field 'mRlNoDizhi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRbNormal = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_normal, "field 'mRbNormal'"), R.id.rb_normal, "field 'mRbNormal'");
        target.mRbPro = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_pro, "field 'mRbPro'"), R.id.rb_pro, "field 'mRbPro'");
        target.mEtAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
        target.mEtBank = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_bank, "field 'mEtBank'"), R.id.et_bank, "field 'mEtBank'");
        target.mEtBanknum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_banknum, "field 'mEtBanknum'"), R.id.et_banknum, "field 'mEtBanknum'");
        target.mRadioType = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_type, "field 'mRadioType'"), R.id.radio_type, "field 'mRadioType'");
        target.mTvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        target.mTvBillPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bill_phone, "field 'mTvBillPhone'"), R.id.tv_bill_phone, "field 'mTvBillPhone'");
        target.mEtBillPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_bill_phone, "field 'mEtBillPhone'"), R.id.et_bill_phone, "field 'mEtBillPhone'");
        target.mTvBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'"), R.id.tv_bank, "field 'mTvBank'");
        target.mTvBanknum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_banknum, "field 'mTvBanknum'"), R.id.tv_banknum, "field 'mTvBanknum'");
        // The four icons get no listener. The activity's setEnAbled shows or hides them opposite
        // to the editable fields.
        target.mIvAddress = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_address, "field 'mIvAddress'"), R.id.iv_address, "field 'mIvAddress'");
        target.mIvPhone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone'"), R.id.iv_phone, "field 'mIvPhone'");
        target.mIvBank = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bank, "field 'mIvBank'"), R.id.iv_bank, "field 'mIvBank'");
        target.mIvBanknum = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banknum, "field 'mIvBanknum'"), R.id.iv_banknum, "field 'mIvBanknum'");
    }

    /**
     * reset clears every field inject set, so afterwards the activity holds no references to the
     * views. Listeners installed by inject are not removed and stay on the views.
     */
    @Override public void reset(T target) {
        target.mTvTitle = null;
        target.mRbBusiness = null;
        target.mRbPersonal = null;
        target.mEtTitle = null;
        target.mEtBillnum = null;
        target.mEtRemark = null;
        target.mBtnFinish = null;
        target.mRadio = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mLlAddress = null;
        target.mLlBillnum = null;
        target.mEtContent = null;
        target.mTvMoney = null;
        target.mRlNoDizhi = null;
        target.mRbNormal = null;
        target.mRbPro = null;
        target.mEtAddress = null;
        target.mEtBank = null;
        target.mEtBanknum = null;
        target.mRadioType = null;
        target.mTvAddress = null;
        target.mTvBillPhone = null;
        target.mEtBillPhone = null;
        target.mTvBank = null;
        target.mTvBanknum = null;
        target.mIvAddress = null;
        target.mIvPhone = null;
        target.mIvBank = null;
        target.mIvBanknum = null;
    }
}
