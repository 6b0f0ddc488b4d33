/*
 * Plain stand-in for ShareSDK's OnekeyShare share sheet (cn.sharesdk.onekeyshare): sharing and
 * sign-in are outside services and are not rebuilt. show() lists the platforms the app's callers
 * (SharpUtils, LKBDetailActivity) name and their own buttons (setCustomerLogo); choosing a
 * platform runs the customize callback and then only reports, in a Toast and the log, what would
 * be shared. Nothing is sent and no network is used.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};
    private static final String[] PLATFORM_LABELS = {"微信好友", "微信朋友圈", "新浪微博"};

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private ShareContentCustomizeCallback callback;
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();

    /**
     * Empty here; in the library this turns off single sign-on through the platform's own client
     * when authorizing.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** An own button in the sheet; the logo is not shown, the label is. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        List<String> items = new ArrayList<>();
        for (String label : PLATFORM_LABELS) {
            items.add(label);
        }
        items.addAll(customLabels);
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which < PLATFORMS.length) {
                            share(context, new Platform(PLATFORMS[which]));
                        } else {
                            customListeners.get(which - PLATFORMS.length)
                                    .onClick(((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .show();
    }

    private void share(Context context, Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url != null ? url : titleUrl);
        if (callback != null) {
            callback.onShare(platform, params);
        }
        // Nothing is posted: after the callback the params are only logged and shown in a Toast,
        // while the library sends them to the chosen platform's service.
        String report = "未分享(分享服务不可用) " + platform.getName() + ":\n" + params
                + (comment != null ? "\ncomment=" + comment : "");
        Log.i("OnekeyShare", report);
        Toast.makeText(context, report, Toast.LENGTH_LONG).show();
    }
}
