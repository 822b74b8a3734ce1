package com.selritra.powerdekorhelper.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Base of all screens: onCreate runs {@link #initView()} (which inflates the layout) and then
 * {@link #initData()}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so that initView can call setContentView on a created
        // activity.
        super.onCreate(savedInstanceState);
        // initView runs before initData so the bound view fields exist when the data is loaded
        // into them.
        initView();
        initData();
    }

    /**
     * Inflates the layout (see {@link #inflateLayout(int)}) and sets up the views.
     */
    public abstract void initView();

    /**
     * Runs after initView; loads what the screen shows.
     */
    public abstract void initData();

    /**
     * Sets the content view and binds the ButterKnife fields and clicks, so the bound fields can
     * be used right after this call.
     */
    protected void inflateLayout(int layoutId) {
        setContentView(layoutId);
        // Binding has to follow setContentView, because required views are looked up in the
        // inflated hierarchy. The returned Unbinder is not kept, so the bound fields stay set.
        ButterKnife.bind(this);
    }

    /**
     * Resets the title bar to a plain title: no left image, no left click, no actions.
     *
     * @param titleId string resource of the title, -1 for no title
     */
    protected void initTitleBar(TitleBar titleBar, int titleId) {
        // Clears whatever an earlier call set, so calling this again on the same bar leaves no
        // stale arrow, listener or actions.
        titleBar.setLeftImageDrawable(null);
        titleBar.setLeftClickListener(null);
        titleBar.removeAllActions();
        // -1 means no title; any other value is passed on as a string resource id.
        if (titleId == -1) {
            titleBar.setTitle("");
        } else {
            titleBar.setTitle(titleId);
        }
    }

    /**
     * Title with a back arrow that acts like the back key.
     *
     * @param titleId string resource of the title, -1 for no title
     */
    protected void initTitleBar2(TitleBar titleBar, int titleId) {
        initTitleBar(titleBar, titleId);
        titleBar.setLeftImageResource(R.drawable.abc_ic_ab_back_material);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so a subclass override runs. initTitleBarWithback
                // calls finish directly instead.
                onBackPressed();
            }
        });
    }

    /**
     * Title with a back arrow that finishes this screen.
     *
     * @param titleId string resource of the title, -1 for no title
     */
    protected void initTitleBarWithback(TitleBar titleBar, int titleId) {
        initTitleBar(titleBar, titleId);
        titleBar.setLeftImageResource(R.drawable.abc_ic_ab_back_material);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish skips any onBackPressed override.
                finish();
            }
        });
    }

    /**
     * Starts the given screen with no extras.
     */
    public void toActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
