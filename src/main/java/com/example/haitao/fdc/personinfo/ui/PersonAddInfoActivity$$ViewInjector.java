/*
 * Connects the activity's view fields to the views of its layout and sends their clicks to the
 * activity's single onClick method. inject looks up each id through the Finder, casts the found
 * view to the field's declared type and stores it on the target. For the ids that need clicks, it
 * also installs a DebouncingOnClickListener that passes the tapped view to target.onClick, so the
 * activity tells sources apart only by view id. reset sets the same fields back to null. Every
 * lookup here is required, so the layout in use must contain each id before inject runs.
 */
package com.example.haitao.fdc.personinfo.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.example.haitao.fdc.R;

/**
 * Typed to the activity, so the generic target can write its package-private fields directly from
 * this same package.
 */
public class PersonAddInfoActivity$$ViewInjector<T extends com.example.haitao.fdc.personinfo.ui.PersonAddInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * source is the object the Finder searches, the activity itself when bound with
     * ButterKnife.inject(this). findRequiredView throws instead of returning null when an id is
     * missing, and the quoted text names the field or method in that error message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view is reused for every id that has both a field and a click binding, so the same found
        // View is cast into the field and then given its listener without a second lookup.
        view = finder.findRequiredView(source, R.id.rl_identityrole, "field 'mRl_IdentityRole' and method 'onClick'");
        // castView checks the found view against the field's type and throws with the given
        // description on a mismatch, for example if rl_identityrole were not a RelativeLayout in
        // the layout.
        target.mRl_IdentityRole = finder.castView(view, R.id.rl_identityrole, "field 'mRl_IdentityRole'");
        // The debouncing listener ignores further bound clicks until a re-enable it posts to the
        // view has run, so a quick double tap reaches onClick once; that flag is shared by every
        // such listener.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                // p0 is the clicked view; the activity's onClick switches on its id, so each
                // listener here passes it on unchanged.
                target.onClick(p0);
              }
            });
        // Views that only need a field get no listener, so the lookup result is cast and stored in
        // one expression.
        target.mLL_Person = finder.castView((View) finder.findRequiredView(source, R.id.ll_person, "field 'mLL_Person'"), R.id.ll_person, "field 'mLL_Person'");
        target.mLL_Other = finder.castView((View) finder.findRequiredView(source, R.id.ll_other, "field 'mLL_Other'"), R.id.ll_other, "field 'mLL_Other'");
        target.mLL_Student = finder.castView((View) finder.findRequiredView(source, R.id.ll_student, "field 'mLL_Student'"), R.id.ll_student, "field 'mLL_Student'");
        target.mLL_CompanyRoot = finder.castView((View) finder.findRequiredView(source, R.id.ll_companyroots, "field 'mLL_CompanyRoot'"), R.id.ll_companyroots, "field 'mLL_CompanyRoot'");
        target.mRL_brandname = finder.castView((View) finder.findRequiredView(source, R.id.rl_brandname, "field 'mRL_brandname'"), R.id.rl_brandname, "field 'mRL_brandname'");
        // The radio group is kept as a field so the activity can disable all of its child buttons
        // when it loads existing data.
        target.mrg_identitytype = finder.castView((View) finder.findRequiredView(source, R.id.rg_identitytype, "field 'mrg_identitytype'"), R.id.rg_identitytype, "field 'mrg_identitytype'");
        target.mLL_Company = finder.castView((View) finder.findRequiredView(source, R.id.ll_company, "field 'mLL_Company'"), R.id.ll_company, "field 'mLL_Company'");
        // Each of the three identity-type radio buttons gets its own listener; onClick uses them
        // to switch the visible section, the stored type and the finish button text.
        view = finder.findRequiredView(source, R.id.rb_person, "field 'mRB_Person' and method 'onClick'");
        target.mRB_Person = finder.castView(view, R.id.rb_person, "field 'mRB_Person'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.rb_company, "field 'mRB_Company' and method 'onClick'");
        target.mRB_Company = finder.castView(view, R.id.rb_company, "field 'mRB_Company'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.rb_personstore, "field 'mRB_personstore' and method 'onClick'");
        target.mRB_personstore = finder.castView(view, R.id.rb_personstore, "field 'mRB_personstore'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        // From here the fields are mostly the form inputs that the activity fills from the server
        // and reads back when validating and building request maps.
        target.mtv_identityrole = finder.castView((View) finder.findRequiredView(source, R.id.tv_identityrole, "field 'mtv_identityrole'"), R.id.tv_identityrole, "field 'mtv_identityrole'");
        target.mev_iccard = finder.castView((View) finder.findRequiredView(source, R.id.ev_iccard, "field 'mev_iccard'"), R.id.ev_iccard, "field 'mev_iccard'");
        target.mev_p_banknum = finder.castView((View) finder.findRequiredView(source, R.id.ev_p_banknum, "field 'mev_p_banknum'"), R.id.ev_p_banknum, "field 'mev_p_banknum'");
        target.mev_p_bank_phone = finder.castView((View) finder.findRequiredView(source, R.id.ev_p_bank_phone, "field 'mev_p_bank_phone'"), R.id.ev_p_bank_phone, "field 'mev_p_bank_phone'");
        // The school-entry and graduation date views are clickable so onClick can open a date
        // picker, whose chosen date is then written back into them as text.
        view = finder.findRequiredView(source, R.id.tv_goschooldate, "field 'mtv_goschooldate' and method 'onClick'");
        target.mtv_goschooldate = finder.castView(view, R.id.tv_goschooldate, "field 'mtv_goschooldate'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.ev_graduationdate, "field 'mev_graduationdate' and method 'onClick'");
        target.mev_graduationdate = finder.castView(view, R.id.ev_graduationdate, "field 'mev_graduationdate'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        // Tapping the bank city view opens the city picker through onClick; the picked province
        // and city are written back into this view.
        view = finder.findRequiredView(source, R.id.tv_depositbankcity_province, "field 'mtv_depositbankcity_province' and method 'onClick'");
        target.mtv_depositbankcity_province = finder.castView(view, R.id.tv_depositbankcity_province, "field 'mtv_depositbankcity_province'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        // The title row and the two image views bound below open the photo source dialog; onClick
        // decides by id which of the three images the picked photo is for.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mrl_title' and method 'onClick'");
        target.mrl_title = finder.castView(view, R.id.rl_title, "field 'mrl_title'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        target.miv_Title = finder.castView((View) finder.findRequiredView(source, R.id.iv_Title, "field 'miv_Title'"), R.id.iv_Title, "field 'miv_Title'");
        target.mev_truename = finder.castView((View) finder.findRequiredView(source, R.id.ev_truename, "field 'mev_truename'"), R.id.ev_truename, "field 'mev_truename'");
        target.mev_email = finder.castView((View) finder.findRequiredView(source, R.id.ev_email, "field 'mev_email'"), R.id.ev_email, "field 'mev_email'");
        target.mev_companynames = finder.castView((View) finder.findRequiredView(source, R.id.ev_companynames, "field 'mev_companynames'"), R.id.ev_companynames, "field 'mev_companynames'");
        target.mev_businesslicensecode = finder.castView((View) finder.findRequiredView(source, R.id.ev_businesslicensecode, "field 'mev_businesslicensecode'"), R.id.ev_businesslicensecode, "field 'mev_businesslicensecode'");
        target.mev_regiestaddress = finder.castView((View) finder.findRequiredView(source, R.id.ev_regiestaddress, "field 'mev_regiestaddress'"), R.id.ev_regiestaddress, "field 'mev_regiestaddress'");
        target.met_c_regiestphone = finder.castView((View) finder.findRequiredView(source, R.id.et_regiestphone, "field 'met_c_regiestphone'"), R.id.et_regiestphone, "field 'met_c_regiestphone'");
        target.mev_legalpersoniccard = finder.castView((View) finder.findRequiredView(source, R.id.ev_legalpersoniccard, "field 'mev_legalpersoniccard'"), R.id.ev_legalpersoniccard, "field 'mev_legalpersoniccard'");
        target.mev_calladdress = finder.castView((View) finder.findRequiredView(source, R.id.ev_calladdress, "field 'mev_calladdress'"), R.id.ev_calladdress, "field 'mev_calladdress'");
        target.mev_legalpersoncall = finder.castView((View) finder.findRequiredView(source, R.id.ev_legalpersoncall, "field 'mev_legalpersoncall'"), R.id.ev_legalpersoncall, "field 'mev_legalpersoncall'");
        target.mev_legalrepresentative = finder.castView((View) finder.findRequiredView(source, R.id.ev_legalrepresentative, "field 'mev_legalrepresentative'"), R.id.ev_legalrepresentative, "field 'mev_legalrepresentative'");
        target.mev_bankcardID = finder.castView((View) finder.findRequiredView(source, R.id.ev_bankcardID, "field 'mev_bankcardID'"), R.id.ev_bankcardID, "field 'mev_bankcardID'");
        target.mev_depositbank = finder.castView((View) finder.findRequiredView(source, R.id.ev_depositbank, "field 'mev_depositbank'"), R.id.ev_depositbank, "field 'mev_depositbank'");
        // The bank spinner is only bound here; its adapter and selection listener are set by the
        // activity after inject returns.
        target.msp_belongbank = finder.castView((View) finder.findRequiredView(source, R.id.sp_belongbank, "field 'msp_belongbank'"), R.id.sp_belongbank, "field 'msp_belongbank'");
        view = finder.findRequiredView(source, R.id.iv_businesslicense, "field 'miv_businesslicense' and method 'onClick'");
        target.miv_businesslicense = finder.castView(view, R.id.iv_businesslicense, "field 'miv_businesslicense'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.iv_signatureimg, "field 'miv_signatureimg' and method 'onClick'");
        target.miv_signatureimg = finder.castView(view, R.id.iv_signatureimg, "field 'miv_signatureimg'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        target.mev_needcloth = finder.castView((View) finder.findRequiredView(source, R.id.ev_needcloth, "field 'mev_needcloth'"), R.id.ev_needcloth, "field 'mev_needcloth'");
        target.mev_companyname_p = finder.castView((View) finder.findRequiredView(source, R.id.ev_companyname_p, "field 'mev_companyname_p'"), R.id.ev_companyname_p, "field 'mev_companyname_p'");
        target.mev_brandname = finder.castView((View) finder.findRequiredView(source, R.id.ev_brandname, "field 'mev_brandname'"), R.id.ev_brandname, "field 'mev_brandname'");
        target.mev_identityname = finder.castView((View) finder.findRequiredView(source, R.id.ev_identityname, "field 'mev_identityname'"), R.id.ev_identityname, "field 'mev_identityname'");
        target.mev_workcontent = finder.castView((View) finder.findRequiredView(source, R.id.ev_workcontent, "field 'mev_workcontent'"), R.id.ev_workcontent, "field 'mev_workcontent'");
        target.mev_character = finder.castView((View) finder.findRequiredView(source, R.id.ev_character, "field 'mev_character'"), R.id.ev_character, "field 'mev_character'");
        target.mev_schoolname = finder.castView((View) finder.findRequiredView(source, R.id.ev_schoolname, "field 'mev_schoolname'"), R.id.ev_schoolname, "field 'mev_schoolname'");
        target.mev_specialtyname = finder.castView((View) finder.findRequiredView(source, R.id.ev_specialtyname, "field 'mev_specialtyname'"), R.id.ev_specialtyname, "field 'mev_specialtyname'");
        target.mev_educationls = finder.castView((View) finder.findRequiredView(source, R.id.ev_education, "field 'mev_educationls'"), R.id.ev_education, "field 'mev_educationls'");
        target.mev_studentID = finder.castView((View) finder.findRequiredView(source, R.id.ev_studentID, "field 'mev_studentID'"), R.id.ev_studentID, "field 'mev_studentID'");
        // The finish button's click starts the activity's validation and submit path.
        view = finder.findRequiredView(source, R.id.btn_finsh, "field 'mbtn_finsh' and method 'onClick'");
        target.mbtn_finsh = finder.castView(view, R.id.btn_finsh, "field 'mbtn_finsh'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
        // rl_fdccode has a click binding but no field, so only its listener is set and reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_fdccode, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.onClick(p0);
              }
            });
      }

  /**
   * Clears every field that inject assigned so the target no longer holds its views; the click
   * listeners set in inject stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.mRl_IdentityRole = null;
    target.mLL_Person = null;
    target.mLL_Other = null;
    target.mLL_Student = null;
    target.mLL_CompanyRoot = null;
    target.mRL_brandname = null;
    target.mrg_identitytype = null;
    target.mLL_Company = null;
    target.mRB_Person = null;
    target.mRB_Company = null;
    target.mRB_personstore = null;
    target.mtv_identityrole = null;
    target.mev_iccard = null;
    target.mev_p_banknum = null;
    target.mev_p_bank_phone = null;
    target.mtv_goschooldate = null;
    target.mev_graduationdate = null;
    target.mtv_depositbankcity_province = null;
    target.mrl_title = null;
    target.miv_Title = null;
    target.mev_truename = null;
    target.mev_email = null;
    target.mev_companynames = null;
    target.mev_businesslicensecode = null;
    target.mev_regiestaddress = null;
    target.met_c_regiestphone = null;
    target.mev_legalpersoniccard = null;
    target.mev_calladdress = null;
    target.mev_legalpersoncall = null;
    target.mev_legalrepresentative = null;
    target.mev_bankcardID = null;
    target.mev_depositbank = null;
    target.msp_belongbank = null;
    target.miv_businesslicense = null;
    target.miv_signatureimg = null;
    target.mev_needcloth = null;
    target.mev_companyname_p = null;
    target.mev_brandname = null;
    target.mev_identityname = null;
    target.mev_workcontent = null;
    target.mev_character = null;
    target.mev_schoolname = null;
    target.mev_specialtyname = null;
    target.mev_educationls = null;
    target.mev_studentID = null;
    target.mbtn_finsh = null;
  }
}
