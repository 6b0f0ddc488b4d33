/*
 * Nests a message string one level down; check user_collect_goods for null before calling
 * getMessage, since a missing object stays null.
 */
package com.example.haitao.fdc.bean.homebean;

public class CollectionBean {
    private UserCollectGoodsBean user_collect_goods;

    public UserCollectGoodsBean getUser_collect_goods() {
        return user_collect_goods;
    }

    public static class UserCollectGoodsBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
