/*
 * Exercises the mall screen in MainActivity against the ServerRule server. Tapping tv_years or
 * tv_local reloads the category tabs. Tapping a tab highlights it and scrolls the goods list to
 * that category's section. Tapping goods in a section's grid starts either ActiveWebActivity or
 * WineDetailActivity with set extras. The static helpers give a view an exact size so RecyclerView
 * binds its rows, then read texts from those bound rows.
 */
package com.bravalio.susong;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.activity.ActiveWebActivity;
import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.winedetail.WineDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mall inside MainActivity: categories per type, category tabs and the goods' screens. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Width is fixed at 1080 and height is the argument. RecyclerView binds holders only for rows
     * inside the laid-out area, so the height decides which positions row() can reach.
     */
    static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** The texts of view id in each row of rv, laid out on a large screen. */
    static List<String> texts(RecyclerView rv, int id) {
        // At 1920 high every row in these lists is bound. An unbound position has no holder, and
        // row() would then throw a NullPointerException.
        layout(rv, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Works only after a layout: findViewHolderForAdapterPosition returns null for positions not
     * currently bound.
     */
    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static void waitForTabs(RecyclerView tabs, String... titles) {
        // Each poll lays the list out again and rereads the titles, so tabs replaced by a later
        // server reply are seen. The titles also name the wait in the timeout message.
        ServerRule.waitFor(Arrays.toString(titles), () -> texts(tabs, R.id.item_title).equals(Arrays.asList(titles)));
    }

    @Test
    public void showsCategoriesPerTypeAndMovesToATabsGoods() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.tab_recycler);
        RecyclerView products = activity.findViewById(R.id.products_rv);
        waitForTabs(tabs, "特产", "粮油", "果蔬");
        // The tap reloads the tabs for the other type; switching back to tv_local checks the
        // change works both ways.
        activity.findViewById(R.id.tv_years).performClick();
        waitForTabs(tabs, "五年陈酿", "十年陈酿");
        activity.findViewById(R.id.tv_local).performClick();
        waitForTabs(tabs, "特产", "粮油", "果蔬");
        // The goods list has one section per category, in tab order and under the same titles.
        assertEquals(Arrays.asList("特产", "粮油", "果蔬"), texts(products, R.id.item_title));

        // Tapping the third tab must leave only that tab in the highlight colour.
        row(tabs, 2).findViewById(R.id.item_title).performClick();
        List<Integer> colors = new ArrayList<>();
        layout(tabs, 1920);
        for (int i = 0; i < 3; i++) {
            colors.add(((TextView) row(tabs, i).findViewById(R.id.item_title)).getCurrentTextColor());
        }
        assertEquals(Arrays.asList(Color.parseColor("#333333"), Color.parseColor("#333333"), Color.parseColor("#f7140d")), colors);
        // A 100-pixel viewport makes the first visible position show where the tap scrolled the
        // list: position 2, the third section.
        layout(products, 100);
        assertEquals(2, ((LinearLayoutManager) products.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void flashSaleGoodsOpenTheWebPageAndOthersTheDetail() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView products = activity.findViewById(R.id.products_rv);
        // Waits for exactly three sections before reading the first one's nested grid.
        ServerRule.waitFor("goods", () -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        // Called only for its layout side effect, so that the sections and their nested grids get
        // bound.
        texts(products, R.id.item_title);
        RecyclerView grid = row(products, 0).findViewById(R.id.item_recycler);
        assertEquals(Arrays.asList("宿松香芽茶 250g", "龙湖大闸蟹 4只装", "宿松腊肉 500g"), texts(grid, R.id.goods_item_name));

        // The first item, id 101, opens the web page. share_url is the page URL plus "?share=1",
        // and only the file name of share_img is compared.
        row(grid, 0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveWebActivity.class.getName(), web.getComponent().getClassName());
        String page = serverRule.server.baseUrl() + "page/goods/101";
        assertEquals(page + "?share=1", web.getStringExtra("share_url"));
        assertEquals(101, web.getIntExtra("xsg_id", 0));
        assertEquals(page, web.getStringExtra("url_path"));
        assertEquals("宿松香芽茶限时秒杀，手慢无", web.getStringExtra("share_text"));
        assertEquals("宿松香芽茶 250g", web.getStringExtra("goods_title"));
        assertEquals("goods1.png", web.getStringExtra("share_img").replaceAll(".*/", ""));

        // The second item, id 102, opens WineDetailActivity with its id passed as a string extra.
        row(grid, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra(WineDetailActivity.G_ID));
    }
}
