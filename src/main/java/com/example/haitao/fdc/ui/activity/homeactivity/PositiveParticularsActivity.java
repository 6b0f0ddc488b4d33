/*
 * Shows the details of a product opened from the home page. onCreate binds the views and one
 * shared click listener, reads the user id from CacheUtils and the url and goods id from the
 * Intent, then fires two asynchronous posts: a collect_goods request whose result lands in
 * catIdBeans, and a post to the url whose JSON becomes a ParticularBean shown through
 * PositiveParticularsAdapter in a vertical RecyclerView. Collect and uncollect requests swap which
 * of the two collect buttons is visible. The purchase popup dims the activity window to alpha 0.5,
 * and closing either bottom popup sets it back to 1. The more icon opens a tooltip popup placed
 * just under itself.
 */
package com.example.haitao.fdc.ui.activity.homeactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.PositiveParticularsAdapter;
import com.example.haitao.fdc.bean.ParticularBean;
import com.example.haitao.fdc.bean.homebean.CollectionBean;
import com.example.haitao.fdc.bean.homebean.Collection_OnBean;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.utils.CacheUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 从首页点进去的商品详情
 */
public class PositiveParticularsActivity extends Activity {
    private RecyclerView recyclerview;
    /**
     * Replaced by each successful detail response in processData and passed whole to the adapter.
     */
    private ParticularBean datas;
    private PositiveParticularsAdapter adapter;
    /**
     * Read from the "url" Intent extra. getDataFromNet, umengShare and the adapter all use it.
     */
    private String url;
    private ImageButton ib_cart_forback;
    private ImageView iv_shop;
    private ImageButton ib_information;
    private ImageView iv_particul_more;
    /**
     * A new window is stored here on every tap of the more icon. The touch interceptor reaches the
     * current window through this field.
     */
    private PopupWindow tipWindow;
    private View contentView;
    /**
     * One instance serves all nine buttons and dispatches on the view id.
     */
    private MyClickListener listener;
    /**
     * userID and goodsID are concatenated straight into query strings, so a missing extra or cache
     * entry is sent as the text "null".
     */
    private String goodsID;
    private String userID;
    private Button tv_join_shop;
    private Button btn_service;
    private Button btn_collect;
    private Button btn_collect_on;
    private Button btn_ask_for_receipt;
    private List<ParticularBean.GroupGoodsDetailBean.PropertyBean> data;
    /**
     * Written by both the CollectionWhether and CollectionOfPost responses, so it holds whichever
     * of them arrived last.
     */
    public CollectionBean.UserCollectGoodsBean catIdBeans;
    public List<CollectionBean.UserCollectGoodsBean> collectGoodsBeans;
    /**
     * Filled only by umengShare with the detail part of the same response getDataFromNet loads.
     */
    private ParticularBean.GroupGoodsDetailBean umeng;
    public List<ParticularBean.GroupGoodsDetailBean> umengs;
    /**
     * Holds the parsed result of the last uncollect request, which is read for its message.
     */
    private Collection_OnBean.CollectionListBean collection_onBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initfind, because every findViewById there searches this
        // content view.
        setContentView(R.layout.particulars_activity);
        initfind();

    }

    private void initfind() {
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview_good);
        ib_cart_forback = (ImageButton) findViewById(R.id.ib_cart_forback);
        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        ib_information = (ImageButton) findViewById(R.id.ib_information);
        iv_particul_more = (ImageView) findViewById(R.id.iv_particul_more);
        tv_join_shop = (Button) findViewById(R.id.tv_join_shop);
        btn_service = (Button) findViewById(R.id.btn_service);
        btn_collect = (Button) findViewById(R.id.btn_collect);
        btn_collect_on = (Button) findViewById(R.id.btn_collect_on);
        btn_ask_for_receipt = (Button) findViewById(R.id.btn_ask_for_receipt);
        //监听
        listener = new MyClickListener();
        //返回
        ib_cart_forback.setOnClickListener(listener);
        //购物车
        iv_shop.setOnClickListener(listener);
        //信息
        ib_information.setOnClickListener(listener);
        //更多
        iv_particul_more.setOnClickListener(listener);
        //加入购物车
        tv_join_shop.setOnClickListener(listener);
        //客服
        btn_service.setOnClickListener(listener);
        //收藏
        btn_collect.setOnClickListener(listener);
        //取消收藏
        btn_collect_on.setOnClickListener(listener);
        //索要收据
        btn_ask_for_receipt.setOnClickListener(listener);

        //接收传递过来的数据
        userID = CacheUtils.getString(this,"user_id");
        // userID and goodsID have to be set before CollectionWhether and initData run, since both
        // build their requests from these fields.
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        goodsID = intent.getStringExtra("goodsID");
        //是否收藏
        CollectionWhether();



        // CollectionWhether and initData are both asynchronous, so their responses can arrive in
        // either order.
        initData();
    }

    /**
     * 判断此商品是否被收藏
     */
    private void CollectionWhether() {
        // Uses the same collect_goods action and parameters as CollectionOfPost, but touches no
        // views with the result.
        String url1 = "http://www.textile-mall.example/group_user.php?act=collect_goods&user_id=" + userID +"&goods_id="+ goodsID;
        OkHttpUtils.post().url(url1).build().execute(new StringCallback() {
            // Failures are dropped silently, leaving catIdBeans at its previous value, which
            // starts as null.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "收藏列表页成功");
                // fromJson throws on a body that is not valid JSON, and getUser_collect_goods is
                // then read from the parsed object.
                CollectionBean collectionBean = new Gson().fromJson(response, CollectionBean.class);
                catIdBeans = collectionBean.getUser_collect_goods();

            }
        });
    }

    /**
     * 友盟分享
     */
    private void umengShare() {
        // Repeats the detail request but keeps only group_goods_detail in umeng. No view changes.
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("测试 ···     +  扫码失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("测试 ···     +  扫码成功");
                ParticularBean umengGson = new Gson().fromJson(response, ParticularBean.class);
                umeng = umengGson.getGroup_goods_detail();
            }
        });
    }


    /**
     * 取消收藏 商品
     */
    private void CollectionOfPost_On() {

        // Same user and goods parameters as the collect request, with the delete_collection
        // action.
        String url2 = "http://www.textile-mall.example/group_user.php?act=delete_collection&user_id=" + userID +"&goods_id="+ goodsID;

        OkHttpUtils.post().url(url2).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "收藏列表页成功");
                // The buttons are swapped before the body is parsed, so any successful HTTP
                // response flips them back to the collect state regardless of what the body holds.
                btn_collect.setVisibility(View.VISIBLE);
                btn_collect_on.setVisibility(View.GONE);
                Collection_OnBean collection_onBean = new Gson().fromJson(response, Collection_OnBean.class);
                collection_onBeans = collection_onBean.getCollection_list();
                // Appending "" turns the message into a String, so a null message shows as "null".
                Toast.makeText(PositiveParticularsActivity.this, collection_onBeans.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 收藏商品
     */
    private void CollectionOfPost() {


        String url1 = "http://www.textile-mall.example/group_user.php?act=collect_goods&user_id=" + userID +"&goods_id="+ goodsID;
        OkHttpUtils.post().url(url1).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "收藏列表页成功");
                // This is the reverse of the uncollect swap, so exactly one of the two buttons
                // stays visible after either request.
                btn_collect.setVisibility(View.GONE);
                btn_collect_on.setVisibility(View.VISIBLE);

                CollectionBean collectionBean = new Gson().fromJson(response, CollectionBean.class);
                catIdBeans = collectionBean.getUser_collect_goods();
                // Shows the server's message from the same bean that CollectionWhether also
                // writes.
                Toast.makeText(PositiveParticularsActivity.this, catIdBeans.getMessage()+"", Toast.LENGTH_SHORT).show();
            }
        });



    }


    /**
     * Info, add to cart, collect and receipt are gated on the cached "islogin" flag. Back, cart,
     * more, service and uncollect are not.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_cart_forback:
                    //返回
                    finish();
                    break;
                case R.id.iv_shop:
                    //购物车
                    Toast.makeText(PositiveParticularsActivity.this, "跳转到购物车", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ib_information:
                    //信息
                    if (!CacheUtils.getBoolean(PositiveParticularsActivity.this,"islogin")){
                        Toast.makeText(PositiveParticularsActivity.this, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(PositiveParticularsActivity.this, "客服信息", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_particul_more:
                    //更多
                    startpopupWindow();
                    break;
                case R.id.tv_join_shop:
                    //加入购物车
                    if (!CacheUtils.getBoolean(PositiveParticularsActivity.this,"islogin")){
                        Toast.makeText(PositiveParticularsActivity.this, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }else {
                        //显示对话框
                        showPurchasePopwindow();
                        //显示之后设置透明度
                        backgroundAlpha(0.5f);
                    }

                    break;
                case R.id.btn_service:
                    //客服
                    Toast.makeText(PositiveParticularsActivity.this, "联系客服", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.btn_collect:
                    //收藏

                    LogUtil.e("  dedao 的userid  = " + userID);
                    LogUtil.e("  dedao goodsID  = " + goodsID);

                    if (!CacheUtils.getBoolean(PositiveParticularsActivity.this,"islogin")){
                        Toast.makeText(PositiveParticularsActivity.this, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }else {
                       CollectionOfPost();
                    }
                    break;
                case R.id.btn_collect_on:
                    //取消收藏
                    CollectionOfPost_On();
                    break;
                case R.id.btn_ask_for_receipt:
                    //索要收据
                    if (!CacheUtils.getBoolean(PositiveParticularsActivity.this,"islogin")){
                        Toast.makeText(PositiveParticularsActivity.this, "请登录后使用", Toast.LENGTH_SHORT).show();
                    }else {
                        // Unlike the purchase popup, this one is opened without dimming the
                        // window, so its dismiss listener's reset to 1 leaves the alpha unchanged.
                        showChatcardPopwindow();
                    }
                    break;
            }
        }
    }

    /**
     * 聊天对话框
     */
    private void showChatcardPopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the popup's size comes from the explicit width and
        // height given to the PopupWindow: full width and wrapped height.
        final View view = mLayoutInflater.inflate(R.layout.popwindowchatlayout, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode stores one mode, so this call replaces STATE_UNCHANGED and
        // ADJUST_RESIZE is the mode in effect.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // A background with color 0 is fully transparent, so the popup draws no visible frame of
        // its own.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        Button btn_confirm_shop = (Button) view.findViewById(R.id.btn_confirm_shop);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        //关闭
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_popupwindow);
        //设置初始值
        tv_number.setText("1");


        btn_confirm_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PositiveParticularsActivity.this, "确定添加购物车", Toast.LENGTH_SHORT).show();
            }
        });

        tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialog buttons have null listeners, so either one just closes the dialog.
                final EditText et = new EditText(PositiveParticularsActivity.this);
                new AlertDialog.Builder(PositiveParticularsActivity.this).setTitle("请输入").setIcon(
                        android.R.drawable.ic_dialog_info).setView(
                        et).setPositiveButton("确定", null).setNegativeButton(
                        "取消", null).show();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //Android弹出PopupWindow后点击屏幕或PopipWindow外侧关闭PopipWindow
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                backgroundAlpha(1f);
            }
        });
        // A View holds one click listener, so this assignment replaces the one set above on the
        // same button.
        btn_confirm_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PositiveParticularsActivity.this, "已加入购物车", Toast.LENGTH_SHORT).show();

            }
        });



    }

    /**
     * 加入购物车的对话框
     */
    private void showPurchasePopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built the same way as the chat popup, but from the purchase layout.
        final View view = mLayoutInflater.inflate(R.layout.popwindowlayout, null);
       final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        Button btn_confirm_shop = (Button) view.findViewById(R.id.btn_confirm_shop);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        //关闭
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_popupwindow);
        // This listener is replaced below, because a View keeps only its last click listener.
        btn_confirm_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PositiveParticularsActivity.this, "确定添加购物车", Toast.LENGTH_SHORT).show();
            }
        });

        tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the chat popup, the dialog's buttons only close it.
                final EditText et = new EditText(PositiveParticularsActivity.this);
                new AlertDialog.Builder(PositiveParticularsActivity.this).setTitle("请输入").setIcon(
                        android.R.drawable.ic_dialog_info).setView(
                        et).setPositiveButton("确定", null).setNegativeButton(
                        "取消", null).show();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //Android弹出PopupWindow后点击屏幕或PopipWindow外侧关闭PopipWindow
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                backgroundAlpha(1f);
            }
        });
        // This is the listener in effect: confirming opens WebActivity with the agreement page
        // passed as the "menuurl" extra.
        btn_confirm_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PositiveParticularsActivity.this, WebActivity.class);
                intent.putExtra("menuurl","http://www.textile-mall.example/appagree/index.php?act=mobile_agree&str=");
                startActivity(intent);

            }
        });



    }

    /**
     * 改变背景暗度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not a single view. For example, 0.5
        // fades the screen behind a popup and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Changing the LayoutParams object alone has no effect, so it must be written back through
        // setAttributes.
        getWindow().setAttributes(lp);
    }

    /**
     * popupwindow小提示
     */
    private void startpopupWindow() {

        contentView = getLayoutInflater().inflate(R.layout.popup_window_tooltip_layout, null);
        LinearLayout pop_back_home = (LinearLayout) findViewById(R.id.pop_back_home);
        LinearLayout pop_share = (LinearLayout) findViewById(R.id.pop_share);

        // Any earlier tipWindow reference is dropped here, and the interceptor below dismisses
        // whichever window the field holds when it runs.
        tipWindow = new PopupWindow(this);

        tipWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE reaches the window because outside touches are enabled below.
                // Returning false lets the event carry on through normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    tipWindow.dismiss();
                }
                return false;
            }
        });

        tipWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tab_pic);
        // The tab_pic bitmap is the popup's background, drawn behind the inflated tooltip content.
        tipWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        tipWindow.setContentView(contentView);

        int[] location = new int[2];
        // Screen coordinates of the icon's top-left corner. For example, an 80x80 icon at (1000,
        // 60) gives the rect (1000, 60, 1080, 140).
        iv_particul_more.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + iv_particul_more.getWidth(), location[1] + iv_particul_more.getHeight());

        // The content is measured before showing so its width is known when x is computed.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // With centerX 1040 and a 300 px wide popup, x = 1040 - 60 = 980. With the 80 px tall rect
        // from above, y = 140 - 16 = 124, so the popup slightly overlaps the icon's lower edge.
        int x = anchorRect.centerX() - popupWidth / 5;
        int y = anchorRect.bottom - (anchorRect.height() / 5);
        // NO_GRAVITY makes x and y offsets from the screen's top-left, matching the
        // getLocationOnScreen values used above.
        tipWindow.showAtLocation(iv_particul_more, Gravity.NO_GRAVITY, x, y);

    }


    /**
     * 加载数据
     */
    private void initData() {
        LogUtil.e("得到的地址为222222 ： " + url);
        // The list appears only after this asynchronous request returns.
        getDataFromNet(url);
    }

    private void getDataFromNet(String url) {
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure nothing is shown to the user and the RecyclerView stays without an
                // adapter.
                LogUtil.e("测试 ···     +  扫码失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("测试 ···     +  扫码成功");
                // processData runs for every successful response and rebuilds the adapter each
                // time.
                processData(response);
            }
        });
    }

    private void processData(String response) {
        Gson gson = new Gson();
        // Overwrites datas. A body that does not parse as a ParticularBean makes fromJson throw
        // here, before setView.
        datas = gson.fromJson(response, ParticularBean.class);
        setView();
    }

    private void setView() {
        // The adapter gets the activity, the full parsed bean and the detail url.
        adapter = new PositiveParticularsAdapter(this, datas, url);
        // Vertical orientation, and false keeps items in normal top-down order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }
}
