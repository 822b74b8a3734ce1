/*
 * Wraps one page of orders: code, then Result, then a list of Data rows. Data can also be filled
 * by hand through its setters, for example from CustomerDetail.CustomerOrder, whose order_code and
 * order_price map to orderCode and orderPrice here. Because Data is a non-static inner class, a
 * hand-made row needs an Order instance, as order.new Data().
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of the seller's orders.
 */
public class Order {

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

    /**
     * One order row. Also built by the app from other order shapes, so it has setters.
     */
    public class Data {

        private int orderId;
        private String orderCode;
        private String activityCode;
        /**
         * 1 shipping, 2 installing, 3 after-sales, 4 closed.
         */
        private int orderState;
        /**
         * Creation time is kept as text, not as milliseconds.
         */
        private String createTime;
        private String customerName;
        private String customerPhone;
        private String productModel;
        /**
         * Primitive double, so a row copied without a price reads as 0.0.
         */
        private double orderPrice;
        /**
         * Boxed so it can stay null; CustomerDetail.CustomerOrder.getActivityId returns the same
         * Integer type, so its value can go straight into setActivityId.
         */
        private Integer activityId;
        /**
         * Unlike every other field of Data, customerId has no setter, so a row built by hand
         * through the setters keeps customerId null.
         */
        private Integer customerId;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public int getOrderState() {
            return orderState;
        }

        /**
         * No range check: any int is stored, including values outside 1 to 4.
         */
        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public Integer getActivityId() {
            return activityId;
        }

        public void setActivityId(Integer activityId) {
            this.activityId = activityId;
        }

        public Integer getCustomerId() {
            return customerId;
        }
    }
}
