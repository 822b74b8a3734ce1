/*
 * Covers password recovery: asking for an SMS code on ForgetPasswordActivity, verifying it to
 * reach ResetPassWordActivity, and setting a password that the login screen then accepts. The
 * controller field holds the screen built by open, so closeScreen can end it after each test,
 * including any resend countdown it started. askCode, next and commit reset toasts before each
 * tap, so an older toast with the same text cannot satisfy the wait, and SMS codes are read from
 * the test backend.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.content.Intent;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.service.HeartbeatService;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPasswordActivityTest extends AppTest {

    private static final String PHONE = "13800138000";

    /**
     * Each open call replaces it; the third test destroys its first screen itself before opening a
     * second, so closeScreen is left with only the last one.
     */
    private ActivityController<ForgetPasswordActivity> controller;

    /** Ends the screen, and with it its countdown thread. */
    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void smsCodeLeadsToANewPasswordThatReplacesTheOldOne() {
        final ForgetPasswordActivity forget = open();
        type(forget, R.id.forget_password_phone_edit, PHONE);
        click(forget.findViewById(R.id.forget_password_get_vcode));
        waitForToast("验证码已发送,请稍候");
        final TextView resend = (TextView) forget.findViewById(R.id.forget_password_get_vcode);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // While a code is pending, the resend button counts down with a
                // seconds-until-resend suffix and stays disabled.
                return resend.getText().toString().endsWith("秒后重发");
            }
        });
        assertFalse(resend.isEnabled());

        type(forget, R.id.forget_password_vcode_edit, backend.smsCode(PHONE));
        click(forget.findViewById(R.id.forget_password_next_btn));
        Intent next = waitForStarted(forget);
        assertEquals(ResetPassWordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("Account"));
        // Verification has already stored the seller's user ID, 5, before the reset screen opens.
        assertEquals(5, SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).getUserID());

        ResetPassWordActivity reset = start(ResetPassWordActivity.class, next);
        type(reset, R.id.reset_password_pw_edit, "qinghe2024");
        click(reset.findViewById(R.id.reset_password_commit_btn));
        waitForToast("提交成功");
        Intent back = waitForStarted(reset);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The reset screen finishes itself after starting login.
        assertTrue(reset.isFinishing());

        LoginActivity login = start(LoginActivity.class, back);
        // The old password now fails and only the new one logs in, which shows it replaced the
        // old.
        logInWith(login, "123456");
        waitForToast("账号或密码错误");
        logInWith(login, "qinghe2024");
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        waitForService(true, HeartbeatService.class);
    }

    @Test
    public void badPhonesUnknownAccountsAndWrongCodesGoNoFurther() {
        // The stored password is read first, so the end of the test can show that the refused
        // reset left it working.
        String password = backend.seller("zhangsan").get("user_pwd").getAsString();
        ForgetPasswordActivity forget = open();
        // Ten digits and a number starting with 12 are both refused as malformed; a well-formed
        // unregistered number gets its own message and no code is sent.
        askCode(forget, "1380013800", "请输入正确的手机号码");
        askCode(forget, "12800138000", "请输入正确的手机号码");
        askCode(forget, "13912345678", "抱歉,该帐号未注册");
        assertNull(backend.smsCode("13912345678"));

        next(forget, "", "123456", "请输入手机号");
        next(forget, PHONE, "", "请输入验证码");
        askCode(forget, PHONE, "验证码已发送,请稍候");
        String code = backend.smsCode(PHONE);
        // Whichever of the two six-digit strings differs from the real code is typed, so the entry
        // is always wrong.
        next(forget, PHONE, code.equals("000000") ? "111111" : "000000", "验证失败");
        assertNull(shadowOf(forget).getNextStartedActivity());

        // The reset screen checks the password, and the server refuses an unverified phone.
        ResetPassWordActivity reset = start(ResetPassWordActivity.class,
                new Intent().putExtra("Account", PHONE));
        // Empty and five-character passwords are refused with the app's own string resources; a
        // well-formed one then gets the server's failure message.
        commit(reset, "", reset.getString(R.string.pwd_notbe_null));
        commit(reset, "12345", reset.getString(R.string.pwd_format_error));
        commit(reset, "qinghe2024", "提交失败");
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertTrue(backend.login("zhangsan", password));
    }

    /** Back on the screen after leaving it mid-countdown, and on a new screen with the code sent before. */
    @Test
    public void leavingDuringTheCountdownFreesResendAndAnEarlierCodeStillLeadsOn() {
        ForgetPasswordActivity forget = open();
        askCode(forget, PHONE, "验证码已发送,请稍候");
        final TextView resend = (TextView) forget.findViewById(R.id.forget_password_get_vcode);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !resend.isEnabled();
            }
        });
        // Stopping the screen cancels the countdown, so on return the button is enabled again with
        // the resend label.
        controller.pause().stop().restart().resume();
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());

        controller.pause().stop().destroy();
        // A fresh screen, with no countdown and no code requested, still accepts the code sent
        // from the first screen.
        forget = open();
        type(forget, R.id.forget_password_phone_edit, PHONE);
        type(forget, R.id.forget_password_vcode_edit, backend.smsCode(PHONE));
        click(forget.findViewById(R.id.forget_password_next_btn));
        assertEquals(ResetPassWordActivity.class.getName(), waitForStarted(forget).getComponent().getClassName());
    }

    private ForgetPasswordActivity open() {
        // setup takes the screen through its lifecycle to resumed, and the controller is kept for
        // the lifecycle steps the tests and closeScreen run later.
        controller = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class)).setup();
        return controller.get();
    }

    private static void askCode(ForgetPasswordActivity forget, String phone, String message) {
        type(forget, R.id.forget_password_phone_edit, phone);
        ShadowToast.reset();
        click(forget.findViewById(R.id.forget_password_get_vcode));
        waitForToast(message);
    }

    private static void next(ForgetPasswordActivity forget, String phone, String code, String message) {
        type(forget, R.id.forget_password_phone_edit, phone);
        type(forget, R.id.forget_password_vcode_edit, code);
        ShadowToast.reset();
        click(forget.findViewById(R.id.forget_password_next_btn));
        waitForToast(message);
    }

    private static void commit(ResetPassWordActivity reset, String password, String message) {
        type(reset, R.id.reset_password_pw_edit, password);
        ShadowToast.reset();
        click(reset.findViewById(R.id.reset_password_commit_btn));
        waitForToast(message);
    }

    private static void logInWith(LoginActivity login, String password) {
        type(login, R.id.login_organized_edit, "QH01");
        type(login, R.id.login_department_edit, "BM01");
        type(login, R.id.login_user_edit, "zhangsan");
        type(login, R.id.login_pwd_edit, password);
        ShadowToast.reset();
        click(login.findViewById(R.id.login_login_btn));
    }
}
