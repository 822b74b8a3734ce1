/*
 * Builds the work dashboard: four counters for today, a task list, a list of current tasks and a
 * list of new customers, with shortcuts to other screens. initData reads the user id and asks the
 * presenter for tasks with state 1, tasks with state 2 and today's counts. The results return
 * through setUserManagerTask, setPresentUerManagerTask and setTodayData. Pull-to-refresh sends the
 * same three requests again. The report dialog checks a customer name and phone before it sends a
 * report, and hideProgress or onError closes the dialog and the refresh indicator.
 */
package com.selritra.powerdekorhelper.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.activity.ActivityListAct;
import com.selritra.powerdekorhelper.activity.customer.CustomerManagerActivity;
import com.selritra.powerdekorhelper.activity.mine.MinePointActivity;
import com.selritra.powerdekorhelper.activity.news.NewsInforActivity;
import com.selritra.powerdekorhelper.activity.order.OrderManagerActivity;
import com.selritra.powerdekorhelper.activity.train.TrainingSystemActivity;
import com.selritra.powerdekorhelper.adapter.NewCustomerListAdapter;
import com.selritra.powerdekorhelper.adapter.PresentUerManagerTaskAdapter;
import com.selritra.powerdekorhelper.adapter.UserManagerTaskAdapter;
import com.selritra.powerdekorhelper.base.MvpFragment;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.NewCustomer;
import com.selritra.powerdekorhelper.model.PresentManagerTask;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.model.TodayData;
import com.selritra.powerdekorhelper.model.UserManagerTask;
import com.selritra.powerdekorhelper.persenter.WorkPlanPersenter;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.ParamsUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.StringUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.WorkPlantView;
import com.selritra.powerdekorhelper.witget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkPlantFragment extends MvpFragment<WorkPlantView, WorkPlanPersenter> implements WorkPlantView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.customer_corder_tv)
    TextView newCorderTv;
    @BindView(R.id.invite_customers_tv)
    TextView newInviteTv;
    @BindView(R.id.share_num_tv)
    TextView newShareNumTv;
    @BindView(R.id.new_buy_card_tv)
    TextView newCardTv;
    @BindView(R.id.new_customer_list)
    BaseRecycleViewList newCustomerList;
    @BindView(R.id.activity_list)
    BaseRecycleViewList activityList;
    @BindView(R.id.current_activity_list)
    BaseRecycleViewList currentActivityList;
    @BindView(R.id.work_plant_refresh)
    MySwipeRefreshLayout refreshLayout;
    /**
     * Replaced by a new dialog on each tap of the report button; hideProgress and onError dismiss
     * it only if one has been created.
     */
    private Dialog reportDialog;
    /**
     * page stays at 1 and pageSize at 10 in every request, so only the first ten tasks of each
     * state are ever asked for.
     */
    private Integer page = 1;
    private Integer pageSize = 10;
    /**
     * Used as a selector: it is set to 1 and then to 2 just before each task request, and its
     * value at that moment picks the task category that ParamsUtils builds into the parameters.
     */
    private Integer state = null;
    /**
     * Set only in initData; onRefresh and the report callback send whatever id was stored at that
     * point.
     */
    private Integer userId;
    public static WorkPlantFragment fragment;

    /**
     * Creates the shared instance lazily on the first call and returns the same object on every
     * later call.
     */
    public static WorkPlantFragment getInstance() {
        if (fragment == null) {
            fragment = new WorkPlantFragment();
        }
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_work_plant_layout, null);
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(this);
        // Returning false from canScrollVertically stops these two lists from scrolling vertically
        // by themselves; newCustomerList gets no layout manager here.
        activityList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        currentActivityList.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = SharePerforenceUtils.getInstance(mContext).getUserID();
        // State 1 fills activityList through setUserManagerTask and state 2 fills
        // currentActivityList through setPresentUerManagerTask.
        state = 1;
        presenter.getUserManagerTask(ParamsUtils.getManagerTaskParams(userId, page, pageSize, state));
        state = 2;
        presenter.getPresentManagerTask(ParamsUtils.getManagerTaskParams(userId, page, pageSize, state));
        presenter.getTodayData(userId);
        // The new-customer list comes from two fixed local entries, not from the presenter.
        List<NewCustomer> newCustomers = new ArrayList<>();
        NewCustomer newCustomer = new NewCustomer();
        newCustomer.setName("测试客户");
        newCustomer.setPhone("13000000000");
        newCustomers.add(newCustomer);
        NewCustomer newCustomer1 = new NewCustomer();
        newCustomer1.setName("测试客户");
        newCustomer1.setPhone("13000000000");
        newCustomers.add(newCustomer1);
        NewCustomerListAdapter adapter = new NewCustomerListAdapter(newCustomers, mContext, R.layout.new_customer_list_item_layout);
        newCustomerList.setAdapter(adapter);
    }

    @Override
    public void setTodayData(TodayData todayData) {
        // Adding "" turns each count into text, for example an order count of 5 becomes "5";
        // passing a bare int to setText would be taken as a string resource id.
        newCorderTv.setText(todayData.getResult().getOrderNum() + "");
        newInviteTv.setText(todayData.getResult().getCustomerNum() + "");
        newShareNumTv.setText(todayData.getResult().getShareNum() + "");
        newCardTv.setText(todayData.getResult().getBuyCardNum() + "");
    }

    @Override
    public void setCustomerReport(ResultMessage resultMessage) {
        // hideProgress closes the report dialog and stops the refresh indicator before the
        // confirmation toast appears.
        hideProgress();
        toast("客户已报备");
    }

    @Override
    public void setUserManagerTask(UserManagerTask userManagerTask) {
        // A null result leaves the list as it was and does not call hideProgress, so the refresh
        // indicator keeps running.
        if (userManagerTask.getResult() != null) {
            // Unlike the current-task list, an empty page here still gets an adapter.
            UserManagerTaskAdapter adapter = new UserManagerTaskAdapter(userManagerTask.getResult().getData(), mContext, R.layout.work_activity_list_item_layout);
            activityList.setAdapter(adapter);
            hideProgress();
        }

    }

    @Override
    public void setPresentUerManagerTask(PresentManagerTask presentUerManagerTask) {
        if (presentUerManagerTask.getResult() != null) {
            // An empty page clears the list.
            if (presentUerManagerTask.getResult().getData().size() > 0) {
                PresentUerManagerTaskAdapter adapter = new PresentUerManagerTaskAdapter(presentUerManagerTask.getResult().getData(), mContext, R.layout.work_current_activity_list_item_layout);
                currentActivityList.setAdapter(adapter);
            } else {
                currentActivityList.setAdapter(null);
            }
            hideProgress();
        }

    }

    @Override
    public void onRefresh() {
        // Sends the same three requests as initData; the refresh indicator stops when a result
        // arrives through hideProgress or when onError runs.
        state = 1;
        presenter.getUserManagerTask(ParamsUtils.getManagerTaskParams(userId, page, pageSize, state));
        state = 2;
        presenter.getPresentManagerTask(ParamsUtils.getManagerTaskParams(userId, page, pageSize, state));
        presenter.getTodayData(userId);
    }

    /**
     * Both customer_manager_tv and invite_customers_continer open CustomerManagerActivity.
     */
    @OnClick({R.id.report_phone_btn, R.id.trainin_system_btn, R.id.customer_manager_tv, R.id.new_order_continer, R.id.knowledge_manneger_tv, R.id.activity_manager_tv, R.id.invite_customers_continer, R.id.integral_maneger_tv})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.report_phone_btn:
                // Each tap builds a fresh dialog wired to reportInfo and keeps it so later
                // callbacks can dismiss it.
                reportDialog = DialogUtils.ReportDialog(mContext, reportInfo);
                reportDialog.show();
                break;
            case R.id.new_order_continer:
                toActivity(OrderManagerActivity.class);
                break;
            case R.id.customer_manager_tv:
                toActivity(CustomerManagerActivity.class);
                break;
            case R.id.knowledge_manneger_tv:
                toActivity(NewsInforActivity.class);
                break;
            case R.id.activity_manager_tv:
                toActivity(ActivityListAct.class);
                break;
            case R.id.invite_customers_continer:
                toActivity(CustomerManagerActivity.class);
                break;
            case R.id.integral_maneger_tv:
                toActivity(MinePointActivity.class);
                break;
            case R.id.trainin_system_btn:
                toActivity(TrainingSystemActivity.class);
                break;
        }
    }

    /**
     * Both fields must be non-empty before the phone format is checked by
     * StringUtils.isPhoneNumAvaliable. A failed check only shows a toast and leaves the dialog
     * open; after a report is sent the dialog closes in setCustomerReport or onError.
     */
    DialogUtils.IReportInfo reportInfo = new DialogUtils.IReportInfo() {
        @Override
        public void getReportInfo(String name, String phone) {
            if (!name.equals("") && !phone.equals("")) {
                if (StringUtils.isPhoneNumAvaliable(phone)) {
                    presenter.getCustomerReport(userId, name, phone);
                } else {
                    toast("请输入正确手机号码");
                }
            } else {
                toast("请输入客户信息");
            }

        }

        @Override
        public void cancleDialog() {
            // Cancel only dismisses the dialog and sends no request.
            reportDialog.dismiss();
        }
    };

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Task results call hideProgress too, often before any report dialog exists, so the null
        // check is needed.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        refreshLayout.hide();
    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(mContext, s);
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
        // Errors close the report dialog and stop the refresh indicator.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        refreshLayout.hide();
    }

    @Override
    public WorkPlanPersenter initPresenter() {
        // Gives the MvpFragment base the presenter that the request calls above use.
        return new WorkPlanPersenter();
    }
}
