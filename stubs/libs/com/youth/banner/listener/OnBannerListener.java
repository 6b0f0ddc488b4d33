/*
 * Replacement for the youth Banner's tap listener (com.youth.banner.listener), written from the
 * app's callers (HomeFragment): position is 0-based over the images given to the Banner.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
