/*
 * Shows a five-column grid of pictures taken from an ActivityDetail.Result that the launching
 * Intent carries as a serializable extra. No network request is made in the code shown. When the
 * presenter delivers a sign-up list, setSignUpList ignores its contents and only hides progress.
 * Errors hide progress and toast the message.
 */
package com.selritra.powerdekorhelper.activity.activity;

import android.view.View;

import butterknife.BindView;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.adapter.SignInListAdapter;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.base.recycleview.BaseRecycleViewGrid;
import com.selritra.powerdekorhelper.model.ActivityDetail;
import com.selritra.powerdekorhelper.model.SignUpList;
import com.selritra.powerdekorhelper.persenter.SignPersenter;
import com.selritra.powerdekorhelper.utils.LoadPrograss;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.SignView;
import com.selritra.powerdekorhelper.witget.TitleBar;

public class ActivitySignInAct extends MvpActivity<SignView,SignPersenter> implements SignView {

    @BindView(R.id.sign_in_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.sign_in_grid)
    BaseRecycleViewGrid signInGrid;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_sign_in_layout);
        initTitleBarWithback(mTitleBar,R.string.activity_sign_up);
        loadPrograss=new LoadPrograss(this);
        // Sets the grid to five columns.
        signInGrid.setColumNum(5,false);
    }
    /**
     * Declared after initView but assigned there, before any progress call can use it.
     */
    LoadPrograss loadPrograss;
    private Integer activityId;
    private ActivityDetail.Result result;
    @Override
    public void initData() {
        activityId=getIntent().getIntExtra("ActivityId",-1);
        // The extra is cast without a type check. If it is absent, result is null and the grid is
        // left without an adapter.
        result= (ActivityDetail.Result) getIntent().getSerializableExtra("SignInList");
        if(result!=null){
            // Each picture in result becomes one grid cell using the sign-up item layout.
            SignInListAdapter adapter=new SignInListAdapter(result.getPictures(),this,R.layout.sign_up_list_item_layout);
            signInGrid.setAdapter(adapter);
        }
    }

    /**
     * The list's contents are not used; this method only closes the progress dialog.
     */
    @Override
    public void setSignUpList(SignUpList signUpList) {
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

    @Override
    public void toast(int stringId) {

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

    /**
     * Hides progress before showing the message, so the dialog does not cover the toast.
     */
    @Override
    public void onError(String errorInfo) {
        hideProgress();
        toast(errorInfo);
    }

    @Override
    public SignPersenter initPresenter() {
        return new SignPersenter();
    }
}
