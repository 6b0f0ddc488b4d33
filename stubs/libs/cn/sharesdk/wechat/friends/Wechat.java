/*
 * Plain stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): sharing is an outside
 * service and is not rebuilt. The app's caller (SharpUtils) reads only its name, which the
 * OnekeyShare stand-in hands to the customize callback.
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    /**
     * Not a Platform here, unlike the library.
     */
    private Wechat() {
    }
}
