/*
 * List screen that shows the activities passed in through the "CustomerActivity" intent extra and
 * returns the chosen activity's id to the caller. Tapping an item sets RESULT_OK with an
 * "ActivityId" extra and closes the screen; backing out returns no result.
 */
package com.selritra.powerdekorhelper.activity.customer;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.ChooseActivityListAdapter;
import com.selritra.powerdekorhelper.base.BaseActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewAdapter;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewList;
import com.selritra.powerdekorhelper.model.CustomerActivity;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ChooseActivityListAct extends BaseActivity {

    @BindView(R.id.activity_list_titlebar)
    TitleBar mTitleBar;
    /**
     * 活动列表
     */
    @BindView(R.id.activity_list)
    BaseRecycleViewList activityRecycle;
    ChooseActivityListAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    private LoadPrograss loadPrograss;
    private CustomerActivity customerActivity;

    @Override
    public void initView() {
        inflateLayout(R.layout.fragment_activity_layout);
        initTitleBar2(mTitleBar, R.string.activity_list);
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // The extra is required, because a missing one gives null here and getResult() then
        // throws.
        customerActivity = (CustomerActivity) getIntent().getSerializableExtra("CustomerActivity");
        adapter = new ChooseActivityListAdapter(customerActivity.getResult(), this, R.layout.activity_list_item_layout);
        adapter.setOnItemClickListner(new BaseRecycleViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(ViewGroup parent, View v, int position) {
                // The item's data is read from the clicked view's tag, which the adapter must have
                // set to a CustomerActivity.Result.
                CustomerActivity.Result result = (CustomerActivity.Result) v.getTag();
                Intent intent = new Intent();
                // The caller reads the chosen id from the "ActivityId" extra of the result intent.
                intent.putExtra("ActivityId", result.getActivity_id());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        activityRecycle.setAdapter(adapter);
    }


}
