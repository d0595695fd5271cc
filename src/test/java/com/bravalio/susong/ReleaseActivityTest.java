/*
 * Tests ReleaseActivity, the post composer. Picked images come back as ImagePicker results fed
 * through Robolectric, and a progress dialog stays up after each result until the server replies.
 * Publishing sends the text and the uploaded images, closes the screen and makes the open
 * community feed reload. Other cases: a failed request during a delete leaves a network-error
 * toast, deleting every image publishes an images list of one empty string, and publishing without
 * login is refused. Row, text and started-intent helpers come from CommunityTest.
 */
package com.bravalio.susong;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.bravalio.susong.activity.ReleaseActivity;
import com.bravalio.susong.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bravalio.susong.CommunityTest.row;
import static com.bravalio.susong.CommunityTest.started;
import static com.bravalio.susong.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post composer: picking, uploading, previewing, publishing, and the refused publish. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
    @Rule
    public ServerRule serverRule = new ServerRule();
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a real 40×30 PNG into the temporary folder so the upload reads a decodable file. Only
     * path is set on the ImageItem.
     */
    private ImageItem image(String name) throws Exception {
        File f = tmp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        return item;
    }

    /** Taps the add tile, then one of the chooser's options; returns the picker's intent. */
    private static Intent choose(ReleaseActivity a, int option) {
        RecyclerView grid = a.findViewById(R.id.add_gv);
        // The add tile is always the last grid row, after the chosen images.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        // The chooser is a dialog: img_tk opens the gallery grid and img_xj the camera, marked by
        // the TAKE extra.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return started(ImageGridActivity.class);
    }

    private static void answer(ReleaseActivity a, Intent request, int code, String key, ImageItem... items) {
        // Returns the list of items under key with the given result code, as if the picker screen
        // had finished. It then waits until the latest dialog has closed, meaning the server's
        // reply arrived.
        shadowOf(a).receiveResult(request, code, new Intent().putExtra(key, new ArrayList<>(Arrays.asList(items))));
        ServerRule.waitFor("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void picksUploadsDeletesAndPublishesThenTheFeedShowsThePost() throws Exception {
        ServerRule.login("13800000001", "123456");
        // The feed is opened before posting so the later wait can see it refresh after the
        // publish.
        MainActivity main = CommunityTest.main();
        RecyclerView feed = CommunityTest.feed(main, 5);
        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.add_gv);
        ImageItem first = image("a"), second = image("b"), third = image("c");

        Intent gallery = choose(a, R.id.img_tk);
        // The select limit is the room left: 9 with no images, and 7 after two are picked.
        assertEquals(9, ImagePicker.getInstance().getSelectLimit());
        answer(a, gallery, ImagePicker.RESULT_CODE_ITEMS, ImagePicker.EXTRA_RESULT_ITEMS, first, second);
        gallery = choose(a, R.id.img_tk);
        assertEquals(7, ImagePicker.getInstance().getSelectLimit());
        answer(a, gallery, ImagePicker.RESULT_CODE_ITEMS, ImagePicker.EXTRA_RESULT_ITEMS, third);
        // Three images plus the add tile.
        assertEquals(4, grid.getAdapter().getItemCount());

        // Tapping an image opens ImagePreviewDelActivity with all three images. Returning only two
        // of them deletes the first.
        row(grid, 0).performClick();
        Intent preview = started(ImagePreviewDelActivity.class);
        assertEquals(3, ((ArrayList<?>) preview.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS)).size());
        answer(a, preview, ImagePicker.RESULT_CODE_BACK, ImagePicker.EXTRA_IMAGE_ITEMS, second, third);
        // Two images plus the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.ed_nr)).setText("新帖子");
        a.findViewById(R.id.btn_fb).performClick();
        ServerRule.waitFor("published", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new post is read directly from the server rather than through the UI.
        JsonObject post = firstPost();
        assertEquals("新帖子", post.get("text").getAsString());
        assertEquals("松湖人家", post.get("nickname").getAsString());
        JsonArray images = post.getAsJsonArray("images");
        // Only the two images left after the delete are published, each under a name ending in
        // .jpg.
        assertEquals(2, images.size());
        assertTrue(images.get(0).getAsString().endsWith(".jpg"));

        // The feed that was already open reloads; its first row must show the new post.
        ServerRule.waitFor("feed refresh", () -> feed.getAdapter().getItemCount() > 0
                && text(row(feed, 0), R.id.title).equals("新帖子"));
        GridView shown = row(feed, 0).findViewById(R.id.img_gv);
        assertEquals(2, shown.getAdapter().getCount());
        // The feed's image grid shows the images_thumb URLs, not the full images.
        assertEquals(post.getAsJsonArray("images_thumb").get(1).getAsString(), shown.getAdapter().getItem(1));
    }

    @Test
    public void aFailedUploadIsToldAndDeletedImagesAreNotPublished() throws Exception {
        ServerRule.login("13800000001", "123456");
        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.add_gv);
        ImageItem first = image("a"), second = image("b");
        answer(a, choose(a, R.id.img_tk), ImagePicker.RESULT_CODE_ITEMS, ImagePicker.EXTRA_RESULT_ITEMS, first, second);
        // With the server stopped, the request made by the next delete fails, and the screen shows
        // the network-error toast.
        serverRule.down();
        row(grid, 0).performClick();
        answer(a, started(ImagePreviewDelActivity.class), ImagePicker.RESULT_CODE_BACK, ImagePicker.EXTRA_IMAGE_ITEMS, second);
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        // up() starts a fresh server with no sessions, so the user logs in again.
        serverRule.up();
        ServerRule.login("13800000001", "123456");
        row(grid, 0).performClick();
        // Returning the preview with no items deletes the last image, leaving only the add tile.
        answer(a, started(ImagePreviewDelActivity.class), ImagePicker.RESULT_CODE_BACK, ImagePicker.EXTRA_IMAGE_ITEMS);
        assertEquals(1, grid.getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.ed_nr)).setText("无图");
        a.findViewById(R.id.btn_fb).performClick();
        ServerRule.waitFor("published", a::isFinishing);
        // With no images left, the published images field holds one empty string.
        assertEquals("[\"\"]", firstPost().get("images").toString());
    }

    private JsonObject firstPost() throws Exception {
        // The forum list is fetched by POST with page=1 in the query; the first element of
        // data.list is taken as the newest post.
        HttpURLConnection c = (HttpURLConnection) new URL(serverRule.server.baseUrl() + "news/forum/index?page=1").openConnection();
        c.setRequestMethod("POST");
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        return reply.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void cameraOptionAndPublishingWithoutLoginIsRefused() {
        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        // The camera option starts the same grid screen with TAKE set, and the limit stays at 9.
        assertTrue(choose(a, R.id.img_xj).getBooleanExtra("TAKE", false));
        assertEquals(9, ImagePicker.getInstance().getSelectLimit());
        ((EditText) a.findViewById(R.id.ed_nr)).setText("没登录");
        a.findViewById(R.id.btn_fb).performClick();
        // Without a login the publish is refused with a toast, and the screen stays open.
        ServerRule.waitFor("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
