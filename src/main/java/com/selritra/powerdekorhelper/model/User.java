/*
 * Read-only login answer: a String code, a message and a result with the account's id, user name,
 * name, phone, filiale, shop id and node3 fields.
 */
package com.selritra.powerdekorhelper.model;

/**
 * Answer to a login; message tells why it failed.
 */
public class User {

    private String code;
    private String message;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        /**
         * id is an Integer and can be null, while shop_id further down is an int that reads 0 when
         * absent.
         */
        private Integer id;
        private String user_name;
        private String name;
        private String phone;
        private String filiale;
        private int shop_id;
        private String node3;

        public Integer getId() {
            return id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getFiliale() {
            return filiale;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getNode3() {
            return node3;
        }
    }
}
