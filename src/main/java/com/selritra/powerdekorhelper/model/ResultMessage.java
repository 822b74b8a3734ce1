package com.selritra.powerdekorhelper.model;

/**
 * An answer read only for its code; "0" is success.
 */
public class ResultMessage {

    /**
     * A String, so compare it with "0" by equals, not ==.
     */
    private String code;

    public String getCode() {
        return code;
    }
}
