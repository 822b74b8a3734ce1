/*
 * Maps one page of current activities: a Result holding a list of Data rows, each with an id, a
 * code, a name, an image URL and start and end times.
 */
package com.selritra.powerdekorhelper.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of current activities. Serializable so it can travel in an Intent.
 */
public class ActivityList implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {

        /**
         * Null rather than empty if never set; ActivityFragment hands it straight to its adapter.
         */
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }
    }

    public class Data implements Serializable {

        private int id;
        private String activity_code;
        private String name;
        private String imgurl;
        private String start_time;
        private String end_time;

        /**
         * ActivityFragment sends this id as the ActivityId extra when a row is tapped.
         */
        public int getId() {
            return id;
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

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
