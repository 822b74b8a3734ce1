package com.selritra.powerdekorhelper.base;

import android.os.Bundle;

/**
 * A screen with a presenter. The presenter is made and given this screen as its view before
 * initView and initData run, and its requests are stopped when the screen is destroyed.
 */
public abstract class MvpActivity<V extends BaseView, P extends BasePresent<V>> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is made and attached before super.onCreate, so initView and initData can
        // already use it.
        presenter = initPresenter();
        // The cast is unchecked: the subclass must implement V, or a ClassCastException follows.
        presenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    public abstract P initPresenter();

    @Override
    protected void onDestroy() {
        // stopRequest runs after the activity's own teardown.
        super.onDestroy();
        if (presenter != null) {
            presenter.stopRequest();
        }
    }
}
