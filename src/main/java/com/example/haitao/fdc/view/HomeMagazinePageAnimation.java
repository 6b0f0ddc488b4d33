/*
 * Shrinks and fades pages in proportion to their distance from the center, capped at one page
 * away.
 */
package com.example.haitao.fdc.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 首页杂志画廊的翻页效果：居中的一页原大，两侧的页缩小并变淡。
 */
public class HomeMagazinePageAnimation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // position: 0 居中，-1 / 1 为左右相邻的一页
        float offset = Math.min(Math.abs(position), 1f);
        // Example: at position 0.5, scale is 1 - 0.15 * 0.5 = 0.925 and alpha 1 - 0.4 * 0.5 = 0.8.
        // Beyond one page they stay at 0.85 and 0.6.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
