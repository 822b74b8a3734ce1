/*
 * Models one customer's record in one activity: Result carries the sign-in state and gift, the
 * deposit and actual payment, the activity code, and two lists, the orders placed (OrderInfo) and
 * the coupons held (Item). Reading goes through getResult, then either the scalar fields or
 * getOrder and getItem. A list or boxed field that was never filled stays null. OrderInfo and Item
 * are inner classes of the outer type, not of Result, so they are created from a
 * CustomerActivityDetail instance.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One customer's part in one activity: sign-in, payments, orders and coupons.
 */
public class CustomerActivityDetail {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private String blockurl;
        private String name;
        /**
         * Boxed, so an unset sign state is null rather than 0; unboxing it without a check throws
         * NullPointerException.
         */
        private Integer sign_state;
        private String sign_gift;
        /**
         * Primitive double, so an absent deposit reads as 0.0 and cannot be told apart from a real
         * zero; the same holds for real_pay_price.
         */
        private double deposit_price;
        private double real_pay_price;
        private String activity_code;
        /**
         * A list that was never filled stays null rather than empty, so iterating it needs a null
         * check first.
         */
        private List<OrderInfo> order;
        private List<Item> item;

        public String getBlockurl() {
            return blockurl;
        }

        public String getName() {
            return name;
        }

        public Integer getSign_state() {
            return sign_state;
        }

        public String getSign_gift() {
            return sign_gift;
        }

        public double getDeposit_price() {
            return deposit_price;
        }

        public double getReal_pay_price() {
            return real_pay_price;
        }

        public String getActivity_code() {
            return activity_code;
        }

        public List<OrderInfo> getOrder() {
            return order;
        }

        public List<Item> getItem() {
            return item;
        }
    }

    /**
     * One order of the customer in this activity.
     */
    public class OrderInfo {

        private int id;
        private String order_code;
        private double order_price;
        private String consignee_name;
        /**
         * Creation time is a String here, unlike the millisecond longs in Card and MinePoint2.
         */
        private String create_time;
        private String consignee_phone;
        private int order_state;

        public int getId() {
            return id;
        }

        public String getOrder_code() {
            return order_code;
        }

        public double getOrder_price() {
            return order_price;
        }

        public String getConsignee_name() {
            return consignee_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public int getOrder_state() {
            return order_state;
        }
    }

    /**
     * One coupon of the customer; the same fields as ActivityProcess.Itmes plus buy_money.
     */
    public class Item {

        /**
         * Mixes boxed and primitive fields: id, status, activity_id, customer_id and order_id can
         * be null, while item_id, use_money and buy_money fall back to 0 when absent.
         */
        private Integer id;
        private String code;
        private Integer status;
        private String gift;
        private String grade;
        private int item_id;
        private double use_money;
        private Integer activity_id;
        private Integer customer_id;
        private Integer order_id;
        private double buy_money;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public Integer getStatus() {
            return status;
        }

        public String getGift() {
            return gift;
        }

        public String getGrade() {
            return grade;
        }

        public int getItem_id() {
            return item_id;
        }

        public double getUse_money() {
            return use_money;
        }

        public Integer getActivity_id() {
            return activity_id;
        }

        public Integer getCustomer_id() {
            return customer_id;
        }

        public Integer getOrder_id() {
            return order_id;
        }

        public double getBuy_money() {
            return buy_money;
        }
    }
}
