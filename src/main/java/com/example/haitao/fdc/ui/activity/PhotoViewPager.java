/*
 * Full-screen image pager. It takes a list of image URLs from the "infoList" extra and opens at
 * the 1-based position given in the "num" extra, which defaults to 1. Each page is a PhotoView1
 * filled through GlideUtils. Tapping a photo returns its 0-based page index as the string extra
 * "numpop" with RESULT_OK. The back icon or a tap on the pager closes the screen without setting a
 * result.
 */
package com.example.haitao.fdc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.PhotoView1;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 看大图列表
 */

public class PhotoViewPager extends ActBase {

    private ViewPager viewPager;
    private ImageView back;
    private String image;
    private TextView baocun;
    private ArrayList<String> infoList;
    private Bundle bundle;
    private String num1;
    private Integer mNumm;
    private int num;
    private int num2;
    private int num3;
    private int number;
    private String numpop;
    private Intent intent;
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, because requestWindowFeature has to run
        // before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setRootView() {
        return R.layout.photo_viewpager_activity;
    }

    @Override
    public void initViews() {

        infoList =  getIntent().getStringArrayListExtra("infoList");
        // "num" is 1-based. For example, "3" gives num 2, which shows the third image. A value
        // that is not a number makes parseInt throw.
        num1 = getIntent().getStringExtra("num");
        if (num1 == null){
            num1 = "1";
        }
        num = Integer.parseInt(num1) - 1;
        LogUtil.e("***"+num);
        setVies(); //初始化控件
        //设置ViewPager适配器
        viewPager.setOffscreenPageLimit(infoList.size());
        viewPager.setAdapter(new MyAdapter());
        // The adapter is set first, because ViewPager ignores setCurrentItem while it has no
        // adapter.
        viewPager.setCurrentItem(num);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int childCount = viewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                   View childAt = viewPager.getChildAt(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化控件
    private void setVies() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        baocun = (TextView) findViewById(R.id.baocun);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap on the pager itself also closes the viewer without a result.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }


    //ViewPager适配器
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A missing list gives zero pages.
            return infoList == null ? 0 : infoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // One new zoomable view is created per page and added to the container. That same view
            // is returned as the page key, which is why isViewFromObject compares by identity.
            PhotoView1 imageView = new PhotoView1(container.getContext());  //创建ImageView对象
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //把imageView添加到容器
            num2 = Integer.parseInt(num1) - 1;
            num3 = num2 + position;
            LogUtil.e("position=" + position);
            // The URL is taken by page position, so page i shows infoList[i] no matter which page
            // the viewer opened on.
            image = infoList.get(position);
            //设置图片
             GlideUtils.LoadImage(getApplicationContext(),image,imageView);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The index is sent back 0-based as a string. Tapping the third image returns
                    // "2", even though "num" came in 1-based.
                    bundle.putString("numpop", position + "");
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }

    public void setOnItemClickListener(OnItemClickListenerzz mOnItemClickListenerzz) {
        this.mOnItemClickListenerzz = mOnItemClickListenerzz;
    }

    private OnItemClickListenerzz mOnItemClickListenerzz;

    public interface OnItemClickListenerzz {
        void onItemClick(int position);
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initDatas() {

    }
}
