/*
 * First step of changing the bound phone: it shows the stored phone masked, has the presenter send
 * an SMS code to it, and checks the typed code. Replies come back as strings in setVCodeResult and
 * setVerifyResult, which judge success by whether the text contains "成功". A successful check opens
 * ChangePhoneSecondAcitvity for a result, and a result for that request finishes this screen. A
 * Countdown drives the resend button label and is stopped in onStop and onDestroy.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.persenter.BindPhoneVerifyPerenster;
import com.selritra.powerdekorhelper.utils.Countdown;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.BindPhoneVerifyView;
import com.selritra.powerdekorhelper.witget.TitleBar;

/**
 * 更换绑定手机号第一步，验证绑定号码
 */

public class BindPhoneVerifyActivity extends MvpActivity<BindPhoneVerifyView, BindPhoneVerifyPerenster> implements BindPhoneVerifyView {

    @BindView(R.id.change_binding_phone)
    TitleBar mTitleBar;

    @BindView(R.id.change_phone_already_bindphone)
    TextView alreadyBindphone;

    @BindView(R.id.change_phone_code_edit)
    EditText codeEdit;

    @BindView(R.id.change_phone_get_code)
    TextView validateTv;
    /**
     * Created only after a code is sent successfully; null until then, hence the null checks in
     * onStop and onDestroy.
     */
    private Countdown timer;

    /**
     * Request code for the second step, matched in onActivityResult.
     */
    public static final int toChangePhoneCode = 111;


    @Override
    public void initView() {
        inflateLayout(R.layout.activity_bind_phone_change_layout);
        initTitleBarWithback(mTitleBar, R.string.change_binding_phone);
    }

    @Override
    public void initData() {
        String bindphone = SharePerforenceUtils.getInstance(this).getPhone();
        if(!bindphone.equals("")){
            // Masks the characters at indexes 3 to 6, so the stored phone must have at least 7
            // characters. Example: 12300001111 yields the substring "0000" and displays as
            // 123****1111.
            String targetStr=bindphone.substring(3,7);
            bindphone=bindphone.replace(targetStr,"****");
            alreadyBindphone.setText(bindphone);
        }else {
            alreadyBindphone.setText("暂未绑定手机号");
        }

    }

    @Override
    public void showProgress() {

    }

    @OnClick({R.id.change_phone_get_code, R.id.change_phone_sure})
    void OnClick(View view) {
        String code = codeEdit.getText().toString();
        // The phone comes from stored preferences, not from any input on this screen.
        String phone = SharePerforenceUtils.getInstance(this).getPhone();
        switch (view.getId()) {
            case R.id.change_phone_get_code:
                //获取验证码
                if (!TextUtils.isEmpty(phone)) {
                    // The button is disabled with a sent label before the presenter replies.
                    // setVCodeResult then either re-enables it or starts the countdown. With no
                    // stored phone, the tap does nothing.
                    presenter.getMesCode(phone);
                    verifyBtnState(false, "验证码已发送");
                }

                break;
            case R.id.change_phone_sure:
                //校验输入的验证码，进入下一步，填写新的手机号
                if (!TextUtils.isEmpty(code)) {
                    int id= SharePerforenceUtils.getInstance(this).getUserID();
                    // The reply to this check arrives in setVerifyResult.
                    presenter.getBindPhoneVerify(id,code,phone,0);

                } else {
                    T.showShort(this, "请输入验证码");
                }
                break;
        }
    }

    @Override
    public void setVerifyResult(String info) {
        // An empty info string is ignored without a message; otherwise success depends only on the
        // text containing "成功".
        if (!info.equals("")) {
            if (info.contains("成功")) {
                startActivityForResult(new Intent(this,ChangePhoneSecondAcitvity.class),toChangePhoneCode);
            } else {
                T.showShort(this, "验证失败");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any result code on this request, so coming back from the second step also
        // closes this screen.
        if(requestCode==toChangePhoneCode){
            finish();
        }
    }

    @Override
    public void setVCodeResult(String msg) {
        // A null or empty message counts as a failed send and re-enables the button with blank
        // text.
        if (msg != null && !msg.equals("")) {
            if (msg.contains("成功")) {
                T.showShort(this, "验证码已发送,请稍候");
                //发送验证码成功，开始倒计时
                timer = new Countdown();
                // Each time value from the Countdown becomes a "N秒后重发" label on a disabled button;
                // at 0 the label is replaced by "重新发送" and the button is enabled again.
                timer.createTimer(new Countdown.UpDataTime() {
                    @Override
                    public void updataTime(int time) {
                        L.i("SetMesCode", "timer----------------->" + time);
                        verifyBtnState(false, time + "秒后重发");
                        if (time > 0) {
                            validateTv.setEnabled(false);

                        } else {
                            verifyBtnState(true, "重新发送");
                        }
                    }
                });
            }
        } else {
            T.showShort(this, "验证码发送失败，请重试");
            verifyBtnState(true, "");
        }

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

    @Override
    public BindPhoneVerifyPerenster initPresenter() {
        return new BindPhoneVerifyPerenster();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void toast(CharSequence s) {

    }

    @Override
    public void toast(int id) {

    }

    private void verifyBtnState(Boolean state, String verifyStr) {
        // Label and enabled state are always set together, so the text matches whether the button
        // can be tapped.
        validateTv.setText(verifyStr);
        validateTv.setEnabled(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the timer in onStop as well as onDestroy halts label updates once the screen is
        // hidden; nothing restarts it when the screen returns.
        if (timer != null) {
            timer.stop();
        }
    }
}
