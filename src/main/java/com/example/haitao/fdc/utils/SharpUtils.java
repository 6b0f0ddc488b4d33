/*
 * Opens the ShareSDK one-key share panel for a page and adds an extra button that copies the title
 * followed by the link and shows a toast. A content callback rewrites the share parameters for
 * each platform just before sending. Sina Weibo gets one text line containing the link, and WeChat
 * Moments and WeChat friends get a webpage card with title, image and link. The flag string
 * chooses the wording, and the callback leaves other platforms untouched.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.haitao.fdc.R;

public class SharpUtils {
    /**
     * title and url must be non-null: String.concat throws NullPointerException on a null receiver
     * or argument, both in the copy handler and in the Weibo and WeChat texts.
     */
    public static void Sharp(final Context context, final String title, final String content, final String imgurl, final String url, final String flag){
        OnekeyShare oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The icon comes from R.drawable.icon_copylink; the click handler runs when the user taps
        // that logo in the share panel.
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_copylink);
        oks.setCustomerLogo(enableLogo, "复制链接", new View.OnClickListener() {
            public void onClick(View v) {
                OtherUtils.Copy(context,title.concat(url));
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 新浪微博分享
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    if("1".equals(flag)){
                        paramsToShare.setText("[链接]权威平台，买布不愁!".concat(title).concat("的面料超赞，快点来看！").concat(url).concat("下载FDC APP了解更多面料交易 https://www.app-download.example/app.apk"));
                    }else {
                        paramsToShare.setText(title.concat(url).concat("下载FDC APP了解更多面料交易 https://www.app-download.example/app.apk"));
                    }
                }
                // 微信朋友圈
                else if (WechatMoments.NAME.equals(platform.getName())) {
                    if("1".equals(flag)){
                        paramsToShare.setTitle("[链接]权威平台，买布不愁!".concat(title).concat("的面料超赞，快点来看！"));
                    }else {
                        paramsToShare.setTitle(title);
                    }
                    // Moments always gets the image, link and content text, whatever the flag.
                    paramsToShare.setImageUrl(imgurl);
                    paramsToShare.setUrl(url);
                    paramsToShare.setText(content);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
                // 微信好友
                else if (Wechat.NAME.equals(platform.getName())) {
                    // For WeChat friends, a flag other than "0", "1" or "2" sets no title or text
                    // here, yet the image, link and webpage type below are still set.
                    if("0".equals(flag)){
                        paramsToShare.setTitle(title);
                        paramsToShare.setText("刚刚有人在通过这篇笔记买到了合适的布料,快去看看吧!");
                    }else if("1".equals(flag)){
                        paramsToShare.setTitle("权威平台，买布不愁!".concat(title).concat("的面料超赞，快点来看！"));
                        paramsToShare.setText("刚刚有人在通过这家店铺买到了合适的布料,快去看看吧!");
                    }else if("2".equals(flag)){
                        paramsToShare.setTitle(title);
                        paramsToShare.setText("刚刚有人在通过平台买到了合适的布料,快去看看吧!");
                    }
                    paramsToShare.setImageUrl(imgurl);
                    paramsToShare.setUrl(url);
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });

        // 启动分享GUI
        oks.show(context);
    }
}
