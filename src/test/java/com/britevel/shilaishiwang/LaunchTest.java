package com.britevel.shilaishiwang;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
    @Test
    public void firstLaunchImportsEveryPoemOnceAndShowsThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(8, LitePal.findAll(Poem.class).size());
        assertEquals("春晓", LitePal.where("poem_id = ?", "0").find(Poem.class).get(0).getPoem_title());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(8, LitePal.findAll(Poem.class).size());

        TabLayout tabs = activity.findViewById(R.id.layout_tab);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"首页", "游戏", "诗词"};
        for (int i = 0; i < 3; i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(new int[]{R.id.text_home_page, R.id.text_game, R.id.text_poem}[i]);
            assertEquals(names[i], text.getText().toString());
        }
    }
}
