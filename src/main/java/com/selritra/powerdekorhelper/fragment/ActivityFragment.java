package com.selritra.powerdekorhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.activity.ActivityDetailAct;
import com.selritra.powerdekorhelper.adapter.ActivityListAdapter;
import com.selritra.powerdekorhelper.base.MvpFragment;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.ActivityList;
import com.selritra.powerdekorhelper.model.PastActivityList;
import com.selritra.powerdekorhelper.model.ResultMessage4;
import com.selritra.powerdekorhelper.persenter.ActiveListPersenter;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ActivityListView;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * Home activity tab: the stored shop's current activities; a row opens its detail. It also
 * fetches the share image of the user's node and stores it for the mini-program share.
 */
public class ActivityFragment extends MvpFragment<ActivityListView, ActiveListPersenter> implements ActivityListView {
    @BindView(R.id.activity_list_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_list)
    BaseRecycleViewList activityRecycle;
    /**
     * page is never changed in this class, so only the first page of pageSize rows is requested.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Static singleton like the other tabs; MainActivity clears it when it is destroyed.
     */
    public static ActivityFragment fragment;

    /**
     * Returns the same fragment on every call until the static field is cleared.
     */
    public static ActivityFragment getInstance() {
        if (fragment == null) {
            fragment = new ActivityFragment();
        }
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // No parent is passed, so the XML root's layout params are dropped and the host decides
        // the size.
        View view = inflater.inflate(R.layout.fragment_activity_layout, null);
        ButterKnife.bind(this, view);
        // MainActivity's own title bar names the tab, so the layout's bar is not shown here.
        mTitleBar.setVisibility(View.GONE);
        // Replaces the LinearLayoutManager the list already set for itself. It must stay a
        // LinearLayoutManager, because the list's end-of-list check needs one.
        activityRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Integer shopId = SharePerforenceUtils.getInstance(mContext).getShopId();
        // A null search code is left out of the request, so every current activity is listed.
        presenter.getActivityList(page, pageSize, shopId, null);
        String nodeId = SharePerforenceUtils.getInstance(mContext).getNodeId();
        // An empty node id means none is stored, and there is no image to ask for.
        if (!nodeId.equals("")) {
            // parseInt throws NumberFormatException if the stored id is not a whole number.
            presenter.getNode3Image(Integer.parseInt(nodeId));
        }
    }

    @Override
    public void setActivityList(ActivityList activityList) {
        // A new adapter is built for every result, so the rows are replaced, not appended. The
        // data list goes to the adapter without a null check.
        ActivityListAdapter adapter = new ActivityListAdapter(activityList.getResult().getData(), mContext, R.layout.activity_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // The adapter tags each row with its ActivityList.Data.
                ActivityList.Data data = (ActivityList.Data) v.getTag();
                startActivity(new Intent(mContext, ActivityDetailAct.class)
                        .putExtra("ActivityId", data.getId()));
            }
        });
        activityRecycle.setAdapter(adapter);
        hideProgress();
    }

    /**
     * This tab shows no past activities and never asks for them.
     */
    @Override
    public void setPastActivityList(PastActivityList pastActivityList) {

    }

    /**
     * Stores the node's image URL, which the activity detail's mini-program share reads.
     */
    @Override
    public void setNode3Image(ResultMessage4 resultMessage4) {
        // The presenter passes the body unchecked, so it may be null.
        if (resultMessage4 != null && resultMessage4.getResult() != null) {
            SharePerforenceUtils.getInstance(mContext).setNode3Image(resultMessage4.getResult());
        }
        hideProgress();
    }

    /**
     * This tab shows no progress indicator, so showProgress and hideProgress do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(mContext, s);
    }

    /**
     * Messages given as a resource id are dropped. Only toast(CharSequence) shows anything.
     */
    @Override
    public void toast(int id) {

    }

    @Override
    public void showNullLayout() {
        hideProgress();
    }

    @Override
    public void hideNullLayout() {
        hideProgress();
    }

    /**
     * This tab has no error layout, and the retry listener is ignored.
     */
    @Override
    public void showErrorLayout(View.OnClickListener listener) {

    }

    @Override
    public void hideErrorLayout() {
        hideProgress();
    }

    /**
     * The error text is not shown. The only effect is hideProgress.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
    }

    @Override
    public ActiveListPersenter initPresenter() {
        return new ActiveListPersenter();
    }
}
