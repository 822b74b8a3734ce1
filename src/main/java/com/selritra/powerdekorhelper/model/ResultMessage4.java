package com.selritra.powerdekorhelper.model;

/**
 * An answer whose result is a String.
 */
public class ResultMessage4 {

    /**
     * A String code, unlike Result's int code, so compare it by equals.
     */
    private String code;
    /**
     * A text such as an image address or a number of points.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
