/*
 * Drives a two-row RecyclerView for a grouped goods detail screen: row 0 is an image carousel, and
 * row 1 shows the title, price, goods number, fabric properties and vendor name. The constructor
 * pulls the detail, image list and property lists out of the ParticularBean once, and both holders
 * read those fields when they are bound. In the carousel row, a Handler advances the ViewPager one
 * page every 3000 ms. That timer is armed on attach, on bind, on touch and at the end of a user
 * drag, and it is cleared on detach, at the start of a drag and after an image tap. Tapping an
 * image opens ShowBigPictrue with the adapter's url, and tapping the vendor area of row 1 opens
 * ShopGoodsActivity for that vendor.
 */
package com.example.haitao.fdc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.bean.ParticularBean;
import com.example.haitao.fdc.ui.activity.ShopGoodsActivity;
import com.example.haitao.fdc.ui.activity.ShowBigPictrue;
import com.example.haitao.fdc.ui.activity.homeactivity.PositiveParticularsActivity;
import com.example.haitao.fdc.utils.DensityUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;

import java.util.List;

public class PositiveParticularsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Group detail that supplies every text in the details row, plus the vendor id and name that
     * its click handler sends.
     */
    private final ParticularBean.GroupGoodsDetailBean data;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.GongyiBean> propertygongyi;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.JijieBean> propertyjijie;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.TuanBean> propertytuan;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.ZhiganBean> propertyzhigan;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.ZhongleiBean> propertyzhonglei;
    private final ParticularBean.GroupGoodsDetailBean.VendDayangBean dayang;
    /**
     * Shared with the carousel holder: its size sets the page cycle, the number of index dots and
     * the modulo that maps pages to images.
     */
    public List<ParticularBean.GroupGoodsDetailBean.GroupImgBean> images;
    /**
     * View type for position 0, the carousel; TWO (value 1) marks the details row at position 1.
     */
    private static final int ONE = 0;
    private final Context context;
    private final ParticularBean bean;
    /**
     * Handed on unchanged to ShowBigPictrue as the "url" extra when a carousel image is tapped.
     */
    public final String url;
    private int position = 0;
    public List<ParticularBean.GroupGoodsDetailBean> datas;

    private ParticularBean.GroupGoodsDetailBean.PropertyBean property;
    private List<ParticularBean.GroupGoodsDetailBean.PropertyBean> propertyBeans;
    private ParticularBean.GroupGoodsDetailBean.GroupImgBean image;
    private ParticularBean.GroupGoodsDetailBean.VendJieyueBean jieyue;
    private List<ParticularBean.GroupGoodsDetailBean.VendJieyueBean> jieyues;
    private static String retStr;
    private static String timeStr;
    private static final int TWO = 1;

    /**
     * Every getter chain below dereferences getGroup_goods_detail() and, for the property lists,
     * getProperty(). A bean without either throws NullPointerException here rather than at bind
     * time.
     */
    public PositiveParticularsAdapter(PositiveParticularsActivity context, ParticularBean bean, String url) {
        this.context = context;
        this.url = url;
        this.bean = bean;
        data = bean.getGroup_goods_detail();
        images = bean.getGroup_goods_detail().getGroup_img();
        dayang = bean.getGroup_goods_detail().getVend_dayang();
        property = bean.getGroup_goods_detail().getProperty();
        propertygongyi = bean.getGroup_goods_detail().getProperty().getGongyi();
        propertyjijie = bean.getGroup_goods_detail().getProperty().getJijie();
        propertytuan = bean.getGroup_goods_detail().getProperty().getTuan();
        propertyzhigan = bean.getGroup_goods_detail().getProperty().getZhigan();
        propertyzhonglei = bean.getGroup_goods_detail().getProperty().getZhonglei();
        jieyue = bean.getGroup_goods_detail().getVend_jieyue();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout's own root layout parameters are not
        // resolved against the RecyclerView.
        if (viewType == ONE) {
            View view = View.inflate(context, R.layout.detils_viewpager_pager, null);
            return new DetailsPager(view);
        } else if (viewType == TWO) {
            View view = View.inflate(context, R.layout.detils_else, null);
            return new DetailsElsePager(view);
        }
        // Reached only for a type other than ONE or TWO; getItemViewType returns one of those two
        // for the only two positions, so RecyclerView never receives this null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each time the carousel row is bound, setData rebuilds its pager adapter and registers
        // another page-change listener.
        if (holder instanceof DetailsPager) {
            ((DetailsPager) holder).setData();
        }
        // Each property list is read at index 0; an empty jijie, gongyi, zhigan or tuan list
        // shows an empty value.
        if (holder instanceof DetailsElsePager) {
            LogUtil.e("测试  详情页面的     各个事件 ```````    ");
            ((DetailsElsePager) holder).tv_name.setText(data.getGroup_title());
            ((DetailsElsePager) holder).tv_price.setText("¥" + data.getGroup_price() + "/米      ");
            ((DetailsElsePager) holder).tv_goods_name.setText("商品编号: " + data.getGoods_number());
            ((DetailsElsePager) holder).tb_fukuang.setText("面料幅宽: " + property.getFukuan());
            ((DetailsElsePager) holder).tv_kezhong.setText("面料克重: " + property.getKezhong());
            ((DetailsElsePager) holder).tv_jijie.setText("参考季节: " + (propertyjijie.isEmpty() ? "" : propertyjijie.get(0).getAttr_value()));
            ((DetailsElsePager) holder).tv_gongyi.setText("参考工艺: " + (propertygongyi.isEmpty() ? "" : propertygongyi.get(0).getAttr_value()));
            ((DetailsElsePager) holder).tv_zhigan.setText("质感: " + (propertyzhigan.isEmpty() ? "" : propertyzhigan.get(0).getAttr_value()));
            ((DetailsElsePager) holder).tv_tuan.setText("图案: " + (propertytuan.isEmpty() ? "" : propertytuan.get(0).getAttr_value()));
            // Logging only; this is the same vendor id that is sent to ShopGoodsActivity on tap.
            LogUtil.e("得到商铺的 id = " + data.getVend_id());
            LogUtil.e("得到商品的名字 = " + data.getGroup_title());
            ((DetailsElsePager) holder).vend_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopGoodsActivity.class);
                    intent.putExtra("vendId", data.getVend_id());
                    intent.putExtra("vendName", data.getVend_name());
                    context.startActivity(intent);
                }
            });

            ((DetailsElsePager) holder).Manufacturer_name.setText(data.getVend_name());

        }


    }


    @Override
    public int getItemCount() {

        // Fixed at two rows whatever the data holds; an empty image list still produces the
        // carousel row, which then has no pages.
        return 2;
    }

    //判断当前条目的类型
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ONE;  /* 轮播图 */

        } else if (position == 1) {
            return TWO;   /* 名称 */
        }
        // Not reached for the two positions getItemCount allows; onCreateViewHolder would turn
        // this value into a null holder.
        return -1;
    }

    //定义轮播图所需的变量
    private class DetailsPager extends RecyclerView.ViewHolder {
        /**
         * Each message moves the pager one page forward, clears anything else queued and posts the
         * next tick 3000 ms later. After a tick is handled, exactly one next tick is waiting.
         */
        private Handler handler = new Handler() {
            @Override  /* 在主线程中调用 */
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mVpHomeHeadPager.setCurrentItem(mVpHomeHeadPager.getCurrentItem() + 1);
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0,3000);
            }
        };
        private ViewPager mVpHomeHeadPager;
        private LinearLayout mLLPointGroup;
        private HeadPageAdapter adapter;
        /**
         * Becomes true after the first setData call has added the index dots; preSize keeps the
         * image count from that time so later binds can tell whether the list size changed.
         */
        private boolean flag = false;
        private int preSize;

        public DetailsPager(View view) {
            super(view);
            mVpHomeHeadPager = itemView.findViewById(R.id.vp_item_home_head);
            mLLPointGroup = (LinearLayout) itemView
                    .findViewById(R.id.ll_point_group);
            // Ties the timer to the row's time on screen: attaching clears and re-arms it, and
            // detaching clears it so no ticks move a pager that is off screen.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0,3000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }

        /**
         * 绑定数据的方法
         */
        public void setData() {
            mVpHomeHeadPager.setVisibility(View.VISIBLE);
            adapter = new HeadPageAdapter();
            mVpHomeHeadPager.setAdapter(adapter);
            // Starting mid-range lets the user swipe backward as well as forward. Page 500 shows
            // images.get(500 % size), so 4 images start on image 0 and 3 images start on image 2.
            mVpHomeHeadPager.setCurrentItem(500);
            // Registered after setCurrentItem, so this listener is not told about the jump to page
            // 500.
            mVpHomeHeadPager.addOnPageChangeListener(new MyOnPageChangeListener());
            handler.sendEmptyMessageDelayed(0,3000);
            //页签,只执行一次
            if (!flag) { /* flag默认是false ,fale取反就是 true*/
                // First bind: one dot is added per image and the current count is recorded.
                addPoint();
                flag = true;
                Log.e("du", "执行一次这个");
                preSize = images.size();
            }

            // On later binds, dots are added again only when the image count differs from preSize;
            // addPoint appends to mLLPointGroup and does not remove existing dots.
            if (flag && preSize != images.size()) {
                addPoint();
                preSize = images.size();
            }
        }


        //创建图片索引
        private void addPoint() {
            // Each dot is an 8 dp square sized with DensityUtil.dip2px, with an 8 dp left margin
            // on every dot except the first. Only the first dot starts enabled, and onPageSelected
            // later moves the enabled state to the dot of the shown image.
            for (int i = 0; i < images.size(); i++) {
                ImageView pointView = new ImageView(context);
                pointView.setEnabled(false);
                pointView.setBackgroundResource(R.drawable.point_selector);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(context, 8),
                        DensityUtil.dip2px(context, 8));
                if (i != 0) {
                    lp.leftMargin = DensityUtil.dip2px(context, 8);
                }
                if (i == 0) {
                    pointView.setEnabled(true);
                }
                pointView.setLayoutParams(lp);
                mLLPointGroup.addView(pointView);
            }

        }


        /**
         * Keeps the dot row in step with the pager, and pauses the timer while the user drags.
         */
        private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

            private boolean isDragging = false;

            /* 当页面改变的时候调用 */
            @Override
            public void onPageSelected(int position) {
                // Maps the virtual page to an image index; for example, page 502 with 4 images
                // gives 2, so only dot 2 is enabled. mLLPointGroup must hold at least
                // images.size() dots, which addPoint provides. An empty list gives a page count of
                // 0, so no page is selected and the modulo is never by zero.
                int currentPostion = position % images.size();

                for (int i = 0; i < images.size(); i++) {
                    mLLPointGroup.getChildAt(i).setEnabled(false);
                    if (i == currentPostion) {
                        mLLPointGroup.getChildAt(i).setEnabled(true);
                    }
                }
            }


            @Override /* 当页面滚动的时候执行 */
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {



            }
            /* 当页面状态发生变化的时候调用 */
            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag clears the timer, and when the drag ends in SETTLING or IDLE the timer is
                // re-armed for 3000 ms. The isDragging check limits the restart to scrolls the
                // user started, so the settling and idle states of an automatic page turn post no
                // extra ticks.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {  /*  dragging 拖拽的*/
                    /* 用户正在拖拽page 页面 */
                    isDragging = true;
                    handler.removeCallbacksAndMessages(null);
                } else if (state == ViewPager.SCROLL_STATE_IDLE &&isDragging ) {  /*  idle  空闲  */
                    /*页面空闲*/
                    isDragging = false;
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0,3000);
                } else if (state == ViewPager.SCROLL_STATE_SETTLING &&isDragging ) {/* settling  沉淀 */
                    /*页面正在沉淀*/
                    isDragging = false;
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0,3000);
                }
            }

        }

        /**
         * Pages are virtual: position runs from 0 to 999, and each page builds a fresh ImageView
         * for images.get(position % size). The imageView and imageurl fields hold only the most
         * recently built page.
         */
        private class HeadPageAdapter extends PagerAdapter {

            private ImageView imageView;
            private String imageurl;
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == o;
            }

            /* 销毁指定位置 */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key object is the view, so this removes the same view that instantiateItem
                // added.
                container.removeView(((View) object));
            }

            /*实例化指定位置*/
            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);  /* 填充容器 */
                // position % size makes the 1000 pages repeat the image list; an empty image list
                // gives no pages, so this is not reached then.
                imageurl = "http://www.textile-store.example/" + images.get(position % images.size()).getImg_url();
                GlideUtils.LoadImage(context, imageurl, imageView);
                container.addView(imageView);
                // A new listener per page keeps each page's touch tracking separate.
                imageView.setOnTouchListener(new MyOnTouchListener());
                return imageView;
            }
            /* 返回页面数 */
            @Override
            public int getCount() {
                // A large count lets the carousel act as endless.
                return images.isEmpty() ? 0 : 1000;
            }


            /**
             * Tells a tap from a swipe on one page: a tap opens the large picture screen, and a
             * swipe does not.
             */
            private class MyOnTouchListener implements View.OnTouchListener {
                /**
                 * DownX and DownY hold the last seen pointer position, moveX and moveY sum the
                 * absolute travel since ACTION_DOWN, and currentMS is the press time.
                 */
                private float DownX;
                private float DownY;
                private float moveX, moveY;
                private long currentMS;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    /* 制定内部状态机制 */
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            /* 点击的坐标 */
                            DownX = event.getX();
                            DownY = event.getY();
                            /* 给移动默认值 */
                            moveX = 0;
                            moveY = 0;
                            /* 记录当前系统时间*/
                            currentMS = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE: /* 手指在屏幕上移动 */
                            //并在移动的时候把MoveX 和 moveY赋 新值。
                            /* 计算 DownX ， DownY 和 最新移动之后的值之间的差值 */
                            moveX += Math.abs(event.getX() - DownX);
                            // Travel is summed, not netted: moving 5 px right and then 5 px left
                            // adds 10 to moveX rather than 0.
                            moveY += Math.abs(event.getY() - DownY);
                            /* 把当前的坐标赋值给downX 和 downY ,为了下一次计算移动路程做准备*/
                            DownX = event.getX();
                            DownY = event.getY();

                            // Each move pushes the next automatic turn to 3000 ms after the latest
                            // movement.
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(0,3000);

                            break;
                        // The picture is skipped only when the press lasted over 200 ms and travel
                        // on either axis exceeded 20 px. A 150 ms press with 40 px of travel still
                        // opens it, and so does a 500 ms press with 10 px of travel.
                        case MotionEvent.ACTION_UP:
                            //手指移动的路程逾期20个像素
                            if ((System.currentTimeMillis() - currentMS) > 200) {
                                /* 按下到抬起的事件间隔大于200毫秒才不触发 */
                                if (moveX > 20 || moveY > 20) {
                                    return true;
                                }
                            }
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(0,3000);

                            /* 开启显示大图页面 ，传递相关参数*/
                            Intent intent = new Intent(context, ShowBigPictrue.class);
                            // Only the adapter-wide url is sent, not the index of the tapped
                            // image.
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                            /*点击图片进入  轮播图页面  之后，停止轮播图滚动*/
                            handler.removeCallbacksAndMessages(null);

                            break;
                    }
                    // Returning true for ACTION_DOWN makes this view keep receiving the later
                    // events of the gesture.
                    return true; //消费事件
                }
            }

        }


    }

    //名称   价格等详情的变量
    private class DetailsElsePager extends RecyclerView.ViewHolder {
        /**
         * These fields are private to the inner class yet read directly in onBindViewHolder, which
         * Java allows within the same outer class.
         */
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_goods_name;
        private TextView tv_kezhong;
        private TextView tv_gongyi;
        private TextView tv_jijie;
        private TextView tv_tuan;
        private TextView tv_zhigan;
        private RelativeLayout vend_name;
        private TextView Manufacturer_name;
        private TextView Manufacturer_address;
        private TextView Manufacturer_number;
        private TextView Manufacturer_introduction;
        private TextView tb_fukuang;

        /**
         * The views are looked up here from the detils_else layout, once per holder, and then
         * reused on every bind.
         */
        public DetailsElsePager(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_store_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tb_fukuang = view.findViewById(R.id.tb_fukuang);
            vend_name = view.findViewById(R.id.vend_name);
            tv_kezhong = view.findViewById(R.id.tv_kezhong);
            tv_jijie = view.findViewById(R.id.tv_jijie);
            tv_gongyi = view.findViewById(R.id.tv_gongyi);
            tv_tuan = view.findViewById(R.id.tv_tuan);
            tv_zhigan = view.findViewById(R.id.tv_zhigan);
            Manufacturer_name = view.findViewById(R.id.Manufacturer_name);
            Manufacturer_address = view.findViewById(R.id.Manufacturer_address);
            Manufacturer_number = view.findViewById(R.id.Manufacturer_number);
            Manufacturer_introduction = view.findViewById(R.id.Manufacturer_introduction);
        }

    }


}
