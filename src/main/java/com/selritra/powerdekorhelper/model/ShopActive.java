/*
 * Read-only wrapper: a String code and a result holding a list of articles, each an int id, a
 * title and an image address.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of a shop's activity articles.
 */
public class ShopActive {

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

        /**
         * An int, so an unset id reads 0 and cannot be told apart from a real id 0.
         */
        private int id;
        private String title;
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
