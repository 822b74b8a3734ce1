/*
 * Extends BaseView with one setter that receives a ProductClassify model object.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;
import com.selritra.powerdekorhelper.model.ProductClassify;

public interface ProductClassifyView extends BaseView {
    void setProductClassify(ProductClassify productClassify);
}
