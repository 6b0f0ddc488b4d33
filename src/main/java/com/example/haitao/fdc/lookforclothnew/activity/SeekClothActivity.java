/*
 * Shows a hub screen that sends the user to search, a map, or a results list. initViews binds the
 * views and makes this activity the click listener for the search box, both rows and the title
 * back view. onClick then picks the next activity from the clicked view's id. The results entry
 * checks a stored login flag first and falls back to the login screen.
 */
package com.example.haitao.fdc.lookforclothnew.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.ui.activity.SousuoActivity;

import java.lang.ref.SoftReference;

public class SeekClothActivity extends ActBase implements View.OnClickListener {

    @InjectView(R.id.et_search)
    TextView etSearch;
    @InjectView(R.id.ll_ybzb)
    LinearLayout llYbzb;
    @InjectView(R.id.ll_zbjg)
    LinearLayout llZbjg;

    TextView mBack;
    private SoftReference<Intent> mIntent;

    @Override
    public void initViews() {
        // Must run before the three injected views get their listeners below.
        ButterKnife.inject(this);
        setTitleCenterText("找布中心");
        etSearch.setOnClickListener(this);
        llYbzb.setOnClickListener(this);
        llZbjg.setOnClickListener(this);

        // The back view is looked up by hand because it is not among the injected fields.
        mBack = (TextView) findViewById(R.id.tv_title_back);
        mBack.setOnClickListener(this);

        mIntent = new SoftReference<>(new Intent());
        TextView title=(TextView)findViewById(R.id.tv_title_name);
        title.setText("找布中心");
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
        return R.layout.activity_seek_cloth;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                goToActivity(SousuoActivity.class);
                break;
            case R.id.ll_ybzb:
                goToActivity(SeekClothMapActivity.class);
                break;
            // getBoolean defaults to false, so a missing "islogin" entry counts as logged out and
            // routes to Login2Activity instead of the results.
            case R.id.ll_zbjg:
                // results need a logged-in user
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    goToActivity(SeekClothResultAcitvity.class);
                } else {
                    goToActivity(Login2Activity.class);
                }
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
