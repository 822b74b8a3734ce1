/*
 * Read-only wrapper: a String code beside a result that holds a list of per-activity rows. Each
 * row carries a name, a count and a rate, plus a second count and rate whose names are prefixed
 * invite.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * The seller's tasks in the current activity.
 */
public class PresentManagerTask {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Result and Data are both inner classes of the outer type, so Data is not nested inside
     * Result even though Result lists it.
     */
    public class Result {

        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    public class Data {

        private String activity_name;
        private int activity_num;
        /**
         * Both rates are doubles with no range checked here, and nothing here fixes their scale;
         * each is 0.0 when unset.
         */
        private double sign_rate;
        private int invite_activity_num;
        private double invite_sign_rate;

        public String getActivity_name() {
            return activity_name;
        }

        public int getActivity_num() {
            return activity_num;
        }

        public double getSign_rate() {
            return sign_rate;
        }

        public int getInvite_activity_num() {
            return invite_activity_num;
        }

        public double getInvite_sign_rate() {
            return invite_sign_rate;
        }
    }
}
