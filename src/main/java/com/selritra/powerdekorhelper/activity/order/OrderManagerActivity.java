/*
 * Shows the signed-in user's orders as a paged list, filtered by an order-state tab and a search
 * keyword, and lets each order be opened, refreshed or closed. initData loads the tabs and the
 * first page, and every later request goes through the presenter with the same six parameters
 * built by ParamsUtils. Search, refresh and tab changes reset page and isLoadAll, while scrolling
 * to the end raises page. The presenter answers on the view methods: setOrderList either rebuilds
 * or appends the adapter depending on page, and onError rolls a failed later page back.
 */
package com.selritra.powerdekorhelper.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.OrderAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.Order;
import com.selritra.powerdekorhelper.model.OrderType;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.persenter.OrderManagerPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.OrderManagerView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.List;

/**
 * 订单管理
 */

public class OrderManagerActivity extends MvpActivity<OrderManagerView, OrderManagerPersenter> implements OrderManagerView
        ,TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener,OrderAdapter.IOrderClick
        ,BaseRecycleViewList.MyRecycleOnScrollListener{

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.order_manager_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.order_manager_tab_nav)
    TabLayout mTabLayout;
    @BindView(R.id.order_manager_list)
    BaseRecycleViewList orderList;
    @BindView(R.id.order_refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.order_search_edit)
    EditText searchEdit;

    /**
     * Shared full-screen loader; hideProgress closes it together with the pull-to-refresh spinner.
     */
    private LoadPrograss loadPrograss;

    /**
     * Set once a page after the first comes back empty; loadMore then stops asking. A refresh, a
     * tab change or a new search clears it.
     */
    private boolean isLoadAll;

    private OrderAdapter adapter;

    /**
     * Null until orderClose builds it; setCloseOrder and the dialog's cancel button dismiss this
     * same instance.
     */
    Dialog commitDialog = null;

    /**
     * Page number sent with each list request; 1 means setOrderList replaces the adapter, and
     * anything higher means it appends.
     */
    int page = 1;
    int pageSize = 5;
    boolean isPage = true;
    /**
     * Null until a tab is picked, then the order id stored as that tab's tag.
     */
    Integer orderState = null;
    /**
     * Holds the keyword of the last first-page request so loadMore asks for later pages of that
     * same search.
     */
    String searchKeyWord = "";
    /**
     * Set by orderRefresh so setRefreshOrder can open the edit screen for the order that was
     * refreshed.
     */
    int orderId;
    int userId;

    @Override
    public void initView() {
        // The layout must be inflated first, because the bound fields used on the next lines are
        // only set by then.
        inflateLayout(R.layout.activity_order_manager_layout);
        initTitleBarWithback(mTitleBar,R.string.order_manager_title);
        mTitleBar.setDividerColor(R.color.grey_midle);
        loadPrograss = new LoadPrograss(this);
        refreshLayout.setOnRefreshListener(this);
        orderList.setListOnScrollListener(this);

    }

    @Override
    public void initData() {
        // userId must be read before the first list request, since every request after this one
        // sends it too.
        userId = SharePerforenceUtils.getInstance(this).getUserID();
        presenter.getOrderType();
        presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page,pageSize,isPage
                ,userId,orderState,getSearchKeyWord()));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a new search, and it resets paging like
                // the search button does.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    isLoadAll = false;
                    presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page,pageSize,isPage
                            ,userId,orderState,getSearchKeyWord()));
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the request.
                return false;
            }
        });

    }

    @OnClick({R.id.order_search_btn})
    void onclick(View v){
        // One handler serves the bound click ids; a search restarts at page 1 with the box's
        // current text.
        switch (v.getId()){
            case R.id.order_search_btn:
                page = 1;
                isLoadAll = false;
                presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page,pageSize,isPage,userId
                        ,orderState,getSearchKeyWord()));
                break;
        }
    }

    @Override
    public void loadMore() {
        L.i(OrderManagerPersenter.class.getSimpleName(),"loadMore======================>");
        if (!isLoadAll){
            // The page goes up before the request; onError brings it back down if the request
            // fails. The next page is of the search last sent, whatever the box holds now.
            page ++;
            presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page,pageSize,isPage
                    ,userId,orderState,searchKeyWord));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        isLoadAll = false;
        presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page,pageSize,isPage
                ,userId,orderState,getSearchKeyWord()));
    }

    @Override
    public void setOrderType(OrderType orderType) {
        // Tabs are rebuilt from the server list, one for each entry, and each tab carries its
        // order id as the tag that onTabSelected reads back.
        List<OrderType.Data> datas = orderType.getData();
        mTabLayout.removeAllTabs();
        for (OrderType.Data data : datas){
            mTabLayout.addTab(mTabLayout.newTab().setText(data.getOrderName()).setTag(data.getOrderId() ));
        }
            // The listener is attached after the tabs are added, so on the first call the
            // selection TabLayout gives the first new tab does not start a list request.
            mTabLayout.setOnTabSelectedListener(OrderManagerActivity.this);
    }

    @Override
    public void setOrderList(Order order) {
        // With pageSize 5, page 1 builds a fresh adapter whatever it holds, while page 3 returning
        // 0 rows appends nothing and sets isLoadAll, so loadMore sends no more requests.
        if (page == 1){
            adapter = new OrderAdapter(order.getResult().getData(),this, R.layout.order_list_item_layout);
            adapter.setOrderClick(this);
            orderList.setAdapter(adapter);
        }else {
            adapter.addData(order.getResult().getData());
            if (order.getResult().getData().isEmpty()){
                //没有数据了，后面网络请求不会执行
                isLoadAll = true;
            }
        }
        // Closes both the loader and the refresh spinner once the rows are shown.
        hideProgress();
    }

    @Override
    public void setCloseOrder(ResultMessage resultMessage) {
        hideProgress();
        // commitDialog was set by orderClose, which opened the dialog that led to this reply.
        commitDialog.dismiss();
        toast("关闭订单成功");
    }

    //  tab item 的点击事件
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab change starts the list over at page 1 for the new state and reads the search box
        // again.
        page = 1;
        isLoadAll = false;
        // The tag was set in setOrderType from the order type's id.
        orderState = (Integer) tab.getTag();
        presenter.getOrderManagerList(ParamsUtils.getOrderListParams(page,pageSize,isPage,
                userId,orderState,getSearchKeyWord()));

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    //订单刷新
    @Override
    public void orderRefresh(int orderId, String orderCode,int activityId, int customerId) {
        // Kept for setRefreshOrder, which runs after the presenter replies and gets no order id of
        // its own.
        this.orderId = orderId;
        presenter.getRefreshOrder(ParamsUtils.getRefreshOrderParams(orderId,orderCode,activityId,customerId));

    }

    @Override
    public void setRefreshOrder(ResultMessage refreshOrder) {
        toast("刷新订单成功");
        hideProgress();
        // Opens the edit screen for the refreshed order; EnterFlag 2 is passed as it stands.
        startActivity(new Intent(this,OrderEditActivity.class).putExtra("OrderId",orderId).putExtra("EnterFlag",2));
    }

    //订单详情
    @Override
    public void orderDetail(int orderId) {
        startActivity(new Intent(this,OrderDetailActivity.class).putExtra("OrderId",orderId));
    }

    @Override
    public void orderClose(final int orderId, int orderState) {
        // The dialog hands back the typed reason; the presenter is only called once a reason is
        // given.
        commitDialog=DialogUtils.getInstance().CommitInfoDialog(this, new DialogUtils.IgetCommitInfo() {
            @Override
            public void getCommitInfo(String commitInfo) {
                // A reason made only of spaces counts as empty, so it is refused with a toast and
                // the dialog stays open.
                if (!commitInfo.trim().equals("")){
                    presenter.getCloseOrder(ParamsUtils.getCloseOrder(orderId,commitInfo));
                }else {
                    toast("请输入关闭理由");
                }
            }

            @Override
            public void cancleDialog() {
                commitDialog.dismiss();
            }
        });
            commitDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // Hides both the loader and the swipe spinner, so any reply or error also ends a
        // pull-to-refresh.
        loadPrograss.hide();
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(this,s);
    }

    @Override
    public void toast(int id) {
        T.showShort(this,getResources().getString(id));
    }

    @Override
    public void showNullLayout() {
        // An empty result ends the loading state and reports it with a toast instead of a separate
        // layout.
        hideProgress();
        toast(R.string.no_data);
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
        hideProgress();
        // Only a failed list request says "请求失败，请重试" (close and refresh say "提交失败"); a
        // later page that failed is asked for again on the next scroll.
        if (page > 1 && errorInfo.equals("请求失败，请重试")) {
            page --;
        }
        toast(errorInfo);
    }

    @Override
    public OrderManagerPersenter initPresenter() {
        return new OrderManagerPersenter();
    }

    private String getSearchKeyWord(){
        // The search box is read again on every request for a first page; loadMore reuses the
        // text that was last sent.
        searchKeyWord = searchEdit.getText().toString().trim();
        return searchKeyWord;
    }
}
