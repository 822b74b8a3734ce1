package com.selritra.powerdekorhelper.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one promotion activity: its page, sign-ups and rules.
 */
public class ActivityDetail implements Serializable {

    /**
     * Result and the other nested classes are inner, not static, so each holds its ActivityDetail.
     * Serializing one writes the outer object too, which is why ActivityDetail is Serializable as
     * well.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Passed whole to ActivitySignInAct as an intent extra, so it and everything it holds is
     * Serializable.
     */
    public class Result implements Serializable {

        private String imgurl;
        private String name;
        /**
         * Everything in these lists must stay Serializable, or passing Result in an intent fails.
         */
        private List<Pictures> pictures;
        private String start_time;
        private String end_time;
        private String stage;
        private int look;
        /**
         * HTML of the activity page.
         */
        private String details;
        private List<Itmes> itmes;

        public String getImgurl() {
            return imgurl;
        }

        public String getName() {
            return name;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStage() {
            return stage;
        }

        public int getLook() {
            return look;
        }

        public String getDetails() {
            return details;
        }

        public List<Itmes> getItmes() {
            return itmes;
        }
    }

    /**
     * One signed-up customer.
     */
    public class Pictures implements Serializable {

        private String head_url;

        public String getHead_url() {
            return head_url;
        }
    }

    /**
     * One rule line of the activity.
     */
    public class Itmes implements Serializable {

        private String view_msg;

        public String getView_msg() {
            return view_msg;
        }
    }
}
