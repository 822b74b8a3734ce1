/*
 * Read-only wrapper: a String code and a result with a title, three time texts and the article
 * body, all kept as strings.
 */
package com.selritra.powerdekorhelper.model;

/**
 * One shop activity article.
 */
public class ShopActiveDetail {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Times are texts such as "2020-01-02 10:00:00".
     */
    public class Result {

        private String title;
        /**
         * All the text fields are null when absent, and nothing here checks that the times follow
         * the form shown.
         */
        private String create_time;
        private String start_time;
        private String end_time;
        /**
         * HTML of the article.
         */
        private String content;

        public String getTitle() {
            return title;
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

        /**
         * Returned as stored; turning it into a page is left to whoever displays it.
         */
        public String getContent() {
            return content;
        }
    }
}
