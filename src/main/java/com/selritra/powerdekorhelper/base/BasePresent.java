package com.selritra.powerdekorhelper.base;

/**
 * Base of all presenters. The screen attaches itself before its data is loaded, so {@link #view}
 * is set whenever a request runs; it stays set after the screen is gone so a late answer does not
 * fail on a null view.
 */
public abstract class BasePresent<V> {

    protected V view;

    public void attachView(V view) {
        // A later call replaces the view; nothing here ever clears it.
        this.view = view;
    }

    /**
     * Cancels the requests still running; called when the screen is destroyed.
     */
    public abstract void stopRequest();
}
