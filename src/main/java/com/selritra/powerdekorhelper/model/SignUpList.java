package com.selritra.powerdekorhelper.model;

/**
 * The sign-ups of an activity; only the code is read.
 */
public class SignUpList {

    /**
     * There is no list field, so the sign-up entries themselves are dropped.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
