/*
 * Shows one image per ImgInfoBean in a ViewPager. On each page selection, it writes the 1-based
 * page number and the total into two TextViews and reports the selected item's id and number
 * through OnNumberchage. Tapping a page opens PhotoViewPager1 with that image's URL under "img".
 * The page listener is attached in the constructor, but setOnNumberchage must be called before the
 * first selection because onPageSelected invokes the callback directly.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.haitao.fdc.bean.homebean.ZaZhiNewBean;
import com.example.haitao.fdc.ui.activity.PhotoViewPager1;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：型录viewPager适配器
 */

public class ZaZhiVPAdapter1 extends PagerAdapter {
    private List<ZaZhiNewBean.InfoBean.ImgInfoBean> mDrawables;
    private Context mContext;
    private TextView tv_number1, tv_number2;
    private ViewPager vp;
    private OnNumberchage onNumberchage;
    private ArrayList<String> list;
    private ArrayList<String> num;

    /**
     * The two number views are not filled here; they change only when a page is selected.
     */
    public ZaZhiVPAdapter1(ViewPager vp, Context mContext, List<ZaZhiNewBean.InfoBean.ImgInfoBean> mDrawables, TextView tv_number1, TextView tv_number2) {
        this.mContext = mContext;
        this.mDrawables = mDrawables;
        this.vp = vp;
        this.tv_number1 = tv_number1;
        this.tv_number2 = tv_number2;
        LogUtil.e("----0"+this.mDrawables);
        vp.addOnPageChangeListener(new MyOnPageChangeListener());
    }




    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * Receives the selected image's id and its 1-based page number.
     */
    public interface OnNumberchage{
        void onItemClick(String id,int num);
    }
    @Override
    public int getCount() {
        return mDrawables.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(mContext);
        VideoView videoView = new VideoView(mContext);

        String img = mDrawables.get(position).getImg();
        // The image URL is read once per page creation; the click handler reads it again by
        // position.
        GlideUtils.LoadImage(mContext,img,iv);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtil.e("--------------------------------------");
                Intent intent = new Intent(mContext, PhotoViewPager1.class);
                intent.putExtra("img", mDrawables.get(position).getImg());
                mContext.startActivity(intent);
            }
        });
        // The returned ImageView is the key object, which isViewFromObject matches by identity.
        container.addView(iv);

        return iv;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added for this position.
        container.removeView((View) object);
    }


    public void setOnNumberchage(OnNumberchage onNumberchage) {
        this.onNumberchage = onNumberchage;
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            final int realPosition = position % mDrawables.size();

            int size = mDrawables.size();

            for (int i = 0; i < size; i++) {

            }
            // Evaluated left to right as a number and then turned into a string, so position 0
            // displays "1", not "01".
            tv_number1.setText(position + 1 + "");
            tv_number2.setText(mDrawables.size() + "");
            // Indexed with the raw position, so the selected page must be inside the list.
            String id = mDrawables.get(position).getId();
            onNumberchage.onItemClick(id,position+1);
            // With the default getItemPosition, existing pages stay in place after this call.
            notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }




}
