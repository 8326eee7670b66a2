/*
 * Checks the home page under Robolectric: the five recommended poems, the carousel, the right-hand
 * drawer and each of its four menu entries. Each test starts MainActivity fresh and idles the main
 * looper so work posted during start-up has run. Menu entries are reached through clickMenu, which
 * opens the drawer and taps a row by position: 0 opens the collection, 1 a dialog whose message
 * can be copied, 2 the about page, 3 a share chooser. Started activities are captured as intents
 * and then set up directly, so each check reads what that screen shows.
 */
package com.britevel.shilaishiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.britevel.shilaishiwang.custom.activity.CreateActivity;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.home_page.PoemCollectionActivity;
import com.britevel.shilaishiwang.home_page.bean.RecommendPoem;
import com.britevel.shilaishiwang.poem_word.PoemDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private MainActivity main;

    @Before
    public void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recommendedPoemsAreFiveDistinctAndOpenTheirDetail() {
        ListView list = main.findViewById(R.id.recommend_poem_listview);
        assertEquals(5, list.getAdapter().getCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            // getView with a null convertView inflates a fresh row for each index, so all five
            // rows are read whether or not they are laid out.
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.recommend_poem_title)).getText().toString());
        }
        // Five titles in a set of size 5 means no poem is recommended twice.
        assertEquals(5, titles.size());

        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PoemDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The poem_id extra is looked up again in the database and must be the poem whose title
        // row 2 shows.
        Poem poem = LitePal.where("poem_id = ?", intent.getStringExtra("poem_id")).find(Poem.class).get(0);
        String shownTitle = ((TextView) list.getChildAt(2).findViewById(R.id.recommend_poem_title)).getText().toString();
        assertEquals(shownTitle, poem.getPoem_title());

        PoemDetailActivity detail = Robolectric.buildActivity(PoemDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(poem.getPoem_title(), ((TextView) detail.findViewById(R.id.poem_content_title)).getText().toString());
        assertEquals(poem.getPoem_content(), ((TextView) detail.findViewById(R.id.poem_content_content)).getText().toString());
    }

    @Test
    public void theFirstPoemCanBeRecommended() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            // 50 rounds of 5 picks, 250 in all, must include id "0" at least once, so the first
            // poem is not left out of the draw.
            for (RecommendPoem poem : BannerDataBean.getPoemIdArrList(5)) ids.add(poem.getId());
        }
        assertTrue(ids.contains("0"));
    }

    @Test
    public void carouselImagesOpenTheirPages() {
        Banner banner = main.findViewById(R.id.home_page_banner);
        // getRealCount counts the two real images that clickBannerItem addresses by index 0 and 1.
        assertEquals(2, banner.getRealCount());
        assertTrue(banner.getIndicator() instanceof CircleIndicator);

        String[] titles = {"浣水诗情", "诗文化"};
        for (int real = 0; real < 2; real++) {
            TestViews.clickBannerItem(banner, real);
            Intent intent = shadowOf(main).getNextStartedActivity();
            CreateActivity page = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
            assertEquals(titles[real], ((TextView) page.findViewById(R.id.title_text)).getText().toString());
            LinearLayout blocks = page.findViewById(R.id.layout_details_page);
            // Each page opened from the carousel has 6 blocks; block 0 repeats the title bar's
            // text and block 3 holds an image.
            assertEquals(6, blocks.getChildCount());
            assertEquals(titles[real], ((TextView) ((ViewGroup) blocks.getChildAt(0)).getChildAt(0)).getText().toString());
            assertTrue(((ImageView) ((ViewGroup) blocks.getChildAt(3)).getChildAt(0)).getDrawable() != null);
        }
    }

    @Test
    public void menuButtonOpensTheDrawerAndHidesTheBottomBar() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View bottomBar = main.findViewById(R.id.layout_bottom_navigator);
        // Opening the drawer makes the bottom bar INVISIBLE, and closing it makes it VISIBLE
        // again.
        main.findViewById(R.id.home_page_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(View.INVISIBLE, bottomBar.getVisibility());

        drawer.closeDrawers();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT));
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
    }

    @Test
    public void collectionToastsWhenEmptyElseListsTheCollectedPoems() {
        // With nothing collected the first menu entry only toasts and starts no activity.
        clickMenu(0);
        assertEquals("还没有收藏任何诗", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        Poem collected = new Poem();
        collected.setIs_collection(true);
        // updateAll writes only is_collection, marking poems 3 and 6; the list then has 2 rows,
        // with poem 6 second.
        collected.updateAll("poem_id = ? or poem_id = ?", "3", "6");
        clickMenu(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PoemCollectionActivity collection = Robolectric.buildActivity(PoemCollectionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = collection.findViewById(R.id.poem_collection_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("江雪", ((TextView) list.getChildAt(1).findViewById(R.id.recommend_poem_title)).getText().toString());

        // Row 1 opens poem 6 with its id as a String extra and is_collection true.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(collection).getNextStartedActivity();
        assertEquals(PoemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("poem_id"));
        assertEquals("江雪", detail.getStringExtra("poem_title"));
        assertTrue(detail.getBooleanExtra("is_collection", false));
    }

    @Test
    public void customerServiceDialogCopiesTheNumber() {
        clickMenu(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("官方微信", shadowOf(dialog).getTitle().toString());
        assertEquals("12345678900", shadowOf(dialog).getMessage().toString());
        // The positive button puts the dialog's message on the clipboard and toasts; the negative
        // button just dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345678900", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        clickMenu(1);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutOpensThePageFromItsAsset() {
        clickMenu(2);
        CreateActivity page = Robolectric.buildActivity(CreateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("关于", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        LinearLayout blocks = page.findViewById(R.id.layout_details_page);
        // The about page is built from 5 blocks, and block 1 carries the checked text.
        assertEquals(5, blocks.getChildCount());
        assertEquals("诗来诗往", ((TextView) ((ViewGroup) blocks.getChildAt(1)).getChildAt(0)).getText().toString());
    }

    @Test
    public void shareStartsAChooser() {
        clickMenu(3);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertSharedChooser(chooser);
    }

    static void assertSharedChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://"));
    }

    /** Runs the frames in which the drawer slides, as a screen draws them. */
    private static void settle(DrawerLayout drawer) {
        // 40 frames of 16 ms, 640 ms in all; computeScroll advances the drawer's slide each frame,
        // since no draw pass runs here to do it.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private void clickMenu(int position) {
        // The drawer is opened first so its menu list is laid out; idling after the tap lets the
        // posted toasts, dialogs and activity starts run.
        main.findViewById(R.id.home_page_menu).performClick();
        ShadowLooper.idleMainLooper();
        ListView menu = main.findViewById(R.id.right_drawer);
        menu.performItemClick(menu.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }
}
