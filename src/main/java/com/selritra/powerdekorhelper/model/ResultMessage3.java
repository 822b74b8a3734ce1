package com.selritra.powerdekorhelper.model;

/**
 * An answer whose result is a yes or no.
 */
public class ResultMessage3 {

    private String code;
    /**
     * A primitive, so a missing result reads as false.
     */
    private boolean result;

    public String getCode() {
        return code;
    }

    public boolean isResult() {
        return result;
    }
}
