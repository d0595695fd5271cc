/*
 * Drives MainActivity through Robolectric against the server that ServerRule runs. It waits for
 * the goods list to fill, switches to the community feed with its tab, then returns with
 * gotoFirstPage, checking after each step which RecyclerView is shown. It then detaches and
 * re-attaches every fragment so their views are rebuilt. Finally it checks that the goods load
 * again and that the cart counter reads zero.
 */
package com.bravalio.susong;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void startsWithTheMallAndSwitchesToTheCommunity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = activity.findViewById(R.id.products_rv);
        // Loading is asynchronous, so waitFor pumps the main looper until the adapter exists and
        // has rows, and fails after ten seconds.
        ServerRule.waitFor("goods", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertTrue(products.isShown());
        View feed = activity.findViewById(R.id.community_rv);
        assertTrue(!feed.isShown());

        activity.findViewById(R.id.main_tab_shequ).performClick();
        assertTrue(feed.isShown());
        assertTrue(!products.isShown());
        ServerRule.waitFor("posts", () -> ((RecyclerView) feed).getAdapter().getItemCount() > 0);

        activity.gotoFirstPage();
        assertTrue(products.isShown());
        FragmentManager fm = activity.getSupportFragmentManager();
        // Detach then attach, each with commitNow, destroys and recreates each fragment's view
        // synchronously.
        for (Fragment f : fm.getFragments()) {
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
        // products_rv is looked up again because the earlier reference belongs to the view
        // destroyed by the detach.
        RecyclerView rebuilt = activity.findViewById(R.id.products_rv);
        ServerRule.waitFor("goods again", () -> rebuilt.getAdapter() != null && rebuilt.getAdapter().getItemCount() > 0);
        assertEquals("购物车 0", ((TextView) activity.findViewById(R.id.main_cart_num)).getText().toString());
    }
}
