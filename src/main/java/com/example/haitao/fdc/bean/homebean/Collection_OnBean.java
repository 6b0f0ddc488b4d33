/*
 * Wraps one message string inside collection_list; if that object is never filled,
 * getCollection_list returns null and chaining getMessage throws.
 */
package com.example.haitao.fdc.bean.homebean;

public class Collection_OnBean {
    private CollectionListBean collection_list;

    public CollectionListBean getCollection_list() {
        return collection_list;
    }

    public static class CollectionListBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
