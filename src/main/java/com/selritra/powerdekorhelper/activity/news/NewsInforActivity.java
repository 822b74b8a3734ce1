/*
 * Shows a paged news list with pull-to-refresh and load-on-scroll. initData and onRefresh request
 * page 1, and loadMore requests the next page until one comes back empty. setNewsInfomation builds
 * the adapter for page 1 and appends later pages. Tapping an item opens the detail activity with
 * the article's id and image. page and isLoadAll are shared by these callbacks and by
 * showErrorLayout, which rolls page back after a failed load.
 */
package com.selritra.powerdekorhelper.activity.news;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.NewsInfoAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.NewsInfo;
import com.selritra.powerdekorhelper.persenter.NewsInfoPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.NewsInfoView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewsInforActivity extends MvpActivity<NewsInfoView, NewsInfoPersenter> implements NewsInfoView,
        SwipeRefreshLayout.OnRefreshListener,BaseRecycleViewList.MyRecycleOnScrollListener {
    @BindView(R.id.news_infomation_title)
    TitleBar mTitleBar;
    @BindView(R.id.news_infomation_refresh)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.news_infomation_recycle)
    BaseRecycleViewList newsRecycleView;
    @BindView(R.id.news_infomation_null_imv)
    ImageView nullImv;
    private LoadPrograss loadDialog;
    /**
     * page is 1-based, and each request asks for up to 10 items.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<NewsInfo.Data> newsList;
    NewsInfoAdapter adapter;
    /**
     * Set when a page after the first comes back empty; loadMore then stops requesting until
     * onRefresh clears it.
     */
    private boolean isLoadAll;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_news_infomation_layout);
        initTitleBarWithback(mTitleBar, R.string.news_infomation_title);
        loadDialog = new LoadPrograss(this);
        refreshLayout.setOnRefreshListener(this);
        newsRecycleView.setListOnScrollListener(this);
    }

    @Override
    public void initData() {
        newsList = new ArrayList<>();
        presenter.getNewsInformation(page, pageSize);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next response build a new adapter, replacing the old items
        // instead of appending to them.
        page = 1;
        isLoadAll = false;
        presenter.getNewsInformation(page, pageSize);
    }

    @Override
    public void loadMore() {
        // page is incremented before the request; a failed request steps it back (see
        // showErrorLayout), so the next scroll asks for the same page again.
        if (!isLoadAll)
            presenter.getNewsInformation(++page, pageSize);

    }

    @Override
    public void setNewsInfomation(NewsInfo newsInfomation) {
        // For example, if page 3 returns no items, isLoadAll is set; if page 1 returns none, the
        // empty image is shown. Both cases also show the no-more-news toast.
        if (newsInfomation.getResult().getData().size() > 0) {
            if (page == 1) {
                nullImv.setVisibility(View.GONE);
                adapter = new NewsInfoAdapter(newsInfomation.getResult().getData(), this, R.layout.news_info_list_item_layout);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(ViewGroup parent, View v, int position) {
                        // The cast requires the row view's tag to hold its NewsInfo.Data; any
                        // other tag type throws ClassCastException.
                        NewsInfo.Data data = (NewsInfo.Data) v.getTag();
                        startActivity(new Intent(NewsInforActivity.this, NewsInfoDetialActivity.class).putExtra("ArticleId", data.getId()).putExtra("ArticleImg", data.getImage()));
                    }
                });
                newsRecycleView.setAdapter(adapter);
            } else {
                adapter.addData(newsInfomation.getResult().getData());
            }

        } else {
            if (page == 1) {
                nullImv.setVisibility(View.VISIBLE);
            } else {
                isLoadAll = true;
            }
            toast("暂无更多资讯");
        }
        hideProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public NewsInfoPersenter initPresenter() {
        return new NewsInfoPersenter();
    }


    @Override
    public void showProgress() {
        loadDialog.show();
    }

    @Override
    public void hideProgress() {
        loadDialog.hide();
        // Also stops the refresh indicator, so pull-to-refresh and load-more both end through this
        // one method.
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this, s);
    }

    @Override
    public void toast(int id) {
        T.showShort(this, getResources().getString(id));
    }

    /**
     * Unlike showErrorLayout, this only hides the indicators and leaves page unchanged.
     */
    @Override
    public void onError(String errorInfo) {
        loadDialog.hide();
        refreshLayout.hide();
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {
        // Page 1 is never decremented, so a failed first load or refresh retries page 1.
        if (page > 1) {
            page--;
        }
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {

    }
}
