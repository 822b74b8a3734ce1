/*
 * Shows a paged customer list that can be filtered by status tab, by a spinner choice and by a
 * search keyword. The presenter first supplies the status types used to build the tabs. Each
 * change of tab, spinner position or keyword, and each pull-to-refresh, sets the page back to 1
 * and asks the presenter for the list. The reply comes back through setCustomerList, which
 * replaces the list on page 1 and appends on later pages. Scrolling to the end calls loadMore,
 * which asks for the next page until an empty page sets isLoadAll. All requests share the page,
 * isLoadAll, property, customerStatus and sellerId fields.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.CustomerListAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.CustomerAchivesType;
import com.selritra.powerdekorhelper.model.CustomerList;
import com.selritra.powerdekorhelper.persenter.CustomerManagerPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.CustomerManagerView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;
import com.selritra.powerdekorhelper.witget.TitleBar;

import java.util.List;

/**客户档案
 *
 */
public class CustomerManagerActivity extends MvpActivity<CustomerManagerView,CustomerManagerPersenter> implements CustomerManagerView,TabLayout.OnTabSelectedListener,AdapterView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener,BaseRecycleViewList.MyRecycleOnScrollListener{

    @BindView(R.id.customer_manager_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.customer_manager_tab_nav)
    TabLayout tabLayout;
    @BindView(R.id.customer_search_edit)
    EditText searchEdit;
    @BindView(R.id.customer_check_spiner)
    Spinner spiner;
    @BindView(R.id.customer_manager_list)
    BaseRecycleViewList customerRecycle;
    @BindView(R.id.customer_refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    /**
     * Built again for each page-1 result, and only appended to for later pages.
     */
    CustomerListAdapter adapter;
    private LoadPrograss loadPrograss;
    /**
     * Set when a later page comes back empty, which stops loadMore. Any filter change or refresh
     * clears it again.
     */
    private boolean isLoadAll;

    /**
     * setCustomerList reads this value when the reply arrives to choose between replacing and
     * appending.
     */
    private int page=1;//当前页码
    private int pageSize=10;//页面显示大小
    /**
     * Sent unchanged with every list request.
     */
    private boolean ispage=true;

    private String search;
    private int sellerId;
    /**
     * The spinner position index, sent as it is.
     */
    private int property=0;
    /**
     * An empty string means no status filter, which is what tab tag 0 selects.
     */
    private String customerStatus="";

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_customer_manager_layout);
        initTitleBarWithback(mTitleBar, R.string.customer_archives);
        mTitleBar.setDividerColor(R.color.grey_midle);
        spiner.setOnItemSelectedListener(this);
        refreshLayout.setOnRefreshListener(this);
        customerRecycle.setListOnScrollListener(this);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // The stored user ID is sent as sellerId with every list request.
        sellerId=SharePerforenceUtils.getInstance(this).getUserID();
        // Asks for the status types. The tabs are built when the reply reaches
        // setCustomerAchivesType.
        presenter.getarCustomerAchivesType();

        hideProgress();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId){
                    //回车按钮被触发
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Like the search button, the Enter key search starts from page 1.
                        isLoadAll=false;
                        page = 1;
                        presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),property,customerStatus));
                    break;
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs after the search request.
                return false;
            }
        });
    }
    @Override
    public void setCustomerAchivesType(CustomerAchivesType customerAchivesType){
        List<CustomerAchivesType.Data> list=customerAchivesType.getData();
        // Clears any old tabs so a repeated reply does not add the same tabs twice. Each tab's tag
        // holds the type id that onTabSelected maps to a status string.
        tabLayout.removeAllTabs();
        for (CustomerAchivesType.Data data: list){
            tabLayout.addTab(tabLayout.newTab().setText(data.getTypeName()).setTag(data.getId()));
        }
        // The listener is set only after the tabs are added, so adding them does not itself
        // trigger a list request.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the type id stored in setCustomerAchivesType and is unboxed for the switch.
        // Ids 0 to 3 each set their own status string, so tag 2, for example, selects the
        // order-customer status. Any other id keeps the previous status.
        Integer flag= (Integer) tab.getTag();
        switch (flag){
            case 0:
                customerStatus = "";
                break;
            case 1:
                customerStatus = "新客户";
                break;
            case 2:
                customerStatus = "订单客户";
                break;
            case 3:
                customerStatus = "活动客户";
                break;
        }
        // A new status starts from page 1.
        isLoadAll=false;
        page = 1;
        presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),property,customerStatus));
    }

    @OnClick(R.id.customer_search_btn)
    void onclick(View view){
        switch (view.getId()){
            case R.id.customer_search_btn:
                isLoadAll=false;
                page = 1;
                presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),property,customerStatus));
                break;
        }
    }

    @Override
    public void setCustomerList(CustomerList customerList){
        // With page 1, the reply replaces the whole list, for example after a search. Otherwise
        // the rows are appended. Say pages 1 to 3 have loaded and page 4 comes back empty:
        // isLoadAll becomes true and page returns to 1, so loadMore does nothing until a reset.
        if (page==1){
            adapter=new CustomerListAdapter(customerList.getResult().getData(),this,R.layout.customer_list_item_layout);
            customerRecycle.setAdapter(adapter);
        }else{
            // addData runs even when the page is empty. The empty check comes after it.
            adapter.addData(customerList.getResult().getData());
            if (customerList.getResult().getData().isEmpty()){
                isLoadAll=true;
                page=1;
            }
        }

        hideProgress();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Changing the spinner keeps the current keyword and status but starts again from page 1.
        property = i;
        isLoadAll=false;
        page = 1;
        presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),property,customerStatus));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRefresh() {
        isLoadAll=false;
        page = 1;
        presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),property,customerStatus));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public CustomerManagerPersenter initPresenter() {
        return new CustomerManagerPersenter();
    }

    @Override
    public void loadMore(){
        // page is raised before the request so that the reply sees a page above 1 and is appended
        // rather than replacing the list.
        if (!isLoadAll){
            page ++;
            presenter.getCustomerList(ParamsUtils.getCustomerListParams(page,pageSize,ispage,sellerId,getKeyWord(),property,customerStatus));
        }
    }


    @Override
    public void showProgress() {
        loadPrograss.show();
    }

    @Override
    public void hideProgress() {
        // Hides both the swipe-refresh indicator and the loading dialog, so the same call ends
        // either kind of load.
        refreshLayout.hide();
        loadPrograss.hide();
    }

    @Override
    public void toast(CharSequence msg) {
        T.showShort(this, msg);
    }

    @Override
    public void toast(int msgId) {
    }

    @Override
    public void showNullLayout() {
        // Tells the user there is no more data, then ends any running progress display.
        toast("暂无更多数据");
        hideProgress();
    }

    @Override
    public void hideNullLayout() {
        hideProgress();
    }

    @Override
    public void showErrorLayout(View.OnClickListener clickListener) {
        hideProgress();
    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    @Override
    public void onError(String statusInfo) {
        hideProgress();
        toast(statusInfo);
    }

    private String getKeyWord(){
        // The text is trimmed, kept in search, and read fresh for each request. Because of this, a
        // tab or spinner change reuses whatever is typed at that moment.
        search=searchEdit.getText().toString().trim();
        return search;
    }

}
