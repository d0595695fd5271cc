/*
 * Tests MainActivity's community tab against ServerRule's server and holds helpers reused by the
 * other community tests. frame advances the main looper 50 ms so layout and posted work run. row
 * scrolls a position on screen and returns its laid-out view. feed switches to the tab and waits
 * for a given item count, and pull fires the refresh listener as a swipe would. checkBanner,
 * checkComments, checkShare and checkLike each run one feature from tap to server reply and back
 * into the views, so any host of the same rows can reuse them.
 */
package com.bravalio.susong;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravalio.susong.income.MyIncomeNewActivity;
import com.bravalio.susong.login.LoginActivity;
import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.main.home.WebViewActivity;
import com.bravalio.susong.suggest.SuggestActivity;
import com.bravalio.susong.winedetail.WineDetailActivity;
import com.recker.flybanner.FlyBanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The community feed (Home_CommunityFragment in MainActivity) against the stand-in server; its static
 * helpers also drive Home_CommunityFragmentNew and ReleaseActivity in the other test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void bannerShowsTheSeededImagesAndRoutesByFClass() {
        MainActivity a = main();
        // gotoShequ switches MainActivity to the community tab, whose layout holds the fly_banner
        // read next.
        a.gotoShequ();
        checkBanner(a, a.findViewById(R.id.fly_banner), serverRule.server.baseUrl());
    }

    @Test
    public void feedPagesInAtTheBottomAndRefreshReloadsPageOne() throws Exception {
        MainActivity a = main();
        // Page 1 has 5 posts. Scrolling the outer ScrollView to 1<<20 px, far past the content,
        // reaches the bottom that loads page 2, giving 8.
        RecyclerView rv = feed(a, 5);
        ScrollView sv = a.findViewById(R.id.myscrollview);
        frame();
        sv.scrollTo(0, 1 << 20);
        ServerRule.waitFor("page 2", () -> rv.getAdapter().getItemCount() == 8);
        frame();
        Set<String> titles = new HashSet<>();
        // The test expects all 8 rows attached as children at once. Eight distinct titles show
        // that page 2 appended new posts rather than copies.
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(text(rv.getChildAt(i), R.id.title));
        }
        assertEquals(8, titles.size());
        // Scrolling up and down again asks for page 3, which does not exist: a toast shows and the
        // count stays 8.
        sv.scrollTo(0, 0);
        sv.scrollTo(0, 1 << 20);
        ServerRule.waitFor("no page 3", () -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, rv.getAdapter().getItemCount());
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh);
        // A refresh drops the later pages and reloads page 1.
        pull(refresh);
        ServerRule.waitFor("page 1 again", () -> rv.getAdapter().getItemCount() == 5);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aPostShowsEveryRowOfItsImages() {
        // The post in row 3 has eight images. All eight grid cells must be attached and the last
        // must end inside the grid, so the grid is tall enough for every row of images.
        GridView grid = row(feed(main(), 5), 3).findViewById(R.id.img_gv);
        assertEquals(8, grid.getAdapter().getCount());
        frame();
        assertEquals(8, grid.getChildCount());
        assertTrue(grid.getChildAt(7).getBottom() <= grid.getHeight());
    }

    @Test
    public void followAndLikeToggleAndTheServerKeepsTheLike() throws Exception {
        ServerRule.login("13800000001", "123456");
        MainActivity a = main();
        RecyclerView rv = feed(a, 5);
        View post = row(rv, 0);
        // Row 0's author is not followed and row 1's is; the leading space in the unfollowed label
        // is part of the text.
        assertEquals(" 关注+", text(post, R.id.tv_guanzhu));
        assertEquals("取消关注", text(row(rv, 1), R.id.tv_guanzhu));
        // Follow flips the label at once, with no wait for the server.
        post.findViewById(R.id.rl_guanzhu).performClick();
        assertEquals("取消关注", text(post, R.id.tv_guanzhu));
        post.findViewById(R.id.rl_guanzhu).performClick();
        assertEquals(" 关注+", text(post, R.id.tv_guanzhu));

        checkLike(rv, 0);
        // After the like, a refresh reloads from the server, and its count of 3 shows the server
        // kept the like.
        pull(a.findViewById(R.id.refresh));
        ServerRule.waitFor("reload", () -> !((SwipeRefreshLayout) a.findViewById(R.id.refresh)).isRefreshing());
        assertEquals("赞 (3)", text(row(rv, 0), R.id.zan));
    }

    @Test
    public void likeWithoutLoginOpensTheLoginScreen() {
        MainActivity a = main();
        View post = row(feed(a, 5), 0);
        // The click is repeated inside the wait until a LoginActivity launch is seen, and the
        // count stays at 2.
        ServerRule.waitFor("login screen", () -> {
            post.findViewById(R.id.ll_zan).performClick();
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertEquals("赞 (2)", text(post, R.id.zan));
    }

    @Test
    public void commentPopupListsSendsAndReplies() throws Exception {
        ServerRule.login("13800000001", "123456");
        checkComments(row(feed(main(), 5), 0));
    }

    @Test
    public void shareOpensTheBoardWithTheGeneralizeLink() throws Exception {
        ServerRule.login("13800000001", "123456");
        checkShare(row(feed(main(), 5), 0), serverRule.server.baseUrl());
    }
    /**
     * Advances the main looper's clock by 50 ms and runs what falls due, letting layout and posted
     * work happen.
     */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * scroll and a frame come first.
     */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        frame();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Takes the next launch recorded by the application and fails unless it targets c. With no
     * launch recorded, i is null and the call throws.
     */
    static Intent started(Class<?> c) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static RecyclerView feed(MainActivity a, int n) {
        a.gotoShequ();
        RecyclerView rv = a.findViewById(R.id.community_rv);
        ServerRule.waitFor(n + " posts", () -> rv.getAdapter().getItemCount() == n);
        return rv;
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * SwipeRefreshLayout has no public way to fire its listener, so the private mListener is read
     * by reflection. setRefreshing(true) first puts the spinner in the state a real pull leaves,
     * which the tests then wait to see cleared.
     */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
    }

    static void checkBanner(MainActivity a, FlyBanner banner, String base) {
        // The ViewPager is the banner's first child.
        ViewPager vp = (ViewPager) banner.getChildAt(0);
        ServerRule.waitFor("banner", () -> vp.getAdapter() != null);
        // A limit of 9 keeps all pages attached as children, so each one can be found and clicked.
        vp.setOffscreenPageLimit(9);
        frame();
        View[] pages = new View[vp.getAdapter().getCount()];
        // Children are not in page order, so left divided by width gives the page index; a left of
        // 3 times the width is page 3.
        for (int c = 0; c < vp.getChildCount(); c++) {
            pages[vp.getChildAt(c).getLeft() / vp.getWidth()] = vp.getChildAt(c);
        }
        assertEquals(6, pages.length);
        // Every page must have a drawable before the routes are checked, so its image has loaded.
        ServerRule.waitFor("banner images", () -> {
            for (View p : pages) {
                if (((ImageView) p).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        View mall = a.findViewById(R.id.products_rv);
        // Each page has its own route. Page 0 shows the mall list and 3 leaves it, 1 opens goods
        // 102, 2 opens suggestions on page 2, 4 opens income, and 5 opens a web page with the
        // banner's url and title.
        pages[0].performClick();
        assertTrue(mall.isShown());
        pages[3].performClick();
        assertFalse(mall.isShown());
        pages[1].performClick();
        assertEquals("102", started(WineDetailActivity.class).getStringExtra(WineDetailActivity.G_ID));
        pages[2].performClick();
        assertEquals(2, started(SuggestActivity.class).getIntExtra(SuggestActivity.CURRENT_PAGE, 0));
        pages[4].performClick();
        started(MyIncomeNewActivity.class);
        pages[5].performClick();
        Intent web = started(WebViewActivity.class);
        assertEquals(base + "page/banner/6", web.getStringExtra("url"));
        assertEquals("新闻资讯", web.getStringExtra("title"));
    }

    /** Opens the comment popup of the row of post 1 (3 comments), comments, then replies to 小孤山. */

    static void checkComments(View row) {
        // Opens the popup from the row's comment button; the popup is read back from the
        // application's shadow.
        row.findViewById(R.id.ll_pinglun).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ViewGroup pr = content.findViewById(R.id.pr_recycler);
        RecyclerView list = null;
        // The comment list is the RecyclerView among pr_recycler's children; if there are several,
        // the last one wins.
        for (int c = 0; c < pr.getChildCount(); c++) {
            if (pr.getChildAt(c) instanceof RecyclerView) {
                list = (RecyclerView) pr.getChildAt(c);
            }
        }
        // The lambdas below need an effectively final variable, and list is reassigned in the
        // loop.
        RecyclerView comments = list;
        EditText et = content.findViewById(R.id.et_pinglun);
        View send = content.findViewById(R.id.tijiao_pinglun);
        ServerRule.waitFor("3 comments", () -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 3);
        // Sending with an empty field only shows a toast.
        send.performClick();
        assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
        et.setText("真美");
        send.performClick();
        // A sent comment appears as the fourth row with the logged-in user's nickname, and the
        // input field is cleared.
        ServerRule.waitFor("4 comments", () -> comments.getAdapter().getItemCount() == 4);
        assertEquals("", et.getText().toString());
        View mine = row(comments, 3);
        assertEquals("松湖人家", text(mine, R.id.nick_name));
        assertEquals("真美", text(mine, R.id.list_pinglun));
        // A long press on the first comment prefills "@author: " in the field. Sending then makes
        // a reply whose name line names the sender and the replied-to author, with the prefix
        // stripped from the body.
        row(comments, 0).performLongClick();
        assertEquals("@小孤山: ", et.getText().toString());
        et.append("谢谢");
        send.performClick();
        ServerRule.waitFor("5 comments", () -> comments.getAdapter().getItemCount() == 5);
        View reply = row(comments, 4);
        assertEquals("松湖人家 回复：小孤山", text(reply, R.id.nick_name));
        assertEquals("谢谢", text(reply, R.id.list_pinglun));
    }

    static void checkShare(View row, String base) throws Exception {
        ComponentName sheet = new ComponentName("test.share", "test.share.Send");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A test activity registered for ACTION_SEND with text/plain lets the app's share intent
        // resolve, so a chooser starts.
        pm.addActivityIfNotPresent(sheet);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        pm.addIntentFilterForActivity(sheet, filter);
        row.findViewById(R.id.ll_fenxiang).performClick();
        // A ProgressDialog is itself an AlertDialog, so a loading dialog is excluded from the
        // wait.
        ServerRule.waitFor("share board", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The board has three items. The first starts a chooser whose EXTRA_INTENT holds the send
        // intent, and its text ends with the post's share link under the server base.
        assertEquals(3, board.getItems().length);
        board.clickOnItem(0);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(base + "page/share/1"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Likes the post at pos (liked by 2 users, not by the user): liked look and count 3, kept when its row is bound again. */

    static void checkLike(RecyclerView rv, int pos) {
        View post = row(rv, pos);
        TextView zan = post.findViewById(R.id.zan);
        ImageView icon = post.findViewById(R.id.iv_zan);
        // The starting grey is kept so the test can check that unlike restores it.
        int grey = zan.getCurrentTextColor();
        assertEquals("赞 (2)", zan.getText().toString());
        assertEquals(R.mipmap.preview_unlike_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        post.findViewById(R.id.ll_zan).performClick();
        // The click handler writes the count with two spaces and binding writes it with one, so
        // each wait matches its own format.
        ServerRule.waitFor("liked", () -> zan.getText().toString().equals("赞  (3)"));
        assertEquals(post.getResources().getColor(R.color.shequ_guanzhu), zan.getCurrentTextColor());
        assertEquals(R.mipmap.preview_like_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        post.findViewById(R.id.ll_zan).performClick();
        ServerRule.waitFor("unliked", () -> zan.getText().toString().equals("赞  (2)"));
        assertEquals(grey, zan.getCurrentTextColor());
        assertEquals(R.mipmap.preview_unlike_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        post.findViewById(R.id.ll_zan).performClick();
        ServerRule.waitFor("liked again", () -> zan.getText().toString().equals("赞  (3)"));
        // notifyItemChanged rebinds the row; a count still at 3 shows the like was stored in the
        // item data, not only in the view.
        rv.getAdapter().notifyItemChanged(pos);
        assertEquals("赞 (3)", text(row(rv, pos), R.id.zan));
    }
}
