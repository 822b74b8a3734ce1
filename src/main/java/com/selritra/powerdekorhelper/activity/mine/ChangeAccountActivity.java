/*
 * Screen for replacing the user's account name. initData reads the stored user id, account and
 * phone, and pre-fills the edit box with the account unless it equals the phone. Clicking the
 * button sends a non-empty new name to the presenter. When the presenter calls setResult, the
 * stored user name is cleared and the login screen opens. Of the view callbacks, only
 * toast(CharSequence) and setResult do anything.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ResultMessage2;
import com.selritra.powerdekorhelper.persenter.ChangeAccountPresenter;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ChangeAccountView;
import com.selritra.powerdekorhelper.witget.TitleBar;

/*
    更换账号
 */
public class ChangeAccountActivity extends MvpActivity<ChangeAccountView,ChangeAccountPresenter> implements ChangeAccountView {
    @Override
    public ChangeAccountPresenter initPresenter() {
        return new ChangeAccountPresenter();
    }

    @BindView(R.id.change_account_titlebar)
    TitleBar mTitleBar;//用于显示标题栏
    @BindView(R.id.change_account_edit)
    EditText accountEdit;
    /**
     * Filled once in initData from the shared preferences; userId keys the change request.
     */
    String userPhone,userAccount;
    int userId;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_change_account_layout);
        initTitleBarWithback(mTitleBar,R.string.change_acount);
    }

    @Override
    public void initData() {
        // The three values are read only here, so a change made elsewhere while this screen is
        // open is not picked up.
        userId=SharePerforenceUtils.getInstance(this).getUserID();
        userAccount=SharePerforenceUtils.getInstance(this).getUserName();
        userPhone=SharePerforenceUtils.getInstance(this).getPhone();
        // An account that is just the phone number leaves the box blank rather than showing the
        // number as the current name.
        if (!userPhone.equals(userAccount)){
            accountEdit.setText(userAccount);
        }
    }

    @OnClick({R.id.change_account_btn})
    void myOnclick(View view){
    switch (view.getId()){
        case R.id.change_account_btn:
            // Only an exactly empty string is refused; text made of spaces is passed on unchanged.
            if (!accountEdit.getText().toString().equals("")){
                presenter.getChangeAccountResult(userId,accountEdit.getText().toString());
            }else {
                T.showShort(this,"请输入新的账号");
            }
            break;
    }
    }

    @Override
    public void setResult(ResultMessage2 info) {
        // info is not inspected. Clearing the stored name and finishing before login means the
        // user must sign in again under the new account, and cannot go back here.
        SharePerforenceUtils.getInstance(this).setUserName("");
        toActivity(this,LoginActivity.class);
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence text) {
        T.showShort(this,text);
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

    }
}
