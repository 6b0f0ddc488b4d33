/*
 * Plain stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo): sharing is an outside
 * service and is not rebuilt. The app's caller (SharpUtils) reads only its name, which the
 * OnekeyShare stand-in hands to the customize callback.
 */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    /**
     * Not a Platform here, unlike the library.
     */
    private SinaWeibo() {
    }
}
