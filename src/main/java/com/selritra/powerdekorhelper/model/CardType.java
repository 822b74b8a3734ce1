package com.selritra.powerdekorhelper.model;

/**
 * A coupon tab, built by the app itself.
 */
public class CardType {

    private String typeName;
    private int typeId;

    /**
     * Both values are fixed here, since there are no setters.
     */
    public CardType(String typeName, int typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeId() {
        return typeId;
    }
}
