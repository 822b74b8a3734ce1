package com.selritra.powerdekorhelper.model;

/**
 * A gift choice of a coupon, built by the app itself from Egggift or Ticketgift.
 */
public class GiftData {

    /**
     * 0 marks the "please choose" entry.
     */
    private int id;
    private String name;
    private String grade;

    /**
     * A new GiftData starts with id 0, so one whose id is never set reads as the "please choose"
     * entry.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
