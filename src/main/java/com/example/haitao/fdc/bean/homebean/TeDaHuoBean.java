/*
 * Holds one response as plain values: a code and msg pair plus a single nested TeDahuoEntity,
 * which carries goods fields and a list of BianEntity rows. Nothing is computed. Every getter
 * returns the stored field and every setter overwrites it, so data moves only by one caller
 * filling the object and another reading it back. The nested classes are static, so a
 * TeDahuoEntity or BianEntity can be built without an outer instance. Each BianEntity also carries
 * its own isSelect flag, which starts false.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class TeDaHuoBean {

    private String code;
    private String msg;
    /**
     * Null until setTe_dahuo is called, and nothing here creates a default entity, so readers of
     * getTe_dahuo must handle null.
     */
    private TeDahuoEntity te_dahuo;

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

    public TeDahuoEntity getTe_dahuo() {
        return te_dahuo;
    }

    public void setTe_dahuo(TeDahuoEntity te_dahuo) {
        this.te_dahuo = te_dahuo;
    }

    public static class TeDahuoEntity {

        private String goods_name;
        /**
         * Stored as a double, unlike the text fields beside it, so an unset value reads as 0.0
         * rather than null.
         */
        private double group_price;
        private String report_id;
        private List<BianEntity> bian;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getReport_id() {
            return report_id;
        }

        public void setReport_id(String report_id) {
            this.report_id = report_id;
        }

        public double getGroup_price() {
            return group_price;
        }

        public void setGroup_price(double group_price) {
            this.group_price = group_price;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing rows through
         * it changes this entity. It is null until setBian runs.
         */
        public List<BianEntity> getBian() {
            return bian;
        }

        public void setBian(List<BianEntity> bian) {
            this.bian = bian;
        }

        public static class BianEntity {

            private String chfo_id;
            private String cidian;
            private String fabric_level;
            private double goods_weight;
            /**
             * actual_number and goods_weight are doubles while fabric_weight is text, so comparing
             * weights across these fields needs parsing first.
             */
            private double actual_number;
            private String fabric_weight;
            private String fabric_no;
            /**
             * An int, so it reads 0 when never set. Nothing here limits which values it may hold.
             */
            private int is_on;
            /**
             * Selection state kept on the row itself. It starts false for every new BianEntity and
             * changes only through setSelect.
             */
            private boolean isSelect = false;

            public String getFabric_no() {
                return fabric_no;
            }

            public void setFabric_no(String fabric_no) {
                this.fabric_no = fabric_no;
            }

            public String getFabric_weight() {
                return fabric_weight;
            }

            public void setFabric_weight(String fabric_weight) {
                this.fabric_weight = fabric_weight;
            }

            public double getActual_number() {
                return actual_number;
            }

            public void setActual_number(double actual_number) {
                this.actual_number = actual_number;
            }

            public double getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(double goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getFabric_level() {
                return fabric_level;
            }

            public void setFabric_level(String fabric_level) {
                this.fabric_level = fabric_level;
            }

            public int getIs_on() {
                return is_on;
            }

            public void setIs_on(int is_on) {
                this.is_on = is_on;
            }

            public String getCidian() {
                return cidian;
            }

            public void setCidian(String cidian) {
                this.cidian = cidian;
            }

            public String getChfo_id() {
                return chfo_id;
            }

            public void setChfo_id(String chfo_id) {
                this.chfo_id = chfo_id;
            }

            /**
             * The accessors for isSelect use different stems, getIsSelect and setSelect, so code
             * that reaches the pair by name must use these exact names.
             */
            public boolean getIsSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
