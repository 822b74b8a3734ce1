/*
 * Unlike the other wrappers, result is itself the list of shops, each with name, address and phone
 * as plain strings, and getResult returns null when the list was never set.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * The shops where a coupon can be used.
 */
public class CardShop {

    private List<CardShopData> result;

    public List<CardShopData> getResult() {
        return result;
    }

    public class CardShopData {

        private String shop_name;
        private String address;
        private String phone;

        public String getShop_name() {
            return shop_name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
