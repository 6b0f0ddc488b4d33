/*
 * A status entry with a state label, its time and a highlight flag; unlike the response beans it
 * has setters, so entries can also be built in code.
 */
package com.example.haitao.fdc.order.bean;

public class InspectionProcessListClass {

    public static class OrderstatusBean {
        private String state;
        private String time;
        /**
         * Gson fills this from the isred key by field name; the getter is named isIsred only
         * because of the boolean bean convention.
         */
        private boolean isred;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isIsred() {
            return isred;
        }

        public void setIsred(boolean isred) {
            this.isred = isred;
        }
    }
}
