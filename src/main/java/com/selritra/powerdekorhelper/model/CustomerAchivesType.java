/*
 * Unlike the response models, both levels have setters so the app can fill the tab list itself.
 * Data is a non-static inner class, so each new entry is made through an existing instance as
 * outer.new Data().
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * The customer type tabs, built by the app itself.
 */
public class CustomerAchivesType {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data {

        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
