/*
 * Describes one order, both when an existing order is loaded and when a new one is checked before
 * creation. Result holds the order and customer data, three prices, the seller, remarks and four
 * lists: product lines, activity usage counts (ActivityDetail), per-item counts with ids (Num) and
 * gifts (OrderGiving). code and message sit at the top level, next to result. Of the nested types
 * only ProductInfoList has setters, so product lines can be changed in place while everything else
 * is read-only.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * One order, as loaded or as checked before it is created.
 */
public class OrderDetial {

    private String code;
    private String message;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        private String orderCode;
        /**
         * 1 shipping, 2 installing, 3 after-sales, 4 closed; null when unknown.
         */
        private Integer orderState;
        private String activityCode;
        private String activityName;
        private String customerName;
        private String customerPhone;
        private String consignee;
        private String consigneeAddress;
        private String consigneePhone;
        private String createTime;
        /**
         * Order total, deposit and actual paid amount are separate doubles; this class does not
         * derive any of them from the others.
         */
        private double orderPrice;
        private double depositPrice;
        private double realPayPrice;
        /**
         * Kept as a String, not a boolean, so testing it means comparing text; payStatus is text
         * as well.
         */
        private String isUseActivityCard;
        private String payStatus;
        /**
         * prize and prizes are two independent strings; nothing here links one to the other.
         */
        private String prize;
        private String prizes;
        /**
         * Boxed, so a missing seller id is null rather than 0.
         */
        private Integer sellerId;
        private String sellerName;
        private String sellerPhone;
        private String remarks;
        private String explain;
        /**
         * explainId and explain are stored independently, so either one can be null or empty while
         * the other is set.
         */
        private Integer explainId;
        private List<ProductInfoList> productInfoList;
        private List<ActivityDetail> activityDetail;
        /**
         * Like ActivityDetail, each entry has a name and a count string; Num adds the itemId that
         * identifies the item.
         */
        private List<Num> num;
        private List<OrderGiving> orderGiving;

        public String getOrderCode() {
            return orderCode;
        }

        public Integer getOrderState() {
            return orderState;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public double getDepositPrice() {
            return depositPrice;
        }

        public double getRealPayPrice() {
            return realPayPrice;
        }

        public String getIsUseActivityCard() {
            return isUseActivityCard;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPrize() {
            return prize;
        }

        public String getPrizes() {
            return prizes;
        }

        public Integer getSellerId() {
            return sellerId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getSellerPhone() {
            return sellerPhone;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getExplain() {
            return explain;
        }

        public Integer getExplainId() {
            return explainId;
        }

        public List<ProductInfoList> getProductInfoList() {
            return productInfoList;
        }

        public List<ActivityDetail> getActivityDetail() {
            return activityDetail;
        }

        public List<Num> getNum() {
            return num;
        }

        public List<OrderGiving> getOrderGiving() {
            return orderGiving;
        }
    }

    /**
     * How many times one activity item was used.
     */
    public class ActivityDetail {

        private String name;
        /**
         * The count is a String, so arithmetic needs parsing first, and a non-numeric value makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String num;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * How many times one activity item is used; sent back as is when the order is created.
     */
    public class Num {

        /**
         * Boxed item id; a missing id is null.
         */
        private Integer itemId;
        private String name;
        private String num;

        public Integer getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * A gift given with the order.
     */
    public class OrderGiving {

        private Integer giftId;
        private String gift;

        public Integer getGiftId() {
            return giftId;
        }

        public String getGift() {
            return gift;
        }
    }

    /**
     * One product line of the order.
     */
    public class ProductInfoList {

        private String productModel;
        private String productName;
        private String imageUrl;
        /**
         * Boxed, so getNum can return null, and num * price with a null num throws
         * NullPointerException on unboxing.
         */
        private Integer num;
        private double price;
        /**
         * Stored, not computed: setNum and setPrice leave totalPrice unchanged, so after editing a
         * line the total has to be set as well, e.g. num 3 at price 20.0 needs
         * setTotalPrice(60.0).
         */
        private double totalPrice;

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getProductName() {
            return productName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
