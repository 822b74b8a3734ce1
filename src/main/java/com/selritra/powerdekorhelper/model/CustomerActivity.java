/*
 * Lists the activities of one customer under a string code, each Result giving the activity id,
 * name and image address.
 */
package com.selritra.powerdekorhelper.model;

import java.io.Serializable;
import java.util.List;

/**
 * The activities a customer joined. Serializable so it can travel in an Intent.
 */
public class CustomerActivity implements Serializable {

    private String code;
    private List<Result> result;

    public String getCode() {
        return code;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * As a non-static inner class, each Result holds a hidden reference to its CustomerActivity,
     * so serializing one Result also writes the enclosing object, which works because that class
     * is Serializable too.
     */
    public class Result implements Serializable {

        private int activity_id;
        private String activityName;
        private String imgurl;

        public int getActivity_id() {
            return activity_id;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
