/*
 * Shows one activity's code, name and six statistics. initData reads the id, code and name from
 * the launching Intent, shows the code and name right away and asks the presenter for the activity
 * info by id. setActivityInfo writes each count into its text view, showing "0" for any missing
 * value, then hides progress. Progress uses the LoadPrograss created in initView, so initView must
 * run before any showProgress call. On error, progress is hidden and the message is toasted.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ActivityInfo;
import com.selritra.powerdekorhelper.persenter.ActivityManagerPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ActivityManagerView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivityManagerAct extends MvpActivity<ActivityManagerView,ActivityManagerPersenter> implements ActivityManagerView {

    @BindView(R.id.activity_manager_titlebar)
    TitleBar mTitleBar;
   @BindView(R.id.activity_manager_code)
    TextView codeTv;
   @BindView(R.id.activity_manager_name)
    TextView nameTv;
   @BindView(R.id.activity_info_share_num)
    TextView shareNumTv;
   @BindView(R.id.activity_info_invilite_num)
    TextView inviliteNumTv;
   @BindView(R.id.activity_info_sign_num)
    TextView signNumTv;
   @BindView(R.id.activity_info_sale_num)
    TextView saleNumTv;
   @BindView(R.id.activity_info_deposit_num)
    TextView depositNumTv;
   @BindView(R.id.activity_info_order_num)
    TextView orderNumTv;
    /**
     * Created in initView; showProgress and hideProgress depend on it.
     */
    LoadPrograss loadPrograss;

    Integer activityId;
    String activityCode,activityName;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_manager_layout);
        initTitleBarWithback(mTitleBar, R.string.activity_manager);
        loadPrograss=new LoadPrograss(this);
    }

    @Override
    public void initData() {
        // If the extra is absent, -1 is used and still sent to the presenter.
        activityId=getIntent().getIntExtra("ActivityId",-1);
        activityCode=getIntent().getStringExtra("ActivityCode");
        activityName=getIntent().getStringExtra("ActivityName");
        // getStringExtra gives null for an absent extra, and TextView shows null as empty text.
        codeTv.setText(activityCode);
        nameTv.setText(activityName);
        presenter.getActivityInfo(activityId);
    }

    @Override
    public void setActivityInfo(ActivityInfo activityInfo) {
        // Concatenating with "" turns the value into text. A numeric wrapper passed directly could
        // select setText(int), which treats the number as a resource id.
        if(activityInfo.getResult().getShareNum()!=null){
            shareNumTv.setText(""+activityInfo.getResult().getShareNum());
        }else {
            shareNumTv.setText("0");
        }
        if(activityInfo.getResult().getInviteNum()!=null){
            inviliteNumTv.setText(""+activityInfo.getResult().getInviteNum());
        }else {
            inviliteNumTv.setText("0");
        }
        if(activityInfo.getResult().getSignNum()!=null){
            signNumTv.setText(""+activityInfo.getResult().getSignNum());
        }else {
            signNumTv.setText("0");
        }
        // The card count is the value shown in the sale field.
        if(activityInfo.getResult().getCardNum()!=null){
            saleNumTv.setText(""+activityInfo.getResult().getCardNum());
        }else {
            saleNumTv.setText("0");
        }
        // The deposit price is shown as its plain string form, without currency or rounding.
        if(activityInfo.getResult().getDeposit_price()!=null){
            depositNumTv.setText(""+activityInfo.getResult().getDeposit_price());
        }else {
            depositNumTv.setText("0");
        }
        if(activityInfo.getResult().getOrderNum()!=null){
            orderNumTv.setText(""+activityInfo.getResult().getOrderNum());
        }else {
            orderNumTv.setText("0");
        }
        // Runs only after all six fields are filled, so the dialog stays up while they are set.
        hideProgress();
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
    public void toast(CharSequence string) {
        T.showShort(this,string);
    }

    /**
     * Messages given by resource id are ignored here.
     */
    @Override
    public void toast(int stringId) {

    }

    /**
     * The empty and error layout methods satisfy ActivityManagerView and do nothing on this
     * screen.
     */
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

    /**
     * Uses the CharSequence toast overload, which shows a short message.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public ActivityManagerPersenter initPresenter() {
        return new ActivityManagerPersenter();
    }
}
