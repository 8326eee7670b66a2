/*
 * Checks with Robolectric what MainActivity does when it starts: it fills the LitePal database
 * with eight poems, and a second launch adds no duplicates. It also checks that the tab bar shows
 * three labelled tabs and that the home list shows five recommendations. The second test taps each
 * tab and checks that the ViewPager2 moves to that page and that only that tab's label and icon
 * turn black.
 */
package com.britevel.shilaishiwang;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.britevel.shilaishiwang.db.Poem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * TEXTS and ICONS run in parallel with the tabs, so index i of each belongs to tab i.
     */
    private static final int[] TEXTS = {R.id.text_home_page, R.id.text_game, R.id.text_poem};
    private static final int[] ICONS = {R.id.btn_home_page, R.id.btn_game, R.id.btn_poem};

    @Test
    public void firstLaunchImportsEveryPoemOnceAndShowsThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(8, LitePal.findAll(Poem.class).size());
        // poem_id is compared as text, so its argument is the string "0".
        assertEquals("春晓", LitePal.where("poem_id = ?", "0").find(Poem.class).get(0).getPoem_title());

        // A second MainActivity over the same database must find the poems already imported; the
        // count of 8 below fails if the import runs twice.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(8, LitePal.findAll(Poem.class).size());

        TabLayout tabs = activity.findViewById(R.id.layout_tab);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"首页", "游戏", "诗词"};
        for (int i = 0; i < 3; i++) {
            // Each tab's custom view holds the label TextView whose id sits at the same index in
            // TEXTS.
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(TEXTS[i])).getText().toString());
        }
        assertEquals(5, ((ListView) activity.findViewById(R.id.recommend_poem_listview)).getAdapter().getCount());
    }

    @Test
    public void aTabClickChangesThePageAndColoursOnlyThatTabBlack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.layout_tab);
        ViewPager2 pages = activity.findViewById(R.id.view_main_content);
        int black = ContextCompat.getColor(activity, R.color.black);
        int gray = ContextCompat.getColor(activity, R.color.navGray);
        // The tabs are visited as 2, 1, 0, so each click moves away from the last chosen tab, and
        // a colour left on that tab would fail the gray check.
        for (int chosen : new int[]{2, 1, 0}) {
            tabs.getTabAt(chosen).view.performClick();
            // The page change and the recolouring are posted to the main looper, so they must run
            // before the assertions.
            ShadowLooper.idleMainLooper();
            assertEquals(chosen, pages.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                int expected = i == chosen ? black : gray;
                assertEquals(expected, ((TextView) activity.findViewById(TEXTS[i])).getCurrentTextColor());
                assertEquals(expected, TestViews.tint(activity.findViewById(ICONS[i])));
            }
        }
    }
}
