/*
 * Wraps the answer to an order-number lookup: a code, a message, and a Result with the bill number
 * and the customer's name and mobile. code is a String, so a test against "2" needs equals rather
 * than ==.
 */
package com.selritra.powerdekorhelper.model;

/**
 * An order number looked up for a customer; code "2" carries the reason in message.
 */
public class CreateOrder {

    private String code;
    private String message;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private String orderBillNo;
        private String custName;
        private String custMob;

        public String getOrderBillNo() {
            return orderBillNo;
        }

        public String getCustName() {
            return custName;
        }

        public String getCustMob() {
            return custMob;
        }
    }
}
