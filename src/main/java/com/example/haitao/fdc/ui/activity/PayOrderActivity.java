/*
 * Shows the summary of an order that is waiting for payment. initViews reads five string extras
 * from the launching Intent and binds the title and the many order, invoice, delivery and list
 * views. initDatas then writes the order number, order time and price into views bound in
 * initViews, so it must run after initViews. In the code shown, only those three fields are filled
 * from the extras. The change-delivery text is hidden.
 */
package com.example.haitao.fdc.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.shopbean.ConfirmBean;

/*
 * 
 * 订单支付详情界面
 */

public class PayOrderActivity extends ActBase {

	@Override
	public int setRootView() {
		return R.layout.pay_order_activity;
	}

	@Override
	public void initViews() {
		setTitleCenterText("支付订单");
		// All five extras are read as strings. A missing extra gives null, and the concatenations
		// in initDatas would then show the text "null".
		addprice = getIntent().getStringExtra("addprice");
		Ordertime = getIntent().getStringExtra("Ordertime");
		Ordersn = getIntent().getStringExtra("Ordersn");
		Orderid = getIntent().getStringExtra("Orderid");
		rec_id = getIntent().getStringExtra("rec_id");
		
		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_confirm_activity_price = (TextView) findViewById(R.id.tv_confirm_activity_price);

		tv_order_bianhao = (TextView) findViewById(R.id.tv_order_bianhao);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);

		tv_order_shouhu_name = (TextView) findViewById(R.id.tv_order_shouhu_name);
		tv_order_shouhu_dizhi = (TextView) findViewById(R.id.tv_order_shouhu_dizhi);

		tv_order_shouhu_phone = (TextView) findViewById(R.id.tv_order_shouhu_phone);

		rl_yes_order_fapiao = (RelativeLayout) findViewById(R.id.rl_yes_order_fapiao);
		rl_putong_order_fapiao = (RelativeLayout) findViewById(R.id.rl_putong_order_fapiao);

		tv_confirm_leixin = (TextView) findViewById(R.id.tv_confirm_leixin);
		tv_confirm_name = (TextView) findViewById(R.id.tv_confirm_name);
		tv_confirm_neirong = (TextView) findViewById(R.id.tv_confirm_neirong);
		tv_confirm_shibiema = (TextView) findViewById(R.id.tv_confirm_shibiema);
		tv_confirm_zhucedizhi = (TextView) findViewById(R.id.tv_confirm_zhucedizhi);
		tv_confirm_dianhua = (TextView) findViewById(R.id.tv_confirm_dianhua);
		tv_confirm_yinhan = (TextView) findViewById(R.id.tv_confirm_yinhan);

		tv_confirm_zhanghu = (TextView) findViewById(R.id.tv_confirm_zhanghu);
		tv_confirm_putong_name = (TextView) findViewById(R.id.tv_confirm_putong_name);
		tv_confirm_putong_gongsi = (TextView) findViewById(R.id.tv_confirm_putong_gongsi);
		tv_confirm_putong_neirong = (TextView) findViewById(R.id.tv_confirm_putong_neirong);
		rl_yes_wuliu = (RelativeLayout) findViewById(R.id.rl_yes_wuliu);

		confirm_listView = (ListView) findViewById(R.id.confirm_listView);

		tv_wuliu_name = (TextView) findViewById(R.id.tv_wuliu_name);
		tv_wuliu_time = (TextView) findViewById(R.id.tv_wuliu_time);
		tv_wuliu_fuwu = (TextView) findViewById(R.id.tv_wuliu_fuwu);
		tv_wuliu_feiyong = (TextView) findViewById(R.id.tv_wuliu_feiyong);

		tv_confirm_number = (TextView) findViewById(R.id.tv_confirm_number);
		tv_confirm_price = (TextView) findViewById(R.id.tv_confirm_price);

		tv_gengaiwuliu = (TextView) findViewById(R.id.tv_gengaiwuliu);
		// The change-delivery option is hidden on this screen, and nothing shown here makes it
		// visible again.
		tv_gengaiwuliu.setVisibility(View.GONE);

	}

	@Override
	public void initDatas() {
		// A label is joined with the value: an Ordersn of "A1" shows as "订单编号：A1".
		tv_order_bianhao.setText("订单编号：" + Ordersn);
		tv_order_time.setText("下单时间：" + Ordertime);
		// The price is shown exactly as passed in, after a ￥ sign, with no number formatting.
		tv_confirm_activity_price.setText("￥" + addprice);
	}

	@Override
	public boolean isUseTitle() {
		return true;
	}

	private TextView tv_confirm_number, tv_wuliu_fuwu, tv_wuliu_feiyong,
			tv_wuliu_name, tv_wuliu_time;

	private TextView tv_pay;
	private TextView tv_confirm_price;
	private TextView tv_confirm_zhanghu;

	/**
	 * rec_id, Ordertime, Orderid and Ordersn hold the Intent extras read at the start of
	 * initViews.
	 */
	private String rec_id;
	private String Ordertime;
	private String Orderid;
	private String Ordersn;
	/**
	 * Holds the price from the "addprice" extra, shown in tv_confirm_activity_price.
	 */
	public String addprice;
	private TextView tv_confirm_activity_price;
	private ConfirmBean.InfoEntity datas;

	// 普通发票
	public RelativeLayout rl_putong_order_fapiao;
	// 专用发票
	public RelativeLayout rl_yes_order_fapiao;
	// 普通专用类型
	private TextView tv_confirm_leixin, tv_confirm_name, tv_confirm_neirong,
			tv_confirm_shibiema, tv_confirm_zhucedizhi;
	// 电话银行
	private TextView tv_confirm_dianhua, tv_confirm_yinhan;
	// 普通发票类型名称，公司，发票内容
	private TextView tv_confirm_putong_name, tv_confirm_putong_gongsi,
			tv_confirm_putong_neirong;
	// 发票
	public ConfirmBean.InfoEntity.FapiaoEntity kaipiao;

	private TextView tv_order_bianhao, tv_order_time;
	// 收货人
	private TextView tv_order_shouhu_name;
	// 收货地址
	private TextView tv_order_shouhu_dizhi;
	// 收货人手机
	private TextView tv_order_shouhu_phone;

	// 物流信息
	public RelativeLayout rl_yes_wuliu;
	private TextView tv_gengaiwuliu;

	public ConfirmBean.InfoEntity.ShouhuoEntity shouhuo;

	private SweetAlertDialog mLoadingDialog;


	public ListView confirm_listView;
	
	private int confirmlength;

}
