/*
 * Binds two adapters into a RecyclerView on a plain Activity and reads the rows they produce. For
 * TimeLimitAdapter this is the countdown built from ms_time and advanced by the main looper's
 * clock. For BusinessAdapter it is the state text, the counts and the ProgressView fraction. Rows
 * are built from Gson-parsed JSON, so any field left out keeps its default value. bind sizes the
 * list exactly so that its rows are created.
 */
package com.bravalio.susong.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravalio.susong.R;
import com.bravalio.susong.activity.BenefitModel;
import com.bravalio.susong.activity.BusinessAdapter;
import com.bravalio.susong.modle.TimeLimitModle;
import com.bravalio.susong.view.ProgressView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void timeLimitRowCountsDown() {
        // ms_time is in seconds: 90061 = 86400 + 3600 + 60 + 1, one day, one hour, one minute and
        // one second. The second row has 2 seconds.
        List<TimeLimitModle.GoodslistBean> rows = new Gson().fromJson(
                "[{g_id:1,g_name:'香芽茶',ms_price:'9.90',ms_time:90061},{g_id:2,ms_time:2}]",
                new TypeToken<List<TimeLimitModle.GoodslistBean>>() { }.getType());
        TimeLimitAdapter adapter = new TimeLimitAdapter(rows, activity);
        View row = bind(adapter);
        // The countdown views are read only after the looper's pending tasks have run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1天 01:01:01", times(row));
        assertEquals("香芽茶", text(row, R.id.tv_goods_name));
        assertEquals("￥9.90", text(row, R.id.tv_time_limit_price));
        // Advancing the looper clock by one second takes one second off the countdown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1天 01:01:00", times(row));
        // formatTime takes milliseconds and drops the fraction, so 59999 ms gives 59 s. Its string
        // has no space after the day, unlike the view texts joined by times().
        assertEquals("1天01:01:01", adapter.formatTime(90061000));
        assertEquals("0天00:00:59", adapter.formatTime(59999));
        // Rebinding the same row to position 1 (2 seconds) replaces its countdown. Five seconds
        // later it reads zero rather than a negative time.
        adapter.bindViewHolder((BaseViewHolder) ((RecyclerView) row.getParent()).getChildViewHolder(row), 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0天 00:00:00", times(row));
    }

    @Test
    public void businessRowShowsStateAndShare() throws Exception {
        List<BenefitModel.ActiveBean> rows = new Gson().fromJson(
                "[{ac_title:'助学',ac_state:1,now_num:3,all_num:4,have_support:3,support_num:4},"
                        + "{ac_title:'修路',ac_state:0,now_num:5,all_num:4}]",
                new TypeToken<List<BenefitModel.ActiveBean>>() { }.getType());
        RecyclerView rv = (RecyclerView) bind(new BusinessAdapter(rows, activity)).getParent();
        View first = rv.getChildAt(0);
        View second = rv.getChildAt(1);
        // ac_state 1 with now_num 3 of all_num 4 gives a progress of 3/4 = 0.75.
        assertEquals("助学 成功 3人 4人 0.75", text(first, R.id.item_activity_title) + " " + text(first, R.id.item_activity_tv_state)
                + " " + text(first, R.id.item_activity_tv_num) + " " + text(first, R.id.item_activity_tv_num1) + " " + progress(first));
        // now_num 5 of all_num 4 would be 1.25, but the progress reads 1.0.
        assertEquals("筹集中 1.0", text(second, R.id.item_activity_tv_state) + " " + progress(second));
    }

    /** Shows the adapter in a RecyclerView on the activity and returns its first row. */
    private View bind(RecyclerView.Adapter adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // The exact 480×2000 size lets both rows be created, and businessRowShowsStateAndShare
        // reads the second row through getChildAt(1).
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv.getChildAt(0);
    }

    private static String times(View row) {
        return text(row, R.id.time_day) + " " + text(row, R.id.time_hour) + ":" + text(row, R.id.time_min) + ":" + text(row, R.id.time_second);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static float progress(View row) throws Exception {
        // ProgressView keeps its value in a private float field, progress, which is read here by
        // reflection.
        Field f = ProgressView.class.getDeclaredField("progress");
        f.setAccessible(true);
        return f.getFloat(row.findViewById(R.id.item_activity_progress));
    }
}
