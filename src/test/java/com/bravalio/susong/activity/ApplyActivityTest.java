/*
 * Tests the partner application form. Each invalid combination of fields gives its own toast and
 * sends nothing. A valid form posts the trimmed name with the logged-in user's id and ends with a
 * confirmation dialog. A reply that arrives after its activity is destroyed must show no dialog.
 * The test also opens the merchant picture and agreement screens and closes them. submit fills the
 * three fields, clears the toasts, taps the button and checks the latest toast.
 */
package com.bravalio.susong.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bravalio.susong.R;
import com.bravalio.susong.ServerRule;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void checksTheFormAndSendsIt() throws Exception {
        ServerRule.login("13800000001", "123456");
        ApplyActivity act = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        // The fields are checked in order: name, phone, city, then phone format.
        submit(act, "", "", "", "请输入您的姓名");
        submit(act, "张三", "", "", "请输入您的电话");
        submit(act, "张三", "13812345678", "", "请输入您的合作城市");
        // An 11-digit number starting with 12 and a 10-digit number both fail the format check.
        submit(act, "张三", "12812345678", "宿松", "请输入您输入正确的手机号码");
        submit(act, "张三", "1381234567", "宿松", "请输入您输入正确的手机号码");
        // No invalid submit reached the server.
        assertTrue(serverRule.server.partners().isEmpty());

        // Surrounding spaces in the name are trimmed before sending. The expected toast is null
        // right after the tap because the reply comes later.
        submit(act, " 张三 ", "13812345678", "宿松", null);
        ServerRule.waitFor("partner kept", () -> serverRule.server.partners().size() == 1);
        Map<String, String> p = serverRule.server.partners().get(0);
        // uid 1 is the id stored by the login at the start of the test.
        assertEquals("1|张三|13812345678|宿松", p.get("uid") + "|" + p.get("name") + "|" + p.get("phone") + "|" + p.get("city"));
        ServerRule.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Tapping queding in the dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertTrue(act.isFinishing());

        ActivityController<ApplyActivity> left = Robolectric.buildActivity(ApplyActivity.class).setup();
        // Dialog history is cleared so the null check below sees only dialogs from this second
        // activity.
        ShadowDialog.reset();
        submit(left.get(), "李四", "13812345679", "宿松", null);
        // The activity is destroyed while its request is still in flight.
        left.pause().stop().destroy();
        // Pumping the looper for 1.5 s gives the reply time to arrive, and no dialog may appear
        // for the dead activity.
        long t = System.currentTimeMillis() + 1500;
        ServerRule.waitFor("time for a reply", () -> System.currentTimeMillis() > t);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void opensTheMerchantPictureAndTheAgreement() {
        ApplyActivity act = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        act.findViewById(R.id.tv_zhaoshao).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ZhaoShangImagActivity.class.getName(), next.getComponent().getClassName());
        Activity img = Robolectric.buildActivity(ZhaoShangImagActivity.class, next).setup().get();
        // The picture screen must have loaded a drawable into its PhotoView.
        assertNotNull(((uk.co.senab.photoview.PhotoView) img.findViewById(R.id.img)).getDrawable());
        img.findViewById(R.id.clone).performClick();
        assertTrue(img.isFinishing());

        Activity protocol = Robolectric.buildActivity(ProtocolNewActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The agreement screen must contain exactly one view with this text.
        protocol.getWindow().getDecorView().findViewsWithText(found, "欢迎使用本应用", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        protocol.findViewById(R.id.clone).performClick();
        assertTrue(protocol.isFinishing());
    }

    private static void submit(Activity act, String name, String phone, String city, String toast) {
        ((EditText) act.findViewById(R.id.city_name)).setText(name);
        ((EditText) act.findViewById(R.id.ticy_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.city_city)).setText(city);
        // Toasts are reset so a toast from an earlier call cannot satisfy the check.
        ShadowToast.reset();
        act.findViewById(R.id.city_shenqing).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
