/*
 * Tests the login screen against the test backend: a successful login that stores the seller's
 * profile and starts the heartbeat service, form checks made before any request, and server
 * refusals after which a captcha is required. fill types all four fields, submit adds a tap and
 * waits for the expected toast after clearing older ones, and waitForCaptcha reads the screen's
 * captcha key and picture fields directly.
 */
package com.selritra.powerdekorhelper.activity.login;

import android.content.Intent;
import android.view.View;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.MainActivity;
import com.selritra.powerdekorhelper.service.HeartbeatService;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void sellerLogsInAndReachesMainWithTheSocketOpen() {
        LoginActivity login = start(LoginActivity.class);
        fill(login, "QH01", "BM01", "zhangsan", "123456");
        click(login.findViewById(R.id.login_login_btn));

        Intent main = waitForStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Login finishes itself once main is started.
        assertTrue(login.isFinishing());
        SharePerforenceUtils sp = SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(sp.getLogin());
        // The shared preferences now hold the profile the backend returned for zhangsan.
        assertEquals(5, sp.getUserID());
        assertEquals("zhangsan", sp.getUserName());
        assertEquals("张三", sp.getName());
        assertEquals("13800138000", sp.getPhone());
        assertEquals("青禾家居上海分公司", sp.getBelongCompany());
        assertEquals(1, sp.getShopId());
        assertEquals("1064", sp.getNodeId());
        waitForService(true, HeartbeatService.class);
        // The socket is registered under the user ID as text.
        assertTrue(backend.socketOpen("5"));
    }

    @Test
    public void formIsCheckedBeforeAnyRequestAndClearIconsEmptyTheirFields() {
        LoginActivity login = start(LoginActivity.class);
        // Each blank field is reported in form order, then a five-character password; none of
        // these starts anything.
        submit(login, "", "BM01", "zhangsan", "123456", "请输入组织代码");
        submit(login, "QH01", "", "zhangsan", "123456", "请输入部门编号");
        submit(login, "QH01", "BM01", "", "123456", login.getString(R.string.account_notbe_null));
        submit(login, "QH01", "BM01", "zhangsan", "", login.getString(R.string.pwd_notbe_null));
        submit(login, "QH01", "BM01", "zhangsan", "12345", login.getString(R.string.pwd_format_error));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Each pair is an input and its clear icon; every field still holds text from the last
        // submit, so every icon starts visible.
        int[][] clears = {{R.id.login_organized_edit, R.id.login_organized_clear},
                {R.id.login_department_edit, R.id.login_department_clear},
                {R.id.login_user_edit, R.id.login_username_clear},
                {R.id.login_pwd_edit, R.id.login_password_clear}};
        for (int[] pair : clears) {
            View icon = login.findViewById(pair[1]);
            assertEquals(View.VISIBLE, icon.getVisibility());
            click(icon);
            assertEquals("", text(login, pair[0]));
            assertEquals(View.GONE, icon.getVisibility());
        }
    }

    @Test
    public void serverRefusalsShowItsMessageAndFromTheFourthTheCaptchaIsRequired() {
        final LoginActivity login = start(LoginActivity.class);
        View captchaRow = login.findViewById(R.id.login_validate_continer);
        // An unknown organisation and an unknown account share one message; a wrong password gets
        // another.
        submit(login, "QH02", "BM01", "zhangsan", "123456", "组织代码、部门编号或账号错误");
        submit(login, "QH01", "BM01", "lisi", "123456", "组织代码、部门编号或账号错误");
        submit(login, "QH01", "BM01", "zhangsan", "654321", "账号或密码错误");
        // Three refusals leave the captcha row hidden; the fourth shows it.
        assertEquals(View.GONE, captchaRow.getVisibility());
        submit(login, "QH01", "BM01", "zhangsan", "654321", "账号或密码错误");
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        // An empty old key accepts the first key that loads once its picture is drawn.
        final String first = waitForCaptcha(login, "");

        // Tapping the picture fetches another one.
        click(login.validateImv);
        String second = waitForCaptcha(login, first);
        assertNotEquals(first, second);

        // With the captcha row showing, an empty captcha field is refused before any request.
        submit(login, "QH01", "BM01", "zhangsan", "123456", login.getString(R.string.vcode_notbe_null));
        // wrong shifts each digit up by one, so the entry can never match.
        type(login, R.id.login_validate_edit, wrong(backend.captchaCode(second)));
        submit(login, "QH01", "BM01", "zhangsan", "123456", "验证码错误");
        // A wrong captcha makes the screen fetch a new one, which must differ from second.
        String third = waitForCaptcha(login, second);

        // The other fields still hold the valid credentials from the last submit, so only the
        // captcha is typed.
        type(login, R.id.login_validate_edit, backend.captchaCode(third));
        click(login.findViewById(R.id.login_login_btn));
        assertEquals(MainActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
        waitForService(true, HeartbeatService.class);
    }

    private static void fill(LoginActivity login, String org, String dept, String account, String pwd) {
        type(login, R.id.login_organized_edit, org);
        type(login, R.id.login_department_edit, dept);
        type(login, R.id.login_user_edit, account);
        type(login, R.id.login_pwd_edit, pwd);
    }

    /** Fills the form, taps login and waits for the message. */
    private static void submit(LoginActivity login, String org, String dept, String account, String pwd,
                               String message) {
        fill(login, org, dept, account, pwd);
        ShadowToast.reset();
        click(login.findViewById(R.id.login_login_btn));
        waitForToast(message);
    }

    /** Waits until the screen holds a captcha key other than the one given, and returns it. */
    private static String waitForCaptcha(final LoginActivity login, final String old) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The key and the picture are checked together, so the returned key belongs to a
                // captcha that is on screen.
                return !login.validatevKey.equals(old) && login.validateImv.getDrawable() != null;
            }
        });
        // The backend must know the key, since the test later types its code from it.
        assertNotNull(backend.captchaCode(login.validatevKey));
        return login.validatevKey;
    }

    /** Digits other than the captcha's. */
    private static String wrong(String digits) {
        StringBuilder sb = new StringBuilder();
        for (char c : digits.toCharArray()) {
            // For example "4709" becomes "5810", and 9 wraps to 0, so every digit differs from the
            // original.
            sb.append((char) ('0' + (c - '0' + 1) % 10));
        }
        return sb.toString();
    }
}
