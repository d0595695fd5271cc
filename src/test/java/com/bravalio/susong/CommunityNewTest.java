package com.bravalio.susong;

import android.support.v4.app.Fragment;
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
        return feed(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), android.R.id.content);
    }

    @Test
    public void loadMoreShowsTheSecondPageOnceThenEnds() {
        RecyclerView rv = plainFeed();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        row(rv, 6);
        ServerRule.waitFor("page 2", () -> adapter.getData().size() > 5);
        frame();
        assertEquals(10, adapter.getItemCount());
        Set<Integer> ids = new HashSet<>();
        for (Object post : adapter.getData()) {
            ids.add(((CommunityModle.ListBean) post).getId());
        }
        assertEquals(8, ids.size());
        ServerRule.waitFor("end", () -> ((TextView) row(rv, 9)).getText().toString().equals("没有更多了"));
        assertEquals(10, adapter.getItemCount());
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
        CommunityTest.checkLike(row(rv, 1));
        CommunityTest.checkComments(row(rv, 1));
        CommunityTest.checkShare(row(rv, 1), serverRule.server.baseUrl());
    }
}
