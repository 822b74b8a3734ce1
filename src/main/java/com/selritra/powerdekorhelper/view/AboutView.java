/*
 * Adds no methods, so implementing it means meeting only BaseView's contract.
 */
package com.selritra.powerdekorhelper.view;

import com.selritra.powerdekorhelper.base.BaseView;

public interface AboutView extends BaseView {
}
