/*
 * Maps one customer's state in one activity: a code plus a Result holding sign-in and card flags,
 * contact details, the deposit, and lists of sign-in gifts, coupons and the gifts of the two
 * draws. Every nested class is an inner class, not a static one, so an Itmes built in code needs
 * an enclosing ActivityProcess instance to be created from.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One customer's progress through one activity: sign-in, purchase, coupons and gifts.
 */
public class ActivityProcess {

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
         * 1 once the customer has signed in; null when unknown.
         */
        private Integer sign_state;
        /**
         * 1 once the customer has bought the card; null when unknown.
         */
        private Integer card;
        private String blockurl;
        /**
         * The lists here are null rather than empty when never set, so callers check before
         * iterating.
         */
        private List<Sigogift> sigogift;
        private String customer_name;
        private String name;
        private String phone;
        /**
         * Primitive, so a value never set reads 0.0 and cannot be told apart from a real zero
         * deposit, unlike the boxed flags above.
         */
        private double deposit_price;
        private List<Itmes> itmes;
        private List<Egggift> egggift;
        private List<Ticketgift> ticketgift;

        /**
         * Returns the boxed flag; comparing it to 1 with equals or after a null check avoids the
         * NullPointerException that unboxing null would throw.
         */
        public Integer getSign_state() {
            return sign_state;
        }

        public Integer getCard() {
            return card;
        }

        public String getBlockurl() {
            return blockurl;
        }

        public List<Sigogift> getSigogift() {
            return sigogift;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public double getDeposit_price() {
            return deposit_price;
        }

        public List<Itmes> getItmes() {
            return itmes;
        }

        public List<Egggift> getEgggift() {
            return egggift;
        }

        public List<Ticketgift> getTicketgift() {
            return ticketgift;
        }
    }

    /**
     * A sign-in gift.
     */
    public class Sigogift {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One coupon of the customer. Also built by the app from CustomerActivityDetail.Item.
     */
    public class Itmes {

        /**
         * Boxed like status and the three ids below, so each can stay null; item_id and use_money
         * are primitives that default to 0 and 0.0.
         */
        private Integer id;
        private String code;
        /**
         * Null when the server sends none; 1 is written off, 3 is waiting to be written off.
         */
        private Integer status;
        private String gift;
        private String grade;
        /**
         * 4 is an egg-smash coupon, anything else a lottery coupon.
         */
        private int item_id;
        private double use_money;
        private Integer activity_id;
        private Integer customer_id;
        private Integer order_id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        /**
         * A value never set reads 0, which counts as a lottery coupon; 4 is the one value that
         * selects egg-smash.
         */
        public int getItem_id() {
            return item_id;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public double getUse_money() {
            return use_money;
        }

        public void setUse_money(double use_money) {
            this.use_money = use_money;
        }

        public void setActivity_id(Integer activity_id) {
            this.activity_id = activity_id;
        }

        public void setCustomer_id(Integer customer_id) {
            this.customer_id = customer_id;
        }

        public void setOrder_id(Integer order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * A gift of the egg-smash draw.
     */
    public class Egggift {

        private int id;
        private String name;
        private String grade;

        /**
         * Egggift and Ticketgift carry the same id, name and grade fields but are separate types,
         * so code written for one draw's list cannot take the other's.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGrade() {
            return grade;
        }
    }

    /**
     * A gift of the lottery draw.
     */
    public class Ticketgift {

        private int id;
        private String name;
        private String grade;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGrade() {
            return grade;
        }
    }
}
