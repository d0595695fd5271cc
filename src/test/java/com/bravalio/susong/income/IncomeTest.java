/*
 * Robolectric tests of the income screens against the test server rule: each logs in, starts an
 * activity and, since replies come back asynchronously, waits with ServerRule.waitFor for the
 * adapter's data to reach a size or change. Paging is driven through the RecyclerView itself:
 * scrolling the load-more footer into a forced layout binds it, which asks for the next page, and
 * pulling the SwipeRefreshLayout reloads page 1. failsThenRetries expects page 1's 10 rows on
 * screen and leaves all rows loaded.
 */
package com.bravalio.susong.income;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalio.susong.CommunityTest;
import com.bravalio.susong.R;
import com.bravalio.susong.ServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void myIncomePagesEndsAndReloadsOnResume() throws Exception {
        ServerRule.login("13800000001", "123456");
        ActivityController<MyIncomeActivity> c = Robolectric.buildActivity(MyIncomeActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_income);
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        ServerRule.waitFor("page 1", () -> a.getData().size() == 10);
        assertEquals("2026-01-13", text(rv, 0, R.id.tv_time));
        assertEquals("奖励收入", text(rv, 0, R.id.tv_user_red_racket));
        failsThenRetries(rv, c.get().findViewById(R.id.news_srl), 13);
        assertEquals("注册红包", text(rv, 12, R.id.tv_user_red_racket));
        assertEquals("2026-01-01", text(rv, 12, R.id.tv_time));
        toEnd(rv);
        // Position 13 is the footer after the 13 data rows, read as a TextView itself since id is
        // 0.
        ServerRule.waitFor("end", () -> "没有更多了".equals(text(rv, 13, 0)));
        assertEquals(13, a.getData().size());
        // One holder of the data-row type is bound to row 12 and then row 0, as when the
        // RecyclerView reuses it; row 0's type text must replace row 12's.
        RecyclerView.ViewHolder reused = a.createViewHolder(rv, a.getItemViewType(12));
        a.bindViewHolder(reused, 12);
        a.bindViewHolder(reused, 0);
        assertEquals("奖励收入", ((TextView) reused.itemView.findViewById(R.id.tv_user_red_racket)).getText().toString());
        assertNull(((ImageView) c.get().findViewById(R.id.base_title_menu)).getDrawable());

        // Pausing and resuming reloads page 1, shrinking the list from 13 rows back to 10.
        c.pause().resume();
        ServerRule.waitFor("page 1 again", () -> a.getData().size() == 10);
        c.get().findViewById(R.id.base_title_back).performClick();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void myIncomeShowsEmptyViewWithoutRows() throws Exception {
        ServerRule.login("13800000003", "pass333");
        // Only create() runs, so the adapter's first list is captured before start and resume send
        // the request.
        ActivityController<MyIncomeActivity> c = Robolectric.buildActivity(MyIncomeActivity.class).create();
        RecyclerView rv = c.get().findViewById(R.id.rv_income);
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        List first = a.getData();
        c.start().resume().visible();
        // A reply without rows may not change the size, so the wait is for the adapter to hold a
        // new list object.
        ServerRule.waitFor("reply", () -> a.getData() != first);
        assertEquals("暂无数据", text(rv, 0, 0));
    }

    @Test
    public void myIncomeNewTabsRefreshAndLoadMore() throws Exception {
        ServerRule.login("13800000001", "123456");
        MyIncomeNewActivity act = Robolectric.buildActivity(MyIncomeNewActivity.class).setup().get();
        TabLayout tabs = act.findViewById(R.id.tab);
        assertEquals("奖励红包", tabs.getTabAt(0).getText());
        assertEquals("推广收入", tabs.getTabAt(1).getText());
        pages(act.findViewById(R.id.rv_income), act.findViewById(R.id.news_srl), 13);
        assertEquals("2026-01-13", text(act.findViewById(R.id.rv_income), 0, R.id.tv_time));
        tabs.getTabAt(1).select();
        RecyclerView orders = act.findViewById(R.id.commission_rv);
        pages(orders, act.findViewById(R.id.commission_srl), 12);
        assertEquals("SS202601130012", text(orders, 0, R.id.order_num));
        assertEquals("+3.40", text(orders, 0, R.id.order_money));
        act.findViewById(R.id.title_back).performClick();
        assertTrue(act.isFinishing());
    }

    /** Page 1 shows 10 rows, load more appends up to all, a refresh goes back to page 1. */
    private void pages(RecyclerView rv, SwipeRefreshLayout srl, int all) throws Exception {
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        ServerRule.waitFor("page 1", () -> a.getData().size() == 10);
        failsThenRetries(rv, srl, all);
        CommunityTest.pull(srl);
        ServerRule.waitFor("refresh", () -> a.getData().size() == 10);
    }

    /**
     * With the server down a refresh stops its spinner and load more offers a retry; once the server
     * is back, the retry loads page 2, up to all rows.
     */
    private void failsThenRetries(RecyclerView rv, SwipeRefreshLayout srl, int all) throws Exception {
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        serverRule.down();
        CommunityTest.pull(srl);
        ServerRule.waitFor("failed refresh", () -> !srl.isRefreshing());
        toEnd(rv);
        // With 10 data rows and no header the footer is position 10; binding it starts page 2,
        // which fails.
        ServerRule.waitFor("failed page 2", () -> "加载失败，点击重试".equals(text(rv, 10, 0)));
        serverRule.up();
        ServerRule.login("13800000001", "123456");
        // Tapping the failed footer only clears its failed state; the request goes out when toEnd
        // lays the list out and binds the footer again.
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        toEnd(rv);
        ServerRule.waitFor("page 2", () -> a.getData().size() == all);
    }

    private static void toEnd(RecyclerView rv) {
        // getItemCount includes the footer, so with 10 rows this scrolls to position 10, the
        // footer.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
    }

    private static void layout(RecyclerView rv) {
        // A measure and layout by hand at a fixed 480 by 300 pixels applies the pending scroll and
        // binds the rows in view at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
    }

    /** The text of view id in row pos, or of the row itself when id is 0. */
    private static String text(RecyclerView rv, int pos, int id) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the row is
        // scrolled into view first.
        rv.scrollToPosition(pos);
        layout(rv);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }
}
