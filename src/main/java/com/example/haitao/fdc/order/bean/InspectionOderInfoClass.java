/*
 * Gson target for one inspection order's detail. data gathers separate sections: delivery address,
 * agreement, goods, the order with a seven-step flow, receipt fees, shipping times, current status
 * and invoice details, plus two int flags and a receipt id. A section missing from the JSON leaves
 * its getter null, so readers check each section before reaching into it. StatusBean is reused for
 * the top-level status and for every flow step, giving all of them the same state and time
 * strings.
 */
package com.example.haitao.fdc.order.bean;

public class InspectionOderInfoClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private AddressBean address;
        private AgreementBean agreement;
        private GoodsBean goods;
        /**
         * ins_pay_obj and is_pay are plain ints; a missing key parses as 0, the same as an
         * explicit 0.
         */
        private int ins_pay_obj;
        private int is_pay;
        private OrderBean order;
        private ReciptBean recipt;
        /**
         * recipt_id is a string kept at this level, apart from the fields inside the recipt
         * object.
         */
        private String recipt_id;
        private ShipBean ship;
        /**
         * The top-level status uses the same StatusBean type as each flow step, so one state
         * string and one time string describe it.
         */
        private StatusBean status;
        private VatMsgBean vat_msg;

        public AddressBean getAddress() {
            return address;
        }

        public AgreementBean getAgreement() {
            return agreement;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public int getIns_pay_obj() {
            return ins_pay_obj;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public OrderBean getOrder() {
            return order;
        }

        public ReciptBean getRecipt() {
            return recipt;
        }

        public String getRecipt_id() {
            return recipt_id;
        }

        public ShipBean getShip() {
            return ship;
        }

        public StatusBean getStatus() {
            return status;
        }

        public VatMsgBean getVat_msg() {
            return vat_msg;
        }

        /**
         * The address is split into country, province, city and district plus receipt_address, and
         * combining them for display is left to the reader.
         */
        public static class AddressBean {
            private String city;
            private String consignee;
            private String country;
            private String district;
            private String province;
            private String receipt_address;
            private String tel;

            public String getCity() {
                return city;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getCountry() {
                return country;
            }

            public String getDistrict() {
                return district;
            }

            public String getProvince() {
                return province;
            }

            public String getReceipt_address() {
                return receipt_address;
            }

            public String getTel() {
                return tel;
            }
        }

        /**
         * Every agreement field, including the confirm time, stays as raw text with no date
         * parsing here.
         */
        public static class AgreementBean {
            private String agree_confirmok_time;
            private String code;
            private String oagree_id;
            private String operator;

            public String getAgree_confirmok_time() {
                return agree_confirmok_time;
            }

            public String getCode() {
                return code;
            }

            public String getOagree_id() {
                return oagree_id;
            }

            public String getOperator() {
                return operator;
            }
        }

        /**
         * give_integral is a string here, as in the shop and notes goods lists.
         */
        public static class GoodsBean {
            private String give_integral;
            private String goods_name;
            private String goods_thumb;

            public String getGive_integral() {
                return give_integral;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }
        }

        /**
         * order_id is an int while order_sn is a string, so a caller that needs the id as text
         * must convert it.
         */
        public static class OrderBean {
            private FlowBean flow;
            private String operat_time;
            private String operator;
            private int order_id;
            private String order_sn;

            public FlowBean getFlow() {
                return flow;
            }

            public String getOperat_time() {
                return operat_time;
            }

            public String getOperator() {
                return operator;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            /**
             * status1 through status7 are separate fields rather than a list, so walking the steps
             * means calling each getter in turn; a step missing from the JSON stays null.
             */
            public static class FlowBean {
                private StatusBean status1;
                private StatusBean status2;
                private StatusBean status3;
                private StatusBean status4;
                private StatusBean status5;
                private StatusBean status6;
                private StatusBean status7;

                public StatusBean getStatus1() {
                    return status1;
                }

                public StatusBean getStatus2() {
                    return status2;
                }

                public StatusBean getStatus3() {
                    return status3;
                }

                public StatusBean getStatus4() {
                    return status4;
                }

                public StatusBean getStatus5() {
                    return status5;
                }

                public StatusBean getStatus6() {
                    return status6;
                }

                public StatusBean getStatus7() {
                    return status7;
                }
            }
        }

        /**
         * Fees, money and roll count all stay as strings, so totals need a numeric parse and a
         * guard against empty values.
         */
        public static class ReciptBean {
            private String ins_fees;
            private String ins_money;
            private String total_rolls;

            public String getIns_fees() {
                return ins_fees;
            }

            public String getIns_money() {
                return ins_money;
            }

            public String getTotal_rolls() {
                return total_rolls;
            }
        }

        /**
         * The shipping and take times are raw strings whose format this class does not check.
         */
        public static class ShipBean {
            private String shipping_name;
            private String shipping_time;
            private String take_time;

            public String getShipping_name() {
                return shipping_name;
            }

            public String getShipping_time() {
                return shipping_time;
            }

            public String getTake_time() {
                return take_time;
            }
        }

        /**
         * Shared by the top-level status and by every step of FlowBean; both fields are strings.
         */
        public static class StatusBean {
            private String state;
            private String time;

            public String getState() {
                return state;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * inv_id is an int while taxpayer_code and the other invoice fields stay as text, which
         * keeps any letters or leading zeros in the tax code.
         */
        public static class VatMsgBean {
            private int inv_id;
            private String taxpayer_code;
            private String vat_title;
            private String vat_type;

            public int getInv_id() {
                return inv_id;
            }

            public String getTaxpayer_code() {
                return taxpayer_code;
            }

            public String getVat_title() {
                return vat_title;
            }

            public String getVat_type() {
                return vat_type;
            }
        }
    }
}
