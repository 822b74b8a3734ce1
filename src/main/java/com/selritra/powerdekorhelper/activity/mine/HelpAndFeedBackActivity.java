/*
 * Help and feedback screen. initData asks the presenter for help entries. setHelpAndFeedBackInfo
 * fills the expandable list with them, and tapping a child entry opens
 * HelpAndFeedBackDetialesActivity with that entry's id as the HelpDetialesId extra. The feedback
 * button opens FeedBackActivity. The progress dialog built in initView is shown and hidden through
 * the view callbacks, and onError passes messages to toast.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.MyExpandableListAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.JHelpAndFeedback;
import com.selritra.powerdekorhelper.persenter.HelpAndFeedBackPerenster;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.HelpAndFeedBackView;
import com.selritra.powerdekorhelper.witget.TitleBar;

/*
    帮助与反馈
 */
public class HelpAndFeedBackActivity extends MvpActivity<HelpAndFeedBackView, HelpAndFeedBackPerenster> implements HelpAndFeedBackView {
    @Override
    public HelpAndFeedBackPerenster initPresenter() {

        return new HelpAndFeedBackPerenster();
    }

    @BindView(R.id.help_and_feedback_title)
    TitleBar mTitleBar;

    @BindView(R.id.help_and_feedback_list)
    ExpandableListView expandableListView;

    @BindView(R.id.help_and_feedback_btn)
    Button feedBackBtn;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_help_and_feedback_layout);
        initTitleBarWithback(mTitleBar, R.string.help_and_feedback);
        // showProgress and hideProgress use loadPrograss without a null check, so it must exist
        // before the presenter reports progress.
        loadPrograss = new LoadPrograss(this);
    }

    @Override
    public void initData() {
        presenter.getJHelpAndFeedback();

    }

    @OnClick({R.id.help_and_feedback_btn})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.help_and_feedback_btn://反馈
               toActivity(this, FeedBackActivity.class);
                break;
        }
    }

    private LoadPrograss loadPrograss;
    private MyExpandableListAdapter adapter;

    @Override
    public void setHelpAndFeedBackInfo(JHelpAndFeedback info) {
        // A null info leaves the list empty and shows no message.
        if (info != null) {
            //成功，显示
            adapter = new MyExpandableListAdapter(this, info.getResult());
            expandableListView.setAdapter(adapter);
            // The listener is attached only once data arrives; each new result replaces both the
            // adapter and the listener.
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The entry is taken from the tapped row's tag; a row whose tag is null opens
                    // nothing.
                    JHelpAndFeedback.HelpAndFeedbackResult.HelpAndFeedback item= (JHelpAndFeedback.HelpAndFeedbackResult.HelpAndFeedback) v.getTag();
                    if (item!=null){
                        startActivity(new Intent(HelpAndFeedBackActivity.this,HelpAndFeedBackDetialesActivity.class).putExtra("HelpDetialesId",item.getId()));
                        }
                    // Returning false reports the click as not consumed, so the list's own
                    // child-click handling still runs.
                    return false;
                }
            });
        }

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
    public void toast(CharSequence text) {
        T.showShort(this, text);
    }

    @Override
    public void toast(int resId) {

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
        // Errors take the same toast path as other messages.
        toast(errorInfo);
    }
}
