/*
 * Robolectric test of the three-list news screen against the test server rule: it opens the screen
 * on the middle page, reads each list's first title, pages the first list to its end, opens a news
 * item and checks that refreshes with the server down still stop. Each list is found inside its
 * fragment's pull-to-refresh view, and rows are read after a forced measure and layout, which also
 * makes the list ask for more when its last row shows.
 */
package com.bravalio.susong.suggest;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravalio.susong.CommunityTest;
import com.bravalio.susong.R;
import com.bravalio.susong.ServerRule;
import com.bravalio.susong.main.home.WebViewActivity;
import com.bravalio.susong.newsdetail.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void threeListsPageAndOpenDetail() throws Exception {
        // CURRENT_PAGE 1 opens the pager on its second page.
        Intent in = new Intent().putExtra(SuggestActivity.CURRENT_PAGE, 1);
        SuggestActivity act = Robolectric.buildActivity(SuggestActivity.class, in).setup().get();
        ViewPager pager = act.findViewById(R.id.suggest_viewpager);
        assertEquals(1, pager.getCurrentItem());
        String[] firsts = {"黄梅戏进社区，百姓家门口看大戏", "现代农业产业园建设提速", "县城新增两条公交线路"};
        RecyclerView[] lists = new RecyclerView[3];
        for (int i = 0; i < 3; i++) {
            Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            RecyclerView rv = lists[i] = inner(f.getView().findViewById(R.id.ptr_recycler));
            ServerRule.waitFor("list " + i, () -> rv.getAdapter() != null);
            assertEquals(firsts[i], text(rv, 0));
        }

        RecyclerView culture = lists[0];
        // The first page has 5 rows; laying out with row 4, the last, in view asks for page 2,
        // which adds 2.
        assertEquals(5, culture.getAdapter().getItemCount());
        scroll(culture, 4);
        ServerRule.waitFor("page 2", () -> culture.getAdapter().getItemCount() == 7);
        assertEquals("书法进校园活动圆满结束", text(culture, 6));
        // Toasts are cleared so the count below covers only the empty page's toast.
        ShadowToast.reset();
        scroll(culture, 6);
        ServerRule.waitFor("empty page", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // Returning to the last row fires the paging check again; after an empty page nothing more
        // may be asked, so 500 ms later there is still one toast and 7 rows.
        scroll(culture, 0);
        scroll(culture, 6);
        long t = System.currentTimeMillis() + 500;
        ServerRule.waitFor("no more pages", () -> System.currentTimeMillis() > t);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(7, culture.getAdapter().getItemCount());

        // The second list's first row opens the detail screen with item id 8.
        lists[1].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("news_id", 0));
        // Both screens show their title in title_text and load a page under base_url in their
        // WebView.
        String base = act.getString(R.string.base_url) + "page/news/";
        assertPage(DetailActivity.class, detail, "现代农业产业园建设提速", base + 8);
        assertPage(WebViewActivity.class, new Intent().putExtra("title", "公告").putExtra("url", base + 1), "公告", base + 1);

        serverRule.down();
        for (RecyclerView rv : lists) {
            // Each list's parent is its SwipeRefreshLayout; even with the server down, a pull must
            // end with the spinner stopped.
            SwipeRefreshLayout ptr = (SwipeRefreshLayout) rv.getParent();
            CommunityTest.pull(ptr);
            ServerRule.waitFor("failed refresh", () -> !ptr.isRefreshing());
        }
    }

    private static void assertPage(Class<? extends Activity> c, Intent in, String title, String url) {
        Activity a = Robolectric.buildActivity(c, in).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static RecyclerView inner(ViewGroup ptr) {
        for (int i = 0; ; i++) {
            if (ptr.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) ptr.getChildAt(i);
            }
        }
    }

    private static void scroll(RecyclerView rv, int pos) {
        // Measuring and laying out by hand at 480 by 300 pixels applies the scroll and binds the
        // rows in view; the layout also runs the list's scroll listeners, which is how scrolling
        // to the last row asks for a page.
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
    }

    private static String text(RecyclerView rv, int pos) {
        scroll(rv, pos);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.news_title_one)).getText().toString();
    }
}
