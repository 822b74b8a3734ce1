/*
 * Second step of changing the bound phone number. The get-code button checks the typed number and
 * asks the presenter to send a code. setVcodeResult then runs a countdown that keeps the button
 * disabled until zero. The confirm button sends the user id, code and number, and
 * setChangeBindPhone stores the number and closes on code "0". The phone field links the click
 * handler to the later callbacks. The timer is stopped in onStop and onDestroy.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.base.MvpActivity;
import com.selritra.powerdekorhelper.model.ResultMessage;
import com.selritra.powerdekorhelper.persenter.ChangePhonePerenster;
import com.selritra.powerdekorhelper.utils.Countdown;
import com.selritra.powerdekorhelper.utils.L;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;
import com.selritra.powerdekorhelper.utils.StringUtils;
import com.selritra.powerdekorhelper.utils.T;
import com.selritra.powerdekorhelper.view.ChangePhoneView;
import com.selritra.powerdekorhelper.witget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/*
  更换绑定手机号第二次
 */
public class ChangePhoneSecondAcitvity extends MvpActivity<ChangePhoneView,ChangePhonePerenster> implements ChangePhoneView {
    @BindView(R.id.change_phone)
    TitleBar mTitleBar;
    @BindView(R.id.change_phone_second_account_edit)
    EditText accountEdit;
    @BindView(R.id.change_phone_second_second_get_code)
    EditText codeEdit;
    @BindView(R.id.change_second_phone_get_code)
    TextView validateTv;
    /**
     * Re-read from the edit box on every click, so the number stored on success is whatever was
     * typed at the latest click.
     */
    String phone;
    /**
     * Stays null until a code is sent successfully; each successful send replaces it with a new
     * Countdown.
     */
    private Countdown timer;
    @Override
    public void initView() {
        inflateLayout(R.layout.activity_change_phone_second_layout);
        initTitleBarWithback(mTitleBar,R.string.change_phone);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.change_phone_second_sure,R.id.change_second_phone_get_code})
    void OnClick(View view){
        // Both fields are read before the switch, whichever button was pressed.
        phone=accountEdit.getText().toString();
        String validateCode=codeEdit.getText().toString();
        switch (view.getId()){
            case R.id.change_phone_second_sure://确认
                int userId=SharePerforenceUtils.getInstance(this).getUserID();
                boolean phoneTrue = !TextUtils.isEmpty(phone);
                boolean codeTrue = !TextUtils.isEmpty(validateCode);
                // The request goes out only when both the number and the code hold text; otherwise
                // the click does nothing visible.
                if (phoneTrue&codeTrue){
                    presenter.getChangePhoneResult(userId,validateCode,phone,1);
                }
                break;
            case R.id.change_second_phone_get_code://验证码
                // The number must be exactly 11 characters and pass
                // StringUtils.isPhoneNumAvaliable. For example, a 10-digit entry gets the prompt
                // and sends no request.
                if (!TextUtils.isEmpty(phone)&&phone.length()==11&&StringUtils.isPhoneNumAvaliable(phone))
                presenter.getMesCode(phone);
                else T.showShort(this,"请输入正确的手机号");
                break;
        }

    }

    @Override
    public void isAccountExists(String result) {
        // A null result is ignored. Code "0" in the JSON counts as the number being free, and a
        // code is then requested for the current phone. Any other code shows the number-taken
        // message. A reply missing "code" or "message" throws JSONException, which is only
        // printed.
        if (result!=null){
            try {
                JSONObject jsonObject=new JSONObject(result);
                String code=jsonObject.getString("code");
                String message=jsonObject.getString("message");
                if (code.equals("0")){
                    presenter.getMesCode(phone);
                }else {
                    T.showShort(this,"抱歉,手机号已被使用");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVcodeResult(String result) {
                if (result!=null&&!result.equals("")){
                    // Success is judged by the reply text containing the success word, not by a
                    // parsed code.
                    if (result.contains("成功")) {
                        T.showShort(this,"验证码已发送,请稍候");
                        timer = new Countdown();
                        timer.createTimer(new Countdown.UpDataTime() {
                            @Override
                            public void updataTime(int time) {
                                L.i("SetMesCode","timer----------------->"+time);
                                validateTv.setText(time+"秒后重发");
                                // While time is above zero the button stays disabled; at zero it
                                // gets the resend label and is enabled again.
                                if (time>0){
                                    validateTv.setEnabled(false);
                                }else {
                                    validateTv.setText("重新发送");
                                    validateTv.setEnabled(true);
                                }
                            }
                        });

                    } else T.showShort(this,"发送失败，请重试");
                }else T.showShort(this,"发送失败，请重试");
    }

    @Override
    public void setChangeBindPhone(ResultMessage info) {
        // Any code other than "0" counts as failure; the screen stays open and the stored phone is
        // left unchanged.
        if (!info.getCode().equals("0")) {
            T.showShort(this,"验证失败");
            return;
        }
        T.showShort(this,"修改绑定手机成功");
        // The new number is written to shared preferences only on success, before the screen
        // closes.
        SharePerforenceUtils.getInstance(this).setPhone(phone);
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

    @Override
    public ChangePhonePerenster initPresenter() {
        return new ChangePhonePerenster();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever sent, hence the check.
        if (timer!=null){
            timer.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means a screen brought back to the front shows a usable resend button
        // instead of a paused count.
        if (timer!=null){
            timer.stop();
            // The stopped countdown no longer re-enables the button, so it is re-enabled here.
            validateTv.setText("重新发送");
            validateTv.setEnabled(true);
        }
    }
}
