/*
 * A plain Activity that shows one image at full size. It reads a URL from the "inagephoto" extra
 * and loads it through GlideUtils into the view with id viewpager. The back icon finishes the
 * screen.
 */
package com.example.haitao.fdc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.utils.GlideUtils;

import java.util.List;

/**
 * 显示全屏图片
 */
public class PicFullScreenShowActivity extends Activity {

    private ViewPager viewPager;
    private LinearLayout layout;
    /**
     * 图片资源的集合
     */
    private List<String> imgList;
    private ImageView back;
    private ImageView[] imageArr;
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_pic_pager);
        // back is looked up before initView, because initView attaches its click listener.
        back = (ImageView)findViewById(R.id.back);
        //接收传过来的图片地址
        String inagephoto = getIntent().getStringExtra("inagephoto");

        initView(inagephoto);
    }
    //单个图片设置
    private void initView(String s) {
        // The view with id viewpager is cast to ImageView, so the layout must declare an ImageView
        // under that id or the cast throws.
        ImageView imageView =(ImageView)findViewById(R.id.viewpager);
        GlideUtils.LoadImage(getApplicationContext(),s,imageView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
