/*
 * Shows a product detail screen, loaded from the URL passed in the starting Intent. onCreate calls
 * initfind, which binds the views, gives eight of them one shared click listener, and then starts
 * the load. The load posts to the URL with OkHttpUtils. On success, Gson parses the reply into
 * ParticularBean, and setView attaches a ParticularsAdapter to a vertical RecyclerView. Clicks are
 * routed by view id: back finishes, the join button opens a bottom popup and dims the window until
 * it closes, and the more icon opens a tooltip popup. The other buttons show toasts.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.ParticularsAdapter;
import com.example.haitao.fdc.bean.ParticularBean;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 详情界面的代码
 */

public class ParticularsActivity extends Activity {

	//初始化加载中的页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.particulars_activity);
		initfind();
	}
	
	private ImageButton ib_cart_forback, ib_information;
	private Button tv_join_shop, btn_service, btn_collect, btn_ask_for_receipt;

	/**
	 * One listener instance serves all eight clickable views; MyClickListener tells them apart by
	 * view id.
	 */
	private MyClickListener listener;
	
	private ImageView iv_shop, iv_particul_more;
	private RecyclerView recyclerview;
	
	private void initfind() {
		recyclerview = (RecyclerView) findViewById(R.id.recyclerview_good);
		ib_cart_forback = (ImageButton) findViewById(R.id.ib_cart_forback);
		iv_shop = (ImageView) findViewById(R.id.iv_shop);
		ib_information = (ImageButton) findViewById(R.id.ib_information);
		iv_particul_more = (ImageView) findViewById(R.id.iv_particul_more);
		
		tv_join_shop = (Button) findViewById(R.id.tv_join_shop);
		btn_service = (Button) findViewById(R.id.btn_service);
		btn_collect = (Button) findViewById(R.id.btn_collect);
		btn_ask_for_receipt = (Button) findViewById(R.id.btn_ask_for_receipt);
		
		//底部加入购物车进行支付的监听器,返回键,购物车图标初始化
		listener = new MyClickListener();
		ib_cart_forback.setOnClickListener(listener);
		iv_shop.setOnClickListener(listener);
		ib_information.setOnClickListener(listener);
		iv_particul_more.setOnClickListener(listener);

		tv_join_shop.setOnClickListener(listener);
		btn_service.setOnClickListener(listener);
		btn_collect.setOnClickListener(listener);
		btn_ask_for_receipt.setOnClickListener(listener);
		
		//对点击进去的分类的详情进行解析和显示
		initData();
		
	}

	//显示PopWindow的代码
	private void showPopwindow() {
			// 利用layoutInflater获得View
		    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		    // The layout is inflated with no parent. Its size therefore comes from the PopupWindow
		    // below: full width and wrap-content height.
		    View view = inflater.inflate(R.layout.popwindowlayout, null);
		    final PopupWindow window = new PopupWindow(view,
		        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		    /* 设置软键盘模式 */
		    window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		    // This second setSoftInputMode call replaces the value set just before it, so
		    // SOFT_INPUT_ADJUST_RESIZE is the mode in effect.
		    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		    window.setContentView(view);
		    /* 触摸外面时不消失 */
		    window.setOutsideTouchable(false);
		    // A focusable popup receives key events, which together with the background below lets
		    // the back key close it.
		    window.setFocusable(true);
		    //如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
		    ColorDrawable dw = new ColorDrawable(0x00000);
		    window.setBackgroundDrawable(dw);
		    // The popup is placed at the bottom of the screen with no x or y offset.
		    window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		    
		    
		    //确定按钮
		    Button btn_confirm_shop = (Button) view.findViewById(R.id.btn_confirm_shop);
		    TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
		    ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close_popupwindow);
		    
		    //加入购物车
		    btn_confirm_shop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping confirm only shows a toast.
					Toast.makeText(ParticularsActivity.this, "确定添加购物车",Toast.LENGTH_SHORT).show();
				}
			});
		    
		    //选择数量的对话框
		    tv_number.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both dialog buttons have null listeners, so either one just closes the
					// dialog.
					AlertDialog itemDialog = new AlertDialog.Builder(
							ParticularsActivity.this)
							.setTitle("请输入")
							.setIcon(android.R.drawable.ic_dialog_info)
							.setView(new EditText(ParticularsActivity.this))
							.setPositiveButton("确定", null)
							.setNegativeButton("取消", null).show();
				}
			}
			
		    );
		    
		    //关闭弹框
		    iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dismiss() also fires the OnDismissListener set below, so closing with this
					// icon restores the window alpha.
					window.dismiss();
				}
			});
		    
		    //当调用dimiss()的时候调用
		    window.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					System.out.println("popWindow消失");
					// This undoes the 0.5 dimming set by the tv_join_shop click. Because it runs
					// on every dismiss path, including the back key, the dimming never outlives
					// the popup.
					backgroundAlpha(1f);
				}
			});

	}
	
	/**
	 * 控制窗口背景的透明度
	 * 
	 * @param bgAlpha 透明度[0.0-1.0]
	 */
	public void backgroundAlpha(float bgAlpha) {
		// The attributes are read, changed and written back, because changing lp alone does not
		// update the window until setAttributes is called. The popup is a separate window, so it
		// is not dimmed.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);

	}
	
	/**
	 * Set from the Intent in initData; it is used for the request and also given to the adapter.
	 */
	private String url;
   //更多界面的popwindow
	private View contentView;
	private PopupWindow tipWindow;
	/**
	 * Called on the first tap of the more icon; it replaces the click listener on iv_particul_more
	 * with one that shows the menu, and runs that listener at once, so the first tap shows it too.
	 */
	private void startpopupWindow() {
		contentView = getLayoutInflater().inflate(R.layout.popup_window_tooltip_layout, null);
		// A new PopupWindow is built on each call. The first call also replaces the listener on
		// iv_particul_more, so later taps reuse this instance and contentView.
		tipWindow = new PopupWindow(this);
		tipWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE arrives because the popup is made outside-touchable on show.
				// Returning false still lets the popup's own touch handling run.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					tipWindow.dismiss();
					return false;
				}

				return false;
			}
		});
		
		// 监听菜单按钮的弹出
		iv_particul_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//去掉背景部分的黑色多余区域，去掉触摸外部popupwindow 消失
				tipWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
				tipWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

			    tipWindow.setOutsideTouchable(true);
			    tipWindow.setTouchable(true);
			    tipWindow.setFocusable(true);

			    // The background bitmap is decoded again on every tap.
			    Bitmap bitmap = BitmapFactory.decodeResource(ParticularsActivity.this.getResources(), R.drawable.tab_pic);
			    BitmapDrawable bmpDraw = new BitmapDrawable(ParticularsActivity.this.getResources(), bitmap);
			    tipWindow.setBackgroundDrawable(bmpDraw);

			    tipWindow.setContentView(contentView);

				int xPos[] = new int[2];
				// Fills xPos with the icon's screen x at index 0 and y at index 1, which
				// anchorRect then extends by the icon's width and height.
				iv_particul_more.getLocationOnScreen(xPos);
				Rect anchorRect = new Rect(xPos[0], xPos[1], xPos[0]
						+ iv_particul_more.getWidth(), xPos[1]
						+ iv_particul_more.getHeight());

				// Measuring before showing gives the popup's width and height, which are needed to
				// compute its position.
				contentView.measure(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT);
				int popupWidth = contentView.getMeasuredWidth();
				int popupHeight = contentView.getMeasuredHeight();

				// The popup's left edge is the anchor's center minus a fifth of the popup width.
				// Its top is the anchor's bottom minus a fifth of the anchor height. Example:
				// anchor at x 900, y 100, size 60×60, popup width 300 → x = 930 − 60 = 870, y =
				// 160 − 12 = 148.
				int xPos_popup = anchorRect.centerX() - popupWidth / 5;
				int yPos_popup = anchorRect.bottom - anchorRect.height() / 5;

				// Gravity 0 makes x and y offsets from the top-left of the screen.
				tipWindow.showAtLocation(iv_particul_more, 0, xPos_popup,yPos_popup);
			}
		});
		iv_particul_more.callOnClick();

	}

	private void initData() {
		// getStringExtra returns null when the Intent has no "url" extra.
		url = getIntent().getStringExtra("url");
		LogUtil.e("得到的地址为 ： " + url);
		getDataFromNet(url);
	}

	private void getDataFromNet(final String url) {
		// A POST with no parameters. On failure the error is only logged, so the RecyclerView gets
		// no adapter and stays empty.
		OkHttpUtils.post().url(url)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int i) {
						LogUtil.e("详情页面联网失败=====");
					}

					@Override
					public void onResponse(String response, int i) {
						LogUtil.e("详情页面联网成功=====" + "14.30  "+url);
						processData(response);
					}							
				});
	}

	private ParticularBean datas;
	private ParticularsAdapter adapter;

	private void processData(String response) {

		Gson gson = new  Gson();
		// Gson fills ParticularBean from the JSON field names. fromJson throws if the reply is not
		// valid JSON for that class.
		datas = gson.fromJson(response, ParticularBean.class);
		
		// setView must come after parsing, because the adapter is built from datas.
		setView();
	}

	private void setView() {
		// A new adapter is made for each successful response, replacing any earlier one.
		adapter = new ParticularsAdapter(this,datas,url);
		LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
		recyclerview.setLayoutManager(manager);
		recyclerview.setAdapter(adapter);

	}
	private class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			
				//返回键
				case R.id.ib_cart_forback:
					finish();
					break;
					
				//购物车图标
				case R.id.iv_shop:
					Toast.makeText(ParticularsActivity.this, "跳转到购物车",Toast.LENGTH_SHORT).show();
					break;
					
				//中间按钮部分.留存
				case R.id.ib_information:
					Toast.makeText(ParticularsActivity.this,"跳转到聊天页面", Toast.LENGTH_SHORT).show();
					break;
				
				//右上角的更多选项，点击此处弹出“更多”菜单
				case R.id.iv_particul_more:
					// Reached only on the first tap of the icon, since startpopupWindow swaps this
					// listener out.
					startpopupWindow();
					break;
					
					
				//底部控件部分的四个点击事件
				case R.id.tv_join_shop:
					showPopwindow();
					// The window is dimmed right after the popup is shown. The popup's dismiss
					// listener sets the alpha back to 1.
					backgroundAlpha(0.5f);
					
					break;
					
				case R.id.btn_service:
					Toast.makeText(ParticularsActivity.this,"联系客服",Toast.LENGTH_SHORT).show();
					break;
					
				case R.id.btn_collect:
					Toast.makeText(ParticularsActivity.this,"收藏成功，进入我的收藏查看",Toast.LENGTH_SHORT).show();
					break;
					
				case R.id.btn_ask_for_receipt:
					Toast.makeText(ParticularsActivity.this,"索取小票—_—",Toast.LENGTH_SHORT).show();
					break;
			}
			
		}
	}
	
	/**
	 * "更多"条目的分类定义
	 */
	public static final int MOST_SECOND = 1;

	public static final int MOST_FUTURES = 2;

	public static final int MOST_SPECIAL = 3;

	public static final int MOST_POSITIVE = 4;

	public static final int MOST_PRODUCTS = 5;

}
