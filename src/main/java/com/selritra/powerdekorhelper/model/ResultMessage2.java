package com.selritra.powerdekorhelper.model;

/**
 * An answer with a message and a plain result.
 */
public class ResultMessage2 {

    /**
     * The code is a String here, as in ResultMessage, so compare it with "0" by equals.
     */
    private String code;
    private String message;
    /**
     * Kept as text whatever the server sends, for example a point total.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
