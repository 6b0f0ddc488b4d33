/*
 * Holds a second-level result as nested plain data: code, msg and group_type strings wrap a
 * SecondListBean, which wraps a list of StartBean entries. To reach an entry, a caller goes
 * getSecond_list(), then getStart(), then an index, and must check each level for null, because
 * nothing here creates defaults. No values are converted or validated.
 */
package com.example.haitao.fdc.bean.newhomebean;

import java.util.List;

public class HomeSecondBean {

    private String code;
    private String msg;
    private String group_type;
    /**
     * Public as well as wrapped by a getter and setter; both paths read and write the same field,
     * so direct assignment has the same effect as setSecond_list.
     */
    public SecondListBean second_list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public SecondListBean getSecond_list() {
        return second_list;
    }

    public void setSecond_list(SecondListBean second_list) {
        this.second_list = second_list;
    }

    public static class SecondListBean {
        /**
         * Also public, and null until assigned; getStart returns the same list reference, not a
         * copy.
         */
        public List<StartBean> start;

        public List<StartBean> getStart() {
            return start;
        }

        public void setStart(List<StartBean> start) {
            this.start = start;
        }

        /**
         * Nested two levels deep, so outside code refers to it as
         * HomeSecondBean.SecondListBean.StartBean.
         */
        public static class StartBean {
            private String act_id;
            private String group_title;
            private String group_img;
            private String goods_name;
            private int finish;
            /**
             * end_time is a String while now_time is an int, and this class converts neither, so
             * comparing them requires parsing end_time first.
             */
            private String end_time;
            /**
             * group_price is an int while goods_price is a double, so a fractional group_price
             * cannot be stored here; HomeSpecialBean.TuanEntity keeps group_price as a String
             * instead.
             */
            private int group_price;
            private int now_time;
            private double goods_price;

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getGroup_img() {
                return group_img;
            }

            public void setGroup_img(String group_img) {
                this.group_img = group_img;
            }

            public String getGroup_title() {
                return group_title;
            }

            public void setGroup_title(String group_title) {
                this.group_title = group_title;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }

            public int getGroup_price() {
                return group_price;
            }

            public void setGroup_price(int group_price) {
                this.group_price = group_price;
            }

            public int getNow_time() {
                return now_time;
            }

            public void setNow_time(int now_time) {
                this.now_time = now_time;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }
        }
    }
}
