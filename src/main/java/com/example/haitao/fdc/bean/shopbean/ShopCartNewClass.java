/*
 * The outer class is empty. The nested CartlistBean holds one row: shop identity (shopId,
 * shopName), product and promotion data, and two selection flags. Unlike the read-only beans
 * beside it, the row is mutable, so it can be assembled in code or edited in place after parsing.
 * Numeric data is split between primitives (count, formula_ratio, id, isFirst, shopId) and strings
 * (price, attr_price, promote_price), so any total mixes parsed text with stored numbers.
 */
package com.example.haitao.fdc.bean.shopbean;

public class ShopCartNewClass {

    /**
     * Every field except id has a setter, so id is the only value that stays as parsed.
     */
    public static class CartlistBean {
        private String color;
        /**
         * count is a double, so fractional quantities such as 1.5 are kept. A row built in code
         * holds 0.0 until setCount is called.
         */
        private double count;
        private String defaultPic;
        /**
         * formula_ratio is numeric while formula_transform and formula_unit are strings. A row
         * never given a ratio holds 0.0, so dividing by it needs a zero check.
         */
        private double formula_ratio;
        private String formula_transform;
        private String formula_unit;
        private String goods_id;
        /**
         * id has a getter but no setter, so only reflection can change it. A row created with new
         * keeps 0.
         */
        private int id;
        /**
         * isFirst is an int, not a boolean, so it defaults to 0 and setIsFirst accepts any
         * integer.
         */
        private int isFirst;
        /**
         * isSelect and isShopSelect both start false. A field-based JSON mapper matches these
         * field names, not the accessor names getIsSelect or setSelect.
         */
        private boolean isSelect;
        private boolean isShopSelect;
        /**
         * price is text while count is a double, so a line total must parse it first. For example,
         * price "12.5" with count 2.0 gives 25.0 only after Double.parseDouble.
         */
        private String price;
        private String productName;
        private String promote_start_date;
        private String recID;
        /**
         * shopId is an int while shopName is a String, so ids are compared numerically and names
         * as text.
         */
        private int shopId;
        private String shopName;
        private String unit_type;
        private String attr_price;
        private String attr_value;
        /**
         * entTime has a setter but no getter, so nothing in this class reads it back.
         */
        private String entTime;
        /**
         * nameType, like entTime, can only be written through its setter and is never read here.
         */
        private String nameType;
        private String promote_end_date;
        private String promote_end_date1;
        private String promote_price;
        private String room_type;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }

        public String getDefaultPic() {
            return defaultPic;
        }

        public void setDefaultPic(String defaultPic) {
            this.defaultPic = defaultPic;
        }

        public double getFormula_ratio() {
            return formula_ratio;
        }

        public void setFormula_ratio(double formula_ratio) {
            this.formula_ratio = formula_ratio;
        }

        public String getFormula_transform() {
            return formula_transform;
        }

        public void setFormula_transform(String formula_transform) {
            this.formula_transform = formula_transform;
        }

        public String getFormula_unit() {
            return formula_unit;
        }

        public void setFormula_unit(String formula_unit) {
            this.formula_unit = formula_unit;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getId() {
            return id;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPromote_start_date() {
            return promote_start_date;
        }

        public void setPromote_start_date(String promote_start_date) {
            this.promote_start_date = promote_start_date;
        }

        public String getRecID() {
            return recID;
        }

        public void setRecID(String recID) {
            this.recID = recID;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getAttr_price() {
            return attr_price;
        }

        public void setAttr_price(String attr_price) {
            this.attr_price = attr_price;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }

        public void setEntTime(String entTime) {
            this.entTime = entTime;
        }

        public void setNameType(String nameType) {
            this.nameType = nameType;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public void setPromote_end_date(String promote_end_date) {
            this.promote_end_date = promote_end_date;
        }

        public String getPromote_end_date1() {
            return promote_end_date1;
        }

        public void setPromote_end_date1(String promote_end_date1) {
            this.promote_end_date1 = promote_end_date1;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }


        /**
         * The getter keeps the "is" prefix, but its paired setter is setSelect, not setIsSelect.
         * Both touch the same isSelect field.
         */
        public boolean getIsSelect() {
            return isSelect;
        }

        /**
         * Overwrites the row's own flag only; no other row or shop flag is updated here.
         */
        public void setSelect(boolean select) {
            this.isSelect = select;
        }

        /**
         * Pairs with setShopSelect. Both read and write isShopSelect, which is separate from
         * isSelect.
         */
        public boolean getIsShopSelect() {
            return isShopSelect;
        }

        /**
         * Sets the shop-level flag on this row alone. Keeping rows of one shop consistent is left
         * to whoever calls it.
         */
        public void setShopSelect(boolean shopSelect) {
            this.isShopSelect = shopSelect;
        }
    }
}
