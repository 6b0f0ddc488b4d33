/*
 * Holds search_info as a list of beans with no fields, so only its size can be read.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

public class ScreenBean {
    private List<SearchInfoBean> search_info;

    public List<SearchInfoBean> getSearch_info() {
        return search_info;
    }

    public static class SearchInfoBean {
    }
}
