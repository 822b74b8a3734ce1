/*
 * Checks the account-rename screen. A valid new name is sent, the server renames seller 5, the
 * locally stored user name is cleared and the login screen opens. Empty input is refused with the
 * screen's own prompt, while whitespace-only input gets the server's error message, and the screen
 * stays open with nothing started.
 */
package com.selritra.powerdekorhelper.activity.mine;

import android.content.Intent;

import com.selritra.powerdekorhelper.AppTest;
import com.selritra.powerdekorhelper.R;
import com.selritra.powerdekorhelper.activity.login.LoginActivity;
import com.selritra.powerdekorhelper.utils.SharePerforenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M6: the server changes the account, and the app goes back to login. */
public class ChangeAccountActivityTest extends AppTest {

    @Test
    public void serverChangesTheAccountAndLoginFollows() {
        logIn();
        ChangeAccountActivity change = start(ChangeAccountActivity.class);
        // The field starts filled with the logged-in account's name.
        assertEquals("zhangsan", text(change, R.id.change_account_edit));
        type(change, R.id.change_account_edit, "zhangsan01");
        click(change.findViewById(R.id.change_account_btn));
        waitForToast("修改账号成功");
        Intent login = waitForStarted(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(change.isFinishing());
        // The stored user name is emptied rather than replaced with the new one.
        assertEquals("", SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).getUserName());
        assertEquals("zhangsan01", backend.sellerById(5).get("user_name").getAsString());
        // Checks the rename on the server: with the same password, only the new name logs in.
        assertTrue(backend.login("zhangsan01", "123456"));
        assertFalse(backend.login("zhangsan", "123456"));
    }

    @Test
    public void emptyAccountIsRefusedAndBlankOneGetsTheServersMessage() {
        ChangeAccountActivity change = start(ChangeAccountActivity.class);
        type(change, R.id.change_account_edit, "");
        click(change.findViewById(R.id.change_account_btn));
        waitForToast("请输入新的账号");
        // Three spaces are not empty, so they pass the screen's check and the message shown is the
        // server's.
        type(change, R.id.change_account_edit, "   ");
        click(change.findViewById(R.id.change_account_btn));
        waitForToast("账号不存在");
        assertFalse(change.isFinishing());
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
