/*
 * Logs in through LoginActivity twice, first with a wrong password and then with the right one.
 * informationCode calls MineApi.information synchronously with blockingFirst and returns the
 * server's code. That code is 2 while no session is stored and 1 once one is, which shows the
 * stored session is what later calls send.
 */
package com.bravalio.susong;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.bravalio.susong.api.MineApi;
import com.bravalio.susong.base.BaseApi;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging in: a wrong password is refused, a right one stores the session the app's calls send. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private static int informationCode() {
        return BaseApi.getRetrofit().create(MineApi.class).information().blockingFirst().getCode();
    }

    @Test
    public void storesTheSessionOnlyForTheRightPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPreferences prefs = PublicStaticData.sharedPreferences;
        ((EditText) login.findViewById(R.id.login_mobile)).setText("13800000002");
        EditText password = login.findViewById(R.id.login_password);
        password.setText("123456");
        login.findViewById(R.id.login_button).performClick();
        ServerRule.waitFor("toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and writes neither id nor token.
        assertTrue(!login.isFinishing() && !prefs.contains("id") && !prefs.contains("token"));
        // With nothing stored, the information call still returns code 2.
        assertEquals(2, informationCode());

        password.setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        ServerRule.waitFor("close", login::isFinishing);
        // Success closes the screen and stores the user's id, which is 2 for this account.
        assertEquals(2, prefs.getInt("id", 0));
        assertEquals(1, informationCode());
    }
}
