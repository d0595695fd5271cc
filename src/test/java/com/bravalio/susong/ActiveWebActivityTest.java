/*
 * Robolectric tests for the flash-sale web page and the customer service screen, each run against
 * the server that ServerRule provides. open builds a MainActivity first and keeps it in main, so a
 * test can later read the cart count that the page updates there; it then starts ActiveWebActivity
 * with the extras the mall passes for goods 101. started waits for a launch, pops it and checks
 * its target class. The tests cover the login gate on adding to the cart, page loading, the
 * quantity stepper's 1 to 99 range, the order intent, the service and share entries, and the
 * service screen's dial and failure paths.
 */
package com.bravalio.susong;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravalio.susong.activity.ActiveWebActivity;
import com.bravalio.susong.activity.KefuActivity;
import com.bravalio.susong.base.PublicStaticData;
import com.bravalio.susong.commitorder.CommitOrderActivity;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.winedetail.WineDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The flash-sale page (cart, buying, service, share) and the service screen. */
@RunWith(RobolectricTestRunner.class)
public class ActiveWebActivityTest {
    /**
     * Because this is a JUnit rule on an instance field, each test method gets its own ServerRule.
     */
    @Rule
    public ServerRule serverRule = new ServerRule();

    private MainActivity main;

    /** Opens the page of flash-sale goods 101 as the mall does, over a running MainActivity. */
    private ActiveWebActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String page = serverRule.server.baseUrl() + "page/goods/101";
        // url_path is the address that gets loaded. share_url differs only by its query, so the
        // load check below can tell the two apart.
        Intent intent = new Intent(main, ActiveWebActivity.class).putExtra("share_url", page + "?share=1")
                .putExtra("xsg_id", 101).putExtra("url_path", page).putExtra("share_text", "秒杀")
                .putExtra("goods_title", "宿松香芽茶 250g").putExtra("share_img", "goods1.png");
        return Robolectric.buildActivity(ActiveWebActivity.class, intent).setup().get();
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Waiting with peek does not consume the intent. getNextStartedActivity then removes it,
        // so each call sees the next launch.
        ServerRule.waitFor(screen.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void addsToTheCartOnceLoggedIn() throws Exception {
        ActiveWebActivity web = open();
        web.findViewById(R.id.wine_buy).performClick();
        started(web, LoginActivity.class);
        // Without a login, the buy button only opens the login screen and the page stays open.
        assertTrue(!web.isFinishing());

        ServerRule.login("13800000001", "123456");
        web.findViewById(R.id.wine_buy).performClick();
        ServerRule.waitFor("close", web::isFinishing);
        // The added quantity is kept under total_num in the shared preferences, and the
        // MainActivity built in open shows the same count.
        assertEquals(1, PublicStaticData.sharedPreferences.getInt("total_num", 0));
        assertEquals("购物车 1", text(main, R.id.main_cart_num));
    }

    @Test
    public void loadsThePageAndBuysWithinOneToNinetyNine() {
        ActiveWebActivity web = open();
        WebView page = web.findViewById(R.id.goods_web);
        // The WebView loads url_path, not the share address.
        assertEquals(serverRule.server.baseUrl() + "page/goods/101", shadowOf(page).getLastLoadedUrl());
        ProgressBar progress = web.findViewById(R.id.progress);
        // The WebChromeClient is driven directly: progress 40 is mirrored in the bar, and 100
        // hides it.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        web.findViewById(R.id.wine_goumai).performClick();
        // Entering buy mode swaps the add button for the minus and plus stepper.
        assertEquals(View.GONE, web.findViewById(R.id.wine_buy).getVisibility());
        View minus = web.findViewById(R.id.wine_jian);
        View plus = web.findViewById(R.id.wine_add);
        assertTrue(minus.isShown() && plus.isShown());
        View field = web.findViewById(R.id.wine_edt_num);
        field.performClick();
        // The quantity field cannot take focus, so only the stepper changes it.
        assertTrue(!field.isFocusable() && !field.hasFocus());
        // Minus at the floor keeps 1. A hundred plus clicks stop at 99, and one more minus leaves
        // 98, which is the num sent in G_DATA.
        minus.performClick();
        assertEquals("1", text(web, R.id.wine_edt_num));
        for (int i = 0; i < 100; i++) {
            plus.performClick();
        }
        assertEquals("99", text(web, R.id.wine_edt_num));
        minus.performClick();
        web.findViewById(R.id.queding).performClick();
        Intent order = started(web, CommitOrderActivity.class);
        // Order type 2 and a single line built from xsg_id 101, in the format that
        // OrderParam.toJson yields.
        assertEquals("2", order.getStringExtra(WineDetailActivity.ORDER_TYPE));
        assertEquals("[{\"g_id\":101,\"num\":98}]", order.getStringExtra(WineDetailActivity.G_DATA));

        web.findViewById(R.id.xuanfu_kf).performClick();
        started(web, KefuActivity.class);
        web.findViewById(R.id.base_title_menu).performClick();
        // The title menu opens a list dialog with five share targets.
        ListAdapter platforms = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(5, platforms.getCount());
        assertEquals("微信", platforms.getItem(0).toString());
    }

    @Test
    public void serviceShowsAndDialsTheNumberOrToastsAFailure() {
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class).setup().get();
        ServerRule.waitFor("phone", () -> text(kefu, R.id.dianhua).equals("0556-7821234"));
        kefu.findViewById(R.id.button).performClick();
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI carries the shown number without its dash.
        assertEquals("tel:05567821234", dial.getDataString());

        // With the server stopped, a newly built service screen reports the failed load as a
        // toast.
        serverRule.server.stop();
        Robolectric.buildActivity(KefuActivity.class).setup();
        ServerRule.waitFor("toast", () -> "获取错误,请重新进入".equals(ShadowToast.getTextOfLatestToast()));
    }
}
