/*
 * Gson target holding one integer price under data; a missing price parses as 0.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

public class FindClothOnePriceClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int price;

        public int getPrice() {
            return price;
        }
    }
}
