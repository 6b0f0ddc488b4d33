/*
 * Full-screen viewer for a single image whose URL comes from the "img" extra. The adapter always
 * reports one page and loads that URL through GlideUtils. A tap on the photo, the back icon or the
 * pager finishes the screen without setting any result.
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
import com.example.haitao.fdc.utils.PhotoView1;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPager1 extends ActBase {

    private ViewPager viewPager;
    private ImageView back;
    private String image;
    private String img;
    private TextView baocun;
    private ArrayList<String> infoList;
    private Bundle bundle;
    private String num1;
    private int num;
    private int num2;
    private int num3;
    private int number;
    private String numpop;
    private Intent intent;
    private Bitmap bitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // As with the other viewer, both window calls must come before super.onCreate so the
        // no-title feature is requested before content is set.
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


        Intent intent = getIntent();
        // The URL is passed to GlideUtils as is, even when the extra is missing.
        img = intent.getStringExtra("img");

        setVies(); //初始化控件
        //设置ViewPager适配器
        viewPager.setAdapter(new MyAdapter(img));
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
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }


    //ViewPager适配器，只显示一张图片
    public class MyAdapter extends PagerAdapter {
        /**
         * The adapter keeps the URL it was built with, separate from the activity's own img field.
         */
        private String img;

        public MyAdapter(String img) {
            this.img = img;
        }

        @Override
        public int getCount() {
            // Always one page, so instantiateItem is only asked for position 0.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView1 imageView = new PhotoView1(container.getContext());  //创建ImageView对象
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //把imageView添加到容器
            //设置图片
            GlideUtils.LoadImage(getApplicationContext(),img,imageView);
            // Unlike PhotoViewPager, a tap here returns no "numpop" result and just closes the
            // screen.
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                   finish();
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The setter and the field below take PhotoViewPager's OnItemClickListenerzz type. The
     * interface declared in this class is a separate type with the same shape.
     */
    public void setOnItemClickListener(PhotoViewPager.OnItemClickListenerzz mOnItemClickListenerzz) {
        this.mOnItemClickListenerzz = mOnItemClickListenerzz;
    }

    private PhotoViewPager.OnItemClickListenerzz mOnItemClickListenerzz;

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
