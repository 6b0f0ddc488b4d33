/*
 * Shows the signed-in user's shopping cart as a pull-to-refresh list, keeps a running total and
 * selected-line count in the footer, and passes the selected lines to a confirmation screen at
 * checkout. getDataFromNet fetches the cart and showShop flattens the server's per-vendor groups
 * into one list. That list is copied into mAllOrderList, the same list object the adapter renders,
 * so changes made here appear after notifyDataSetChanged. Adapter callbacks rebuild the total, the
 * count and mGoPayList from each row's selection flag. Tapping a row's photo slot opens a
 * camera/gallery dialog; the picked image is uploaded through OssUtils and its path is then posted
 * against that goods line, with isShow keeping onSupportVisible from reloading the cart while this
 * is in progress.
 */
package com.example.haitao.fdc.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.ShopShiXiao;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.shopbean.ShopCarUpLoadImageBean;
import com.example.haitao.fdc.bean.shopbean.ShopCartNewClass;
import com.example.haitao.fdc.bean.shopbean.ShopRaduioBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.shopping.ShopCartRecyclerViewAdapter;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.PhotoViewPager1;
import com.example.haitao.fdc.utils.ACache;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.IsInternet;
import com.example.haitao.fdc.utils.MyDialog;
import com.example.haitao.fdc.utils.MyOkHttp;
import com.example.haitao.fdc.utils.MyResonse;
import com.example.haitao.fdc.utils.OssUtils;
import com.example.haitao.fdc.utils.OtherUtils;
import com.example.haitao.fdc.utils.PictureSelectorUtils;
import com.example.haitao.fdc.utils.ToastUtil;
import com.example.haitao.fdc.utils.uploadCallBack;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen built on FragBase hooks: setRootView supplies the layout, initViews wires views and
 * adapter callbacks, and onSupportVisible triggers the cart reload.
 */
public class ShopFragment extends FragBase implements View.OnClickListener, OnRefreshListener {
    private RecyclerView rlvShopCart;
    private ShopCartRecyclerViewAdapter adapter;
    private TextView tvShopCartTotalPrice, tvShopCartSelect, tvShopCartTotalNum;

    private ShopShiXiao adapter1;

    /**
     * Read once in initViews and handed to the adapter; the network calls below re-read user_id
     * from preferences each time instead.
     */
    private String UserId;

    /**
     * The adapter is given this exact list instance, so it must only be cleared and refilled,
     * never reassigned, or the adapter would keep rendering the old list.
     */
    public List<ShopCartNewClass.CartlistBean> mAllOrderList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every total recompute to hold the currently selected rows, in list
     * order.
     */
    private ArrayList<ShopCartNewClass.CartlistBean> mGoPayList = new ArrayList<>();

    /**
     * Number of selected cart lines, not the sum of their quantities; inputOrder refuses checkout
     * while it is zero.
     */
    private int mTotalNum;

    private float mTotalPrice1;
    private double mCount;
    private int mPosition;

    /**
     * Mirrors the select-all icon state: the adapter's refresh callback sets it, and the
     * select-all button flips it.
     */
    private boolean mSelect;
    private String rec_id;

    private SmartRefreshLayout swipeRefreshLayout;

    @Override
    public void initViews() {
        UserId = sharedPreferencesUtils.getString("user_id", "");

        tvShopCartTotalPrice = (TextView) mRootView.findViewById(R.id.tv_all_money);
        tvShopCartSelect = (TextView) mRootView.findViewById(R.id.tv_shopcart_addselect);
        tvShopCartTotalNum = (TextView) mRootView.findViewById(R.id.btn_go_settlement);
        rlvShopCart = (RecyclerView) mRootView.findViewById(R.id.cart_recy);
        RelativeLayout llPay = (RelativeLayout) mRootView.findViewById(R.id.ll_pay);

        // Only the settlement button is routed to this fragment's onClick; the select-all button
        // gets its own listener further down.
        tvShopCartTotalNum.setOnClickListener(this);

        LinearLayoutManager llmProductCategoryL = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlvShopCart.setLayoutManager(llmProductCategoryL);

        // The adapter shares mAllOrderList by reference, which is why showShop and inputOrder
        // mutate the list in place and then notify.
        adapter = new ShopCartRecyclerViewAdapter(getActivity(), mAllOrderList, UserId);
        rlvShopCart.setAdapter(adapter);

        IsInternet.isNetworkAvalible(mActivity);


        swipeRefreshLayout=(SmartRefreshLayout)mRootView.findViewById(R.id.swiperefresh);
        // Pull-down refresh is on and load-more is off, since the cart comes back whole in one
        // request; onRefresh only schedules a delayed reload through the handler.
        OtherUtils.setSmartLayout(getContext(),swipeRefreshLayout);
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setOnRefreshListener(this);



        // A tap on a row's image opens the full-screen viewer with the string the adapter passes,
        // stored under the "img" extra.
        adapter.setHttpshopCarImageListener(new ShopCartRecyclerViewAdapter.HttpshopCarImageListener() {
            @Override
            public void getShopCarListener(String rec) {
                Intent intent = new Intent(getContext(), PhotoViewPager1.class);
                intent.putExtra("img",rec);
                startActivity(intent);
            }
        });
        // The picker result comes back later in onActivityResult, so the row list, row index and
        // image view are parked in fields; the upload then reads datas and po to know which row to
        // update.
        adapter.setHttpTakePhoto(new ShopCartRecyclerViewAdapter.HttpTakePhoto() {
            @Override
            public void getHttpTakePhoto(List<ShopCartNewClass.CartlistBean> data, int po, ImageView imageView) {
                ShopFragment.this.datas = data;
                ShopFragment.this.po = po;
                ShopFragment.this.imageView =imageView;
                showDialog();
            }
        });
        // After the adapter drops the row, the footer is rebuilt from what remains. For example,
        // with selected rows priced "12.5" ×2 and "3" ×1, the total is 28.0 and the count is 2.
        adapter.setOnDeleteClickListener(new ShopCartRecyclerViewAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int pos, int shopId) {
                adapter.removeItem(pos);
                adapter.notifyDataSetChanged();

                double allPrice = 0;
                mTotalNum = 0;
                mTotalPrice1 = 0;
                mGoPayList.clear();
                for (int i = 0; i < mAllOrderList.size(); i++) {

                    if (mAllOrderList.get(i).getIsSelect()) {
                        // Plain double arithmetic here, while the refresh callback below
                        // multiplies with BigDecimal, so the two paths can differ in the last
                        // binary digits before OtherUtils.getPrice formats the value.
                        allPrice += Double.parseDouble(mAllOrderList.get(i).getPrice() + "") * mAllOrderList.get(i).getCount();
                        mTotalNum += 1;
                        mGoPayList.add(mAllOrderList.get(i));
                    }
                }
                dd=allPrice;
                tvShopCartTotalPrice.setText("￥" + OtherUtils.getPrice(dd));
                tvShopCartTotalNum.setText("去结算(" + mTotalNum + ")");
            }
        });

        adapter.setOnEditClickListener(new ShopCartRecyclerViewAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int pos, int shopId, double count) {
                // Only the latest edited quantity and row are kept; nothing in this class
                // recomputes totals from them.
                mCount = count;
                mPosition = pos;
            }
        });

        adapter.setResfreshListener(new ShopCartRecyclerViewAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean select) {
                // The adapter reports the flag that drives the select-all icon, then the totals
                // are recomputed from each row's own selection.
                mSelect = select;
                if (select) {
                    Drawable yx = getResources().getDrawable(R.drawable.gouwuchexuanzhong);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(yx, null, null, null);

                } else {


                    Drawable yx = getResources().getDrawable(R.drawable.gouwucheweixuanzhong);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(yx, null, null, null);
                }


                double allPrice = 0;
                mTotalNum = 0;
                mTotalPrice1 = 0;
                mGoPayList.clear();
                for (int i = 0; i < mAllOrderList.size(); i++) {

                    if (mAllOrderList.get(i).getIsSelect()) {
                        // Price and count are multiplied as BigDecimal to avoid binary rounding in
                        // the product: "0.1" × "3.0" gives exactly 0.30 rather than
                        // 0.30000000000000004. The running sum is still kept as a double.
                        String a = mAllOrderList.get(i).getPrice();
                        String b = mAllOrderList.get(i).getCount() + "";
                        BigDecimal a1 = new BigDecimal(a);
                        BigDecimal b1 = new BigDecimal(b);
                        BigDecimal m = a1.multiply(b1);
                        allPrice += m.doubleValue();
                        mTotalNum += 1;
                        mGoPayList.add(mAllOrderList.get(i));
                    }
                }
                dd=allPrice;
                tvShopCartTotalPrice.setText("￥" + OtherUtils.getPrice(dd));
                tvShopCartTotalNum.setText("去结算(" + mTotalNum + ")");
            }
        });


        // Select-all sets both the row flag and the shop-level flag on every row, so row and
        // header checkboxes agree, then redraws the list. This handler does not touch the footer
        // total itself.
        tvShopCartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSelect = !mSelect;

                if (mSelect) {
                    Drawable yx = getResources().getDrawable(R.drawable.gouwuchexuanzhong);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(yx, null, null, null);

                    for (int i = 0; i < mAllOrderList.size(); i++) {
                        mAllOrderList.get(i).setSelect(true);
                        mAllOrderList.get(i).setShopSelect(true);
                    }
                } else {
                    Drawable yx = getResources().getDrawable(R.drawable.gouwucheweixuanzhong);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(yx, null, null, null);

                    for (int i = 0; i < mAllOrderList.size(); i++) {
                        mAllOrderList.get(i).setSelect(false);
                        mAllOrderList.get(i).setShopSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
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
        return R.layout.shop_fragment;
    }

    /**
     * Bundle key under which newInstance stores the page number as a string.
     */
    private static final String ARG_PAGE = "ARG_PAGE";

    private int num = 0;
    /**
     * Row list and row index captured by the take-photo callback and used by getShopCarSuccess
     * once the image has been uploaded.
     */
    List<ShopCartNewClass.CartlistBean> datas;
    /**
     * Last computed total of the selected lines, as shown in the footer.
     */
    private double dd = 0;
    ImageView imageView;
    int po;
    /**
     * "0" means no photo flow is pending and the cart may reload on becoming visible; showDialog
     * sets "1" and each end of the picker/upload path resets it to "0".
     */
    private String isShow = "0";


    public ShopFragment() {
    }





    /**
     * Flattens the server's vendor groups into one row per goods item. Each row's shopId is its
     * group index i, so rows of one vendor sit next to each other and isSelectFirst can mark where
     * each vendor's block begins.
     */
    private void showShop(ShopRaduioBean bean){
        List<ShopCartNewClass.CartlistBean> list = new ArrayList<>();
        shopcarts = bean.getGroup_goods_cart();
        if (shopcarts.size() > 0) {
             // Stops the refresh spinner here as well, for the case where showShop runs after a
             // reload.
             swipeRefreshLayout.finishRefresh();
            for (int i = 0; i < shopcarts.size(); i++) {


                if (bean.getGroup_goods_cart().size() == 0) {
                    showToast("没有订单信息");
                } else {
                    for (int j = 0; j < shopcarts.get(i).getGoods().size(); j++) {
                        ShopCartNewClass.CartlistBean cart = new ShopCartNewClass.CartlistBean();
                        cart.setShopId(i);
                        cart.setPrice(shopcarts.get(i).getGoods().get(j).getGoods_price() + "");
                        cart.setDefaultPic(shopcarts.get(i).getGoods().get(j).getGoods_thumb());
                        cart.setProductName(shopcarts.get(i).getGoods().get(j).getGoods_name());
                        cart.setShopName(shopcarts.get(i).getVend_name());
                        cart.setNameType(shopcarts.get(i).getRec_type());
                        cart.setColor(shopcarts.get(i).getGoods().get(j).getChoose_num() + "");

                        // The row quantity is the larger of goods_number and promote_start_date,
                        // both parsed as numbers. For example, "2" and "5" give a count of 5.0,
                        // while "8" and "5" give 8.0. A non-numeric string throws
                        // NumberFormatException.
                        double v = Double.valueOf(shopcarts.get(i).getGoods().get(j).getGoods_number());
                        double b = Double.valueOf(shopcarts.get(i).getGoods().get(j).getPromote_start_date());
                        if (v < b) {
                            cart.setCount(Double.valueOf(shopcarts.get(i).getGoods().get(j).getPromote_start_date()));
                        } else {
                            cart.setCount(Double.valueOf(shopcarts.get(i).getGoods().get(j).getGoods_number()));
                        }
                        cart.setEntTime(shopcarts.get(i).getGoods().get(j).getStart_time());
                        cart.setRecID(shopcarts.get(i).getGoods().get(j).getRec_id());
                        cart.setGoods_id(shopcarts.get(i).getGoods().get(j).getGoods_id());
                        cart.setRoom_type(shopcarts.get(i).getGoods().get(j).getRoom_type());
                        cart.setUnit_type(shopcarts.get(i).getGoods().get(j).getUnit_type());
                        cart.setPromote_price(shopcarts.get(i).getGoods().get(j).getPromote_price());
                        cart.setPromote_start_date(shopcarts.get(i).getGoods().get(j).getPromote_start_date());
                        cart.setPromote_end_date(shopcarts.get(i).getGoods().get(j).getPromote_end_date());
                        cart.setPromote_end_date1(shopcarts.get(i).getGoods().get(j).getPromote_end_date1());
                        cart.setAttr_price(shopcarts.get(i).getGoods().get(j).getAttr_price());
                        cart.setAttr_value(shopcarts.get(i).getGoods().get(j).getAttr_value());
                        cart.setFormula_ratio(shopcarts.get(i).getGoods().get(j).getFormula_ratio());
                        cart.setFormula_transform(shopcarts.get(i).getGoods().get(j).getFormula_transform());
                        cart.setFormula_unit(shopcarts.get(i).getGoods().get(j).getFormula_unit());

                        list.add(cart);
                    }
                }

            }
            // Header flags are set before rows are copied into the shared list, so the adapter
            // sees them on its first draw.
            isSelectFirst(list);
            // A fresh load starts with nothing selected, so the count, selection list, total,
            // footer texts and select-all icon are reset to match the rows cleared just below.
            mTotalNum = 0;
            mGoPayList.clear();
            dd = 0;
            tvShopCartTotalPrice.setText("￥0.00");
            tvShopCartTotalNum.setText("去结算(0)");
            Drawable yx = getResources().getDrawable(R.drawable.gouwucheweixuanzhong);
            tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(yx, null, null, null);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
                list.get(i).setShopSelect(false);
            }
            if (mAllOrderList != null) {
                // The shared list is refilled only when List.equals reports a difference, which
                // compares element by element with the bean's equals. Clearing the local list
                // afterwards leaves mAllOrderList intact, because addAll copied the element
                // references.
                if (!mAllOrderList.equals(list)) {
                    mAllOrderList.clear();
                    mAllOrderList.addAll(list);
                    adapter.notifyDataSetChanged();

                    list.clear();
                }
            }

        } else {
            // An empty cart empties the shared list and zeroes the footer, so rows from an earlier
            // load do not linger.
            mAllOrderList.clear();
            adapter.notifyDataSetChanged();
            mTotalNum = 0;

            tvShopCartTotalPrice.setText("￥0.00");
            tvShopCartTotalNum.setText("去结算(0)");

            ToastUtil.To("购物车没有商品");
        }
    }
    /**
     * Posts the stored user_id to the cart endpoint and parses the reply with Gson. The spinner is
     * stopped on both success and failure, so a failed reload never leaves it running.
     */
    private void getDataFromNet() {
        HashMap<String, String> ma = new HashMap<>();
        ma.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        String path = "https://www.textile-mall.example/group_user.php?act=group_cart";
        MyOkHttp.getResonseForOld(getActivity(), path, ma, new MyResonse() {
            @Override
            public void success(String response) {
                swipeRefreshLayout.finishRefresh();
                Gson gson = new Gson();
                ShopRaduioBean bean = gson.fromJson(response, ShopRaduioBean.class);
                showShop(bean);
            }

            @Override
            public void failure(String data, int id) {
                swipeRefreshLayout.finishRefresh();
                showToast(data);
            }
        });
    }
    /**
     * Marks the first row of each run of equal shopId with 1 and later rows of the run with 2,
     * presumably for vendor headers. For example, shopIds [0,0,1] become [1,2,1]. Only
     * neighbouring rows are compared, so the list must already be grouped by shop, as showShop
     * builds it.
     */
    public static void isSelectFirst(List<ShopCartNewClass.CartlistBean> list) {
        if (list.size() > 0) {
            list.get(0).setIsFirst(1);
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getShopId() == list.get(i - 1).getShopId()) {
                    list.get(i).setIsFirst(2);
                } else {
                    list.get(i).setIsFirst(1);
                }
            }
        }
    }

    private List<ShopRaduioBean.GroupGoodsCartBean> shopcarts;




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_settlement:

                // Checkout requires the islogin preference; otherwise it opens the login screen
                // and shows a prompt instead of submitting.
                if (sharedPreferencesUtils.getBoolean("islogin", false)) {
                    submitOrder();
                } else {
                    goToActivity(Login2Activity.class);
                    Toast.makeText(mActivity, "请登录后使用", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Looks up the user's certification state before checkout. Deal states 1 and 2 go straight to
     * inputOrder. Any other state shows a dialog whose message and buttons depend on the state,
     * and the buttons decide whether buying may still go ahead.
     */
    public void submitOrder() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        String path = "https://api.textile-mall.example/index.php?s=shop/app.Store/look_state";
        MyOkHttp.getResonse(getActivity(), path, map, false, new MyResonse() {
                    @Override
                    public void success(String response) {
                        Gson gson = new Gson();
                        PersonCertificationStateClass mcs = gson.fromJson(response, PersonCertificationStateClass.class);
                        PersonCertificationStateClass.DataBean stateClass = mcs.getData();
                        if (stateClass.getDeal_state() == 1 || stateClass.getDeal_state() == 2) {
                            inputOrder();

                        } else {

                            String msg = "您还没有完成认证哦~";
                            String leftTitle = "去认证";
                            String rightTitle = "直接购买";

                            // States 3, 4 and 5 have their own texts. State 3 sets an empty right
                            // title, which presumably gives a single-button dialog; any other
                            // unlisted state keeps the default texts.
                            switch (stateClass.getDeal_state()) {
                                case 3:
                                    msg = "企业认证审核中,通过后可以购买哦~";
                                    leftTitle = "确定";
                                    rightTitle = "";
                                    break;
                                case 4:
                                    msg = "企业认证未通过,通过后可以购买哦~";
                                    leftTitle = "去修改";
                                    rightTitle = "取消";
                                    break;
                                case 5:
                                    msg = "个人认证未通过哦~";
                                    leftTitle = "去修改";
                                    rightTitle = "直接购买";
                                    break;
                            }
                            DialogUtil.showAlert(getActivity(), "", msg, leftTitle, rightTitle, false, new DialogCallBack() {
                                @Override
                                public void ok(DialogInterface dialog) {
                                    // The left button opens the profile screen to certify or edit,
                                    // except in state 3, where it does nothing beyond what the
                                    // dialog itself does.
                                    if (stateClass.getDeal_state() != 3) {
                                        SoftReference<Intent> intent = new SoftReference<>(new Intent(getContext(), PersonInfoActivity.class));
                                        startActivity(intent.get().putExtra("isModfit", "0"));
                                    }

                                }

                                @Override
                                public void no(DialogInterface dialog) {
                                    dialog.dismiss();
                                    // The right button lets the purchase proceed for every state
                                    // except 3, 4, 6 and 7. For example, state 5 or the default
                                    // case continues to inputOrder.
                                    switch (stateClass.getDeal_state()) {
                                        case 3:
                                        case 4:
                                        case 6:
                                        case 7:
                                            break;
                                        default:
                                            inputOrder();
                                            break;
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(String data, int id) {
                        showToast(data);
                    }
                }
        );

    }

    /**
     * Builds the checkout request from the rows whose selection flag is set. For rows with recID
     * "101" count 2.0 and "205" count 1.0, the rec_id extra is {"101":2.0,"205":1.0} and list_str
     * is "[101, 205]". A repeated recID keeps only the last count in the JSON but appears twice in
     * the list.
     */
    private void inputOrder() {

        // mTotalNum comes from the latest recompute, so this check relies on the footer having
        // been refreshed after the selection last changed.
        if (mTotalNum == 0) {
            showToast("请选择商品");
        } else {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < mAllOrderList.size(); i++) {
                if (mAllOrderList.get(i).getIsSelect()) {
                    try {
                        jsonObject.put(mAllOrderList.get(i).getRecID(), mAllOrderList.get(i).getCount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String a = jsonObject.toString();
            if (a == null) {
                Toast.makeText(getActivity(), "请选择商品", Toast.LENGTH_SHORT).show();
            } else {
                List<String> lsit = new ArrayList<>();
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    if (mAllOrderList.get(i).getIsSelect()) {
                        lsit.add(mAllOrderList.get(i).getRecID());
                    }
                }
                String s = lsit.toString();
                Intent intent = new Intent(mActivity, Confirm1Activity.class);
                intent.putExtra("shop_type", "2");
                intent.putExtra("rec_id", a);
                intent.putExtra("list_str", s);
                // The cart rows are dropped before the confirm screen opens, so the screen is
                // empty meanwhile and is refetched when onSupportVisible runs again.
                if (mAllOrderList.size() > 0) {
                    mAllOrderList.removeAll(mAllOrderList);
                    adapter.notifyDataSetChanged();
                    rlvShopCart.setAdapter(adapter);
                }
                mActivity.startActivity(intent);
            }

        }
    }

    /**
     * Factory that stores the page number in the arguments bundle, keyed by ARG_PAGE.
     */
    public static ShopFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, String.valueOf(page));
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Skipped while a photo flow is pending, so returning from the camera or gallery neither
        // reloads the list nor disturbs the row that datas and po point at.
        if ("0".equals(isShow)) {
            if (sharedPreferencesUtils.getBoolean("islogin", false)) {

                // The fetch is asynchronous, so the totals computed just below come from the rows
                // already in memory. When the reply arrives, showShop resets them to zero with
                // nothing selected.
                getDataFromNet();
                double allPrice = 0;
                mTotalNum = 0;
                mTotalPrice1 = 0;
                mGoPayList.clear();

                if (mAllOrderList != null) {
                    for (int i = 0; i < mAllOrderList.size(); i++) {

                        if (mAllOrderList.get(i).getIsSelect()) {
                            allPrice += Double.parseDouble(mAllOrderList.get(i).getPrice() + "") * mAllOrderList.get(i).getCount();
                            mTotalNum += 1;
                            mGoPayList.add(mAllOrderList.get(i));

                        }
                    }
                    dd = allPrice;
                    tvShopCartTotalPrice.setText("￥" + OtherUtils.getPrice(dd));
                    tvShopCartTotalNum.setText("去结算(" + mTotalNum + ")");
                }



            } else {
                // Signed out: the cart is emptied and the footer zeroed so a previous user's items
                // are not shown. The adapter check covers a call before initViews has run.
                if (adapter != null && mAllOrderList != null) {
                    mAllOrderList.clear();
                    adapter.notifyDataSetChanged();

                    tvShopCartTotalPrice.setText("￥0.00");
                    tvShopCartTotalNum.setText("去结算(0)");

                }
            }

        }


    }

    /**
     * Sets isShow to "1" before the picker opens. Camera and gallery leave it set so the result
     * can be handled; only cancel clears it here, and the other paths clear it in onActivityResult
     * or the upload callbacks.
     */
    private void showDialog() {
        isShow = "1";
        final MyDialog.Builder builder = new MyDialog.Builder(getContext(), true);
        final MyDialog myDialog = builder.create();
        myDialog.show();
        builder.setOnClick(new MyDialog.MyDialogOnclick() {
            @Override
            public void takePic() {
                myDialog.dismiss();
                PictureSelectorUtils.PictureSelectForCamera(ShopFragment.this);

            }

            @Override
            public void albumSelect() {
                myDialog.dismiss();
                PictureSelectorUtils.PictureSelectForGallery(ShopFragment.this);

            }

            @Override
            public void cancel() {
                isShow = "0";
                myDialog.dismiss();
            }
        });
    }

    private ACache mCache;

    /**
     * Receives the delayed message 0 posted by onRefresh, then stops the spinner and starts the
     * cart fetch on the refresh layout's UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.finishRefresh();
                        getDataFromNet();
                    }
                });

            }
        }
    };


    /**
     * Clears isShow as soon as the image is stored, then posts the goods id of row po with the
     * uploaded path and rec_type "5". Only a reply whose state is 200 swaps the row's picture to
     * the new path and redraws.
     */
    private void getShopCarSuccess(final String path, final List<ShopCartNewClass.CartlistBean> datas, final int po) {
        isShow = "0";
        OkHttpUtils.post().url("https://api.textile-mall.example/index.php?s=shop/app.Store/kedanPicture").
                addParams("goods_id", String.valueOf(datas.get(po).getGoods_id())).
                addParams("user_id", sharedPreferencesUtils.getString("user_id", "")).
                addParams("choose_goods_img", path).
                addParams("rec_type", "5").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.To(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is parsed with Gson and only its state field is checked; any
                        // other value, or an error callback, leaves the row's picture unchanged.
                        if (new Gson().fromJson(response, ShopCarUpLoadImageBean.class).getState() == 200) {
                            datas.get(po).setDefaultPic(path);
                            adapter.notifyDataSetChanged();
                            ToastUtil.To("上传成功");
                        } else {
                            ToastUtil.To("上传失败");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as the user backing out of the camera or gallery, just clears
        // isShow so later visits reload the cart again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Only the first picked item is used, and it needs a compressed path. A
                    // missing or empty path clears isShow and uploads nothing.
                    String picPath = selectList.get(0).getCompressPath();
                    if (picPath != null && picPath.length() > 0) {
                        OssUtils.uploadImg(new File(picPath), new uploadCallBack() {
                            @Override
                            public void success(String path) {
                                // The upload result is tied to whichever row the take-photo
                                // callback stored in datas and po.
                                getShopCarSuccess(path, datas, po);
                            }

                            @Override
                            public void failure(String e) {
                                isShow = "0";
                                showToast(e);
                            }
                        });
                    } else {
                        isShow = "0";
                    }
                    break;
            }
        } else {
            isShow = "0";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh so the handler does not touch views after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Reloading is delayed by 2000 ms through the handler instead of fetching at once;
        // onDestroy cancels the message if the fragment goes away first.
        handler.sendEmptyMessageDelayed(0, 2000);
    }
}
