/*
 * Shows one fabric sample from a ShopDetailBean passed in the arguments: a title with a badge
 * icon, labeled material properties, the vendor logo, name and id, an HTML description in a
 * WebView, and a sample price line. newInstance packs the bean and a goods id into the Bundle.
 * initViews must bind the views before initDatas runs setView, because setView writes to every
 * bound field. A background thread finds the variant that matches the goods id, builds its price
 * text and posts it back to the price view. onDestroyView then unbinds the views and interrupts
 * that thread.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.example.haitao.fdc.myshop.bean.ShopDetailBean;
import com.example.haitao.fdc.utils.GlideUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class BigSampleFragment extends FragBase {
    @InjectView(R.id.webview)
    WebView mWebview;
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
    @InjectView(R.id.tv_rangforsimple)
    TextView mtv_rangforsimple;

    /**
     * Bundle keys shared by newInstance, which writes them, and setView, which reads them back.
     */
    private static final String TAGINFO = "INFO";
    private static final String TAGGOODID = "GOODID";
    /**
     * Index into the sehao list of the first variant whose goods id equals the passed id; it stays
     * 0 when none match, so the first variant's price is shown.
     */
    private int mSpecPosition = 0;
    /**
     * Set only in setView; onDestroyView calls interrupt on it, so setView must have run first.
     */
    private Thread thread;

    /**
     * The bean is stored as a Parcelable under TAGINFO and the id as a string under TAGGOODID.
     */
    public static BigSampleFragment newInstance(ShopDetailBean bean, String goodId) {
        Bundle args = new Bundle();
        args.putParcelable(TAGINFO, bean);
        args.putString(TAGGOODID, goodId);
        BigSampleFragment fragment = new BigSampleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.fragment_big_sample;
    }

    @Override
    public void initViews() {
        // mRootView must contain every annotated id, or binding stops with an error.
        ButterKnife.inject(this, mRootView);
    }

    @Override
    public void initDatas() {
        setView();
    }

    /**
     * A null bean, tuan_xiangqing or xiangqing stops this method with a NullPointerException at
     * the first getter that uses it.
     */
    public void setView() {
        Bundle mBundle = this.getArguments();
        final ShopDetailBean shopDetailBean = mBundle.getParcelable(TAGINFO);
        final String goodid = mBundle.getString(TAGGOODID);
        final ShopDetailBean.TuanXiangqingBean.XiangqingBean xiangqing = shopDetailBean.getTuan_xiangqing().getXiangqing();
        final ShopDetailBean.TuanXiangqingBean tuan_xiangqing = shopDetailBean.getTuan_xiangqing();
        int is_abroad = tuan_xiangqing.getIs_abroad();
        int origin = tuan_xiangqing.getOrigin();
        // The brand badge is the default, so flag pairs the tests below do not match, such as
        // is_abroad 1 with origin 1, keep it.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_brandflows);
        // The three tests are mutually exclusive, so at most one replaces the default; this first
        // one reloads the drawable the default already holds.
        if ((4 == is_abroad) && (2 != origin)) {//品牌直发
            drawable = getContext().getResources().getDrawable(R.drawable.icon_brandflows);
        }
        if (4 != is_abroad && (2 == origin)) {
            //海淘
            drawable = getContext().getResources().getDrawable(R.drawable.icon_overseasflow);

        }
        if ((4 == is_abroad) && (2 == origin)) {
            //品牌与海淘
            drawable = getContext().getResources().getDrawable(R.drawable.icon_overseasflowandbrandflows);

        }
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size before it is placed left of the title.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(drawable, null, null, null);
        String give_integral = xiangqing.getGive_integral();
        // Text containing a '<' is parsed as HTML; plain text, an empty string or null is set as
        // it is.
        if (give_integral != null && give_integral.length() > 0 && give_integral.contains("<")) {//包含html
            mTvTitle.setText(Html.fromHtml(give_integral));
        } else {
            mTvTitle.setText(give_integral);
        }
        // String.concat throws on a null argument, so each getter used in these labels must return
        // a non-null string.
        mTvId.setText("面料编号：".concat(xiangqing.getGoods_name()));
        mTvSource.setText("货源地：".concat(xiangqing.getBrand_name()));
        mTvElement.setText("成分：".concat(tuan_xiangqing.getChengfen()));
        mTvKezhong.setText("克重：".concat(tuan_xiangqing.getKezhong()));
        mTvGongyi.setText("工艺：".concat(tuan_xiangqing.getGong_yi()));
        mTvFukuan.setText("幅宽：".concat(tuan_xiangqing.getFukuan()));
        mTvZhigan.setText("质感：".concat(tuan_xiangqing.getZhi_gan()));
        mTvShazhi.setText("纱支：".concat(tuan_xiangqing.getSha_zhi()));
        mTvDensity.setText("密度：".concat(tuan_xiangqing.getMi_du()));
        mTvTuan.setText("图案：".concat(tuan_xiangqing.getTu_an()));
        mTvStoreName.setText(shopDetailBean.getTuan_xiangqing().getVend_shop_name());
        GlideUtils.LoadCircleImage(getContext(), xiangqing.getVend_logo(), mIvShop, R.drawable.tab_pic, R.drawable.tab_pic);
        final WebSettings settings = mWebview.getSettings();
        mWebview.setHorizontalScrollBarEnabled(false);// 水平不显示
        mWebview.setVerticalScrollBarEnabled(false); // 垂直不显示
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存策略
        String goods_desc = xiangqing.getGoods_desc();
        // Adds width="100%" to every img tag so images fit the WebView width, e.g. <img src=a.jpg>
        // becomes <img width="100%" src=a.jpg>.
        goods_desc = goods_desc.replace("<img", "<img width=\"100%\"");
        // With a null base URL, relative image paths in the description have nothing to resolve
        // against.
        mWebview.loadDataWithBaseURL(null, goods_desc, "text/html", "utf-8", null);

        mtv_rangforsimple.setVisibility(View.VISIBLE);
        // The final local lets the worker thread reach the view without reading the field that
        // reset clears.
        final TextView rangforsimple = mtv_rangforsimple;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Takes the first match; goodid.equals throws if goodid is null, and an empty
                // sehao list skips the loop and then fails at get(mSpecPosition).
                int size2 = tuan_xiangqing.getSehao().size();
                List<ShopDetailBean.TuanXiangqingBean.SehaoBean> sehao = tuan_xiangqing.getSehao();
                for (int i = 0; i < size2; i++) {
                    String goods_id = sehao.get(i).getGoods_id();
                    if (goodid.equals(goods_id)) {
                        mSpecPosition = i;
                        break;
                    }
                }
{



                    String simple_price = "";

        // An empty string, "0.00" or "N/A" all show a red N/A. Any other value, say "12.50",
        // becomes a small ￥ and a large red 12.50, then a line break, then in small grey the
        // promote_start_date, the unit type and 起订.
        if(tuan_xiangqing.getSehao().get(mSpecPosition).getVend_dayang_price().equals(""))
            simple_price = "<font color = 'red'><big>".concat("N/A</big></font>");
        else if (tuan_xiangqing.getSehao().get(mSpecPosition).getVend_dayang_price().equals("0.00"))
            simple_price = "<font color = 'red'><big>".concat("N/A</big></font>");
        else if (tuan_xiangqing.getSehao().get(mSpecPosition).getVend_dayang_price().equals("N/A"))
            simple_price = "<font color = 'red'><big>".concat("N/A</big></font>");
                else simple_price = "<font color = '#F4532C'><small>￥</small></font>"
                        .concat("<font color = 'red'><big>").concat(tuan_xiangqing.getSehao().get(mSpecPosition).getVend_dayang_price()).concat("</big></font>")
                        .concat("<br/>").concat("<font color = '#c6c6c6'><small> ").concat("")
                        .concat(tuan_xiangqing.getSehao().get(mSpecPosition).getPromote_start_date())
                        .concat(tuan_xiangqing.getUnit_type()).concat("起订");
                // simple_price is reassigned above, so a final copy is needed for the inner
                // Runnable to capture it.
                final String finalSimple_price = simple_price;
                // The text is posted to the main thread through the view.
                rangforsimple.post(new Runnable() {
                    @Override
                    public void run() {
                        rangforsimple.setText(Html.fromHtml(
                                finalSimple_price));
                    }
                });
}
            }
                });
        // The thread starts after the WebView load has been issued; the setup below runs without
        // waiting for the price.
        thread.

        start();
        mTvStoreId.setText("ID:".
                concat(String.valueOf(xiangqing.getStoreid())));
        mTvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra named storeid carries the vendor id, not the store id shown in
                // mTvStoreId.
                startActivity(new SoftReference<Intent>(new Intent(getContext(), StoreDetailActivity.class)
                        .putExtra("storeid", xiangqing.getVend_id())).get());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the injector's reset; interrupt only sets the thread's
        // flag, which the price task does not check.
        ButterKnife.reset(this);
        thread.interrupt();
    }
}
