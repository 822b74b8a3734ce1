/*
 * Presenter for the product-detail view; getProductDetail and stopRequest have empty bodies and
 * send no request.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.view.ProductDetailView;

public class ProductDetailPersenter extends BasePresent<ProductDetailView>{
    public void getProductDetail() {
    }

    @Override
    public void stopRequest() {

    }
}
