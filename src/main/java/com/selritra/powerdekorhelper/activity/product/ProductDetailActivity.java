/*
 * Shows a product screen whose title bar fades in from fully transparent as the content scrolls,
 * up to a fade distance held in height. initView starts the title bar clear and registers for
 * scroll events, and initData builds three tabs and waits for the first layout to measure the
 * title bar. onScrollChanged then maps each vertical offset to an alpha for both the bar's
 * background and its title.
 */
package com.selritra.powerdekorhelper.activity.product;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.persenter.ProductDetailPersenter;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.utils.library.GradationScrollView;
import com.selritra.powerdekorhelper.view.ProductDetailView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ProductDetailActivity extends MvpActivity<ProductDetailView,ProductDetailPersenter>
        implements ProductDetailView, GradationScrollView.ScrollViewListener,TabLayout.OnTabSelectedListener{

    @BindView(R.id.product_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.product_top_img)
    ImageView productImv;
    @BindView(R.id.product_detail_tab)
    TabLayout productDetailTab;
    @BindView(R.id.product_detail_scrollview)
    GradationScrollView scrollview;

    /**
     * height is the fade distance in pixels: offsets from 0 to height fade the title bar in.
     */
    private int width,height;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_product_detail_layout);
        initTitleBarWithback(mTitleBar,R.string.product_detail);
        // Alpha 0 makes both background and title invisible until the first scroll moves the
        // content.
        mTitleBar.setBackgroundColor(Color.argb(00, 255, 255, 255));
        mTitleBar.setTitleColor(Color.argb(00, 255, 255, 255));
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void initData() {
        // This value is replaced when the layout listener below runs.
        height = productImv.getHeight();
        initDetailTab();
        initListeners();
    }

    private void initListeners() {
        ViewTreeObserver vto = mTitleBar.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself on the first call means the fade distance is measured once,
                // after the title bar has a real size.
                mTitleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The fade runs over the title bar's height less 10 pixels, so a 100 pixel bar is
                // fully shown after 90 pixels of scroll.
                height =mTitleBar.getHeight()-10;
                scrollview.setScrollViewListener(ProductDetailActivity.this);
            }
        });
    }

    private void initDetailTab() {
        // Each tab carries a tag from 1 to 3, which onTabSelected switches on.
        productDetailTab.addTab(productDetailTab.newTab().setText("图文详情").setTag(1));
        productDetailTab.addTab(productDetailTab.newTab().setText("案例展示").setTag(2));
        productDetailTab.addTab(productDetailTab.newTab().setText("产品参数").setTag(3));
        productDetailTab.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Integer flag = (Integer) tab.getTag();
        // The tag is unboxed here; the three tabs made in initDetailTab all carry one of the tags
        // handled below.
        switch (flag){
            case 1 :
                toast("图文详情");
                break;
            case 2 :
                toast("案例展示");
                break;
            case 3:
                toast("产品参数");
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this,s);
    }

    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {

    }

    @Override
    public ProductDetailPersenter initPresenter() {
        return new ProductDetailPersenter();
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Scrolling back to the top or above hides the title bar again.
        if(y<=0) {
            mTitleBar.setBackgroundColor(Color.argb(00, 255, 255, 255));
            mTitleBar.setTitleColor(Color.argb(00, 255, 255, 255));
        } else if(y>0&&y<=height){
            // With height 90 and y 45, scale is 0.5 and alpha 127.5, cast to 127, so bar and title
            // are about half shown.
            float scale =(float) y/height;
            float alpha = (255 * scale);
            mTitleBar.setTitleColor(Color.argb((int) alpha,1,24,28));
            mTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            // Past the fade distance title and background are fully shown, even when one scroll
            // jumps there from the top.
            mTitleBar.setTitleColor(Color.argb(255,1,24,28));
            mTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }
}
