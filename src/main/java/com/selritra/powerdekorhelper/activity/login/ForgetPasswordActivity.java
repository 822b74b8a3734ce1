/*
 * Runs the first step of a password reset: checking a phone number and an SMS code. The "get code"
 * button checks the number's format and asks the presenter whether the account exists. If it does,
 * setIsAccountExists requests an SMS code, and setMesCode starts a countdown that keeps the button
 * disabled. The "next" button sends the phone number and code. setResetPassword then stores the
 * user id and opens ResetPassWordActivity. The phone field is written on each click and read by
 * these later callbacks.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.JVcodeUser;
import com.selritra.powerdekorhelper.persenter.ForgetPasswordPresenter;
import com.selritra.powerdekorhelper.utils.Countdown;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.StringUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ForgetPasswordView;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends MvpActivity<ForgetPasswordView,ForgetPasswordPresenter> implements ForgetPasswordView {
    @BindView(R.id.forget_password_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.forget_password_vcode_edit)
    EditText vcodeEdit;
    @BindView(R.id.forget_password_get_vcode)
    TextView validateTv;
    /**
     * Holds the number typed at the last click. It is read again when the account check and the
     * code check reply.
     */
    String phone;
    /**
     * Stays null until a code has been sent successfully. Each successful send creates a new
     * countdown.
     */
    Countdown timer;
    @Override
    public ForgetPasswordPresenter initPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    public void initView() {
        inflateLayout(R.layout.activity_forget_pw_layout);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.forget_password_back_imv,
            R.id.forget_password_next_btn,
            R.id.forget_password_get_vcode
    })
    void OnClick(View view){

        // Both fields are read before the switch, so this happens for the back button too.
        phone = phoneEdit.getText().toString();
        String vcode = vcodeEdit.getText().toString();

        switch (view.getId()){
            case R.id.forget_password_back_imv:
                finish();
                break;
            case R.id.forget_password_get_vcode:
                // The number must be non-empty, exactly 11 characters and pass
                // StringUtils.isPhoneNumAvaliable. A 10-digit entry, for example, fails the length
                // check and shows the error toast.
                if (!TextUtils.isEmpty(phone)&&(phone.length()==11) && StringUtils.isPhoneNumAvaliable(phone) ){
                    presenter.getIsAccountExists(phone);
                }else{
                    T.showShort(this,"请输入正确的手机号码");
                }
                break;
            case R.id.forget_password_next_btn:
                // Here the number is only checked for being non-empty; its format is not checked
                // again.
                if (!TextUtils.isEmpty(phone)){
                    if (!TextUtils.isEmpty(vcode)){
                        presenter.getForgetPassword(phone,vcode);
                    }else{
                        T.showShort(this,"请输入验证码");
                    }
                }else{
                    T.showShort(this,"请输入手机号");
                }
                break;
        }
    }

    @Override
    public void setIsAccountExists(String AccountExists) {
        if (AccountExists!=null){
            try {
                JSONObject jsonObject = new JSONObject(AccountExists);
                // getString throws JSONException when a key is missing. The exception is caught
                // below, only its stack trace is printed, and the user sees no message.
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("message");
                // A code of "0" means the account is not registered. Any other code sends an SMS
                // code to the phone number.
                if (code.equals("0")){
                    T.showShort(this,"抱歉,该帐号未注册");
                }else{
                    presenter.getMesCode(phone);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setResetPassword(JVcodeUser jVcodeUser) {
        if (jVcodeUser!=null){
            // Success is decided by an exact match on the message text; any other text counts as
            // failure.
            if (jVcodeUser.getMessage().equals("验证成功")){
                JVcodeUser.User user = jVcodeUser.getResult();
                int id = user.getId();
                // The user id is saved to preferences before the reset screen opens, and the phone
                // number goes with it as the "Account" extra.
                SharePerforenceUtils.getInstance(this).setUserID(id);
                startActivity(new Intent(this,ResetPassWordActivity.class).putExtra("Account",phone));
                if (timer!=null){
                    timer.stop();
                }
            }else{
                T.showShort(this,"验证失败");
            }
        }else{
            T.showShort(this,"验证失败");
        }
    }

    @Override
    public void setMesCode(String mesInfo) {
        if (mesInfo!=null && !mesInfo.equals("")){
            // Any reply containing the success substring counts as sent. Empty, null or other
            // replies show the retry toast.
            if (mesInfo.contains("成功")){
                T.showShort(this,"验证码已发送,请稍候");
                //开始倒计时
               timer=new  Countdown();
               timer.createTimer(new Countdown.UpDataTime() {
                   @Override
                   public void updataTime(int time) {
                       L.i("SetMesCode","timer----------------->"+time);
                       // Runs on every tick. With a time of 5, for example, the label shows the
                       // count with the resend suffix and the button stays disabled. At 0 the
                       // label changes to the resend text and the button is enabled again.
                       validateTv.setText(time+"秒后重发");
                       if (time>0){
                           validateTv.setEnabled(false);
                       }else{
                           validateTv.setText("重新发送");
                           validateTv.setEnabled(true);
                       }
                   }
               });
            }else{
                T.showShort(this,"发送失败，请重试");
            }
        }else{
            T.showShort(this,"发送失败，请重试");
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence msg) {

    }

    @Override
    public void toast(int msgId) {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener clickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void onError(String statusInfo) {

    }

    private void verifyBtnState(Boolean status,int color,String str){
        validateTv.setText(str);
        validateTv.setEnabled(status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking against this screen after it is
        // destroyed.
        if (timer!=null){
            timer.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer!=null){
            timer.stop();
            // The stopped countdown no longer re-enables the button, so it is re-enabled here.
            validateTv.setText("重新发送");
            validateTv.setEnabled(true);
        }
    }
}
