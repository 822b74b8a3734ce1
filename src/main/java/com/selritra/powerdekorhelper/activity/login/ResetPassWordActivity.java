/*
 * Final step of a password reset: it takes the account from the "Account" intent extra, checks the
 * new password locally, and asks the presenter to reset it. The presenter replies through
 * setResetPassWord, which returns the user to LoginActivity on success and otherwise stays for
 * another try.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ResultMessage3;
import com.selritra.powerdekorhelper.persenter.ResetPassWordPresenter;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ResetPassWordView;

public class ResetPassWordActivity extends MvpActivity<ResetPassWordView, ResetPassWordPresenter> implements ResetPassWordView {

    @BindView(R.id.reset_password_pw_edit)
    EditText pwEdit;

    String account;

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_reset_password_layout);
    }

    @Override
    public void initData() {
        // Account handed over by the previous screen through the "Account" extra.
        account= getIntent().getStringExtra("Account");
    }

    @Override
    public ResetPassWordPresenter initPresenter() {
        return new ResetPassWordPresenter();
    }

    @OnClick({R.id.reset_password_back_imv,R.id.reset_password_commit_btn})
    void OnClick(View v) {
        // The password is read before the switch, so the back tap reads it too but ignores it.
        // Commit needs a non-empty password of at least 6 characters and a non-empty account. An
        // empty account sends nothing and shows no message. Example: "12345" gives
        // pwd_format_error.
        String passWord = pwEdit.getText().toString();
        switch (v.getId()) {
            case R.id.reset_password_back_imv:
                finish();
                break;
            case R.id.reset_password_commit_btn:
                if (!TextUtils.isEmpty(passWord)) {
                    if(passWord.length()>=6){
                        if(!account.equals("")){
                            presenter.getResetPassWord(account,passWord);
                        }
                    }else {
                        toast(R.string.pwd_format_error);
                    }

                } else {
                    toast(R.string.pwd_notbe_null);
                }

                break;
        }
    }

    @Override
    public void setResetPassWord(ResultMessage3 resetPassword) {
        // Success needs both code "0" and a true result flag; a reply with code "0" but a false
        // flag is treated as failure.
        if (resetPassword.getCode().equals("0") && resetPassword.isResult()) {
            toast(  "提交成功");
            toActivity(ResetPassWordActivity.this,LoginActivity.class);
            finish();
        }else{
            toast( "提交失败");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence s) {
        T.showShort(ResetPassWordActivity.this,s);
    }

    @Override
    public void toast(int id) {
        T.showShort(ResetPassWordActivity.this,getResources().getString(id));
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
        toast(errorInfo);
    }
}
