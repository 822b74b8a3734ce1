/*
 * Lists a shop's activities page by page, five rows at a time, with pull-to-refresh and load-more
 * on scroll. initData reads the shop id from preferences and asks the presenter for page 1. A
 * refresh goes back to page 1, and scrolling to the end asks for the next page. setBrandActivity
 * builds a new adapter for page 1 and appends later pages, and tapping a row opens
 * ShopActiveDetailActivity with that row's id. All these paths share the page counter.
 */
package com.selritra.powerdekorhelper.activity.shopactivity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.ShopActivityAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.ShopActive;
import com.selritra.powerdekorhelper.persenter.ShopActivityPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ShopActivityView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * As its own scroll and refresh listener, the activity receives loadMore and onRefresh from the
 * list and the refresh layout wired in initView.
 */
public class ShopActiveActivity extends MvpActivity<ShopActivityView, ShopActivityPersenter> implements ShopActivityView,
        BaseRecycleViewList.MyRecycleOnScrollListener, SwipeRefreshLayout.OnRefreshListener {
    private int page = 1; //页码
    private int pageSize = 5;//一次请求的条数
    private Integer shopId;
    private LoadPrograss loadPrograss;
    /**
     * Replaced on every page-1 result, so a refresh drops the old rows; later pages are appended
     * to it.
     */
    ShopActivityAdapter adapter;
    @BindView(R.id.shop_activity_title)
    TitleBar mTitleBar;
    @BindView(R.id.shop_activity_recycle)
    BaseRecycleViewList recycleViewList;
    @BindView(R.id.shop_activity_refersh)
    MySwipeRefreshLayout refreshLayout;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_shop_active_layout);
        initTitleBarWithback(mTitleBar, R.string.activity_title);
        refreshLayout.setOnRefreshListener(this);
        recycleViewList.setListOnScrollListener(this);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {

        shopId = SharePerforenceUtils.getInstance(this).getShopId();
        presenter.getBrandActivity(page, pageSize, shopId);
    }

    @Override
    public void setBrandActivity(ShopActive shopActive) {
        // A null list shows "暂无活动"; an empty list, for example page 3 with 0 rows, shows "暂无更多活动"
        // and leaves the rows already shown.
        if (shopActive.getResult().getData() != null) {
            if (shopActive.getResult().getData().size() > 0) {
                if (page == 1) {
                    adapter = new ShopActivityAdapter(shopActive.getResult().getData(), this, R.layout.shop_active_list_item_layout);
                    adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                        @Override
                        public void onItemClickListner(ViewGroup parent, View v, int position) {
                            // The row view is expected to carry its ShopActive.Data as its tag;
                            // its id is sent as "ActivityId", which ShopActiveDetailActivity
                            // reads.
                            ShopActive.Data data = (ShopActive.Data) v.getTag();
                            startActivity(new Intent(ShopActiveActivity.this, ShopActiveDetailActivity.class)
                                    .putExtra("ActivityId", data.getId()));
                        }
                    });
                    recycleViewList.setAdapter(adapter);
                } else {
                    adapter.addData(shopActive.getResult().getData());
                }
            } else {
                toast("暂无更多活动");
            }
        } else {
            toast("暂无活动");
        }
    }

    /**
     * For example, if a load-more for page 2 fails, page drops back to 1, so the next loadMore
     * asks for page 2 again; page 1 is never lowered.
     */
    @Override
    public void onError(String errorInfo) {
        // A page that fails is asked for again on the next scroll.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public ShopActivityPersenter initPresenter() {
        return new ShopActivityPersenter();
    }

    @Override
    public void onRefresh() {
        // A refresh resets both paging values, so the page-1 branch of setBrandActivity rebuilds
        // the adapter.
        page = 1;
        pageSize =5;
        presenter.getBrandActivity(page, pageSize, shopId);
    }

    @Override
    public void loadMore() {
        // The page number goes up before the request; onError brings it back down when the request
        // fails, but an empty page keeps it.
        page++;
        presenter.getBrandActivity(page, pageSize, shopId);
    }


    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    /**
     * Also hides the refresh layout's indicator, so a pull-to-refresh ends along with the progress
     * dialog.
     */
    @Override
    public void hideProgress() {
        loadPrograss.hide();
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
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

    /**
     * The error layout is not shown; only the progress indicators are hidden.
     */
    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {

    }
}
