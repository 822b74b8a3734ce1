/*
 * Shows the current and past activity lists for the shop id held in SharePerforenceUtils, with a
 * keyword search over the current list. initView inflates the layout and gives both lists layout
 * managers that never scroll vertically. initData reads the shop id and asks the presenter for
 * both lists. The presenter answers through setActivityList and setPastActivityList, and each
 * builds a new adapter for its list. A search, from the keyboard or the button, sets page back to
 * 1, empties the current list and requests it again with the text in searchEdit.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.ActivityManagerListAdapter;
import com.selritra.powerdekorhelper.adapter.PastActivityAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.ActivityList;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.persenter.ActiveListPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ActivityListView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivityListAct extends MvpActivity<ActivityListView,ActiveListPersenter> implements ActivityListView {


    @BindView(R.id.activity_list_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_list_search_edit)
    EditText searchEdit;
    @BindView(R.id.activity_list_current_list)
    BaseRecycleViewList cActivityRecycle;
    @BindView(R.id.activity_list_past_list)
    BaseRecycleViewList pctivityRecycle;

    private LoadPrograss loadPrograss;

    /**
     * page starts at 1 and is only ever set back to 1 here, so every request asks for the first
     * page of pageSize (10) items.
     */
    private int page=1;
    private int pageSize=10;
    /**
     * Boxed Integer, taken as read from preferences and passed on to the presenter unchanged.
     */
    private Integer shopId;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_list_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_list);
        loadPrograss=new LoadPrograss(this);
        // Overriding canScrollVertically to return false stops this list from scrolling itself.
        cActivityRecycle.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pctivityRecycle.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Must be read before the two requests below, which take it as an argument.
        shopId= SharePerforenceUtils.getInstance(this).getShopId();
        presenter.getActivityList(page,pageSize,shopId,getKeyWord());
        presenter.getPastActivityList(page,pageSize,shopId);
        // The listener is attached after the first requests, so only later searches go through it.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // action unconsumed, so the system's default handling for it still runs.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    page=1;
                    // Mirrors the button's search path below.
                    cActivityRecycle.setAdapter(null);
                    presenter.getActivityList(page,pageSize,shopId,getKeyWord());
                }
                return false;
            }
        });
    }

    /**
     * Clicks reach this method through the binding's debouncing listener. The search button is the
     * only id it handles.
     */
    @OnClick({R.id.activity_list_search_btn})
    void onclick(View view){
        switch (view.getId()){
            case R.id.activity_list_search_btn:
                page=1;
                // Emptied here: showNullLayout cannot tell which list came back empty.
                cActivityRecycle.setAdapter(null);
               presenter.getActivityList(page,pageSize,shopId,getKeyWord());
                break;
            default:
                break;
        }

    }

    @Override
    public void setActivityList(ActivityList activityList) {
        // A fresh adapter replaces the old one on each response, so results are never appended to
        // earlier ones.
        ActivityManagerListAdapter adapter= new ActivityManagerListAdapter(activityList.getResult().getData(),this,R.layout.activity_manager_list_item_layout);
        cActivityRecycle.setAdapter(adapter);
        hideProgress();
    }



    @Override
    public void setPastActivityList(PastActivityList pastActivityList) {
     // The past list reads getData() directly rather than through getResult(), and it reuses the
     // current list's item layout. Unlike setActivityList, it does not call hideProgress.
     PastActivityAdapter activityListAdapter=new PastActivityAdapter(pastActivityList.getData(),this,R.layout.activity_manager_list_item_layout);
        pctivityRecycle.setAdapter(activityListAdapter);
    }

    /**
     * Returns the raw text, untrimmed. An empty field yields an empty keyword.
     */
    private String getKeyWord() {
        return searchEdit.getText().toString();
    }


    /**
     * showProgress and hideProgress have empty bodies, so every hideProgress call in this class
     * has no visible effect.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence string) {
        T.showShort(this,string);
    }

    /**
     * Messages given by resource id are not shown.
     */
    @Override
    public void toast(int stringId) {

    }

    /**
     * No empty-state view is shown; the method only calls hideProgress.
     */
    @Override
    public void showNullLayout() {
        hideProgress();
    }

    @Override
    public void hideNullLayout() {
        hideProgress();
    }

    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    /**
     * The error text is not shown to the user.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    @Override
    public ActiveListPersenter initPresenter() {
        return new ActiveListPersenter();
    }


    private String getsearchWod(){
        return searchEdit.getText().toString();
    }

    /**
     * Required by ActivityListView; it does nothing on this screen.
     */
    @Override
    public void setNode3Image(ResultMessage4 node3ImageUrl) {

    }
}
