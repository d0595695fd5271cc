/*
 * Checks the city picker end to end. The province list loads two entries, with the first selected
 * in red and its cities shown. Tapping another province moves the red highlight and replaces the
 * city list, and tapping a city closes the picker. The MainActivity built first has its category
 * tabs checked before and after, so the chosen city's categories must reach the already running
 * mall without it being rebuilt.
 */
package com.bravalio.susong;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravalio.susong.main.MainActivity;
import com.bravalio.susong.mall.cityselection.CitySelectionActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city picker: provinces, their cities, and the chosen city's goods in the mall. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectionTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Returns the text color of province row i, which is how the selected province is marked.
     */
    private static int color(RecyclerView provinces, int i) {
        MallTest.texts(provinces, R.id.tv_province);
        return ((TextView) MallTest.row(provinces, i).findViewById(R.id.tv_province)).getCurrentTextColor();
    }

    @Test
    public void aChosenCityReloadsTheMallWithItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tabs = main.findViewById(R.id.tab_recycler);
        MallTest.waitForTabs(tabs, "特产", "粮油", "果蔬");

        CitySelectionActivity picker = Robolectric.buildActivity(CitySelectionActivity.class).setup().get();
        RecyclerView provinces = picker.findViewById(R.id.rv_sort);
        RecyclerView cities = picker.findViewById(R.id.lin_fragment);
        // The picker loads its own province list; the first province is selected as soon as it
        // opens.
        ServerRule.waitFor("provinces", () -> provinces.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("安徽", "江西"), MallTest.texts(provinces, R.id.tv_province));
        assertEquals(Color.RED, color(provinces, 0));
        assertEquals(Arrays.asList("宿松", "太湖", "望江"), MallTest.texts(cities, R.id.item_city));

        // Selecting the second province turns the first black, turns the second red and swaps the
        // city rows to its cities.
        MallTest.row(provinces, 1).performClick();
        assertEquals(Color.BLACK, color(provinces, 0));
        assertEquals(Color.RED, color(provinces, 1));
        assertEquals(Arrays.asList("九江", "彭泽"), MallTest.texts(cities, R.id.item_city));

        // The test goes back to the first province and picks its second city, whose categories are
        // the tabs checked last.
        MallTest.row(provinces, 0).performClick();
        MallTest.texts(cities, R.id.item_city);
        MallTest.row(cities, 1).performClick();
        assertTrue(picker.isFinishing());
        // The picker has finished, yet the earlier MainActivity's tabs change to the new city's
        // categories.
        MallTest.waitForTabs(tabs, "茶叶", "干货");
    }
}
