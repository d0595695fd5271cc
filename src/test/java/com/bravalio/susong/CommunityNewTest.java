/*
 * Tests Home_CommunityFragmentNew, whose list holds a header banner row, the posts and a load-more
 * footer row. feed adds the fragment with commitNow so its view exists at once, then waits for
 * seven items; adapter position 1 is therefore the first post. The tests cover a failed and then
 * retried second page and the end marker, a refresh that fails, the banner's routes when hosted in
 * MainActivity, and the per-row comment, share and like clicks, including a like reply that
 * arrives after its row was rebound.
 */
package com.bravalio.susong;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.main.service.CommunityModle;
import com.bravalio.susong.main.service.Home_CommunityFragmentNew;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravalio.susong.CommunityTest.frame;
import static com.bravalio.susong.CommunityTest.row;
import static org.junit.Assert.assertEquals;

/**
 * Home_CommunityFragmentNew (hosted in a plain AppCompatActivity, or in MainActivity for the banner's
 * MainActivity routes): load more, the header banner and the row child clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityNewTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /** The fragment's feed in the given host and container, once page 1 (header + 5 posts + footer) shows. */
    private static RecyclerView feed(AppCompatActivity host, int container) {
        Fragment f = new Home_CommunityFragmentNew();
        host.getSupportFragmentManager().beginTransaction().add(container, f).commitNow();
        RecyclerView rv = f.getView().findViewById(R.id.shequ_rv);
        ServerRule.waitFor("page 1", () -> rv.getAdapter().getItemCount() == 7);
        return rv;
    }

    private static RecyclerView plainFeed() {
        // android.R.id.content is the host's root container, so a plain AppCompatActivity can hold
        // the fragment.
        return feed(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), android.R.id.content);
    }

    @Test
    public void loadMoreShowsTheSecondPageOnceThenEnds() throws Exception {
        RecyclerView rv = plainFeed();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        serverRule.down();
        // With the server down, the footer at position 6 shows the load-failed retry text.
        // Clicking it after up() loads page 2, and row lays the footer out again.
        ServerRule.waitFor("failed page 2", () -> ((TextView) row(rv, 6)).getText().toString().equals("加载失败，点击重试"));
        serverRule.up();
        row(rv, 6).performClick();
        row(rv, 6);
        ServerRule.waitFor("page 2", () -> adapter.getData().size() > 5);
        frame();
        // Ten items are the header, 8 posts and the footer. Eight distinct ids show that page 2
        // added 3 new posts without repeating any from page 1.
        assertEquals(10, adapter.getItemCount());
        Set<Integer> ids = new HashSet<>();
        for (Object post : adapter.getData()) {
            ids.add(((CommunityModle.ListBean) post).getId());
        }
        assertEquals(8, ids.size());
        ServerRule.waitFor("end", () -> ((TextView) row(rv, 9)).getText().toString().equals("没有更多了"));
        assertEquals(10, adapter.getItemCount());

        serverRule.down();
        // The list's parent is the refresh layout. A pull while the server is down must still end
        // with the spinner off.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) rv.getParent();
        CommunityTest.pull(refresh);
        rv.scrollBy(0, -5000);
        ServerRule.waitFor("failed refresh", () -> !refresh.isRefreshing());
    }

    @Test
    public void headerBannerRoutesByFClass() {
        MainActivity a = CommunityTest.main();
        RecyclerView rv = feed(a, R.id.main_container);
        CommunityTest.checkBanner(a, row(rv, 0).findViewById(R.id.fly_banner), serverRule.server.baseUrl());
    }

    @Test
    public void rowChildClicksCommentShareAndLikeTheirOwnPost() throws Exception {
        ServerRule.login("13800000001", "123456");
        RecyclerView rv = plainFeed();
        // Position 1 is the first post, data index 0, because the header takes position 0.
        CommunityTest.checkLike(rv, 1);
        CommunityTest.checkComments(row(rv, 1));
        CommunityTest.checkShare(row(rv, 1), serverRule.server.baseUrl());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(1);
        // Tapping like and at once binding this holder to position 2 makes the reply for the first
        // post arrive while the view shows another post. The rebound text must stay as it was
        // bound.
        holder.itemView.findViewById(R.id.ll_zan).performClick();
        rv.getAdapter().bindViewHolder(holder, 2);
        String other = CommunityTest.text(holder.itemView, R.id.zan);
        CommunityModle.ListBean post = (CommunityModle.ListBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        ServerRule.waitFor("late unlike", () -> post.getIs_thumb() == 0);
        assertEquals(other, CommunityTest.text(holder.itemView, R.id.zan));
    }
}
