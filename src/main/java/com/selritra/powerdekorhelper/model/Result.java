package com.selritra.powerdekorhelper.model;

/**
 * A plain answer whose result is a String, for example a page address.
 */
public class Result {

    /**
     * A number, unlike the String code of the other answers; 0 is success.
     */
    private int code;
    /**
     * Shares its name with the nested Result classes of other models; those are separate types.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
