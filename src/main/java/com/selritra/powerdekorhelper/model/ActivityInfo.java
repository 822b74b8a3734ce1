/*
 * Maps an activity's statistics reply: a code plus a Result of counters and a deposit amount, all
 * boxed and read through getters only.
 */
package com.selritra.powerdekorhelper.model;

/**
 * Statistics of one activity.
 */
public class ActivityInfo {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Boxed counts, so a count the server leaves out reads as null.
     */
    public class Result {

        private Integer shareNum;
        private Integer inviteNum;
        private Integer signNum;
        private Integer cardNum;
        private Double deposit_price;
        private Integer orderNum;

        /**
         * These getters hand back the boxed value as stored; unboxing a null one into an int or a
         * double throws NullPointerException, so check it first.
         */
        public Integer getShareNum() {
            return shareNum;
        }

        public Integer getInviteNum() {
            return inviteNum;
        }

        public Integer getSignNum() {
            return signNum;
        }

        public Integer getCardNum() {
            return cardNum;
        }

        public Double getDeposit_price() {
            return deposit_price;
        }

        public Integer getOrderNum() {
            return orderNum;
        }
    }
}
