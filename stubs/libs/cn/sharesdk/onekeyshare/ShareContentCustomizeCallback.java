/*
 * Plain stand-in for ShareSDK's OnekeyShare callback (cn.sharesdk.onekeyshare), as the app's
 * caller (SharpUtils) uses it: it may change the parameters per platform before sharing.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
