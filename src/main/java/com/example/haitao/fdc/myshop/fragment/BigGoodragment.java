/*
 * Shows one fabric product's detail from a ShopDetailBean passed in the fragment arguments: a
 * title with a badge icon, labelled attribute lines, the store logo and name, an HTML description
 * in a WebView, and a price-range grid. Instances must come from newInstance, because setView
 * reads both argument keys. initDatas runs setView, which needs the views that initViews injects.
 * A background thread picks the spec entry whose goods id matches and posts the price UI back onto
 * the RecyclerView's thread. onDestroyView clears the views and interrupts that thread, and the
 * posted code checks for cleared views before using them.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.FragBase;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.myshop.adapter.RangePriceAdapter;
import com.example.haitao.fdc.myshop.bean.ShopDetailBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class BigGoodragment extends FragBase {
    @InjectView(R.id.webview)
    WebView mWebview;
    @InjectView(R.id.rv_price)
    RecyclerView mRvPrice;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_id)
    TextView mTvId;
    @InjectView(R.id.tv_source)
    TextView mTvSource;
    @InjectView(R.id.tv_element)
    TextView mTvElement;
    @InjectView(R.id.tv_kezhong)
    TextView mTvKezhong;
    @InjectView(R.id.tv_gongyi)
    TextView mTvGongyi;
    @InjectView(R.id.tv_fukuan)
    TextView mTvFukuan;
    @InjectView(R.id.tv_zhigan)
    TextView mTvZhigan;
    @InjectView(R.id.tv_shazhi)
    TextView mTvShazhi;
    @InjectView(R.id.tv_density)
    TextView mTvDensity;
    @InjectView(R.id.tv_tuan)
    TextView mTvTuan;
    @InjectView(R.id.iv_shop)
    ImageView mIvShop;
    @InjectView(R.id.tv_store_name)
    TextView mTvStoreName;
    @InjectView(R.id.tv_store)
    TextView mTvStore;
    @InjectView(R.id.tv_store_id)
    TextView mTvStoreId;
    /**
     * Index into the sehao list, written by the background thread. It stays 0 when no entry
     * matches the goods id.
     */
    private int mSpecPosition = 0;//商品样式位置
    /**
     * Argument keys shared by newInstance, which writes the values, and setView, which reads them.
     */
    private static final String TAGINFO = "INFO";
    private static final String TAGGOODID = "GOODID";
    @InjectView(R.id.tv_price)
    TextView mtv_price;
    /**
     * Created by each setView call and interrupted in onDestroyView.
     */
    private Thread thread;

    @Override
    public int setRootView() {
        return R.layout.fragment_big_good;
    }

    @Override
    public void initViews() {
        // mRootView must already be inflated here, because the injector looks up every field's id
        // inside it.
        ButterKnife.inject(this, mRootView);
    }

    @Override
    public void initDatas() {
        setView();
    }

    /**
     * Stores the bean as a Parcelable and the goods id as a String, so both are available from
     * getArguments in setView.
     */
    public static BigGoodragment newInstance(ShopDetailBean datas, String goodId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAGINFO, datas);
        bundle.putString(TAGGOODID, goodId);
        BigGoodragment fragment = new BigGoodragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public void setView() {
        Bundle bundle = getArguments();
        ShopDetailBean info = bundle.getParcelable(TAGINFO);
        String goodid = bundle.getString(TAGGOODID);
        final ShopDetailBean.TuanXiangqingBean.XiangqingBean mainInfo = info.getTuan_xiangqing().getXiangqing();
        final ShopDetailBean.TuanXiangqingBean tuanInfo = info.getTuan_xiangqing();
        Drawable right = null;

        int is_abroad = tuanInfo.getIs_abroad();
        int origin = tuanInfo.getOrigin();

        // The two codes choose the badge. For example, is_abroad 4 with origin 2 gives the
        // combined icon, is_abroad 4 with origin 1 gives the brand icon, and origin 2 alone gives
        // the overseas icon. Any other pair also falls back to the brand icon.
        if (4 == is_abroad && 2 != origin) {
            //品牌正品
            right = getContext().getResources().getDrawable(R.drawable.icon_brandflows);
        } else if (4 != is_abroad && 2 == origin) {
            //保税现货
            right = getContext().getResources().getDrawable(R.drawable.icon_overseasflow);
        } else if (4 == is_abroad && 2 == origin) {
            //品牌正品 + 保税现货
            right = getContext().getResources().getDrawable(R.drawable.icon_overseasflowandbrandflows);
        } else {
            //现货
            right = getContext().getResources().getDrawable(R.drawable.icon_brandflows);
        }
        // setCompoundDrawables draws using the bounds already set on the drawable, so they are
        // sized here to its minimum dimensions.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());

        String title = mainInfo.getGive_integral();
        // The text is parsed as HTML only if it contains '<'. Null or empty values fall to the
        // plain setText branch.
        if (title != null && title.length() > 0 && title.contains("<")) {
            mTvTitle.setText(Html.fromHtml(title));
        } else {
            mTvTitle.setText(title);
        }
        // The first argument is the left slot, so the badge sits before the title text.
        mTvTitle.setCompoundDrawables(right, null,null, null);
        mTvId.setText("面料编号：" + mainInfo.getGoods_name());
        mTvSource.setText("货源地：" + mainInfo.getBrand_name());
        mTvElement.setText("成分：" + tuanInfo.getChengfen());
        mTvKezhong.setText("克重：" + tuanInfo.getKezhong());
        mTvGongyi.setText("工艺：" + tuanInfo.getGong_yi());
        mTvFukuan.setText("幅宽：" + tuanInfo.getFukuan());
        mTvZhigan.setText("质感：" + tuanInfo.getZhi_gan());
        mTvShazhi.setText("纱支：" + tuanInfo.getSha_zhi());
        mTvDensity.setText("密度：" + tuanInfo.getMi_du());
        mTvTuan.setText("图案：" + tuanInfo.getTu_an());
        GlideUtils.LoadCircleImage(getContext(), mainInfo.getVend_logo(), mIvShop);
        WebSettings webSettings = mWebview.getSettings();
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置缓存为默认
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Every "<img" gains a 100% width so images fit the WebView. For example, "<img src=a>"
        // becomes "<img width="100%" src=a>".
        String image = mainInfo.getGoods_desc().replace("<img", "<img width=\"100%\"");
        // With a null base URL, the string is loaded directly as UTF-8 HTML.
        mWebview.loadDataWithBaseURL(null, image, "text/html", "utf-8", null);
        mTvStoreName.setText(info.getTuan_xiangqing().getVend_shop_name());
        mTvStoreId.setText("ID:" + String.valueOf(mainInfo.getStoreid()));
        /**
         * 解析规格
         */
        final RecyclerView rvPrice = mRvPrice;
        // goodid, tuanInfo, info and rvPrice are captured as effectively final locals for use
        // inside the thread and the posted runnable.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int size = tuanInfo.getSehao().size();
                List<ShopDetailBean.TuanXiangqingBean.SehaoBean> sehao = tuanInfo.getSehao();
                // A linear scan where the first entry whose goods id equals goodid wins.
                for (int i = 0; i < size; i++) {
                    if (goodid.equals(sehao.get(i).getGoods_id())) {
                        mSpecPosition = i;
                        break;
                    }
                }

                int position = 0;
                ShopDetailBean.TuanXiangqingBean.SehaoBean.JiageBean mSpecinfo = tuanInfo.getSehao().get(mSpecPosition).getJiage();
                // post runs the UI changes on the view's thread, because views must not be touched
                // from this background thread.
                rvPrice.post(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView may have reset the views between posting and running, so
                        // the runnable exits when they are gone.
                        if (mRvPrice == null) {
                            return;
                        }
                        // Only entry 0 is checked. A null spec, a null or empty price list, an
                        // empty first value, or a first price of "0" all fall back to the text
                        // "￥N/A".
                        if (mSpecinfo == null || mSpecinfo.getAttr_price() == null || mSpecinfo.getAttr_price().size() <= 0 || mSpecinfo.getAttr_value().get(position).equals("") || mSpecinfo.getAttr_price().get(position).equals("0")) {
                            //价格区间不存在
                            mtv_price.setVisibility(View.VISIBLE);
                            mRvPrice.setVisibility(View.GONE);
                            mtv_price.setText("￥N/A");
                        } else {
                            //价格区间存在
                            mRvPrice.setVisibility(View.VISIBLE);
                            mtv_price.setVisibility(View.GONE);

                            // Columns equal the number of prices, capped at 4. For example, 3
                            // prices give 3 columns, and 6 prices give 4 columns that wrap onto a
                            // second row.
                            int priceSize = 4;
                            if (mSpecinfo.getAttr_price().size() <= 4) {
                                priceSize = mSpecinfo.getAttr_price().size();
                            } else {
                                priceSize = 4;
                            }
                            // The adapter gets the value list, the whole spec and the group
                            // detail, so each cell can read its price.
                            RangePriceAdapter mRangePriceAdapter = new RangePriceAdapter(getContext(), mSpecinfo.getAttr_value(), mSpecinfo, info.getTuan_xiangqing());
                            mRvPrice.setLayoutManager(new GridLayoutManager(getContext(), priceSize));
                            mRvPrice.setAdapter(mRangePriceAdapter);
                        }
                    }
                });
            }
        });
        thread.start();
        // The click opens StoreDetailActivity with the vendor id under the extra key "storeid",
        // not with the store id shown in mTvStoreId.
        mTvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new SoftReference<Intent>(new Intent(getContext(), StoreDetailActivity.class).putExtra("storeid", mainInfo.getVend_id())).get());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Interrupts the spec thread started in setView. Its posted runnable separately guards
        // against views that have already been reset.
        thread.interrupt();
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }
}
