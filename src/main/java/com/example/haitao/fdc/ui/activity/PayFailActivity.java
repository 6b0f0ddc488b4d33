/*
 * Shows the payment-failed screen, built on ActBase through setRootView and initViews. The order
 * link, the title back views and the hardware back key all do the same thing. They open
 * PerOrDerActivity, finish ImmediatelyPayaActivity.instance when it is set, and then finish this
 * screen. The pay-again text only finishes this screen. The information button sets
 * GlobalParams.TO_CHAT before opening MainActivity. setData and initDatas have no body.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.OrdDetBean;
import com.example.haitao.fdc.common.GlobalParams;
import com.example.haitao.fdc.ui.activity.IView.IOrdDetActView;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;

/*
 * 
 * 支付失败页面的实现代码
 */

public class PayFailActivity extends ActBase implements View.OnClickListener,IOrdDetActView{

	@Override
	public int setRootView() {
		return R.layout.pay_fail_acitvity;
	}

	@Override
	public void initViews() {
		setTitleLeftLis(this);
		setTitleCenterText("支付失败");
		setTitleRightLis(this);

		tv_pay_fail_dindang = (TextView) findViewById(R.id.tv_pay_fail_dindang);
		tv_pay_fail_zhifu = (TextView) findViewById(R.id.tv_pay_fail_zhifu);
		
		tv_pay_fail_dindang.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mSelf.startActivity(new Intent(mSelf,PerOrDerActivity.class));
				// Closes ImmediatelyPayaActivity.instance only when it is still set.
				if (ImmediatelyPayaActivity.instance != null)
					ImmediatelyPayaActivity.instance.finish();
				finish();
			}		
		});
		tv_pay_fail_zhifu.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Only this screen closes here. ImmediatelyPayaActivity.instance is left open,
				// unlike the other exits.
				finish();
			
			}
			
		});
	
		

	}

	private TextView tv_pay_fail_dindang,tv_pay_fail_zhifu;
	@Override
	public void initDatas() {

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_return:
		// Both title ids fall through to the same exit as the order link.
		case R.id.tv_title_back:
			mSelf.startActivity(new Intent(mSelf,PerOrDerActivity.class));
			if (ImmediatelyPayaActivity.instance != null)
				ImmediatelyPayaActivity.instance.finish();
			finish();
			break;
		case R.id.ib_information:
			// The static flag is set before goToActivity, so it is already true when MainActivity
			// is started.
			GlobalParams.TO_CHAT = true;
			goToActivity(MainActivity.class);
			finish();
			break;
		}
	}
	@Override
	public void setData(OrdDetBean orddetbean) {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			mSelf.startActivity(new Intent(mSelf,PerOrDerActivity.class));
			if (ImmediatelyPayaActivity.instance != null)
				ImmediatelyPayaActivity.instance.finish();
			finish();
		}
		// super.onKeyDown still runs after finish(), so the default back handling is applied to an
		// already finishing activity.
		return super.onKeyDown(keyCode, event);
	}
}
