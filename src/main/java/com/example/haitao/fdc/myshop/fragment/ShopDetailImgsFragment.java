/*
 * Shows one gallery entry of a store detail page. newInstance stores the media URL, a thumbnail
 * URL, the whole URL list and this entry's position as arguments. onViewCreated checks which host
 * the media URL contains: a video URL gets the player with the thumbnail, and an image URL gets
 * Glide loading plus a tap handler. The tap handler opens PhotoViewPager over the list at this
 * entry's 1-based index. Video playback is released on pause and on destroy.
 */
package com.example.haitao.fdc.myshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.ui.activity.PhotoViewPager;
import com.example.haitao.fdc.utils.GlideUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 探店日志图文,一张图片
 */

public class ShopDetailImgsFragment extends Fragment {
    private static final String ARG_VIDEO = "ARG_VIDEO";
    private static final String ARG_PAGE = "ARG_PAGE";
    private static final String ARG_POSITION = "ARG_POSITION";
    private static final String ARG_IMG_LIST="ARG_URL_LIST";
    @InjectView(R.id.videoplayer)
    JZVideoPlayerStandard mVideoPlayer;
    @InjectView(R.id.img)
    ImageView mImg;
    private String mUrl;

    public ShopDetailImgsFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shopdetailimg, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ARG_PAGE holds the media URL itself and must be non-null, because contains() is called
        // on it. A URL matching neither host leaves both views in their layout state.
        mUrl = getArguments().getString(ARG_PAGE);
        if (mUrl.contains("vod.textilemart.example")) {
            String videourl = getArguments().getString(ARG_VIDEO);
            // Both views are made visible in the video case; the player's own thumbnail view
            // receives the image stored under ARG_VIDEO.
            mImg.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.setUp(mUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
            // An empty or missing thumbnail URL skips loading, leaving the player's default
            // thumbnail.
            if (videourl!=null&&videourl.length()>0){
                GlideUtils.LoadImage(getContext(), videourl, mVideoPlayer.thumbImageView);
            }

        } else if (mUrl.contains("img.textilemart.example")) {
            mImg.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.GONE);
            GlideUtils.LoadImage(getContext(), mUrl, mImg);
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   ArrayList<String> list = getArguments().getStringArrayList(ARG_IMG_LIST);
                   // A missing or empty list makes the tap do nothing.
                   if (list!=null&&list.size()>0){
                       //如果第一个是视频的链接,那么点击照片的时候index需要-1
                       //如果第一个是img,那么正常取值
                       int position=getArguments().getInt(ARG_POSITION);
                       int finalPosition=position;
                       // When the list starts with a video, the viewer gets the photos without it
                       // and the index is shifted down by one, for example tapped position 2
                       // becomes 1; PhotoViewPager counts "num" from 1.
                       if (list.get(0).contains("vod.textilemart.example")){
                           finalPosition--;
                           // A copy of the sublist is taken because putExtra needs a serializable
                           // ArrayList, and subList returns only a view.
                           list = new ArrayList<>(list.subList(1, list.size()));
                       }else{
                           finalPosition=position;
                       }
                       startActivity((Intent) new SoftReference(new Intent(getContext(), PhotoViewPager.class).putExtra("infoList", list).putExtra("num", String.valueOf(finalPosition + 1))).get());
                   }

                }
            });
        }


    }


    /**
     * position is this entry's index within imgList, including a leading video if there is one;
     * the tap handler depends on that to adjust it.
     */
    public static ShopDetailImgsFragment newInstance(String imgurl, String videourl, ArrayList<String> imgList,int position) {
        ShopDetailImgsFragment fragment = new ShopDetailImgsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE, imgurl);
        args.putString(ARG_VIDEO, videourl);
        args.putStringArrayList(ARG_IMG_LIST, imgList);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Releases playback before clearing the saved progress for mUrl, which must still be set
        // at that point, so the fields are nulled only afterwards.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.clearSavedProgress(getContext(), mUrl);
        if (mUrl!=null){
            mUrl=null;
        }
        if (mVideoPlayer!=null){
            mVideoPlayer=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video once the page is no longer in the foreground, for example when a
        // pager swipes away from it.
        JZVideoPlayer.releaseAllVideos();
    }
}
