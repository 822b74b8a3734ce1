package com.selritra.powerdekorhelper.model;

/**
 * A point category, built by the app itself.
 */
public class MinePoint {

    private int type;
    private String name;

    /**
     * Both values are fixed at construction, since there are no setters.
     */
    public MinePoint(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
