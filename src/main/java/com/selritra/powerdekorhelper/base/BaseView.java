package com.selritra.powerdekorhelper.base;

import android.view.View;

/**
 * What every screen offers its presenter: progress, toasts, the empty and error states and errors.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void toast(CharSequence s);

    void toast(int id);

    /**
     * The empty and error states each have their own show and hide, so a screen may have to hide
     * both before it shows data.
     */
    void showNullLayout();

    void hideNullLayout();

    /**
     * Shows the error state; the listener runs when the user asks to try again.
     */
    void showErrorLayout(View.OnClickListener listener);

    void hideErrorLayout();

    void onError(String errorInfo);
}
