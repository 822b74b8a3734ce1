package com.selritra.powerdekorhelper.model;

/**
 * A new customer row, built by the app itself.
 */
public class NewCustomer {

    /**
     * Both fields start null, and nothing checks the name or phone on set.
     */
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
