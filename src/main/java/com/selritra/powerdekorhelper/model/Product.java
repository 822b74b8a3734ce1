/*
 * Read-only wrapper with no code field: a result holding a list of products, each a name, a lowest
 * price and an image address.
 */
package com.selritra.powerdekorhelper.model;

import java.util.List;

/**
 * A shop's products.
 */
public class Product {

    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result {

        private List<ProductData> data;

        public List<ProductData> getData() {
            return data;
        }

        /**
         * ProductData is nested two deep and non-static, so creating one in code needs a Result
         * instance, which in turn needs a Product.
         */
        public class ProductData {

            private String product_name;
            /**
             * A double that falls back to 0.0 when unset.
             */
            private double min_price;
            private String image_url;

            public String getProduct_name() {
                return product_name;
            }

            public double getMin_price() {
                return min_price;
            }

            public String getImage_url() {
                return image_url;
            }
        }
    }
}
