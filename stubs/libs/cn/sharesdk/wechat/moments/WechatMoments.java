/*
 * Plain stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): sharing is an outside
 * service and is not rebuilt. The app's caller (SharpUtils) reads only its name, which the
 * OnekeyShare stand-in hands to the customize callback.
 */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    /**
     * Not a Platform here, unlike the library.
     */
    private WechatMoments() {
    }
}
