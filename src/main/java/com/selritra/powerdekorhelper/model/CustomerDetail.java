/*
 * Gathers everything shown for one customer under a Result: the base CustomerInfo plus lists of
 * activities, orders, communication records and evaluations, each its own inner class.
 * CustomerInfo.communicationStatus uses the same 1 to 9 scale as CustomerCommunication.state. Any
 * list that was never filled stays null. Every nested class is non-static and so belongs to a
 * CustomerDetail instance.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * A customer with their activities, orders, communication records and evaluations.
 */
public class CustomerDetail {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private CustomerInfo customerInfo;
        /**
         * Inside this file, CustomerActivity means the nested class below, which shadows the
         * top-level CustomerActivity of the same package; the two differ in fields, for example
         * activityId here against activity_id there.
         */
        private List<CustomerActivity> customerActivity;
        private List<CustomerOrder> customerOrder;
        /**
         * Newest record first.
         */
        private List<CustomerCommunication> customerCommunication;
        private List<CustomerEvaluate> customerEvaluate;

        public CustomerInfo getCustomerInfo() {
            return customerInfo;
        }

        public List<CustomerActivity> getCustomerActivity() {
            return customerActivity;
        }

        public List<CustomerOrder> getCustomerOrder() {
            return customerOrder;
        }

        public List<CustomerCommunication> getCustomerCommunication() {
            return customerCommunication;
        }

        public List<CustomerEvaluate> getCustomerEvaluate() {
            return customerEvaluate;
        }
    }

    /**
     * property is a primitive int and communicationStatus a boxed Integer, so a missing status
     * reads as null while a missing property reads as 0, which under the rule on property counts
     * as invited.
     */
    public class CustomerInfo {

        private String customerName;
        private String customerPhone;
        private String consignee_address;
        /**
         * 1 is assigned by the company, anything else invited.
         */
        private int property;
        /**
         * 1 to 9, as in CustomerCommunication.state; null when there is none.
         */
        private Integer communicationStatus;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public int getProperty() {
            return property;
        }

        public Integer getCommunicationStatus() {
            return communicationStatus;
        }
    }

    public class CustomerActivity {

        private Integer activityId;
        private String activityName;
        /**
         * Promotion start and end arrive as Strings, so any date comparison has to parse them
         * first.
         */
        private String generalize_start;
        private String generalize_end;
        private String imgurl;

        public Integer getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getGeneralize_start() {
            return generalize_start;
        }

        public String getGeneralize_end() {
            return generalize_end;
        }

        public String getImgurl() {
            return imgurl;
        }
    }

    /**
     * Matches Order.Data in content but not in field names: order_code and order_price here
     * against orderCode and orderPrice there. A row is therefore converted by copying field by
     * field through Order.Data's setters.
     */
    public class CustomerOrder {

        /**
         * orderId is a primitive int and activityId a boxed Integer, so a missing orderId reads as
         * 0 while a missing activityId stays null.
         */
        private int orderId;
        private String order_code;
        private int orderState;
        private String customerName;
        private String customerPhone;
        private String product_model;
        private double order_price;
        private String createTime;
        private Integer activityId;

        public int getOrderId() {
            return orderId;
        }

        public String getOrder_code() {
            return order_code;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getProduct_model() {
            return product_model;
        }

        public double getOrder_price() {
            return order_price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getActivityId() {
            return activityId;
        }
    }

    /**
     * Time and content are both Strings; because the list holding these records runs newest first,
     * index 0 is the latest contact.
     */
    public class CustomerCommunication {

        private String communicate_time;
        private String communicate_content;
        /**
         * 1 contacted, 2 in shop, 3 card bought, 4 ordered, 5 activity, 6 shipped, 7 installed, 8
         * after-sales, 9 closed.
         */
        private int state;

        public String getCommunicate_time() {
            return communicate_time;
        }

        public String getCommunicate_content() {
            return communicate_content;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * An evaluation is only a creation time string and its text.
     */
    public class CustomerEvaluate {

        private String create_time;
        private String content;

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
