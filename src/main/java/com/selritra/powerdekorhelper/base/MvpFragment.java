package com.selritra.powerdekorhelper.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment with a presenter: the presenter is attached in onCreate, the view comes from
 * {@link #initView(LayoutInflater)} (which binds ButterKnife itself) and {@link #initData(Bundle)}
 * runs once the host activity is created.
 */
public abstract class MvpFragment<V extends BaseView, P extends BasePresent<V>> extends Fragment {

    /**
     * The host activity.
     */
    protected Activity mContext;

    protected P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to a context that is not an Activity.
        mContext = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made in onCreate, before onCreateView, so initView and initData can
        // both use it.
        presenter = initPresenter();
        // The cast is unchecked: the subclass must implement V.
        presenter.attachView((V) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView gets only the inflater; the container is not passed on to it.
        return initView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after the host activity's onCreate. savedInstanceState is null on a first
        // start.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stopRequest();
        }
    }

    public abstract P initPresenter();

    public abstract View initView(LayoutInflater inflater);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Starts the given screen with no extras.
     */
    public void toActivity(Class<?> cls) {
        // mContext is set in onAttach, so this works only while the fragment is attached.
        startActivity(new Intent(mContext, cls));
    }
}
