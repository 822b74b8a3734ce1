/*
 * Carries the detail of one coupon under getResult: its face price as an int, a separate price as
 * a double, the counts sold and remaining, and an explanatory text.
 */
package com.selritra.powerdekorhelper.model;

/**
 * Detail of one coupon.
 */
public class CardDetail {

    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {

        private int coupons_price;
        private double price;
        private int sale_count;
        /**
         * Kept apart from sale_count; this class does not derive either count from the other.
         */
        private int surplus_count;
        private String explain;

        public int getCoupons_price() {
            return coupons_price;
        }

        public double getPrice() {
            return price;
        }

        public int getSale_count() {
            return sale_count;
        }

        public int getSurplus_count() {
            return surplus_count;
        }

        public String getExplain() {
            return explain;
        }
    }
}
