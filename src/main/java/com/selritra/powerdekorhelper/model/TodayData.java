/*
 * Read-only wrapper: a String code and a result of four int counters for orders, customers, shares
 * and card purchases.
 */
package com.selritra.powerdekorhelper.model;

/**
 * Today's figures of the seller.
 */
public class TodayData {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        /**
         * Counts are ints, so a missing one reads as 0, the same as a real zero.
         */
        private int orderNum;
        private int customerNum;
        private int shareNum;
        private int buyCardNum;

        public int getOrderNum() {
            return orderNum;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public int getBuyCardNum() {
            return buyCardNum;
        }
    }
}
