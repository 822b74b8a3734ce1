/*
 * A holder for a list of order tabs, each an int id paired with a display name; unlike the other
 * model classes here, both levels have setters as well as getters.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * The order state tabs, built by the app itself.
 */
public class OrderType {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Data is an inner, non-static class, so creating one in code needs an outer instance, as in
     * orderType.new Data().
     */
    public class Data {

        private int orderId;
        private String orderName;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }
    }
}
