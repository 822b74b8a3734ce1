package com.selritra.powerdekorhelper.model;

/**
 * Answer to a verification code check; success is told by the message text.
 */
public class JVcodeUser {

    private String message;
    private User result;

    public String getMessage() {
        return message;
    }

    public User getResult() {
        return result;
    }

    public class User {

        /**
         * 0 when absent, and result itself is null when the answer carries none.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
