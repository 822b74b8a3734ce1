/*
 * Wraps one page of point records: code, then Result, then a list of MinePointData entries with
 * the category name, title, time and point amount.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of point records.
 */
public class MinePoint2 {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private List<MinePointData> data;

        public List<MinePointData> getData() {
            return data;
        }
    }

    public class MinePointData {

        private String type_name;
        private String title;
        /**
         * In milliseconds.
         */
        private long create_time;
        /**
         * A signed int, so a record can hold a negative amount; nothing in this class restricts
         * the sign.
         */
        private int point;

        public String getType_name() {
            return type_name;
        }

        public String getTitle() {
            return title;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getPoint() {
            return point;
        }
    }
}
