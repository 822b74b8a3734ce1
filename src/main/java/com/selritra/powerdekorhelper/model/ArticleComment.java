/*
 * Maps one page of article comments: a code plus a Result whose Data list holds each comment's
 * author, time, text, like count and replies.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One page of comments on an article, each with its replies.
 */
public class ArticleComment {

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

        private String customer_name;
        private String create_time;
        private String content;
        /**
         * Primitive, so a count never set reads 0.
         */
        private int like_num;
        /**
         * Replies nest one level under each comment and carry no like count or time of their own;
         * the list is null rather than empty when never set.
         */
        private List<Replies> replies;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public int getLike_num() {
            return like_num;
        }

        public List<Replies> getReplies() {
            return replies;
        }
    }

    public class Replies {

        private String customer_name;
        private String parent_cus_name;
        private String content;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getParent_cus_name() {
            return parent_cus_name;
        }

        public String getContent() {
            return content;
        }
    }
}
