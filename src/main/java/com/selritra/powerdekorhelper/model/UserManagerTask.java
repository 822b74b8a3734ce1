/*
 * Read-only wrapper shaped like PresentManagerTask, but each row holds only a name, a count and
 * one rate: a String code and a result listing per-activity rows.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * The seller's tasks per activity.
 */
public class UserManagerTask {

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

        private String activity_name;
        private int activity_num;
        /**
         * A double that reads 0.0 when unset; no range is checked here.
         */
        private double sign_rate;

        public String getActivity_name() {
            return activity_name;
        }

        public int getActivity_num() {
            return activity_num;
        }

        public double getSign_rate() {
            return sign_rate;
        }
    }
}
