/*
 * Pages through a list of image URLs, one stretched ImageView per page, and keeps a "current /
 * total" counter in tv_num. Tapping a page opens PhotoViewPager1 with that page's URL under "img".
 * The field num holds the 1-based current page. The constructor, the page listener and destroyItem
 * all write the counter from it.
 */
package com.example.haitao.fdc.adapter.homeadapter;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.ui.activity.PhotoViewPager1;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：型录viewPager适配器
 */

public class ZaZhiVPAdapter extends PagerAdapter {
    private List<String> mDrawables;
    private LinearLayout llPointGroup;
    private ActBase mContext;
    private int num = 1;
    private int num1;
    private int resultCode1 = 1001;
    private ArrayList<String> list;
    private String image;

    private TextView tv_num;

    /**
     * Registers its own page listener on vp. The counter starts at "1 / n", so 5 images show "1 /
     * 5".
     */
    public ZaZhiVPAdapter(ActBase mContext, ViewPager vp, List<String> mDrawables, TextView tv_num, int num1) {
        this.mDrawables = mDrawables;
        this.mContext = mContext;
        this.tv_num = tv_num;
        this.num1 = num1;
        addPoint();
        num = 1;
        tv_num.setText(num + " / " + this.mDrawables.size());

        vp.addOnPageChangeListener(new MyOnPageChangeListener());


    }

    @Override


    public int getCount() {
        return mDrawables.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is the ImageView itself, as returned from instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(mContext);
        image = mDrawables.get(position);
        GlideUtils.LoadImage(mContext, image, iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PhotoViewPager1.class);
                // The URL is read from the list at click time using the position captured when the
                // page was created.
                intent.putExtra("img", mDrawables.get(position));
                mContext.startActivity(intent);
            }
        });
        // FIT_XY stretches the image to the page bounds without keeping its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        list = new ArrayList<>();
        for (int i = 0; i < mDrawables.size(); i++) {
            list.add(mDrawables.get(i));
        }
        container.addView(iv);

        return iv;
    }

    private void addPoint() {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Rewrites the counter with the current num when a page is removed, so it keeps showing
        // the selected page.
        if (mDrawables.size() != 0) {
            for (int j = 0; j < mDrawables.size(); j++) {
                tv_num.setText(num + " / " + mDrawables.size());
            }
        }
        container.removeView((View) object);
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            final int realPosition = position % mDrawables.size();

            // Converts the 0-based page index to the 1-based counter; selecting index 2 of 5 shows
            // "3 / 5".
            num = position + 1;
            tv_num.setText(num + " / " + mDrawables.size());
            // With the default getItemPosition, existing pages are kept rather than recreated.
            notifyDataSetChanged();
            int size = mDrawables.size();
            for (int i = 0; i < size; i++) {


            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
