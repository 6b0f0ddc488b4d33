/*
 * Lets a user confirm a direct purchase of one product spec from one vendor and submit it as an
 * order. initDatas reads vend_id and rec_id from the Intent and user_id from preferences, then
 * loads the order details, and showInfo fills the address panel, goods list, totals and the
 * default invoice type. Taps open the address, invoice, pavilion and picture screens, and
 * onActivityResult writes their results back into shared fields: mAddressid, mInvoiceType, tokenID
 * and the uploaded image entries in mapList. Submitting needs an address, checks the certification
 * state, and only then does submitOrder post the order and open payment or the PC prompt.
 */
package com.example.haitao.fdc.order;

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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.NewConfirmItemAdapter;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.NewConfirmClass;
import com.example.haitao.fdc.bean.shopbean.PayForSimpleClass;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.example.haitao.fdc.ui.activity.ChoicePavilionActivity;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.PhotoViewPager1;
import com.example.haitao.fdc.ui.activity.ShopActivity.PTFapiaoActivity;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
import com.example.haitao.fdc.utils.GetFDCCodeCallBack;
import com.example.haitao.fdc.utils.GlideUtils;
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

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfirmOrderForSimpleActivity extends ActBase {


    @InjectView(R.id.rl_no_dizhi)
    RelativeLayout mrl_no_address;
    @InjectView(R.id.rl_yes_shouhuo)
    RelativeLayout mrl_address;
    @InjectView(R.id.tv_shouhuo_name)
    TextView mtv_name;
    @InjectView(R.id.tv_shouhuo_dizhi)
    TextView mtv_address;
    @InjectView(R.id.tv_shouhuo_phone)
    TextView mtv_phone;
    @InjectView(R.id.rl_no_kaipiao)
    RelativeLayout mrl_no_invoice;
    @InjectView(R.id.rl_yes_fapiao)
    RelativeLayout mrl_invoice;
    @InjectView(R.id.tv_fapiao_leixin)
    TextView mtv_invoice_type;

    @InjectView(R.id.tv_confirm_title)
    TextView mtv_confirm_title;
    @InjectView(R.id.rv_goods)
    RecyclerView mrv_goods;
    @InjectView(R.id.goods_count)
    TextView mgoods_count;

    @InjectView(R.id.tv_confirm_price)
    TextView mtv_confirm_price;
    @InjectView(R.id.tv_submit)
    TextView mtv_submit;
    @InjectView(R.id.tv_choice)
    TextView tv_choice;

    @InjectView(R.id.i_title_ivback)
    ImageView mivback;//返回
    @InjectView(R.id.i_title_tvtitle)
    TextView mtvtitle;//标题

    private String rec_id;//规格标识 ,商品id
    private String vend_id;//商家id
    private String user_id;//用户id
    /**
     * Copy of user_id, set only when all three ids are non-empty. submitOrder sends it.
     */
    private String mUser_Id;//用户id

    /**
     * Read from the pavilion screen's result: 0 shows tv_choice and hides the submit button, and
     * any other value does the reverse.
     */
    private int tokenID;
    private String accessToken;

    /**
     * Null until showInfo has parsed the server reply. The invoice click checks it before opening
     * the invoice screen.
     */
    private NewConfirmClass.DataBean.InfoBean info;
    private List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> mGoods_info;
    /**
     * Stays "" unless initDatas found valid ids. It is sent as rec_id on submit.
     */
    private String mrec_id = "";
    /**
     * Null or empty means no delivery address is chosen; the submit click refuses to go on in that
     * case.
     */
    private String mAddressid;
    /**
     * Invoice type code sent as inv_id, defaulting to "0" (no invoice). Only showInvoiceTpte
     * changes it.
     */
    private String mInvoiceType = "0";


    /**
     * Image view of the goods row whose upload button was tapped last. The picked picture is shown
     * in it.
     */
    private ImageView miv_img;
    /**
     * Used as request codes for startActivityForResult: 1001 for the address screen and 1002 for
     * the pavilion screen.
     */
    private static final int resultCode1 = 1001;
    private static final int resultCode2 = 1002;

    /**
     * List and index of the row chosen for an upload, set by the adapter's photo listener.
     * onActivityResult reads them after the picture returns.
     */
    private List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> Goods_info;
    private int mPosition;

    @Override
    public void initViews() {
        // Fills every @InjectView field; before this runs, all the view fields are null.
        ButterKnife.inject(this);
    }

    @Override
    public void initDatas() {
        // Both ids come from the starting Intent as strings. A missing extra gives null, which the
        // check below rejects.
        vend_id = getIntent().getStringExtra("vend_id");
        rec_id = getIntent().getStringExtra("rec_id");
        user_id = sharedPreferencesUtils.getString("user_id", "");
        LogUtil.e("--------------直接购买" + vend_id + "-------" + rec_id + "-------" + user_id);
        mtvtitle.setText("确认订单");
        // Loads data only when all three ids are non-empty. Otherwise it just shows a toast, so
        // info stays null and mrec_id stays "".
        if (vend_id != null && vend_id.length() > 0
                && rec_id != null && rec_id.length() > 0
                && user_id != null && user_id.length() > 0) {
            getBuySimpleInfo(vend_id, rec_id, user_id);
            // Set right after the request is started, not in its callback, so these fields are
            // filled whether or not the request succeeds.
            mrec_id = rec_id;
            mUser_Id = user_id;
        } else {
            showToast("信息有误");
        }
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_confirmorder;
    }

    /**
     * 将要购买的物品信息
     */
    private void getBuySimpleInfo(String vend_id, String rec_id, String user_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("vend_id", vend_id);//商家id
        map.put("rec_id", rec_id);
        MyOkHttp.getResonse(this, "https://api.store.example/index.php?s=fdc/app.Store/by_now_dy", map, false, new MyResonse() {
            @Override
            public void success(String text) {
                LogUtil.e("-----------" + text);

                showInfo(text);
            }

            @Override
            public void failure(String e, int error_code) {
                showToast(e);
            }
        });

    }

    /**
     * Parses the reply with Gson and fills the whole screen from it. It also attaches the
     * listeners that let each goods row upload or preview a picture.
     */
    private void showInfo(String text) {
        Gson gson = new Gson();
        NewConfirmClass newConfirmClass = gson.fromJson(text, NewConfirmClass.class);
        info = newConfirmClass.getData().getInfo();
        mtv_confirm_price.setText("￥".concat(String.valueOf(info.getOrder_amount())));
        // Resets the invoice label and mInvoiceType to "0" each time data loads.
        showInvoiceTpte("0");//默认不开发票
        //收货信息
        NewConfirmClass.DataBean.InfoBean.ShouhuoBean shouhuo = info.getShouhuo();
        mGoods_info = info.getGoods_info();
        // Treats an address as present only if it is longer than 3 characters. For "abc" the
        // empty-address panel shows and mAddressid keeps its earlier value.
        if (shouhuo.getUser_address() != null && shouhuo.getUser_address().length() > 3) {
            Log.d("-=-=6", shouhuo.getUser_address());
            mAddressid = String.valueOf(shouhuo.getAddress_id());
            mrl_no_address.setVisibility(View.GONE);
            mtv_name.setText(shouhuo.getUser_name());
            mtv_phone.setText(shouhuo.getUser_phone());
            mtv_address.setText(shouhuo.getUser_address());
            mrl_address.setVisibility(View.VISIBLE);
        } else {
            mrl_no_address.setVisibility(View.VISIBLE);
            mrl_address.setVisibility(View.GONE);
        }
        //加载列表
        NewConfirmItemAdapter adapter = new NewConfirmItemAdapter(info.getGoods_info(), getApplicationContext());
        LinearLayoutManager manager = new LinearLayoutManager(mSelf, LinearLayoutManager.VERTICAL, false);
        mrv_goods.setLayoutManager(manager);
        mrv_goods.setAdapter(adapter);

        // Takes the company name from the first goods item, so the reply must hold at least one
        // item or get(0) throws.
        mtv_confirm_title.setText(info.getGoods_info().get(0).getCompany_name());
        // With 2 goods and an order amount printed as 150 this reads "共计2款商品 小计:￥150".
        mgoods_count.setText("共计".concat(String.valueOf(info.getGoods_info().size())).concat("款商品 小计:￥".concat(String.valueOf(info.getOrder_amount()))));
        // Replaces the plain price text set above with the "合计:" form.
        mtv_confirm_price.setText("合计:￥".concat(String.valueOf(info.getOrder_amount())));

        //图片上传点击监听
        adapter.setHttpTakePhotoListener(new NewConfirmItemAdapter.HttpTakePhotoListener() {
            @Override
            public void getHttpTakePhotoListener(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> Goods_info, int position, ImageView iv_img) {
                miv_img = iv_img;
                mPosition = position;
                ConfirmOrderForSimpleActivity.this.Goods_info = Goods_info;//上传的列表
                showDialog();
            }
        });
        // Both previews open PhotoViewPager1 with one image URL: the uploaded guest pass picture
        // for the large view, the goods thumbnail for the other.
        adapter.setHttpTakeBigListener(new NewConfirmItemAdapter.HttpTakeBigListener() {
            @Override
            public void getHttpTakeBigListener(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> goods_info, int position) {
                String img = goods_info.get(position).getGuest_pass_figure();
                Intent intent = new Intent(getApplicationContext(), PhotoViewPager1.class);
                intent.putExtra("img", img);
                startActivity(intent);
            }

            @Override
            public void getHttpTakeListener(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> goods_info, int position) {
                String img = goods_info.get(position).getGoods_thumb();
                Intent intent = new Intent(getApplicationContext(), PhotoViewPager1.class);
                intent.putExtra("img", img);
                startActivity(intent);
            }
        });
    }


    /**
     * Handles four request codes: 1002 pavilion, 1001 address, 1003 invoice type, and picture
     * selection. Each writes its result into the fields that submitOrder or the buttons read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result is handled without checking resultCode, but a plain back press that
        // returns no Intent is skipped.
        if (requestCode == resultCode2 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The key is spelled "toeknID". A missing key gives getInt's default of 0, which
                // takes the no-token branch.
                tokenID = extras.getInt("toeknID");
                accessToken = extras.getString("accessToken");
                LogUtil.e("--------------直接购买" + tokenID);
                if (tokenID == 0) {//无口令
                    tv_choice.setVisibility(View.VISIBLE);
                    mtv_submit.setVisibility(View.GONE);
                } else {
                    tv_choice.setVisibility(View.GONE);
                    mtv_submit.setVisibility(View.VISIBLE);
                }
            }
        }
        if (requestCode == resultCode1 && resultCode == RESULT_OK) {
            //收货地址
            Bundle extras = data.getExtras();
            if (extras != null) {
                String isresult = extras.getString("isresult");
                // "0" means the address was removed, so mAddressid is cleared and submitting asks
                // for an address again.
                if ("0".equals(isresult)) {//无数据,删除
                    mrl_no_address.setVisibility(View.VISIBLE);
                    mrl_address.setVisibility(View.GONE);
                    mAddressid = null;
                } else {
                    mtv_name.setText(extras.getString("name"));
                    mtv_address.setText(extras.getString("address"));
                    mtv_phone.setText(extras.getString("phone"));
                    mAddressid = extras.getString("addressid");
                    mrl_no_address.setVisibility(View.GONE);
                    mrl_address.setVisibility(View.VISIBLE);
                }
            }

        } else if (requestCode == 1003 && resultCode == RESULT_OK) {//发票种类
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The "button" extra should be "0", "1" or "2". A null value would make the switch
                // in showInvoiceTpte throw NullPointerException.
                showInvoiceTpte(extras.getString("button"));
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {//图片选择
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and only its compressed path. If the path is
            // empty or null, nothing is shown or uploaded.
            String compressPath = localMedia.get(0).getCompressPath();
            if (compressPath != null && compressPath.length() > 0) {
                GlideUtils.LoadImage(getApplicationContext(), compressPath, miv_img);
                // Copies the row and index into finals when the upload starts. A tap on another
                // row before the upload ends then cannot send the URL to the wrong item.
                final List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> uploadGoods = Goods_info;
                final int uploadPosition = mPosition;

                OssUtils.uploadImg(new File(compressPath), new uploadCallBack() {
                    @Override
                    public void success(String url) {
                        // Stores the URL on the goods item and adds a goods_id/customstr entry to
                        // mapList for submitOrder.
                        uploadGoods.get(uploadPosition).setGuest_pass_figure(url);
                        getShowUrl(uploadGoods, uploadPosition, url);
                    }

                    @Override
                    public void failure(String e) {
                        ToastUtil.To(e);
                    }
                });
            }
        }
    }

    /**
     * One handler for all six clickable views; it branches on the view id.
     */
    @OnClick({R.id.rl_no_dizhi, R.id.rl_yes_shouhuo, R.id.rl_yes_fapiao
            , R.id.tv_submit, R.id.tv_choice, R.id.i_title_ivback})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.i_title_ivback:
                finish();
                break;
            case R.id.rl_no_dizhi://无地址
            case R.id.rl_yes_shouhuo://有地址
                Intent intent1 = new Intent(getApplicationContext(), AddressActivity.class);
                // Both address panels open the same screen. Its result comes back under code 1001.
                startActivityForResult(intent1, resultCode1);
                break;
            case R.id.rl_yes_fapiao://发票
                // Ignored until the order data has loaded. The number of fapiao entries is passed
                // as a string.
                if (info != null) {
                    Intent intent2 = new Intent(getApplicationContext(), PTFapiaoActivity.class);
                    intent2.putExtra("fapiao", String.valueOf(info.getFapiao().size()));
                    startActivityForResult(intent2, 1003);
                }
                break;
            case R.id.tv_submit:
                // An address is checked first. The certification lookup and the order submit
                // happen only after the look_state reply arrives.
                if (mAddressid != null && mAddressid.length() > 0) {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
                    MyOkHttp.getResonse(this, "https://api.store.example/index.php?s=fdc/app.Store/look_state", map, false, new MyResonse() {
                        @Override
                        public void success(String text) {
                            PersonCertificationStateClass personCState = new Gson().fromJson(text, PersonCertificationStateClass.class);
                            PersonCertificationStateClass.DataBean data = personCState.getData();

                            // deal_state 3 (under review) and 4 (rejected) show a dialog whose
                            // confirm button opens PersonInfoActivity with isModfit "0". States 6
                            // and 7 do nothing, and any other state submits the order.
                            switch (data.getDeal_state()) {
                                case 3:
                                    DialogUtil.showAlert(ConfirmOrderForSimpleActivity.this, "", "企业认证审核中,通过后可以购买哦~", "确定", "", false, new DialogCallBack() {
                                        @Override
                                        public void ok(DialogInterface dialog) {

                                            Intent intent1 = new Intent(getApplicationContext(), PersonInfoActivity.class);
                                            intent1.putExtra("isModfit", "0");
                                            startActivity(intent1);
                                        }

                                        @Override
                                        public void no(DialogInterface dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                                    break;
                                case 4:
                                    DialogUtil.showAlert(ConfirmOrderForSimpleActivity.this, "", "企业认证未通过,通过后可以购买哦~", "去修改", "取消", false, new DialogCallBack() {
                                        @Override
                                        public void ok(DialogInterface dialog) {
                                            Intent intent1 = new Intent(getApplicationContext(), PersonInfoActivity.class);
                                            intent1.putExtra("isModfit", "0");
                                            startActivity(intent1);
                                        }

                                        @Override
                                        public void no(DialogInterface dialog) {
                                            dialog.dismiss();
                                        }
                                    });

                                    break;
                                case 6:
                                case 7:
                                    break;
                                default:
                                    submitOrder();
                                    break;
                            }
                        }

                        @Override
                        public void failure(String e, int error_code) {
                            showToast(e);
                        }
                    });

                } else {
                    showToast("请选择地址");
                }
                break;
            case R.id.tv_choice:
                Intent intent3 = new Intent(getApplicationContext(), ChoicePavilionActivity.class);
                startActivityForResult(intent3, resultCode2);
                break;
        }
    }


    /**
     * 提交订单
     */

    private void submitOrder() {
        Gson gson = new Gson();
        String contents = gson.toJson(mapList);
        HashMap<String, String> map = new HashMap<>();
        Log.d("-=-=11", mUser_Id + "," + mrec_id + "," + mAddressid + "," + mInvoiceType);
        map.put("user_id", mUser_Id);//用户id
        map.put("rec_id", mrec_id);//商品id
        map.put("address_id", mAddressid);//收货地址id
        map.put("inv_id", mInvoiceType);//发票类型
        map.put("guest_pass_figure", contents);//上传的图片
        MyOkHttp.getResonse(this, "https://api.store.example/index.php?s=fdc/app.Store/order_sub_dy", map, false, new MyResonse() {
            @Override
            public void success(String text) {
                // After a successful submit, code 8 from isToPc leads to the PC payment prompt,
                // and any other code opens in-app payment. The screen closes in both cases.
                OtherUtils.isToPc(ConfirmOrderForSimpleActivity.this, new GetFDCCodeCallBack() {
                    @Override
                    public void getCode(int code) {
                        if (code!= 8){
                            goToPay(text);
                        }else {
                            OtherUtils.PayToPC(getApplication());
                        }
                        finish();
                    }
                });
            }

            @Override
            public void failure(String e, int error_code) {
                showToast(e);
            }
        });


    }


    /**
     * Reads the submit reply a second time as PayForSimpleClass. order_id is passed as both
     * Ordersn and Orderid, and goods_amount as both goods_price and goods_amount, with OrderType
     * fixed at "6".
     */
    private void goToPay(String text) {
        PayForSimpleClass payForClass = new Gson().fromJson(text, PayForSimpleClass.class);
        PayForSimpleClass.DataBean data = payForClass.getData();

        Intent intent = new Intent(mSelf, ImmediatelyPayaActivity.class);
        intent.putExtra("goods_price", String.valueOf(data.getGoods_amount()));
        intent.putExtra("Ordersn", data.getOrder_id());
        intent.putExtra("Orderid", data.getOrder_id());
        intent.putExtra("OrderType", "6");
        intent.putExtra("goods_amount", String.valueOf(data.getGoods_amount()));
        intent.putExtra("price_type", "");//自定义价格
        startActivity(intent);
    }


    /**
     * Values other than "1" or "2" show 不开发票, but the raw value is still stored in mInvoiceType
     * and sent on submit.
     */
    public void showInvoiceTpte(String mInvoiceType3) {//根据传来的发票类型显示发票名称
        String name = "不开发票";
        switch (mInvoiceType3) {//发票类型 0不开发票，1增值税普通发票，2增值税专用发票
            case "1":
                name = "增值税普票";
                break;
            case "2":
                name = "增值税专票";
                break;
        }
        mInvoiceType = mInvoiceType3;
        mtv_invoice_type.setText(name);
    }


    private void showDialog() {
        // The dialog is shown before its click handler is set. Each choice dismisses it before
        // starting the camera or the gallery picker.
        MyDialog.Builder builder = new MyDialog.Builder(ConfirmOrderForSimpleActivity.this, true);
        MyDialog myDialog = builder.create();
        myDialog.show();
        builder.setOnClick(new MyDialog.MyDialogOnclick() {
            @Override
            public void takePic() {//照相
                myDialog.dismiss();
                PictureSelectorUtils.PictureSelectForCamera(ConfirmOrderForSimpleActivity.this);
            }

            @Override
            public void albumSelect() {//相册
                myDialog.dismiss();
                PictureSelectorUtils.PictureSelectForGallery(ConfirmOrderForSimpleActivity.this);
            }

            @Override
            public void cancel() {//取消
                myDialog.dismiss();
            }
        });
    }

    /**
     * Holds only the most recent entry. mapList keeps strong references to every entry, so the
     * soft reference does not let the entries be dropped.
     */
    private SoftReference<HashMap<String, String>> mMap;

    /**
     * Each successful upload adds a new entry, so uploading twice for the same row sends two
     * entries with the same goods_id.
     */
    private void getShowUrl(List<NewConfirmClass.DataBean.InfoBean.GoodsInfoBean> Goods_info2, int position, String url2) {//goods_id 商品id ,customstr 上传的图片地址
        int goods_id = Goods_info2.get(position).getGoods_id();
        mMap = new SoftReference<>(new HashMap<String, String>());
        mMap.get().put("goods_id", String.valueOf(goods_id));
        mMap.get().put("customstr", url2);
        mapList.add(mMap.get());
    }

    /**
     * Starts empty and only grows. submitOrder serializes it as it stands at that moment.
     */
    private List<HashMap> mapList = new ArrayList<>();
}
