/*
 * Carries a cartlist of CartlistBean rows, each holding fabric_nol text, an actual_number double,
 * an is_on int, a shopName and a selection flag, with only plain getters and setters. The list is
 * null until setCartlist is called, and getCartlist returns that same list object.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class TeMaiClectBean {

    private List<CartlistBean> cartlist;

    public List<CartlistBean> getCartlist() {
        return cartlist;
    }

    public void setCartlist(List<CartlistBean> cartlist) {
        this.cartlist = cartlist;
    }

    public static class CartlistBean {

        private String fabric_nol;
        private double actual_number;
        private int is_on;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Declared below its accessors. Field order has no effect in Java, so the getter and
         * setter above still reach it.
         */
        private String shopName;
        /**
         * Starts false for every row. Read it with getIsSelect and change it with setSelect.
         */
        private boolean isSelect = false;

        public String getFabric_nol() {
            return fabric_nol;
        }

        public void setFabric_nol(String fabric_nol) {
            this.fabric_nol = fabric_nol;
        }

        public double getActual_number() {
            return actual_number;
        }

        public void setActual_number(double actual_number) {
            this.actual_number = actual_number;
        }

        public int getIs_on() {
            return is_on;
        }

        public void setIs_on(int is_on) {
            this.is_on = is_on;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
