/*
 * Adds no methods, so implementers meet only BaseView's contract.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;

public interface ProductDetailView extends BaseView {
}
