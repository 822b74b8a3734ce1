/*
 * Shows products in a two-column grid filled from a single presenter request made in initData.
 * setProductList builds a new adapter from the result each time it is called, and a tap on a grid
 * item or on the classify view opens ProductDetailActivity. The loader is closed when the list
 * arrives and when an error is shown.
 */
package com.selritra.powerdekorhelper.activity.product;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.ProductListAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewGrid;
import com.selritra.powerdekorhelper.model.Product;
import com.selritra.powerdekorhelper.persenter.ProductListPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ProductListView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ProductListActivity extends MvpActivity<ProductListView, ProductListPersenter> implements ProductListView {

    @BindView(R.id.product_list_title)
    TitleBar mTitleBar;
    @BindView(R.id.product_list_grid)
    BaseRecycleViewGrid productRecycle;

    ProductListAdapter adapter;

    LoadPrograss loadPrograss;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_product_list_layout);
        initTitleBarWithback(mTitleBar,R.string.product_detail);
        // Lays the grid out in two columns.
        productRecycle.setColumNum(2,false);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // The list is requested with an empty string as the presenter's argument.
        presenter.getProductList("");
    }

    @OnClick({R.id.product_list_classify})
    void onclick(View view){
        switch (view.getId()){
            case R.id.product_list_classify:
                // The classify view opens the product detail screen as well.
                toActivity(this,ProductDetailActivity.class);
                break;
        }
    }

    //设置产品列表
    @Override
    public void setProductList(Product productList) {
        // A new adapter replaces the old one on every result, so the grid shows only the latest
        // list.
        adapter = new ProductListAdapter(productList.getResult().getData(),this,R.layout.product_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // No position or product is passed, so every item opens the same detail screen.
                toActivity(ProductListActivity.this,ProductDetailActivity.class);
            }
        });
        productRecycle.setAdapter(adapter);
        hideProgress();
    }
    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        loadPrograss.hide();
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

    /**
     * Errors show their message and close the loader, leaving the grid as it was.
     */
    @Override
    public void onError(String errorInfo) {
        toast(errorInfo);
        loadPrograss.hide();
    }

    @Override
    public ProductListPersenter initPresenter() {
        return new ProductListPersenter();
    }
}
