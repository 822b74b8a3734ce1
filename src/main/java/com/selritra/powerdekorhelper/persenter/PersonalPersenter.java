package com.selritra.powerdekorhelper.persenter;

import com.selritra.powerdekorhelper.base.BasePresent;
import com.selritra.powerdekorhelper.view.PersonalView;

/**
 * Presenter of the personal tab. Logout is done locally by the fragment, so this sends no
 * requests.
 */
public class PersonalPersenter extends BasePresent<PersonalView> {

    /**
     * Empty because this presenter starts no calls.
     */
    @Override
    public void stopRequest() {
    }
}
