/*
 * Lists the current user's point records for one category, page by page, with pull-to-refresh and
 * load-more on scroll. The category type comes from the "IntegralType" extra. Every request goes
 * to the presenter with page, page size, user id and type, and the results come back in
 * setMinePoint. That method decides from currentPage whether to replace the list or add to it. An
 * empty page after the first sets isLoadAll, which stops further load-more requests until a
 * refresh clears it.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.MinePointAdater;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.MinePoint2;
import com.selritra.powerdekorhelper.persenter.MinePointDetailPersenter;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.MinePointDetailView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class MinePointDetailActivity extends MvpActivity<MinePointDetailView, MinePointDetailPersenter> implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleViewList.MyRecycleOnScrollListener, MinePointDetailView {
    @BindView(R.id.mine_point_detail_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mine_point_detail_recycle)
    BaseRecycleViewList mRecyclerView;
    @BindView(R.id.mine_point_detail_swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    private int currentPage = 1;
    private int pageSize = 10;
    int pointType;
    int customerId;
    /**
     * Set once a later page comes back empty. onRefresh resets it.
     */
    boolean isLoadAll;
    MinePointAdater adater;
    @Override
    public MinePointDetailPersenter initPresenter() {
        return new MinePointDetailPersenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_minepoint_detail_layout);
        initTitleBar();
        mRecyclerView.setListOnScrollListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Defaults to -1 if the screen starts without the extra, and is sent unchanged to the
        // presenter.
        pointType=getIntent().getIntExtra("IntegralType",-1);
        customerId=SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getMinePoint(currentPage,pageSize,customerId,pointType);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next response replace the adapter rather than add to it.
        currentPage=1;
        isLoadAll=false;
        presenter.getMinePoint(currentPage,pageSize,customerId,pointType);
    }

    @Override
    public void setMinePoint(MinePoint2 minePoint) {
        // currentPage already holds the page just requested, because loadMore advances it before
        // it sends the request. Example: page 1 builds a new adapter, scrolling requests page 2
        // and its 10 items are added, and a later empty page sets isLoadAll.
        if(currentPage==1){
            adater=new MinePointAdater(minePoint.getResult().getData(),this,R.layout.mine_point_list_item_layout);
            mRecyclerView.setAdapter(adater);
        }else {
            // An empty first page still installs an empty adapter and leaves isLoadAll false.
            if(minePoint.getResult().getData().size()>0){
                adater.addData(minePoint.getResult().getData());
            }else{
                isLoadAll=true;
            }
        }
        hideProgress();
    }

    @Override
    public void loadMore() {
        // The pre-increment makes the request use the next page and also records that page number
        // for setMinePoint.
        if(!isLoadAll)
        presenter.getMinePoint(++currentPage,pageSize,customerId,pointType);
    }

    private void initTitleBar() {
        initTitleBarWithback(mTitleBar, R.string.mine_point_mall);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Called at the end of every result, so a finished request always stops the spinner.
        swipeRefresh.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {
        T.showShort(this, getResources().getString(id));
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String errorInfo) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
