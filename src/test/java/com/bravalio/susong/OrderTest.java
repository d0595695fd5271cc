/*
 * Covers WineDetailActivity and CommitOrderActivity against the ServerRule server. The detail
 * screen shows a goods' name and price, or the server's message as a toast when the id is unknown.
 * Committing an order first sends a logged-out user to LoginActivity. After login, the same tap
 * posts the order lines the screen was started with. start builds an intent of string extras and
 * runs the activity through setup.
 */
package com.bravalio.susong;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bravalio.susong.commitorder.CommitOrderActivity;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.winedetail.WineDetailActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods page and committing an order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * more must hold an even number of entries, read alternately as key and value.
     */
    private static <T extends Activity> T start(Class<T> screen, String key, String value, String... more) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        for (int i = 0; i < more.length; i += 2) {
            intent.putExtra(more[i], more[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheGoodsOrTheServersMessage() {
        WineDetailActivity detail = start(WineDetailActivity.class, WineDetailActivity.G_ID, "102");
        ServerRule.waitFor("name", () -> text(detail, R.id.wine_detail_name).equals("龙湖大闸蟹 4只装"));
        assertEquals("￥128.00", text(detail, R.id.wine_detail_price));

        // Id 999 is not in the server's data, so the server's reply message is expected as a
        // toast.
        start(WineDetailActivity.class, WineDetailActivity.G_ID, "999");
        ServerRule.waitFor("toast", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commitsTheOrderLinesOnceLoggedIn() throws Exception {
        // The order lines travel as a JSON string in G_DATA and must reach the server unchanged.
        String lines = "[{\"g_id\":102,\"num\":3},{\"g_id\":101,\"num\":1}]";
        CommitOrderActivity commit = start(CommitOrderActivity.class, WineDetailActivity.ORDER_TYPE, "2",
                WineDetailActivity.G_DATA, lines);
        // Each line is shown as goods id times quantity, one per line, in input order.
        assertEquals("商品编号 102 × 3\n商品编号 101 × 1", text(commit, R.id.commit_order_lines));
        commit.findViewById(R.id.commit_order_button).performClick();
        // With no stored session the button starts LoginActivity instead of posting. peek leaves
        // the intent in place for the next line to consume.
        ServerRule.waitFor("login", () -> shadowOf(commit).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(serverRule.server.orders().isEmpty());

        // Stores the seeded user's id and token in the app's shared preferences, where the next
        // tap reads them.
        ServerRule.login("13800000001", "123456");
        commit.findViewById(R.id.commit_order_button).performClick();
        // The activity finishes once the order is accepted. The uid is 1, the id the login
        // returned for this mobile number.
        ServerRule.waitFor("close", commit::isFinishing);
        Map<String, String> order = serverRule.server.orders().get(0);
        assertEquals("1", order.get("uid"));
        assertEquals("2", order.get("type"));
        assertEquals(lines, order.get("g_data"));
    }
}
