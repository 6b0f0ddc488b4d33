/*
 * Shows the company-payment page with its own title bar from the layout instead of ActBase's
 * shared title. Its two views are filled by ButterKnife in initDatas, and the back icon closes the
 * screen.
 */
package com.example.haitao.fdc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;

public class PayToPcActivity extends ActBase{
    @Override
    public int setRootView() {
        return R.layout.activity_paytopc;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initDatas() {
        // inject must run before mtvtitle or mivback is used, because both fields are null until
        // the generated injector sets them.
        ButterKnife.inject(this);
        mtvtitle.setText("企业支付");

        mivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * false hands the title over to the i_title views in this screen's layout.
     */
    @Override
    public boolean isUseTitle() {
        return false;
    }

    @InjectView(R.id.i_title_ivback)
    ImageView mivback;
    @InjectView(R.id.i_title_tvtitle)
    TextView mtvtitle;

}
