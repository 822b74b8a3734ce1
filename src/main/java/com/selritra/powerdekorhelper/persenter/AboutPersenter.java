/*
 * Binds BasePresent to AboutView without sending any request, so stopRequest has nothing to
 * cancel.
 */
package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.utils.http.RetrofitSerives;
import com.selritra.powerdekorhelper.view.AboutView;

public class AboutPersenter extends BasePresent<AboutView>{


    RetrofitSerives requestSerives;


    @Override
    public void stopRequest() {
    }
}
