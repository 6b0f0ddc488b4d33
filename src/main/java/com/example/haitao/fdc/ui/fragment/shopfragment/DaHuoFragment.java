/*
 * Loads the user's cart from the server as groups of goods and shows them in a pull-to-refresh
 * RecyclerView, with a running total and a selected-item count shown on the sign button.
 * getNumberData parses the JSON with Gson into mGroup_goods_cart, then copies it into
 * mGoodsCartBeanListM, the list the adapter was built on. Adapter callbacks handle the user's
 * actions: updating the total and count, deleting an item after a confirm dialog, viewing an image
 * full size, and replacing an item's picture. Before a picture is chosen, the target item's
 * indices are stored in fields, because the result arrives later in onActivityResult. Signing
 * first checks the certification state in isLimit; buyDH then fetches a contract page URL and
 * opens it in WebActivity.
 */
package com.example.haitao.fdc.ui.fragment.shopfragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.adapter.shopadapter.BigGoodListAdapter;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.bean.homebean.HetongPayBean;
import com.example.haitao.fdc.bean.shopbean.BigGoodsForCartClass;
import com.example.haitao.fdc.bean.shopbean.ShopCarUpLoadImageBean;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.personinfo.bean.PersonCertificationStateClass;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.PhotoViewPager1;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.utils.DialogCallBack;
import com.example.haitao.fdc.utils.DialogUtil;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class DaHuoFragment extends FragBase implements View.OnClickListener {

    private RecyclerView mCartRecy;
    private TextView mTvAllMoney;
    private TextView mBtnGoSign;
    private SmartRefreshLayout mSwiperefresh;
    /**
     * Created once in initViews; null before that, which getIsLogin checks for.
     */
    private BigGoodListAdapter mBigGoodListAdapter;
    /**
     * Holds the group list from the latest response and is reassigned on each load. The sign
     * button's click loop and isLimit read this list, not the adapter's copy.
     */
    private List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> mGroup_goods_cart = new ArrayList<>();
    /**
     * The adapter keeps this exact instance, so reloads refill it in place rather than assigning a
     * new list.
     */
    private ArrayList<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> mGoodsCartBeanListM = new ArrayList<>();
    /**
     * Has no message handling of its own; it only runs the delayed refresh Runnable and is cleared
     * in onDestroy.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * These four fields hold the target of a picture replacement between the dialog and the upload
     * result.
     */
    List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart;
    int kpo;
    int po;
    ImageView imageView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a refresh Runnable that may still be waiting its 2000 ms, so it does not touch
        // views after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isUseTitle() {
        // Returning false tells the base class not to use a title bar for this fragment.
        return false;
    }

    @Override
    public int setRootView() {

        return R.layout.frag_dahuo_shopcar;
    }

    @Override
    public void initViews() {
        //初始化控件
        initview();

        //接口获取数据
        getNumberData();

        //处理滑动冲突
        onSolveScoll();
        // Keeps the RecyclerView from taking focus.
        mCartRecy.setFocusable(false);
        OtherUtils.setSmartLayout(getContext(), mSwiperefresh);
        mSwiperefresh.setEnableRefresh(true);
        // Refresh stays on and load-more stays off, because getNumberData sends no paging
        // parameters and gets the whole cart in one request.
        mSwiperefresh.setEnableLoadMore(false);
        // The adapter is bound to the backing list once, so later loads must change that list's
        // contents, not replace it.
        mBigGoodListAdapter = new BigGoodListAdapter(getContext(), mGoodsCartBeanListM);
        mCartRecy.setAdapter(mBigGoodListAdapter);
        //商品计算价格
        mBigGoodListAdapter.setBigGoodsCheck(new BigGoodListAdapter.BigGoodsCheck() {
            @Override
            public void getBigGoodsCheck(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int po, String all) {
                // When all is non-null, the first test is already true and the total string is
                // shown as given, after the yuan sign. The else branch resets both the total and
                // the count to zero.
                if (all != null || Double.valueOf(all)!= 0) {
                    mTvAllMoney.setText("￥" + all);
                }else{
                    mTvAllMoney.setText("￥0.00");
                    mBtnGoSign.setText("去签约("+0+")");
                }
            }
        });
        //计算发送商品的数量和统计发送商品状态
        mBigGoodListAdapter.setHttpAGoSign(new BigGoodListAdapter.HttpAGoSign() {
            @Override
            public void getHttpAGoSign(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int po, int kpo, int SendConut, boolean isSelectaLL) {
                // SendConut is shown inside the button label, for example 3 gives "去签约(3)".
                mBtnGoSign.setText("去签约(" + SendConut + ")");
                if (isSelectaLL) {
                    // This replaces the listener set in initview, so from here on clicks reach
                    // this handler and no longer reach onClick(View).
                    mBtnGoSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Counts checked goods across every group of the server list. For
                            // example, groups of 2 and 3 goods with one checked in each give j =
                            // 2, which is enough to go on.
                            int j = 0;
                            for (int i = 0; i < mGroup_goods_cart.size(); i++) {
                                for (int a = 0; a < mGroup_goods_cart.get(i).getGoods().size(); a++) {
                                    if (mGroup_goods_cart.get(i).getGoods().get(a).isChecked()) {
                                        j++;
                                    }
                                }
                            }

                            if (j > 0) {
                                //先判断是否认证
                                isLimit(po,kpo);
                            } else {
                                ToastUtil.To("请选择商品");
                            }
                        }
                    });
                } else {
                    // When isSelectaLL is false, the total and count are reset and the list is
                    // redrawn; whatever click listener was set before stays in place.
                    mTvAllMoney.setText("￥0.00");
                    mBtnGoSign.setText("去签约("+0+")");
                    mBigGoodListAdapter.notifyDataSetChanged();
                }
            }
        });
        mBigGoodListAdapter.setBigGoodsTake(new BigGoodListAdapter.BigGoodsTake() {
            @Override
            public void getBigGoodsTake(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int kpo, int po, ImageView bigGood_img) {
                // Saved in fields because the chosen picture comes back through onActivityResult
                // and the upload callback, which get no indices of their own.
                DaHuoFragment.this.Group_goods_cart =Group_goods_cart;
                DaHuoFragment.this.kpo =kpo;
                DaHuoFragment.this.po =po;
                DaHuoFragment.this.imageView = bigGood_img;

                showDialog();


            }
        });
        mBigGoodListAdapter.setBigGoodsBig(new BigGoodListAdapter.BigGoodsBig() {
            @Override
            public void BigGoodsBig(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> group_goods_cart, int i, int i1) {
                // The thumbnail is taken from group i, goods i1.
                String goods_thumb = group_goods_cart.get(i).getGoods().get(i1).getGoods_thumb();

                //截图传递,查看大图
                Intent intent = new Intent(getContext(), PhotoViewPager1.class);
                // Only the thumbnail URL is passed, under the key "img".
                intent.putExtra("img", goods_thumb);
                startActivity(intent);
            }
        });
        mBigGoodListAdapter.setHttpOnDelete(new BigGoodListAdapter.HttpOnDelete() {
            @Override
            public void getHttpOnDelete(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> group_goods_cart, int po, int kpo) {
                //弹出弹框
                showDeleteDialog(group_goods_cart, po, kpo);

            }
        });
    }

    private void initview() {
        // Views are looked up in mRootView, the inflated layout from setRootView.
        mCartRecy = (RecyclerView) mRootView.findViewById(R.id.cart_recy);
        mTvAllMoney = (TextView) mRootView.findViewById(R.id.tv_all_money);
        mBtnGoSign = (TextView) mRootView.findViewById(R.id.btn_go_sign);
        mSwiperefresh = (SmartRefreshLayout) mRootView.findViewById(R.id.swiperefresh);
        mTvAllMoney.setText("￥0.00");
        mBtnGoSign.setText("去签约(0)");
        // This listener is the default until an HttpAGoSign callback with isSelectaLL true
        // replaces it.
        mBtnGoSign.setOnClickListener(this);

    }

    @Override
    public void initDatas() {
        //刷新获取新数据
        mSwiperefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 2000 ms before reloading. finishRefresh runs right after the request
                // starts, not when it returns, and the labels reset at once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNumberData();
                        mSwiperefresh.finishRefresh();
                        mTvAllMoney.setText("￥0.00");
                        mBtnGoSign.setText("去签约(0)");
                    }
                }, 2000);

            }
        });
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code PictureConfig.CHOOSE_REQUEST is handled here; that code is the one the
        // picture picker returns to this fragment.
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST)) {
            // Only the first picked item is used, through its compressed path; a null or empty
            // path ends the flow with nothing uploaded.
            List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            String url = photos.get(0).getCompressPath();
            if (url != null && url.length() > 0) {
                // On success the uploaded image URL and the stored kpo/po go to getShopCarSuccess;
                // a failure only shows the message.
                OssUtils.uploadImg(new File(url), new uploadCallBack() {
                    @Override
                    public void success(String url) {
                        getShopCarSuccess(url,Group_goods_cart,kpo,po);
                    }

                    @Override
                    public void failure(String msg) {
                        showToast(msg);
                    }
                });
            }
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Login is checked again each time the fragment becomes visible, so a logout elsewhere
        // empties the cart view.
        getIsLogin();
    }

    private void getIsLogin() {
        // Reads the "islogin" flag from shared preferences; it counts as logged out when the flag
        // is missing.
        boolean islogin = sharedPreferencesUtils.getBoolean("islogin", false);

        if (!islogin) {
            // When the adapter does not exist yet, the lists are only cleared, because there is no
            // view to redraw.
            if (mBigGoodListAdapter!=null) {
                if (mGroup_goods_cart!=null) mGroup_goods_cart.clear();
                mGoodsCartBeanListM.clear();
                mBigGoodListAdapter.notifyDataSetChanged();
                mTvAllMoney.setText("￥0.00");
                mBtnGoSign.setText("去签约(0)");
            }else{
                if (mGroup_goods_cart!=null) mGroup_goods_cart.clear();
                mGoodsCartBeanListM.clear();
            }

        } else {
            // Logged in: labels are reset to zero before the cart is fetched again.
            mTvAllMoney.setText("￥0.00");
            mBtnGoSign.setText("去签约(0)");
            getNumberData();
        }
    }

    /***
     * 接口数据
     */
    private void getNumberData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the stored user id, or an empty string when none is stored.
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        MyOkHttp.getResonse(getActivity(), "https://api.store.example/index.php?s=app/app.Store/dhcartShow", map, false, new MyResonse() {
            @Override
            public void success(String result) {
                BigGoodsForCartClass bigGoodsForCartClass = new Gson().fromJson(result, BigGoodsForCartClass.class);
                BigGoodsForCartClass.DataBean data = bigGoodsForCartClass.getData();
                // Assigned before the state check, so this field takes the response's list even
                // when the state is not 200.
                mGroup_goods_cart = data.getGroup_goods_cart();
                if (bigGoodsForCartClass.getState() == 200) {
                    mCartRecy.setVisibility(View.VISIBLE);
                    mSwiperefresh.finishRefresh();
                    // A fresh vertical LinearLayoutManager is set on every successful load.
                    LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    mCartRecy.setLayoutManager(manager);
                    // The backing list is refilled only when the server list is non-null and not
                    // equal to it under List.equals.
                    if (mGroup_goods_cart != null && !mGoodsCartBeanListM.equals(mGroup_goods_cart)) {
                        mGoodsCartBeanListM.clear();
                        mGoodsCartBeanListM.addAll(mGroup_goods_cart);
                    }
                }
            }

            @Override
            public void failure(String msg, int code) {
                mSwiperefresh.finishRefresh();
                // Code 400 is treated as an empty cart: the list is hidden and a toast says so.
                if (400 == code) {
                    mCartRecy.setVisibility(View.GONE);
                    ToastUtil.To("大货购物车没有商品");
                }
            }
        });

    }


    private void showDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(getContext(), true);

        // The dialog is created and shown before its click handler is attached.
        final MyDialog myDialog = builder.create();
        myDialog.show();
        builder.setOnClick(new MyDialog.MyDialogOnclick() {
            @Override
            public void takePic() {
                myDialog.dismiss();
                // Camera and gallery both start from this fragment, so the result comes back to
                // onActivityResult here.
                PictureSelectorUtils.PictureSelectForCamera(DaHuoFragment.this);
            }

            @Override
            public void albumSelect() {
                myDialog.dismiss();
                PictureSelectorUtils.PictureSelectForGallery(DaHuoFragment.this);

            }

            @Override
            public void cancel() {
                myDialog.dismiss();
            }

        });
    }


    //购物车上传图片
    private void getShopCarSuccess(String url, List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> Group_goods_cart, int kpo, int po) {
        // Posts the goods id of Group_goods_cart[kpo].goods[po], the user id, the new image URL
        // and rec_type "6". For example, kpo = 1 and po = 0 target the first goods of the second
        // group.
        OkHttpUtils.post()
                .url("https://api.store.example/index.php?s=app/app.Store/kedanPicture")
                .addParams("goods_id", String.valueOf(Group_goods_cart.get(kpo).getGoods().get(po).getGoods_id()))
                .addParams("user_id", sharedPreferencesUtils.getString("user_id", ""))
                .addParams("choose_goods_img", url)
                .addParams("rec_type", "6")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is shown as the exception's text.
                        ToastUtil.To(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ShopCarUpLoadImageBean ssc = new Gson().fromJson(response, ShopCarUpLoadImageBean.class);
                        if (ssc.getState() == 200) {
                            //替换大货商品内图片
                            DaHuoFragment.this.Group_goods_cart.get(kpo).getGoods().get(po).setGoods_thumb(url);
                            mBigGoodListAdapter.notifyDataSetChanged();
                            ToastUtil.To("上传成功");
                        } else {
                            ToastUtil.To("上传失败");
                        }
                    }
                });
    }

    /***
     * 大货购物去签约
     *
     * @param group_goods_cart
     * @param kpo
     * @param po
     */

    private void buyDH(List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> group_goods_cart, int kpo, int po) {

        // Sends the user id plus the goods id, quantity and unit type of the item at group kpo,
        // goods po.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        map.put("goods_id", String.valueOf(group_goods_cart.get(kpo).getGoods().get(po).getGoods_id()));
        map.put("goods_number", group_goods_cart.get(kpo).getGoods().get(po).getGoods_number());
        map.put("goods_number_type",group_goods_cart.get(kpo).getGoods().get(po).getUnit_type());
        MyOkHttp.getResonseForOld(getActivity(), "https://www.store.example/group_user.php?act=is_large", map, new MyResonse() {
            @Override
            public void success(String result) {
                HetongPayBean hetongPayBean = new Gson().fromJson(result, HetongPayBean.class);
                // The response's src is added to the site root to form the contract page URL,
                // which WebActivity receives under "menuurl".
                String url = "https://www.store.example/" + hetongPayBean.getSrc();
                //协议加载
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("menuurl", url);
                startActivity(intent);
            }

            @Override
            public void failure(String msg, int code) {
                ToastUtil.To(msg);
            }
        });
    }

    private void onSolveScoll() {
        mCartRecy.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top offset of the first attached child; 0 when there are no children.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Refresh is allowed only while that child's top is not above the list's top edge,
                // so an upward scroll gesture inside the list does not start a refresh.
                mSwiperefresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The list parameter hides the field of the same name. Here po indexes the group and kpo the
     * goods inside it.
     */
    private void showDeleteDialog(final List<BigGoodsForCartClass.DataBean.GroupGoodsCartBean> mGroup_goods_cart, final int po, final int kpo) {

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage("是否删除该商品");
        dialog.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                //确定
                String recId = String.valueOf(mGroup_goods_cart.get(po).getGoods().get(kpo).getRec_id());
                HashMap<String, String> map = new HashMap<>();
                map.put("rec_id", recId);
                map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
                MyOkHttp.getResonseForOld(getActivity(), "https://www.store.example/group_user.php?act=delete_cart", map, new MyResonse() {
                    @Override
                    public void success(String result) {
                        ToastUtil.To("删除成功");
                        // After deletion the whole cart is fetched again and the count label goes
                        // back to zero.
                        getNumberData();
                        mBtnGoSign.setText("去签约(0)");
                    }

                    @Override
                    public void failure(String msg, int code) {
                        ToastUtil.To(msg);
                    }
                });
            }
        });
        // Cancel has no action of its own; pressing the button closes the dialog.
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消

            }
        });
        dialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_sign://去签约
                //判断是否登录
                boolean isLogin = sharedPreferencesUtils.getBoolean("islogin", false);
                if (!isLogin) {
                    goToActivity(Login2Activity.class);
                    ToastUtil.To("请登录后使用");
                } else {
                    // The button's label text decides: when it shows a count other than zero,
                    // nothing happens in this branch.
                    if (mBtnGoSign.getText().toString().equals("去签约(0)"))
                        ToastUtil.To("请选择商品");
                }
                break;
        }

    }

    /**
     * p and k are passed unchanged as buyDH's second and third arguments.
     */
    private void isLimit(int p,int k){
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sharedPreferencesUtils.getString("user_id", ""));
        MyOkHttp.getResonse(getActivity(), "https://api.store.example/index.php?s=app/app.Store/look_state", map, false, new MyResonse() {

            @Override
            public void success(String result) {
                PersonCertificationStateClass personCertificationStateClass = new Gson().fromJson(result, PersonCertificationStateClass.class);
                PersonCertificationStateClass.DataBean data = personCertificationStateClass.getData();

                //进行判断
                if(data.getDeal_state() == 1 || data.getDeal_state() == 2){
                    buyDH(mGroup_goods_cart,p,k);
                }else{
                    String msg = "您还没有完成认证哦~";
                    String ok = "去认证";
                    String no = "取消";
                    switch (data.getDeal_state()) {
                        case 3:
                            msg = "企业认证审核中,通过后可以购买哦~";
                            ok = "确定";
                            no = "";
                            break;
                        case 4:
                            msg = "企业认证未通过,通过后可以购买哦~";
                            ok = "去修改";
                            no = "取消";
                            break;
                        case 5:
                            msg = "个人认证未通过,通过后可以购买哦~";
                            ok = "去修改";
                            no = "取消";
                            break;
                        default:
                            break;
                    }

                    DialogUtil.showAlert(getActivity(), "", msg, ok, no, false, new DialogCallBack() {
                        @Override
                        public void ok(DialogInterface dialog) {
                            // Confirming in states 3, 6 or 7 only closes the dialog; every other
                            // state opens PersonInfoActivity.
                            switch (data.getDeal_state()) {
                                case 3://审核中
                                case 6:
                                case 7:
                                    break;
                                default:
                                    SoftReference<Intent> sf = new SoftReference<>(new Intent(getContext(), PersonInfoActivity.class));
                                    startActivity(sf.get());
                                    break;
                            }
                        }

                        @Override
                        public void no(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                    });
                }
            }

            @Override
            public void failure(String msg, int code) {
                // A failed state lookup only shows the message, and signing does not go on.
                showToast(msg);
            }
        });
    }
}
