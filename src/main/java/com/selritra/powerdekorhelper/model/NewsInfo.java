/*
 * Wraps one page of news: code, then Result, then a list of Data entries with id, title, image
 * address, creation time text and a view count. The article body itself is not part of these
 * entries; it is carried by NewsInfoDetial.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of news articles.
 */
public class NewsInfo {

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

    /**
     * The id is a String; the detail screen reads it back with getStringExtra.
     */
    public class Data {

        private String id;
        private String title;
        private String image;
        /**
         * Creation time arrives as a String, unlike the millisecond longs in Card and MinePoint2.
         */
        private String article_createTime1;
        /**
         * View count as a primitive int, so an absent value reads as 0.
         */
        private int seen_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getArticle_createTime1() {
            return article_createTime1;
        }

        public int getSeen_time() {
            return seen_time;
        }
    }
}
