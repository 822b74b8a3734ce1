/*
 * Shows the signed-in user's profile from stored preferences (name, company, account and a masked
 * bound phone) and sends each tap on the page to another screen. Logging out starts from the exit
 * row: a confirm dialog opens, and its confirm listener closes the connection, resets the stored
 * login fields, opens the login screen and finishes the host activity. setLogout resets the same
 * fields when its message reports success. Phone binding opens the verify screen for a result, and
 * onActivityResult reads the stored phone again and masks it again.
 */
package com.selritra.powerdekorhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.activity.mine.AboutActivity;
import com.selritra.powerdekorhelper.activity.mine.BindPhoneVerifyActivity;
import com.selritra.powerdekorhelper.activity.mine.MyInvalidataActivity;
import com.selritra.powerdekorhelper.base.MvpFragment;
import com.selritra.powerdekorhelper.persenter.PersonalPersenter;
import com.selritra.powerdekorhelper.utils.ConnectionUtils;
import com.selritra.powerdekorhelper.utils.DialogUtils;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.PersonalView;

public class PersonalCenterFragment extends MvpFragment<PersonalView, PersonalPersenter> implements PersonalView {
    @BindView(R.id.work_plant_brand_nme_tv)
    TextView nameTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.user_account_tv)
    TextView accountTv;
    @BindView(R.id.binding_phone_tv)
    TextView bindPhoneTv;
    /**
     * Holds the one shared instance; getInstance creates it on the first call and returns the same
     * object on every later call.
     */
    public static PersonalCenterFragment fragment;
    /**
     * Request code that onActivityResult matches to know the bind-phone screen has returned.
     */
    public static final int toBindPhoneVerifyCode = 111;

    public static PersonalCenterFragment getInstance() {
        if (fragment == null) {
            fragment = new PersonalCenterFragment();
        }
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // The view is inflated with no parent, and ButterKnife.bind fills the @BindView fields,
        // which initData needs before it sets any text.
        View view = inflater.inflate(R.layout.fragment_personal_center_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every value is read through the SharePerforenceUtils singleton, and these fields are
        // what the logout paths reset or leave alone.
        String companyName = SharePerforenceUtils.getInstance(mContext).getBelongCompany();
        companyTv.setText(companyName);
         String account = SharePerforenceUtils.getInstance(mContext).getUserName();
        accountTv.setText(account);
        String name = SharePerforenceUtils.getInstance(mContext).getName();
        nameTv.setText(name);
        String bindphone=SharePerforenceUtils.getInstance(mContext).getPhone();
        // An empty stored phone means no phone is bound. A phone shorter than 7 characters would
        // make substring(7) throw.
        if (!bindphone.equals("")) {
            // Characters 3..6 are masked, e.g. 13812345678 -> 138****5678.
            bindphone = bindphone.substring(0, 3) + "****" + bindphone.substring(7);
            bindPhoneTv.setText(bindphone);
        } else {
            bindPhoneTv.setText("暂未绑定手机号");
        }
    }

    /**
     * One handler serves five containers and chooses by view id.
     */
    @OnClick({R.id.invitation_code_continer, R.id.personal_user_exit, R.id.about_continer, R.id.binding_phone_continer, R.id.binding_wechat_continer})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.invitation_code_continer:
                toActivity(MyInvalidataActivity.class);
                break;
            case R.id.about_continer:   //关于软件
                toActivity(AboutActivity.class);
                break;
            case R.id.binding_wechat_continer:    //绑定微信
                // This tap has no effect.
                break;
            case R.id.personal_user_exit:     //退出登录
                DialogUtils exitDialog = DialogUtils.getInstance();
                // The arguments are title, message, confirm label and cancel label; the confirm
                // listener runs the full logout and the cancel listener only closes the dialog.
                exitDialog.showCustomDialog(mContext, "提示", "确定退出登录", "退出登录", "   取  消   ", new MySweetAlertDialogSureListener(), new MySweetAlertDialogCancleListener());
                break;
            case R.id.binding_phone_continer:  //绑定手机号
                // The result comes back to onActivityResult under toBindPhoneVerifyCode.
                startActivityForResult(new Intent(mContext, BindPhoneVerifyActivity.class), toBindPhoneVerifyCode);
                break;
        }
    }

    /**
     * Closes the connection through the ConnectionUtils singleton; the confirm listener calls it
     * before it clears any stored login data.
     */
    public void logoutEmclinet() {
        ConnectionUtils connectionUtils = ConnectionUtils.getInstance();
        connectionUtils.exit();
    }

    @Override
    public void setLogout(String info) {
        // Null or empty text counts as failure; otherwise success needs the text to contain 成功, so
        // a message such as 退出成功 logs out and any text without that word only shows the failure
        // toast.
        if (info != null && !info.equals("")) {
            if (info.contains("成功")) {
                toast("请重新登录");
                // Resets the login flag to false, the user name and phone to empty and the user id
                // to -1, and leaves the stored company and name as they are.
                SharePerforenceUtils.getInstance(mContext).setLogin(false);
                SharePerforenceUtils.getInstance(mContext).setUserName("");
                SharePerforenceUtils.getInstance(mContext).setUserID(-1);
                SharePerforenceUtils.getInstance(mContext).setPhone("");
                toActivity(LoginActivity.class);
                // Finishes the host activity once the login screen has been started.
                mContext.finish();
            } else {
                toast("退出登录失败");
            }
        } else {
            toast("退出登录失败");
        }
    }

    @Override
    public PersonalPersenter initPresenter() {
        return new PersonalPersenter();
    }

    /**
     * The progress, empty-layout, error-layout and error callbacks below have empty bodies, and so
     * does toast(int), so these view events change nothing on this page.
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

    }

    class MySweetAlertDialogSureListener implements SweetAlertDialog.OnSweetClickListener {
        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            SharePerforenceUtils.getInstance(mContext).getUserID();
            // Order: close the connection, reset the stored fields, start the login screen, finish
            // the host through getActivity(), then dismiss the dialog.
            logoutEmclinet();
            toast("请重新登录");
            SharePerforenceUtils.getInstance(mContext).setLogin(false);
            SharePerforenceUtils.getInstance(mContext).setUserName("");
            SharePerforenceUtils.getInstance(mContext).setUserID(-1);
            SharePerforenceUtils.getInstance(mContext).setPhone("");
            toActivity(LoginActivity.class);
            getActivity().finish();
            sweetAlertDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked and resultCode is ignored, so the phone is read again
        // even when the verify screen was left without binding.
        if (requestCode == toBindPhoneVerifyCode) {
            String bindphone=SharePerforenceUtils.getInstance(mContext).getPhone();
            if (!bindphone.equals("")) {
                // Uses the same masking as initData, so the label matches whatever phone is stored
                // now.
                bindphone = bindphone.substring(0, 3) + "****" + bindphone.substring(7);
                bindPhoneTv.setText(bindphone);
            } else {
                bindPhoneTv.setText("暂未绑定手机号");
            }
        }

    }

    class MySweetAlertDialogCancleListener implements SweetAlertDialog.OnSweetClickListener {

        @Override
        public void onClick(SweetAlertDialog sweetAlertDialog) {
            // Cancel only closes the dialog and leaves the login state as it is.
            sweetAlertDialog.dismiss();
        }
    }

}
