/*
 * Shows one product's details from a single ParticularBean as a two-row RecyclerView: row 0 is an
 * image carousel that advances on its own, and row 1 is a block of text fields for the title,
 * price, number, fabric attributes and vendor. The constructor unpacks the bean's detail and
 * property lists into fields once, so every bind reads those cached references. The carousel's
 * Handler moves the ViewPager forward one page every 3000 ms and reschedules itself. Attach,
 * detach, drag and touch events cancel or restart that loop. Tapping an image opens ShowBigPictrue
 * with the adapter's url, and tapping the vendor row opens ShopGoodsActivity with the vendor id
 * and name.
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
import com.example.haitao.fdc.ui.activity.ParticularsActivity;
import com.example.haitao.fdc.ui.activity.ShopGoodsActivity;
import com.example.haitao.fdc.ui.activity.ShowBigPictrue;
import com.example.haitao.fdc.utils.DensityUtil;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;

import java.util.List;

public class ParticularsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These are view-type codes: getItemViewType maps position 0 to ONE and position 1 to TWO, and
     * onCreateViewHolder turns them into the carousel holder and the text holder.
     */
    private static final int ONE = 0;
    private static final int TWO = 1;
    private static String  timeStr;
    private static String retStr;
    private final ParticularBean bean;
    /**
     * This caches the detail object the constructor pulls from the bean, which onBindViewHolder
     * and the vendor click listener read later.
     */
    private final ParticularBean.GroupGoodsDetailBean data;
    private final ParticularBean.GroupGoodsDetailBean.VendDayangBean dayang;
    /**
     * The attribute lists below are read only at index 0 when row 1 is bound, and an empty list
     * leaves nothing after the label.
     */
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.JijieBean> propertyjijie;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.GongyiBean> propertygongyi;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.TuanBean> propertytuan;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.ZhiganBean> propertyzhigan;
    private final List<ParticularBean.GroupGoodsDetailBean.PropertyBean.ZhongleiBean> propertyzhonglei;


    private ParticularBean.GroupGoodsDetailBean.PropertyBean property;

    private ParticularBean.GroupGoodsDetailBean.GroupImgBean image;

    private ParticularBean.GroupGoodsDetailBean.VendJieyueBean jieyue;

    public List<ParticularBean.GroupGoodsDetailBean.GroupImgBean> images;
    public List<ParticularBean.GroupGoodsDetailBean> datas;
    private List<ParticularBean.GroupGoodsDetailBean.PropertyBean> propertyBeans;
    private List<ParticularBean.GroupGoodsDetailBean.VendJieyueBean> jieyues;




    private int position = 0;
    private final Context context;
    /**
     * This is passed unchanged as the "url" extra to ShowBigPictrue whenever a carousel image is
     * tapped.
     */
    public final String url;


    /**
     * The bean's detail and its property must be non-null, because the chained getters here would
     * otherwise throw NullPointerException. The context is the activity itself, so startActivity
     * can be called on it directly from the click and touch handlers.
     */
    public ParticularsAdapter(ParticularsActivity context, ParticularBean bean, String url) {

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
        propertyzhigan =  bean.getGroup_goods_detail().getProperty().getZhigan();
        propertyzhonglei = bean.getGroup_goods_detail().getProperty().getZhonglei();
        jieyue = bean.getGroup_goods_detail().getVend_jieyue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ONE){
            View view = View.inflate(context, R.layout.detils_viewpager_pager, null);
            return new DetailsPager(view);
        } else if(viewType == TWO){
            View view = View.inflate(context, R.layout.detils_else, null);
            return new DetailsElsePager(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The carousel holder rebuilds its pager adapter on every bind, and the text holder is
        // filled from the fields the constructor cached.
        if(holder instanceof DetailsPager){
            ((DetailsPager) holder).setData();
        }
        if(holder instanceof DetailsElsePager){
            LogUtil.e("测试  详情页面的     各个事件 ```````    ");

            DetailsElsePager detailsElsePager = (DetailsElsePager) holder;

            detailsElsePager.tv_name.setText(data.getGroup_title());

            // A price of 12.5, for example, is shown as "¥12.5/米" followed by trailing spaces.
            detailsElsePager.tv_price.setText("¥"+data.getGroup_price() + "/米      ");


            //商品编号
            detailsElsePager.tv_goods_name.setText("商品编号: " + data.getGoods_number());
            //面料的幅宽
            detailsElsePager.tb_fukuang.setText("面料幅宽: "+ property.getFukuan());

            //面料的克重
            detailsElsePager.tv_kezhong.setText("面料克重: " + property.getKezhong());
            //面料的季节 (只取第一个)

            detailsElsePager.tv_jijie.setText("参考季节: "+ (propertyjijie.isEmpty() ? "" : propertyjijie.get(0).getAttr_value()));

            //参考工艺
            detailsElsePager.tv_gongyi.setText("参考工艺: " + (propertygongyi.isEmpty() ? "" : propertygongyi.get(0).getAttr_value()));
            //质感
            detailsElsePager.tv_zhigan.setText("质感: "+ (propertyzhigan.isEmpty() ? "" : propertyzhigan.get(0).getAttr_value()));

            //图案
            detailsElsePager.tv_tuan.setText("图案: " + (propertytuan.isEmpty() ? "" : propertytuan.get(0).getAttr_value()));


            LogUtil.e("得到商铺的 id = "+data.getVend_id());
            LogUtil.e("得到商品的名字 = "+data.getGroup_title());



            // Each bind sets a new listener on the vendor row, which replaces the one set before;
            // the listener reads the vendor id and name from data when it is clicked.
            detailsElsePager.vend_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳到店铺的商品界面
                    Intent intent = new Intent(context, ShopGoodsActivity.class);
                    intent.putExtra("vendId", data.getVend_id());

                    intent.putExtra("vendName", data.getVend_name());
                    context.startActivity(intent);
                }
            });
            //厂家名字

            detailsElsePager.Manufacturer_name.setText(data.getVend_name());

        }
    }

    @Override
    public int getItemCount() {

        // There are always exactly two rows, the carousel and the text block, whatever the bean
        // contains.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return ONE;
        }else if(position==1){
            return  TWO;
        }
        return -1;
    }

    /**
     * Holds the carousel ViewPager and its row of page-indicator dots, and owns the Handler that
     * drives automatic paging for this row.
     */
    private class DetailsPager extends RecyclerView.ViewHolder {
        private ViewPager mVpHomeHeadPager;
        private LinearLayout mLLPointGroup;
        private int preSize ;
        private HeadPageAdapter adapter;
        /**
         * flag records whether the dots have been built, and preSize records how many images they
         * were built for.
         */
        private boolean flag = false;
        public DetailsPager(View itemView) {
            super(itemView);
            this.mVpHomeHeadPager = (ViewPager) itemView.findViewById(R.id.vp_item_home_head);
            this.mLLPointGroup = (LinearLayout) itemView.findViewById(R.id.ll_point_group);
            // The loop is restarted when the row is attached to the window and cancelled when it
            // is detached, so the carousel stops ticking while it is scrolled off screen.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Clearing the queue before posting keeps at most one tick pending.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                }
            });

        }

        /**
         * The adapter reports 1000 pages, so starting at page 500 leaves room to swipe about 500
         * pages either way. With 4 images, 500 % 4 = 0, so the first image is shown first.
         */
        public void setData() {
            mVpHomeHeadPager.setVisibility(View.VISIBLE);

            adapter = new HeadPageAdapter();
            mVpHomeHeadPager.setAdapter(adapter);
            mVpHomeHeadPager.setCurrentItem(500);
            mVpHomeHeadPager.addOnPageChangeListener(new MyOnPageChangeListener());
            handler.sendEmptyMessageDelayed(0, 3000);



            // On the first call the dots are built and the image count is stored. Later calls
            // build dots again only if the count has changed since then.
            if (!flag) {
                //第一次进来，生成所有的点
                addPoint();
                flag = true;
                Log.e("du","执行一次这个");
                preSize = images.size();
            }
            if (flag) {
                //判断目前的数据长度 是否等于之前的长度
                if (preSize != images.size()) {
                    //如果不相同，则新增点
                    addPoint();
                    preSize = images.size();
                }
            }
        }

        /**
         * Adds one 8 dp dot per image to the indicator row, with an 8 dp left margin on every dot
         * except the first. Only the first dot starts enabled, and onPageSelected later moves the
         * enabled state to the current page.
         */
        private void addPoint() {
            for (int i = 0; i < images.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setEnabled(false);
                imageView.setBackgroundResource(R.drawable.point_selector);
                LinearLayout.LayoutParams layoutParams = new LinearLayout
                        .LayoutParams(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));
                if (i != 0) {
                    layoutParams.leftMargin = DensityUtil.dip2px(context, 8);
                }
                if (i == 0) {
                    imageView.setEnabled(true);
                }
                imageView.setLayoutParams(layoutParams);
                mLLPointGroup.addView(imageView);
            }
        }

        private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
            private boolean isDragging = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPix) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置position位置的点为可用
                position = position % images.size();
                for (int i = 0; i < images.size(); i++) {
                    mLLPointGroup.getChildAt(i).setEnabled(false);
                    if (i == position) {
                        mLLPointGroup.getChildAt(i).setEnabled(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The state values are ViewPager's scroll states: 1 is dragging, 0 is idle and 2
                // is settling. A drag cancels the ticks. When the pager settles or goes idle after
                // that drag, one fresh 3000 ms tick is scheduled. The isDragging check keeps
                // scrolls caused by automatic paging from rescheduling.
                if (state == 1) {
                    isDragging = true;
                    handler.removeCallbacksAndMessages(null);
                } else if (state == 0 && isDragging) {
                    isDragging = false;
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }else if(state == 2 && isDragging){
                    isDragging = false;
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);

                }
            }
        }

        /**
         * Each message moves the pager one page forward and queues the next message 3000 ms later,
         * which forms the carousel loop. Clearing first keeps it to a single pending message.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mVpHomeHeadPager.setCurrentItem(mVpHomeHeadPager.getCurrentItem() + 1);
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0, 3000);
            }
        };

        // 负责实现自动轮播的ViewPager的adapter
        private class HeadPageAdapter extends PagerAdapter {
            /**
             * These two fields are overwritten by each instantiateItem call, so they hold only the
             * most recently created page.
             */
            private String imageurl;
            private ImageView imageView;
            @Override
            public int getCount() {
                // A large count lets the pager appear to loop forever in both directions
                // without wrapping back to page 0.
                return images.isEmpty() ? 0 : 1000;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own ImageView, because instantiateItem returns that
                // view as the page object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for every page instantiated, and destroyItem removes it
                // from the container again.
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Page positions run from 0 to 999 while the image list is shorter, so position
                // modulo the list size picks the image; with 4 images, page 502 shows image 2. An
                // empty image list gives no pages, so this is not reached then.
                imageurl = "http://www.textile-mall.example/" + images.get(position % images.size()).getImg_url();
                GlideUtils.LoadImage(context,imageurl,imageView);
                container.addView(imageView);
                // Every page gets its own touch listener, which tells a tap from a drag and opens
                // the large picture on a tap.
                imageView.setOnTouchListener(new MyOnTouchListener());
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object here is the ImageView that instantiateItem returned, so removing it
                // detaches that page.
                container.removeView((View) object);
            }

            /**
             * The listener tracks the time the finger went down and the distance moved on each
             * axis, so it can judge on release whether the gesture was a tap.
             */
            private class MyOnTouchListener implements View.OnTouchListener {
                private float DownX;
                private float DownY;
                private float moveX;
                private float moveY;
                private long currentMS;

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        //按下
                        case MotionEvent.ACTION_DOWN:
                            // A new press resets the accumulated movement and records its start
                            // time.
                            DownX = event.getX();
                            DownY = event.getY();
                            moveX = 0;
                            moveY = 0;
                            currentMS = System.currentTimeMillis();
                            break;
                        //抬起
                        case MotionEvent.ACTION_UP:
                            // A release is swallowed only when the press lasted over 200 ms and
                            // moved more than 20 px on either axis. A 150 ms press that moved 40
                            // px still opens the picture. A 300 ms press that moved 40 px does
                            // nothing.
                            if (System.currentTimeMillis() - currentMS > 200) {
                                if (moveX > 20 || moveY > 20) {
                                    return true;
                                }
                            }

                            // The removeCallbacksAndMessages call after startActivity cancels the
                            // tick scheduled here, so the carousel is left paused once the large
                            // picture opens.
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(0, 3000);
                            Intent intent = new Intent(context, ShowBigPictrue.class);
                            intent.putExtra("url",url);
                            context.startActivity(intent);
                            handler.removeCallbacksAndMessages(null);
                            break;
                        //滑动
                        case MotionEvent.ACTION_MOVE:
                            // Each step adds the absolute distance from the previous event and
                            // then moves the base point, so moveX and moveY sum the path length,
                            // not the net displacement.
                            moveX += Math.abs(event.getX() - DownX);
                            moveY += Math.abs(event.getY() - DownY);

                            DownX = event.getX();
                            DownY = event.getY();
                            // Every move event pushes the next automatic page change a full 3000
                            // ms further out.
                            handler.removeCallbacksAndMessages(null);
                            handler.sendEmptyMessageDelayed(0, 3000);
                            break;
                    }

                    // Returning true for every event keeps this view receiving the later MOVE and
                    // UP events of the same gesture.
                    return true;
                }
            }
        }
    }
    /**
     * Holds the text views of the second row. onBindViewHolder fills them from the cached detail
     * and property fields.
     */
    private class DetailsElsePager extends RecyclerView.ViewHolder{
        private TextView tv_goods_name;
        private TextView tb_fukuang;
        private TextView tv_kezhong;
        private TextView tv_jijie;
        private TextView tv_gongyi;
        private TextView tv_tuan;
        private TextView tv_zhigan;
        private TextView tv_name;
        private TextView  tv_price;
        private RelativeLayout vend_name;
        private TextView Manufacturer_name;
        private TextView Manufacturer_address;
        private TextView Manufacturer_number;
        private TextView Manufacturer_introduction;

        public DetailsElsePager(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tb_fukuang = (TextView) itemView.findViewById(R.id.tb_fukuang);
            // This is a RelativeLayout, not a text view, and serves as the tap target that opens
            // the vendor's goods screen.
            vend_name = (RelativeLayout) itemView.findViewById(R.id.vend_name);
            tv_kezhong = (TextView) itemView.findViewById(R.id.tv_kezhong);
            tv_jijie = (TextView) itemView.findViewById(R.id.tv_jijie);
            tv_gongyi = (TextView) itemView.findViewById(R.id.tv_gongyi);
            tv_tuan = (TextView) itemView.findViewById(R.id.tv_tuan);
            tv_zhigan = (TextView) itemView.findViewById(R.id.tv_zhigan);
            Manufacturer_name = (TextView) itemView.findViewById(R.id.Manufacturer_name);
            Manufacturer_address = (TextView) itemView.findViewById(R.id.Manufacturer_address);
            Manufacturer_number = (TextView) itemView.findViewById(R.id.Manufacturer_number);
            Manufacturer_introduction = (TextView) itemView.findViewById(R.id.Manufacturer_introduction);
        }
    }



}
