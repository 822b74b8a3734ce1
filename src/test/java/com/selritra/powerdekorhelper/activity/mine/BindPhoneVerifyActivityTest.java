/*
 * Covers changing the bound phone in two screens: verifying the current number with an SMS code,
 * then entering and verifying a new one. The first test starts from the personal tab and walks
 * both steps with codes read from the backend. It then feeds cancelled results back up the chain,
 * checking that the verify screen closes and the tab shows the new number. The second test checks
 * refusals: an empty code, a wrong code, a ten-digit number and a wrong second code, and it
 * confirms that nothing changed locally or on the server.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.app.Activity;
import android.content.Intent;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M5: binding a new phone from the personal tab. */
public class BindPhoneVerifyActivityTest extends AppTest {

    @Test
    public void newPhoneIsVerifiedStoredAndShownMaskedOnThePersonalTab() {
        logIn();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_personal_center_rb));
        // The tab masks the stored eleven-digit number, keeping the first three and last four
        // digits with four stars between.
        assertEquals("138****8000", text(main, R.id.binding_phone_tv));
        click(main.findViewById(R.id.binding_phone_continer));
        Intent toVerify = waitForStarted(main);
        BindPhoneVerifyActivity verify = start(BindPhoneVerifyActivity.class, toVerify);
        assertEquals("138****8000", text(verify, R.id.change_phone_already_bindphone));

        click(verify.findViewById(R.id.change_phone_get_code));
        waitForToast("验证码已发送,请稍候");
        // Sending disables the code button, checked right after the toast.
        assertFalse(verify.findViewById(R.id.change_phone_get_code).isEnabled());
        // backend.smsCode returns the code the server issued for that number, so the test types
        // the right one.
        type(verify, R.id.change_phone_code_edit, backend.smsCode("13800138000"));
        click(verify.findViewById(R.id.change_phone_sure));
        Intent toSecond = waitForStarted(verify);
        ChangePhoneSecondAcitvity second = start(ChangePhoneSecondAcitvity.class, toSecond);

        type(second, R.id.change_phone_second_account_edit, "13912345678");
        // Clears the first step's toast so the same text from before cannot satisfy the next wait.
        ShadowToast.reset();
        click(second.findViewById(R.id.change_second_phone_get_code));
        waitForToast("验证码已发送,请稍候");
        type(second, R.id.change_phone_second_second_get_code, backend.smsCode("13912345678"));
        click(second.findViewById(R.id.change_phone_second_sure));
        waitForToast("修改绑定手机成功");
        assertTrue(second.isFinishing());
        assertEquals("13912345678", backend.sellerById(5).get("phone").getAsString());

        // Each step hands its result back to the one that started it.
        shadowOf(verify).receiveResult(toSecond, Activity.RESULT_CANCELED, null);
        assertTrue(verify.isFinishing());
        shadowOf(main).receiveResult(toVerify, Activity.RESULT_CANCELED, null);
        // The new masked number appears on the tab only after the result reaches the main screen.
        assertEquals("139****5678", text(main, R.id.binding_phone_tv));
    }

    @Test
    public void wrongCodeAndMalformedPhoneAreRefused() {
        String phone = logIn().get("phone").getAsString();
        BindPhoneVerifyActivity verify = start(BindPhoneVerifyActivity.class);
        click(verify.findViewById(R.id.change_phone_sure));
        waitForToast("请输入验证码");
        click(verify.findViewById(R.id.change_phone_get_code));
        waitForToast("验证码已发送,请稍候");
        // Picks a code that surely differs from the issued one: 000000, unless that is what was
        // issued, then 111111.
        type(verify, R.id.change_phone_code_edit, "000000".equals(backend.smsCode(phone)) ? "111111" : "000000");
        click(verify.findViewById(R.id.change_phone_sure));
        waitForToast("验证失败");
        assertNull(shadowOf(verify).getNextStartedActivity());

        final ChangePhoneSecondAcitvity second = start(ChangePhoneSecondAcitvity.class);
        type(second, R.id.change_phone_second_account_edit, "1391234567");
        click(second.findViewById(R.id.change_second_phone_get_code));
        waitForToast("请输入正确的手机号");
        // The backend never issued a code for the ten-digit number, so the refusal came before any
        // code request.
        assertNull(backend.smsCode("1391234567"));

        type(second, R.id.change_phone_second_account_edit, "13912345678");
        click(second.findViewById(R.id.change_second_phone_get_code));
        waitForToast("验证码已发送,请稍候");
        type(second, R.id.change_phone_second_second_get_code, "000000".equals(backend.smsCode("13912345678")) ? "111111" : "000000");
        click(second.findViewById(R.id.change_phone_second_sure));
        waitForToast("验证失败");
        // A failed second step leaves both the stored phone and the server's record unchanged.
        assertEquals(phone, SharePerforenceUtils.getInstance(second).getPhone());
        assertEquals(phone, backend.sellerById(5).get("phone").getAsString());
    }
}
