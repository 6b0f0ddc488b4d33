/*
 * Shows an order confirmation screen, fills it from the server and submits the order. initDatas
 * reads shop_type and either a cart rec_id or one goods' extras, getDataFromNet posts them, and
 * showInfo fills the address block, total price, goods list and invoice label. The address,
 * pavilion and invoice screens are opened for result, and onActivityResult stores addressid,
 * tokenID with accessToken, and mInvoiceType for the later submit. Submit checks the user's
 * certification state, PostPayOrder posts the order and, on success, moves on to a payment screen.
 * A goods photo chosen from the adapter is uploaded, then registered with the server against that
 * goods.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.ConfirmAdap;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.shopbean.ConfirmBean;
import com.example.haitao.fdc.bean.shopbean.PayOrderBean;
import com.example.haitao.fdc.bean.shopbean.ShopCarUpLoadImageBean;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.ShopActivity.PTFapiaoActivity;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GetFDCCodeCallBack;
import com.example.haitao.fdc.utils.LogUtil;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class Confirm1Activity extends ActBase {
    /**
     * Request code for the address screen; onActivityResult compares against the literal 1001.
     */
    private static final int resultCode1 = 1001;
    /**
     * Request code for the pavilion screen; onActivityResult matches it as the literal 1002.
     */
    private static final int resultCode2 = 1002;//选馆
    @InjectView(R.id.rl_no_dizhi)
    RelativeLayout mrl_no_address;//没有地址的布局
    @InjectView(R.id.rl_yes_shouhuo)
    RelativeLayout mrl_address;//填写地址的布局
    @InjectView(R.id.tv_shouhuo_name)
    TextView mtv_name;//地址姓名
    @InjectView(R.id.tv_shouhuo_dizhi)
    TextView mtv_address;//地址地址
    @InjectView(R.id.tv_shouhuo_phone)
    TextView mtv_phone;//地址手机号
    @InjectView(R.id.rl_no_kaipiao)
    RelativeLayout mrl_no_invoice;//没有发票的布局
    @InjectView(R.id.rl_yes_fapiao)
    RelativeLayout mrl_invoice;//有发票的布局
    @InjectView(R.id.tv_fapiao_leixin)
    TextView mtv_invoice_type;//发票类型
    @InjectView(R.id.tv_confirm_title)
    TextView mtv_confirm_title;//头部的文字
    @InjectView(R.id.rv_goods)
    RecyclerView recycle_confirm;//确定的recycle
    /**
     * Created in showInfo, so it stays null until the first load succeeds; the upload callback
     * refreshes it.
     */
    private ConfirmAdap adapter;
    @InjectView(R.id.goods_count)
    TextView mgoods_count;//共商品的件数
    @InjectView(R.id.tv_confirm_price)
    TextView tv_confirm_activity_price;//总价
    @InjectView(R.id.tv_choice)
    TextView tv_choice;//选馆
    @InjectView(R.id.tv_submit)
    TextView tv_submit;//提交
    @InjectView(R.id.i_title_tvtitle)
    TextView mtvtitle;//标题
    ImageView imageView;
    /**
     * Stays null until getDataFromNet parses a response, which is why the invoice click checks it
     * first.
     */
    private ConfirmBean confirmBean;
    /**
     * Defaults to an empty string so the load request still carries rec_id for shop_type "1" and
     * "4".
     */
    private String rec_id = "";//ids
    /**
     * Only price_type gets the initial ""; user_id and shop_type start as null.
     */
    private String user_id, shop_type, price_type = "";//类型
    /**
     * The goods groups handed over by the adapter's photo callback, read again when the upload
     * returns.
     */
    private List<ConfirmBean.InfoEntity.GoodsInfoEntity> goodsentity;
    //获取相册需要的参数
    int groupPos;
    /**
     * With groupPos, locates the goods whose photo is being picked; both survive the trip through
     * the picture selector.
     */
    int itemPos;
    /**
     * Set to "0" only for shop_type "2"; otherwise it reaches the payment screen as null.
     */
    private String price_type1;

    @Override
    public int setRootView() {
        LogUtil.e("------------45");
        return R.layout.activity_confirmorder;
    }

    @Override
    public void initViews() {
        // initDatas and every callback touch the bound views, so they must be bound before any of
        // those run.
        ButterKnife.inject(this);
    }

    @Override
    public void initDatas() {
        // shop_type "2" comes from the cart with its rec_id; "1" (a card pack) and "4" (a group-buy
        // application) hand over one goods, sent as they are with both calls. Other values load nothing.
        shop_type = getIntent().getStringExtra("shop_type");
        mtvtitle.setText("确认订单");
        if ("2".equals(shop_type)) {//立即购买界面来的
            rec_id = getIntent().getStringExtra("rec_id");//获取ids
            // Kept for PostPayOrder, which sends it as rec_id; the load request uses rec_id
            // instead.
            list_str = getIntent().getStringExtra("list_str");
            price_type = "0";
            getDataFromNet();
        } else if ("1".equals(shop_type) || "4".equals(shop_type)) {//料卡包,拼单的立即购买
            // A missing extra is stored as a null value under its key, and each key is sent with
            // both requests.
            for (String key : new String[]{"goods_id", "goods_number", "goods_price", "rec_type"}) {
                goods.put(key, getIntent().getStringExtra(key));
            }
            getDataFromNet();
        }
    }
    private String list_str = "";
    /**
     * Stays empty for shop_type "2", so for cart orders the requests carry only the explicitly
     * added parameters.
     */
    private HashMap<String, String> goods = new HashMap<>();//立即购买的商品
    /**
     * One handler serves every clickable view, and the switch picks the action by view id.
     */
    @OnClick({R.id.rl_no_dizhi, R.id.rl_yes_shouhuo, R.id.tv_choice, R.id.rl_yes_fapiao, R.id.i_title_ivback, R.id.tv_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            // With no break, this case falls through, so both address layouts open
            // AddressActivity.
            case R.id.rl_no_dizhi://没有地址填写地址的布局
                //调整到地址界面
            case R.id.rl_yes_shouhuo://有收货的布局
                SoftReference<Intent> intentSoftReference4 = new SoftReference<>(new Intent(getApplicationContext(), AddressActivity.class));
                startActivityForResult(intentSoftReference4.get(), resultCode1);
                break;

            case R.id.tv_choice:
                // The pavilion screen reports back under request code 1002 with the token id and
                // access token.
                SoftReference<Intent> intentSoftReference3 = new SoftReference<>(new Intent(getApplicationContext(), ChoicePavilionActivity.class));
                startActivityForResult(intentSoftReference3.get(), resultCode2);
                break;
            case R.id.rl_yes_fapiao:
                //跳入发票的界面
                if (confirmBean == null) {
                    break;
                }
                ConfirmBean.InfoEntity info = confirmBean.getInfo();
                if (info != null) {
                    //然后跳转到发票的界面,带上发票的数量
                    SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent(getApplicationContext(), PTFapiaoActivity.class).putExtra("fapiao", String.valueOf(info.getFapiao().size())));
                    startActivityForResult(intentSoftReference.get(), 1003);
                }
                break;
            case R.id.i_title_ivback:
                finish();
                break;
            case R.id.tv_submit:
                // addressid is filled by showInfo or by the address result, and cleared when that
                // screen reports no address.
                if (addressid != null && addressid.length() > 0) {
                    final HashMap<String, String> stringStringHashMap = new HashMap<>();
                    stringStringHashMap.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
                    String url = "https://api.textile-mall.example/index.php?s=fdc/app.Store/look_state";
                    MyOkHttp.getResonse(this, url, stringStringHashMap, false, new MyResonse() {
                        @Override
                        public void success(String s) {
                            Gson gson = new Gson();
                            PersonCertificationStateClass personCertificationStateClass = gson.fromJson(s, PersonCertificationStateClass.class);
                            PersonCertificationStateClass.DataBean data = personCertificationStateClass.getData();
                            // States 1 and 2, and any value not listed, submit at once; 3 and 4
                            // show a dialog that can lead to PersonInfoActivity; 6 and 7 do
                            // nothing. For example, state 5 reaches default and submits.
                            switch (data.getDeal_state()) {
                                case 1:
                                    PostPayOrder();
                                    break;
                                case 2:
                                    PostPayOrder();
                                    break;
                                case 3:
                                    // Pending review: only a confirm button is given, and
                                    // confirming opens the profile screen with isModfit "0".
                                    DialogUtil.showAlert(Confirm1Activity.this, "", "企业认证审核中,通过后可以购买哦~", "确定", "", false, new DialogCallBack() {
                                        @Override
                                        public void ok(DialogInterface sweetAlertDialog) {
                                            SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent(getApplicationContext(), PersonInfoActivity.class));
                                            startActivity(intentSoftReference.get().putExtra("isModfit", "0"));
                                        }

                                        @Override
                                        public void no(DialogInterface sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                                    break;
                                case 4:
                                    // Review failed: "去修改" opens the profile screen to edit, "取消"
                                    // just closes the dialog.
                                    DialogUtil.showAlert(Confirm1Activity.this, "", "企业认证未通过,通过后可以购买哦~", "去修改", "取消", false, new DialogCallBack() {
                                        @Override
                                        public void ok(DialogInterface sweetAlertDialog) {
                                            SoftReference<Intent> intentSoftReference = new SoftReference<>(new Intent(getApplicationContext(), PersonInfoActivity.class));
                                            startActivity(intentSoftReference.get().putExtra("isModfit", "0"));
                                        }

                                        @Override
                                        public void no(DialogInterface sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                        }
                                    });
                                    break;
                                case 6:
                                    break;
                                case 7:
                                    break;
                                default:
                                    PostPayOrder();
                                    break;
                            }
                        }

                        @Override
                        public void failure(String msg, int errorCode) {
                            // A failed state check shows the server's message and submits nothing.
                            showToast(msg);
                        }
                    });

                } else {
                    showToast("请选择地址");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs even when resultCode is not RESULT_OK. The key is read as "toeknID"; when it is
        // missing getInt yields 0, which keeps the choose button shown and the submit button
        // hidden.
        if (requestCode == 1002 && intent != null) {//选馆返回的token
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tokenID = bundle.getInt("toeknID");
                accessToken = bundle.getString("accessToken");
                if (tokenID == 0) {
                    tv_choice.setVisibility(View.VISIBLE);
                    tv_submit.setVisibility(View.GONE);
                } else {
                    tv_choice.setVisibility(View.GONE);
                    tv_submit.setVisibility(View.VISIBLE);
                }
            }
        }
        // An "isresult" of "0" means no address was chosen, so the empty layout returns and
        // addressid is cleared to block submit.
        if (requestCode == 1001) {//地址
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String isresult = bundle.getString("isresult");//判断是否需要值(0不需要,1需要)
                    if ("0".equals(isresult)) {
                        mrl_no_address.setVisibility(View.VISIBLE);
                        mrl_address.setVisibility(View.GONE);
                        addressid = null;
                    } else {
                        mtv_name.setText(bundle.getString("name"));
                        mtv_address.setText(bundle.getString("address"));
                        mtv_phone.setText(bundle.getString("phone"));
                        addressid = bundle.getString("addressid");
                        mrl_no_address.setVisibility(View.GONE);
                        mrl_address.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The "button" extra holds the invoice type code that showInvoiceTpte turns into a label.
        if (requestCode == 1003) {//发票
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                String button = bundle.getString("button");
                showInvoiceTpte(button);
            }
        }
        // Checked apart from the codes above, so every RESULT_OK return passes through this
        // switch, but only the picture selector's code acts.
        if (resultCode == RESULT_OK) {
            //判断是否是相册选择
            switch (requestCode) {
                // The picture-selector utilities use PictureConfig.CHOOSE_REQUEST. Only
                // the first selected item's compressed path is uploaded.
                case PictureConfig.CHOOSE_REQUEST://图片选择的请求码
                    // 图片选择结果回调
                    //压缩后的图片路径选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first selected item is used, and an empty compressed path skips the
                    // upload.
                    String compressPath = selectList.get(0).getCompressPath();
                    if (compressPath != null && compressPath.length() > 0) {
                        //上传oss 得到路径
                        final File file = new File(compressPath);
                        OssUtils.uploadImg(file, new uploadCallBack() {
                            @Override
                            public void success(String path) {
                                // The uploaded path is written into the goods at the stored
                                // indices before the server is told, so the adapter can show it on
                                // refresh.
                                ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity goodsEntity = goodsentity.get(groupPos).getGoods().get(itemPos);
                                goodsEntity.setGuest_pass_figure(path);
                                getShopCarSuccess(path, goodsentity, groupPos, itemPos);
                            }

                            @Override
                            public void failure(String msg) {
                                showToast(msg);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /***
     * 获取到数据展示数据的方法
     */
    private void getDataFromNet() {
        // Loads the order preview; the response becomes confirmBean and fills the screen through
        // showInfo.
        OkHttpUtils
                .post()
                .url("https://www.textile-mall.example/group_user.php?act=sure_cart_goods")
                .params(new HashMap<>(goods))//立即购买的商品
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("rec_id", rec_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, so the screen stays unfilled and
                        // confirmBean stays null.
                        LogUtil.e("测试获取数据失败" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any error in parsing or in showInfo, such as a response without info,
                        // ends in the same toast.
                        try {
                            Gson gson = new Gson();
                            confirmBean = gson.fromJson(response, ConfirmBean.class);
                            showInfo(confirmBean);
                        } catch (Exception e) {
                            Toast.makeText(mSelf,"商品信息错误,请查证",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
    private ConfirmBean.InfoEntity datas;
    private Double price;
    private String addressid;//地址ID

    private void showInfo(ConfirmBean confirmBean) {
        datas = confirmBean.getInfo();
        // The total is shown as the Double's string form, e.g. an order_amount of 128.5 shows
        // "￥128.5".
        price = datas.getOrder_amount();
        tv_confirm_activity_price.setText("￥" + price);//总价
        //有地址和无地址
        ConfirmBean.InfoEntity info = confirmBean.getInfo();
        ConfirmBean.InfoEntity.ShouhuoEntity shouhuo = info.getShouhuo();
        // An address counts as present only if user_address is non-empty; its address_id then
        // becomes addressid so submit can run without visiting the address screen.
        if (shouhuo.getUser_address() != null && shouhuo.getUser_address().length() > 0) {//有地址
            addressid = String.valueOf(shouhuo.getAddress_id());
            mrl_no_address.setVisibility(View.GONE);
            mtv_name.setText(shouhuo.getUser_name());
            mtv_phone.setText(shouhuo.getUser_phone());
            mtv_address.setText(shouhuo.getUser_address());
            mrl_address.setVisibility(View.VISIBLE);
        } else {//没有地址
            mrl_no_address.setVisibility(View.VISIBLE);
            mrl_address.setVisibility(View.GONE);
        }
        // A new adapter is built on every load, and both listeners below are attached to that new
        // instance.
        adapter = new ConfirmAdap(confirmBean, mSelf);
        //设置recycle方向
        LinearLayoutManager manager = new LinearLayoutManager(mSelf, LinearLayoutManager.VERTICAL, false);
        recycle_confirm.setLayoutManager(manager);
        recycle_confirm.setAdapter(adapter);
        //默认不开发票
        showInvoiceTpte("0");
        //拍照或相册选图的监听事件
        adapter.setHttpConfirmTake(new ConfirmAdap.HttpConfirmTake() {
            @Override
            public void getHttpConfirmTake(List<ConfirmBean.InfoEntity.GoodsInfoEntity> goodsInfoEntities, int groupPos, int itemPos, ImageView imageView) {
                // Stores where the photo belongs so onActivityResult can find the goods after the
                // picture selector returns.
                goodsentity = goodsInfoEntities;
                Confirm1Activity.this.groupPos = groupPos;
                Confirm1Activity.this.itemPos = itemPos;
                Confirm1Activity.this.imageView = imageView;
                showDialog();
            }
        });
        //图集的点击
        adapter.setHttpConfirmLoadListener(new ConfirmAdap.HttpConfirmLoadListener() {
            @Override
            public void getConfirmLoadListener(List<ConfirmBean.InfoEntity.GoodsInfoEntity> goodsInfoEntities, int groupPos, int childPos) {
                //获取本地图集跳入图集展示的界面
                ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity goodsEntity = goodsInfoEntities.get(groupPos).getGoods().get(childPos);
                String guest_pass_figure = goodsEntity.getGuest_pass_figure();
                Intent intent = new Intent(getApplicationContext(), PhotoViewPager1.class);
                intent.putExtra("img", guest_pass_figure);
                startActivity(intent);
            }

            @Override
            public void getConfirmLoadShopListener(List<ConfirmBean.InfoEntity.GoodsInfoEntity> goodsInfoEntities, int groupPos, int childPos) {
                // Opens the same viewer with the goods thumbnail instead of the attached photo.
                ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity goodsEntity = goodsInfoEntities.get(groupPos).getGoods().get(childPos);
                String goods_thumb = goodsEntity.getGoods_thumb();
                Intent intent = new Intent(getApplicationContext(), PhotoViewPager1.class);
                intent.putExtra("img", goods_thumb);
                startActivity(intent);
            }
        });
    }

    /**
     * Set from the pavilion result; tokenID 0 means no pavilion has been chosen yet.
     */
    public String accessToken;
    public int tokenID;

    /***
     * 发票类型
     */
    private String mInvoiceType = "0";

    /**
     * Maps "1" and "2" to their labels and anything else to no invoice, but it stores the raw
     * value, so inv_id carries exactly what was passed.
     */
    public void showInvoiceTpte(String button) {
        /***
         * "1" ==> 增值税普票
         * "2" ==> 增值税专票
         *  其他==> 不开发票
         */
        String content = "不开发票";
        if ("1".equals(button)) {
            //普通发票
            content = "增值税普票";
        } else if ("2".equals(button)) {
            //专用发票
            content = "增值税专票";
        }
        mInvoiceType = button;
        mtv_invoice_type.setText(content);
    }

    //提交订单
    private void PostPayOrder() {
        // Submits the order; rec_id here is list_str, so shop_type "1" and "4" send an empty
        // string.
        OkHttpUtils
                .post()
                .url("https://www.textile-mall.example/group_user.php?act=insert_order_two")
                .params(new HashMap<>(goods))//立即购买的商品
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("rec_id", list_str)//商品集合
                .addParams("address_id", addressid)
                .addParams("inv_id", mInvoiceType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("测试获取数据失败" + e);
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            Gson gson = new Gson();
                            final PayOrderBean payOrderBean = gson.fromJson(response, PayOrderBean.class);
                            // Without a pavilion the buttons switch back to "choose pavilion"; the
                            // code check below still runs.
                            if (tokenID == 0) {//还没有选馆
                                tv_choice.setVisibility(View.VISIBLE);
                                tv_submit.setVisibility(View.GONE);
                            } else if (payOrderBean.getOrders_info() != null) {//保存选馆和订单的关联
                                LogUtil.e("-------------------" + payOrderBean.getOrders_info().getOrder_id() + "------------" + tokenID);
                                // Links the new order id to the chosen pavilion, authorising with
                                // the accessToken from the pavilion result.
                                OkHttpUtils.get().url("https://napi.textile-mall.example/lib/saveLibOrder?").
                                        addParams("libid", tokenID + "")
                                        .addParams("orderid", payOrderBean.getOrders_info().getOrder_id())//orderid
                                        .addHeader("accessToken", accessToken)
                                        .build().
                                        execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                LogUtil.e("测试获取数据失败" + e);
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                Toast.makeText(mSelf, "选馆成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                            // Only code "10000" counts as a created order; any other code shows
                            // the server's message.
                            if ("10000".equals(payOrderBean.getCode())) {
                                //订单添加成功,跳入下一个界面
                                OtherUtils.isToPc(Confirm1Activity.this, new GetFDCCodeCallBack() {
                                    @Override
                                    public void getCode(int code) {
                                        //code : 8  云端支付
                                        if (code != 8) {//不是云端支付
                                            PayOrder(payOrderBean);
                                        } else {//是云端支付
                                            OtherUtils.PayToPC(getApplication());
                                        }
                                        Confirm1Activity.this.finish();
                                    }
                                });
                            } else {
                                Toast.makeText(mSelf,""+payOrderBean.getMsg(),Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Log.i("Exception", e.toString());
                            Log.i("response", e.toString());
                        }
                    }
                });
    }

    private PayOrderBean.OrdersInfoEntity payOrderBeans;

    /**
     * Opens the payment screen with the order number, id, type, prices and price_type1 taken from
     * the response's order info.
     */
    private void PayOrder(PayOrderBean payOrderBean) {
        //跳转到确认支付界面
        payOrderBeans = payOrderBean.getOrders_info();
        String Ordersn = payOrderBeans.getOrder_sn();//订单编号
        String Orderid = payOrderBeans.getOrder_id() + "";//订单ID
        String rec_type = payOrderBeans.getRec_type();
        if ("2".equals(shop_type)) {//立即购买
            price_type1 = "0";
        }
        Intent intent = new Intent(mSelf, ImmediatelyPayaActivity.class);
        intent.putExtra("goods_price", payOrderBeans.getGoods_price());
        intent.putExtra("Ordersn", Ordersn);
        intent.putExtra("Orderid", Orderid);
        intent.putExtra("OrderType", rec_type);
        intent.putExtra("price_type", price_type1);
        intent.putExtra("goods_amount", payOrderBeans.getGoods_amount());
        // Logs the unit price and goods amount being sent to the payment screen.
        Log.d("-=-=13", payOrderBeans.getGoods_price() + "," + payOrderBeans.getGoods_amount());
        mSelf.startActivity(intent);
        finish();
    }

    /**
     * Lets the user choose between camera and gallery. Both start the picture selector, whose
     * result comes back through onActivityResult with code PictureConfig.CHOOSE_REQUEST.
     */
    private void showDialog() {
        // Both the camera and gallery options start the picture selector, and its result returns
        // under PictureConfig.CHOOSE_REQUEST.
        final MyDialog.Builder builder = new MyDialog.Builder(this, true);
        final MyDialog myDialog = builder.create();
        myDialog.show();
        builder.setOnClick(new MyDialog.MyDialogOnclick() {
            @Override
            public void takePic() {
                myDialog.dismiss();
                //拍照
                PictureSelectorUtils.PictureSelectForCamera(Confirm1Activity.this);
            }

            @Override
            public void albumSelect() {
                myDialog.dismiss();
                PictureSelectorUtils.PictureSelectForGallery(Confirm1Activity.this);
            }

            @Override
            public void cancel() {
                myDialog.dismiss();
            }
        });
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    private String shopCarUploadUrl;

    //把上传后的图片地址提交给服务器
    private void getShopCarSuccess(String orderCreateImageUrl, List<ConfirmBean.InfoEntity.GoodsInfoEntity> goodsInfoEntities, int position1, int position2) {
        ConfirmBean.InfoEntity.GoodsInfoEntity goodsInfoEntity = goodsInfoEntities.get(position1);
        ConfirmBean.InfoEntity.GoodsInfoEntity.GoodsEntity goodsEntity = goodsInfoEntity.getGoods().get(position2);

        String product_id = goodsEntity.getGoods_id();
        OkHttpUtils.post().url("https://api.textile-mall.example/index.php?s=fdc/app.Store/kedanPicture")
                .addParams("goods_id", product_id)
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("choose_goods_img", orderCreateImageUrl)
                .addParams("rec_type", "5")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the exception text; the path already written into the
                // goods entity is not reverted.
                ToastUtil.To(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ShopCarUpLoadImageBean shopCarUpLoadImageBean = gson.fromJson(response, ShopCarUpLoadImageBean.class);
                // Only state 200 counts as success.
                if (shopCarUpLoadImageBean.getState() == 200) {
                    ToastUtil.To("上传成功");
                    // The entity already holds the new path, so redrawing the list is enough to
                    // show it.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.To("上传失败");
                }
            }
        });
    }

}
