/*
 * Read-only holder for a list of past activities, each with two ids, a code, a name, an image
 * address and three time texts. It has only getters, so nothing here builds or changes an entry.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of past activities; the list sits directly under data.
 */
public class PastActivityList {

    /**
     * Stays null until filled, so an unfilled page has no list at all rather than an empty one.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public class Data {

        /**
         * aid is an Integer and can be null when absent, while activity_id is an int that falls
         * back to 0.
         */
        private Integer aid;
        private int activity_id;
        private String activity_code;
        private String name;
        private String imgurl;
        /**
         * The three times are kept as plain texts; nothing here parses or checks them.
         */
        private String create_time;
        private String start_time;
        private String end_time;

        public Integer getAid() {
            return aid;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public String getActivity_code() {
            return activity_code;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
