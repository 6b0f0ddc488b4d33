package com.example.haitao.fdc.base;

import com.example.haitao.fdc.R;

/**
 * 描述：标题栏配置文件
 */

public class TitleBarConfig {
    /**
     * 注意：此为加载的titlebar xml文件
     */
    public static int title_resID = R.layout.title_bar;
}
