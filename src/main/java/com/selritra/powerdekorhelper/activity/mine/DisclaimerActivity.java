/*
 * Static screen that inflates the disclaimer layout and sets up its title bar through
 * initTitleBar2. It requests no data, so initData is empty.
 */
package com.selritra.powerdekorhelper.activity.mine;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.BaseActivity;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class DisclaimerActivity extends BaseActivity {
    @BindView(R.id.disclaimer_titlebar)
    TitleBar mTitleBar;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_disclaimer_of_liability_layout);
        initTitleBar2(mTitleBar, R.string.disclaimer);
    }

    @Override
    public void initData() {

    }
}
