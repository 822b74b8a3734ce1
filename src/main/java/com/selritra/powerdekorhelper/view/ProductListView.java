/*
 * Extends BaseView with one setter receiving a Product model.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.Product;

public interface ProductListView extends BaseView {
    void setProductList(Product product);
}
