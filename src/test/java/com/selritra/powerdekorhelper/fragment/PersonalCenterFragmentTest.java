/*
 * Checks logout from the personal tab. Confirming clears the login flag, user id, name and phone,
 * starts LoginActivity, finishes MainActivity and stops HeartbeatService, after which the backend
 * reports the user's socket closed. Cancelling keeps the session, and an empty phone shows the
 * unbound text. tapLogout drains screens already started and resets recorded dialogs, so the
 * latest dialog is the logout confirmation.
 */
package com.selritra.powerdekorhelper.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.activity.SplashActivity;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.service.HeartbeatService;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S7: logout from the personal tab. */
public class PersonalCenterFragmentTest extends AppTest {

    @Test
    public void confirmedLogoutClearsTheSessionClosesTheSocketAndShowsLogin() {
        logIn();
        // Starting from the splash screen brings HeartbeatService up, and idling the main looper
        // for 1500 ms lets the splash's delayed step run.
        SplashActivity splash = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        waitForService(true, HeartbeatService.class);
        // MainActivity is started from the intent the splash fired.
        MainActivity main = start(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        click(main.findViewById(R.id.tab_personal_center_rb));
        assertEquals("张三", text(main, R.id.work_plant_brand_nme_tv));
        assertEquals("zhangsan", text(main, R.id.user_account_tv));
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****8000", text(main, R.id.binding_phone_tv));

        SweetAlertDialog confirm = tapLogout(main);
        assertEquals("确定退出登录", ((TextView) confirm.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText());
        click(confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitForToast("请重新登录");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        assertFalse(sp.getLogin());
        // After logout the user id reads back as -1, and the name and phone as empty strings.
        assertEquals(-1, sp.getUserID());
        assertEquals("", sp.getUserName());
        assertEquals("", sp.getPhone());
        // The app's "exit" makes the server close its socket.
        waitForService(false, HeartbeatService.class);
        // The socket is looked up by the logged-in user id, 5.
        assertFalse(backend.socketOpen("5"));
    }

    @Test
    public void cancelKeepsTheSessionAndNoPhoneShowsUnbound() {
        logIn();
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the phone before MainActivity starts makes the tab show the unbound text.
        sp.setPhone("");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_personal_center_rb));
        assertEquals("暂未绑定手机号", text(main, R.id.binding_phone_tv));

        SweetAlertDialog confirm = tapLogout(main);
        click(confirm.findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        // Cancel starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertTrue(sp.getLogin());
        assertEquals(5, sp.getUserID());
    }

    private static SweetAlertDialog tapLogout(MainActivity main) {
        // Forgets the screens started so far (the permission request among them).
        while (shadowOf(main).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
        // Forgets earlier dialogs so that getLatestDialog returns the logout confirmation.
        ShadowDialog.reset();
        click(main.findViewById(R.id.personal_user_exit));
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        return confirm;
    }
}
