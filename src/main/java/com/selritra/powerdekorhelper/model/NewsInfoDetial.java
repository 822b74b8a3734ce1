/*
 * Holds one article under code and Result: title, author, creation time text and an HTML body. The
 * body has to be shown by something that renders HTML, or it appears as raw markup.
 */
package com.selritra.powerdekorhelper.model;

/**
 * One news article.
 */
public class NewsInfoDetial {

    private String code;
    private Result result;

    public String getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private String title;
        private String author;
        private String article_createTime1;
        /**
         * HTML of the article.
         */
        private String details;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getArticle_createTime1() {
            return article_createTime1;
        }

        public String getDetails() {
            return details;
        }
    }
}
