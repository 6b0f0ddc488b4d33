/*
 * Full-screen image pager: initDatas posts to the "url" extra, parses the response as
 * ParticularBean and turns each group_img entry into an absolute address. The adapter is attached
 * only after that, so the pager stays empty until the request answers. The images list is shared
 * by the adapter, the page counter and the page listener. Each page is a zoomable PhotoView1
 * loaded through GlideUtils, and tapping a photo or the back view closes the screen.
 */
package com.example.haitao.fdc.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.bean.ParticularBean;
import com.example.haitao.fdc.utils.GlideUtils;
import com.example.haitao.fdc.utils.LogUtil;
import com.example.haitao.fdc.utils.PhotoView1;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 显示大图：按 "url"（团购商品详情的地址）重新取详情，把 group_img 的图片逐张全屏显示，可缩放，点图关闭
 */
public class ShowBigPictrue extends ActBase {
    private ViewPager viewPager;
    private TextView tv_num;
    /**
     * Filled only in onResponse before the adapter is set; getCount reads it, so any later change
     * would also need notifyDataSetChanged.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int setRootView() {
        return R.layout.activity_show_big_pictrue;
    }

    @Override
    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_num = (TextView) findViewById(R.id.tv_num);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position starts at 0, so the first page reads "1/n".
                tv_num.setText((position + 1) + "/" + images.size());
            }
        });
    }

    @Override
    public void initDatas() {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            // With no extra nothing is requested and the pager stays empty.
            return;
        }
        OkHttpUtils.post().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("大图页面联网失败=====");
                        showToast("网络访问失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ParticularBean bean = new Gson().fromJson(response, ParticularBean.class);
                        // 图片地址是相对路径，拼上网站根地址
                        for (ParticularBean.GroupGoodsDetailBean.GroupImgBean img : bean.getGroup_goods_detail().getGroup_img()) {
                            // Each img_url is appended to a fixed site root; the group_img order
                            // becomes the page order.
                            images.add("http://www.textile-mall.example/" + img.getImg_url());
                        }
                        viewPager.setAdapter(new MyAdapter());
                        // The listener only fires when the page changes, so the first counter
                        // value is set here; an empty list shows nothing.
                        tv_num.setText(images.isEmpty() ? "" : "1/" + images.size());
                    }
                });
    }

    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so instantiateItem returns the view and
            // destroyItem removes that same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView1 imageView = new PhotoView1(container.getContext());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideUtils.LoadImage(getApplicationContext(), images.get(position), imageView);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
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
}
