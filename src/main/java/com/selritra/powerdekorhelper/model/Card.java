/*
 * Holds a coupon list as a nested result: Card wraps a Result, which wraps a list of Data entries,
 * each giving one coupon's id, type, price, step value, validity window and sales count. A coupon
 * is read through getResult, then getData, then the Data getters, and either of the first two can
 * return null when that field was never filled.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * A list of coupons.
 */
public class Card {

    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Declared without static, so every Result instance belongs to an enclosing Card and is
     * created as card.new Result().
     */
    public class Result {

        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    /**
     * Times are in milliseconds.
     */
    public class Data {

        private int card_id;
        private int type;
        private int coupons_price;
        private int step_value;
        private long start_time;
        private long end_time;
        private int sale_count;

        public int getCard_id() {
            return card_id;
        }

        public int getType() {
            return type;
        }

        public int getCoupons_price() {
            return coupons_price;
        }

        public int getStep_value() {
            return step_value;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getSale_count() {
            return sale_count;
        }
    }
}
