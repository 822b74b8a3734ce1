/*
 * Wraps one page of customers: code, then Result, then a list of Data rows with id, name, phone
 * and order total.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of the seller's customers.
 */
public class CustomerList {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    public class Data {

        /**
         * Primitive int, so a row without an id reads as 0; orderPrice likewise reads as 0.0 when
         * absent.
         */
        private int customerId;
        private String customerName;
        private String custonerPhone;
        private double orderPrice;

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustonerPhone() {
            return custonerPhone;
        }

        public double getOrderPrice() {
            return orderPrice;
        }
    }
}
