/*
 * Presenter for the product-classify view whose request method and stopRequest both have empty
 * bodies, so calling either changes nothing.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.view.ProductClassifyView;

public class ProductClassifyPersenter extends BasePresent<ProductClassifyView>{
    public void getProductClassify(String toString) {
    }

    @Override
    public void stopRequest() {

    }
}
