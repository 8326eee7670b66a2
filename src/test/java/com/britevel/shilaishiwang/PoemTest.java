/*
 * Exercises the poem tab with Robolectric. Before each test MainActivity is built and its third
 * tab opened, and the tab's Banner carousel is kept. Each card tap starts PoemDetailActivity; the
 * tests read the started Intent and build that activity from it themselves. Collection flags are
 * checked in three places: the LitePal rows, the heart icon's tint and BannerDataBean's list of
 * collected poems. The last test hands the detail screen's result back to MainActivity to check
 * that the card shows the new collection state.
 */
package com.britevel.shilaishiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.britevel.shilaishiwang.banner.bean.BannerDataBean;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.poem_word.PoemDetailActivity;
import com.britevel.shilaishiwang.util.DBInfo;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PoemTest {
    /**
     * Both fields are set again by openPoemTab before each test.
     */
    private MainActivity main;
    private Banner banner;

    @Before
    public void openPoemTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.layout_tab)).getTabAt(2).view.performClick();
        // The tab switch is posted to the main looper and must run before the banner inside that
        // page is looked up.
        ShadowLooper.idleMainLooper();
        banner = main.findViewById(R.id.poem_banner);
    }

    @Test
    public void seasonIconsSwapThePoemsNameAndBackground() {
        // Spring is the season shown first; banner titles are compared as sets, so their order
        // doesn't matter.
        assertEquals("春如梦", text(main, R.id.poem_type_name));
        assertEquals(titles("春晓", "咏柳"), bannerTitles());

        main.findViewById(R.id.poem_type_autumn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("秋如醉", text(main, R.id.poem_type_name));
        assertEquals(titles("山行", "秋夕"), bannerTitles());
        // drawableId gives the resource the background was created from, so the autumn image is
        // checked by resource id.
        assertEquals(R.drawable.autumn_first_bg, drawableId(main.findViewById(R.id.poem_main_bg)));

        // Taps the card at real index 1, and the card starts the detail screen with that poem's
        // title and id as extras.
        View card = TestViews.clickBannerItem(banner, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(((TextView) card.findViewById(R.id.bannerTitle)).getText().toString(), intent.getStringExtra("poem_title"));
        // The id extra must lead back to a row with the same title, so the title and the id belong
        // to one poem.
        assertEquals(poem(intent.getStringExtra("poem_id")).getPoem_title(), intent.getStringExtra("poem_title"));

        // The recommendation's title finds its row, and its author, content and appreciation must
        // match that row; get(0) throws if no poem has that title.
        Poem recommended = LitePal.where("poem_title = ?", text(main, R.id.poem_word_recommend_title)).find(Poem.class).get(0);
        assertEquals(recommended.getPoem_author_name(), text(main, R.id.poem_word_recommend_author));
        assertEquals(recommended.getPoem_content(), text(main, R.id.poem_word_recommend_content));
        assertEquals(recommended.getPoem_appreciation(), text(main, R.id.poem_word_recommend_appreciation));
    }

    @Test
    public void theFirstPoemCanBeTheRecommendedOne() {
        Set<String> ids = new HashSet<>();
        // If each draw were uniform over the 8 poems, missing id "0" in all 200 draws would have a
        // chance of (7/8)^200, about 2.5e-12.
        for (int i = 0; i < 200; i++) ids.add(DBInfo.getRandomPoemArr(1).get(0).getPoem_id());
        assertTrue(ids.contains("0"));
    }

    @Test
    public void heartOnACardTogglesTheCollection() throws Exception {
        View card = TestViews.clickBannerItem(banner, 0);
        // The card tap also started the detail screen; taking that Intent here leaves the share
        // chooser as the next started activity.
        shadowOf(main).getNextStartedActivity();
        String title = ((TextView) card.findViewById(R.id.bannerTitle)).getText().toString();
        ImageView heart = card.findViewById(R.id.banner_poem_is_collection);

        heart.performClick();
        assertTrue(LitePal.where("poem_title = ?", title).find(Poem.class).get(0).getIs_collection());
        assertEquals(color(R.color.collection_color), TestViews.tint(heart));
        // With only this poem collected, it is the first entry in the collected list.
        assertEquals(title, BannerDataBean.getPoemByIsCollection().get(0).getTitle());

        heart.performClick();
        assertEquals(false, LitePal.where("poem_title = ?", title).find(Poem.class).get(0).getIs_collection());
        assertEquals(color(R.color.black), TestViews.tint(heart));
        // The second tap reverses the first in the database, the tint and the collected list.
        assertEquals(0, BannerDataBean.getPoemByIsCollection().size());

        card.findViewById(R.id.banner_poem_share).performClick();
        HomePageTest.assertSharedChooser(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void detailPagesFollowTheButtonsAndSwipes() {
        // Summer is chosen so that the detail screen's season colour and backgrounds can be
        // checked.
        main.findViewById(R.id.poem_type_summer).performClick();
        ShadowLooper.idleMainLooper();
        TestViews.clickBannerItem(banner, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Poem poem = poem(intent.getStringExtra("poem_id"));
        // Robolectric records the started Intent but doesn't run it, so the detail activity is
        // built from it here.
        PoemDetailActivity detail = Robolectric.buildActivity(PoemDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RadioButton mean = detail.findViewById(R.id.btn_poem_mean);
        assertEquals(color(R.color.radio_summer_color), mean.getCurrentTextColor());

        // These four arrays are indexed by page: the button, the text view, the Poem field it
        // should show and the season background.
        int[] buttons = {R.id.btn_poem_content, R.id.btn_poem_mean, R.id.btn_poem_appreciation, R.id.btn_poem_background, R.id.btn_poem_author};
        int[] texts = {R.id.poem_content_content, R.id.poem_mean_content, R.id.poem_appreciation_content, R.id.poem_background_content, R.id.poem_author_content};
        String[] expected = {poem.getPoem_content(), poem.getPoem_mean(), poem.getPoem_appreciation(), poem.getPoem_background(), poem.getPoem_author_life()};
        int[] backgrounds = {R.drawable.summer_content_bg, R.drawable.summer_mean_bg, R.drawable.summer_appreciation_bg, R.drawable.summer_background_bg, R.drawable.summer_author_bg};
        ViewPager2 pager = detail.findViewById(R.id.viewpager_poem_content);
        // Going from 4 down to 0 moves to a new page on each click and ends on page 0, whose title
        // and note are checked after the loop.
        for (int page = 4; page >= 0; page--) {
            detail.findViewById(buttons[page]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(expected[page], text(detail, texts[page]));
            assertEquals(backgrounds[page], drawableId(detail.findViewById(R.id.poem_detail_bg)));
        }
        assertEquals(poem.getPoem_title(), text(detail, R.id.poem_content_title));
        assertEquals(poem.getPoem_note(), text(detail, R.id.poem_content_note));

        // Setting the pager directly acts as a swipe; the matching radio button and background
        // must follow the page, not only the reverse.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) detail.findViewById(R.id.btn_poem_background)).isChecked());
        assertEquals(R.drawable.summer_background_bg, drawableId(detail.findViewById(R.id.poem_detail_bg)));

        detail.findViewById(R.id.poem_detail_share).performClick();
        HomePageTest.assertSharedChooser(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void collectingOnTheDetailScreenShowsOnTheCardAfterBack() throws Exception {
        View card = TestViews.clickBannerItem(banner, 1);
        // This Intent starts the detail screen and is later the request whose result MainActivity
        // receives.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PoemDetailActivity detail = Robolectric.buildActivity(PoemDetailActivity.class, intent).setup().get();
        ImageView heart = detail.findViewById(R.id.poem_detail_collection);
        heart.performClick();
        assertTrue(poem(intent.getStringExtra("poem_id")).getIs_collection());
        assertEquals(color(R.color.collection_color), TestViews.tint(heart));

        detail.findViewById(R.id.poem_detail_back).performClick();
        assertTrue(detail.isFinishing());
        // The back button finishes with RESULT_OK and puts the card's real position, here 1, in
        // the position extra.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));
        // Delivers the detail screen's result to MainActivity as if the detail screen had
        // returned, so the banner can redraw card 1.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // Re-tapping card 1 reads its heart tint and also starts the detail screen again, and that
        // Intent is used next.
        card = TestViews.clickBannerItem(banner, 1);
        assertEquals(color(R.color.collection_color), TestViews.tint(card.findViewById(R.id.banner_poem_is_collection)));

        PoemDetailActivity again = Robolectric.buildActivity(PoemDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        again.findViewById(R.id.poem_detail_collection).performClick();
        assertEquals(false, poem(intent.getStringExtra("poem_id")).getIs_collection());
        // A system back press must also return RESULT_OK.
        again.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    private Set<String> bannerTitles() {
        Set<String> titles = new HashSet<>();
        // Only the real items are read, through getRealData, however many looping pages the banner
        // makes.
        for (int i = 0; i < banner.getRealCount(); i++) titles.add(((BannerDataBean) banner.getAdapter().getRealData(i)).title);
        return titles;
    }

    private static Set<String> titles(String... titles) {
        return new HashSet<>(Arrays.asList(titles));
    }

    private static Poem poem(String id) {
        // get(0) throws when no row has this id, which fails the calling test.
        return LitePal.where("poem_id = ?", id).find(Poem.class).get(0);
    }

    private int color(int res) {
        return ContextCompat.getColor(main, res);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
