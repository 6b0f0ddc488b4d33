/*
 * Holds a list of CollectList items, which declare no fields, so each element carries no data;
 * only the list size is usable.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class MineCollectionBean {
    private List<CollectList> collectLists;

    public List<CollectList> getcollectLists() {
        return collectLists;
    }

    public static class CollectList {
    }
}
