/*
 * Drives the poem fill-in game under Robolectric against the app's LitePal database: the game
 * tab's card, quick access, level selection per grade, filling blanks, saved progress and the
 * random blank picker. Each test gets a freshly launched MainActivity. Tests that read or update
 * Checkpoint rows first set up GameSelectDifficultActivity, and quick access starts a level only
 * after that screen has been set up. A level's expected characters are found by lining the shown
 * question, whose blanks appear as '~', up against the stored poem's question; level 1 at grade 1
 * shows 4 blanks and level 2 at grade 2 shows 6.
 */
package com.britevel.shilaishiwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britevel.shilaishiwang.db.Checkpoint;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.db.Quickaccess;
import com.britevel.shilaishiwang.game.activity.GameFillPoemWordActivity;
import com.britevel.shilaishiwang.game.activity.GameSelectDifficultActivity;
import com.britevel.shilaishiwang.util.Common;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private MainActivity main;

    @Before
    public void launch() {
        // setup runs create, start and resume, so every test begins on a new main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Switches to the second tab, the game tab, and idles the main looper so the tab's fragment
     * and its RecyclerView are laid out before the first card is read.
     */
    private View openGameCard() {
        TabLayout tabs = main.findViewById(R.id.layout_tab);
        tabs.getTabAt(1).view.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.game_recyclerview_list);
        return list.getChildAt(0);
    }

    @Test
    public void gameTabShowsTheFillPoemCard() {
        View card = openGameCard();
        assertEquals("诗词闯关", ((TextView) card.findViewById(R.id.game_every_nav_title)).getText().toString());
        assertTrue(((TextView) card.findViewById(R.id.game_every_nav_info)).getText().toString().startsWith("古诗词填填填"));
        assertEquals(R.drawable.img_game_introduce, drawableId(((ImageView) card.findViewById(R.id.game_bg_img))));
        assertEquals("选择关卡", ((TextView) card.findViewById(R.id.game_select_checkpoint)).getText().toString());
        assertEquals("快速访问", ((TextView) card.findViewById(R.id.game_quick_access)).getText().toString());

        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment game = fragments.findFragmentByTag("f1");
        // Detaching and reattaching the fragment tagged f1 tears down and recreates its view; the
        // count of 1 afterwards shows that rebuilding the view does not add the card a second
        // time.
        fragments.beginTransaction().detach(game).commitNow();
        fragments.beginTransaction().attach(game).commitNow();
        RecyclerView list = game.getView().findViewById(R.id.game_recyclerview_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void quickAccessNeedsAPlayedGameThenResumesAndBackOpensLevels() {
        View card = openGameCard();
        // Before the selection screen has been set up there is nothing to resume, so quick access
        // only toasts and starts no activity.
        card.findViewById(R.id.game_quick_access).performClick();
        assertEquals("还没有玩过该游戏，先选择关卡吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        card.findViewById(R.id.game_select_checkpoint).performClick();
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals(GameSelectDifficultActivity.class.getName(), select.getComponent().getClassName());
        // Setting the selection screen up from the intent just captured is what lets the second
        // quick access click start a level.
        Robolectric.buildActivity(GameSelectDifficultActivity.class, select).setup();

        card.findViewById(R.id.game_quick_access).performClick();
        Intent quick = shadowOf(main).getNextStartedActivity();
        GameFillPoemWordActivity game = Robolectric.buildActivity(GameFillPoemWordActivity.class, quick).setup().get();
        // Quick access lands on level 1, whose question shows 2 blanks.
        assertEquals("第1关", text(game, R.id.game_fill_poem_checkpoint_text));
        assertEquals(2, blanks(game));

        // Back from a level starts the selection screen and finishes the level.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(GameSelectDifficultActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void levelSelectionOpensPassedLevelsAtTheChosenGrade() {
        GameSelectDifficultActivity select = Robolectric.buildActivity(GameSelectDifficultActivity.class).setup().get();
        Spinner spinner = select.findViewById(R.id.game_select_page_spinner);
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("高级", spinner.getAdapter().getItem(2).toString());
        GridView grid = select.findViewById(R.id.game_grid_checkpoint);
        // Eight levels per grade; on a fresh start only level 1's cell carries a completion
        // number, so index 0 shows "1" and index 1 has no such view at all.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.game_select_page_compelete_num)).getText().toString());
        assertNull(grid.getChildAt(1).findViewById(R.id.game_select_page_compelete_num));

        // Level 4 at index 3 has not been reached, so a tap starts nothing.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertNull(shadowOf(select).getNextStartedActivity());

        // Switching to grade 2 and idling the looper rebuilds the cells, so the grid is looked up
        // again; its level 1 then opens with current_checkpoint 1 and grade_level 2.
        spinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        grid = select.findViewById(R.id.game_grid_checkpoint);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent level = shadowOf(select).getNextStartedActivity();
        assertEquals(GameFillPoemWordActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(1, level.getIntExtra("current_checkpoint", 0));
        assertEquals(2, level.getIntExtra("grade_level", 0));

        select.findViewById(R.id.back_game_select_difficult).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void eachGradeShowsItsOwnProgress() {
        Robolectric.buildActivity(GameSelectDifficultActivity.class).setup();
        // updateAll writes only the field set here, so rows with game_type 0 and grade 1 move to
        // level 3 while other grades keep their level.
        Checkpoint progress = new Checkpoint();
        progress.setCurrent_checkpoint(3);
        progress.updateAll("game_type = ? and grade_level = ?", "0", "1");

        GameSelectDifficultActivity select = Robolectric.buildActivity(GameSelectDifficultActivity.class).setup().get();
        GridView grid = select.findViewById(R.id.game_grid_checkpoint);
        // Grade 0, selected by default, still has no number at index 1, so one grade's progress
        // does not show in another.
        assertNull(grid.getChildAt(1).findViewById(R.id.game_select_page_compelete_num));
        ((Spinner) select.findViewById(R.id.game_select_page_spinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        grid = select.findViewById(R.id.game_grid_checkpoint);
        // At grade 1 the cell of level 3, index 2, shows "3", index 3 shows none, and a tap on
        // index 2 opens level 3.
        assertEquals("3", ((TextView) grid.getChildAt(2).findViewById(R.id.game_select_page_compelete_num)).getText().toString());
        assertNull(grid.getChildAt(3).findViewById(R.id.game_select_page_compelete_num));
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(3, shadowOf(select).getNextStartedActivity().getIntExtra("current_checkpoint", 0));
    }

    @Test
    public void fillingEveryBlankInOrderSavesAndOpensTheNextLevel() {
        Robolectric.buildActivity(GameSelectDifficultActivity.class).setup();
        // Level 1 at grade 1: four blanks spread over four lines and a grid of 10 answer
        // characters.
        GameFillPoemWordActivity game = startLevel(1, 1).get();
        assertEquals("第1关", text(game, R.id.game_fill_poem_checkpoint_text));
        assertEquals(4, blanks(game));
        assertEquals(4, text(game, R.id.game_fill_poem_question_text).split("\n").length);
        GridView grid = game.findViewById(R.id.game_fill_poem_answer_grid);
        assertEquals(10, grid.getChildCount());

        List<Character> expected = expectedAnswers(game);
        // Any cell whose character differs from the first expected one is wrong for the first
        // blank; it turns to the error background and no blank is filled.
        TextView wrong = answerOtherThan(grid, expected.get(0));
        tap(grid, wrong);
        assertEquals(R.drawable.bg_radius_err, backgroundId(wrong));
        assertEquals(4, blanks(game));

        // The tips button marks the cell holding the next expected character with the reminder
        // background.
        game.findViewById(R.id.game_fill_tips_btn).performClick();
        TextView first = answer(grid, expected.get(0));
        assertEquals(R.drawable.bg_radius_remind, backgroundId(first));

        // Blanks are filled in question order; after the i-th right tap, counting from 0, 3 - i of
        // the four remain, so 3, 2, 1, 0.
        for (int i = 0; i < expected.size(); i++) {
            TextView right = answer(grid, expected.get(i));
            tap(grid, right);
            assertEquals(R.drawable.bg_radius_correct, backgroundId(right));
            assertEquals(3 - i, blanks(game));
        }
        // With every blank filled the text equals poem 0's question with '|' turned into line
        // breaks, since level N shows poem N - 1.
        assertEquals(poem(0).getPoem_question().replace('|', '\n'), text(game, R.id.game_fill_poem_question_text));
        // Finishing level 1 at grade 1 raises that grade's checkpoint to 2, points quick access at
        // level 2 of grade 1, opens that level and finishes this one.
        assertEquals(2, checkpoint(1));
        Quickaccess quick = LitePal.findAll(Quickaccess.class).get(0);
        assertEquals(2, quick.getCurrent_checkpoint());
        assertEquals(1, quick.getGrade_level());
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("current_checkpoint", 0));
        assertEquals(1, next.getIntExtra("grade_level", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aRightCharacterOutOfOrderIsWrong() {
        Robolectric.buildActivity(GameSelectDifficultActivity.class).setup();
        GameFillPoemWordActivity game = startLevel(2, 2).get();
        assertEquals(6, blanks(game));
        List<Character> expected = expectedAnswers(game);
        GridView grid = game.findViewById(R.id.game_fill_poem_answer_grid);
        // Starts at the second blank and skips those repeating the first blank's character, so the
        // tapped character is right for a later blank but wrong for the first; expected a, a, b
        // gives later = 2.
        int later = 1;
        while (expected.get(later).equals(expected.get(0))) later++;
        TextView outOfOrder = answer(grid, expected.get(later));
        tap(grid, outOfOrder);
        assertEquals(R.drawable.bg_radius_err, backgroundId(outOfOrder));
        assertEquals(6, blanks(game));
    }

    @Test
    public void theLastLevelCongratulates() {
        Robolectric.buildActivity(GameSelectDifficultActivity.class).setup();
        // Level 8 is the last of the eight, so finishing it toasts and starts no further level.
        GameFillPoemWordActivity game = startLevel(8, 0).get();
        GridView grid = game.findViewById(R.id.game_fill_poem_answer_grid);
        for (char c : expectedAnswers(game)) tap(grid, answer(grid, c));
        assertEquals("恭喜通关", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void leavingALevelStoresItsProgress() {
        Robolectric.buildActivity(GameSelectDifficultActivity.class).setup();
        // Pausing and stopping stores the level being left: leaving level 5 of grade 2 sets grade
        // 2's checkpoint to 5.
        startLevel(5, 2).pause().stop();
        assertEquals(5, checkpoint(2));
        startLevel(4, 0).pause().stop();
        assertEquals(4, checkpoint(0));
        // Quick access follows the level left most recently, here level 4 of grade 0.
        Quickaccess quick = LitePal.findAll(Quickaccess.class).get(0);
        assertEquals(4, quick.getCurrent_checkpoint());
        assertEquals(0, quick.getGrade_level());

        // Leaving level 2, and even completing it, keeps grade 0 at 4: an earlier level never
        // lowers the stored checkpoint, and completing level 2 would only reach 3.
        startLevel(2, 0).pause().stop();
        assertEquals(4, checkpoint(0));
        ActivityController<GameFillPoemWordActivity> replay = startLevel(2, 0);
        GridView grid = replay.get().findViewById(R.id.game_fill_poem_answer_grid);
        for (char c : expectedAnswers(replay.get())) tap(grid, answer(grid, c));
        replay.pause().stop();
        assertEquals(4, checkpoint(0));
    }

    @Test
    public void blanksMayFallOnTheFirstCharacter() {
        Set<Integer> drawn = new HashSet<>();
        // With arguments 1, 0, 2 the first drawn value must be 0 at least once in 100 draws, so a
        // blank can fall on index 0.
        for (int i = 0; i < 100; i++) drawn.add(Common.RandomIntArr(1, 0, 2)[0]);
        assertTrue(drawn.contains(0));
    }

    /**
     * The level number and grade go in as extras, and setup runs the level through create, start
     * and resume.
     */
    private static ActivityController<GameFillPoemWordActivity> startLevel(int level, int grade) {
        Intent intent = new Intent().putExtra("current_checkpoint", level).putExtra("grade_level", grade);
        return Robolectric.buildActivity(GameFillPoemWordActivity.class, intent).setup();
    }

    private static Poem poem(int id) {
        // get(0) throws when no poem has that poem_id.
        return LitePal.where("poem_id = ?", String.valueOf(id)).find(Poem.class).get(0);
    }

    /**
     * Reads the level stored for the grade among game_type 0 rows; the row must already exist,
     * which setting up the selection screen first provides in these tests.
     */
    private static int checkpoint(int grade) {
        return LitePal.where("game_type = ? and grade_level = ?", "0", String.valueOf(grade))
                .find(Checkpoint.class).get(0).getCurrent_checkpoint();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int blanks(Activity activity) {
        // Counts blanks by deleting every character other than '~'; "a~b~" gives 2.
        return text(activity, R.id.game_fill_poem_question_text).replaceAll("[^~]", "").length();
    }

    /** The characters behind the blanks, in the order the question shows them. */
    private static List<Character> expectedAnswers(GameFillPoemWordActivity game) {
        // Stripping non-digits from the level label leaves its number, for example 1, and level 1
        // shows poem 0.
        String level = text(game, R.id.game_fill_poem_checkpoint_text).replaceAll("\\D", "");
        // '|' becomes '\n' so each index lines up with the shown text; each '~' at index i is
        // answered by the original character at i.
        String original = poem(Integer.parseInt(level) - 1).getPoem_question().replace('|', '\n');
        String shown = text(game, R.id.game_fill_poem_question_text);
        List<Character> answers = new ArrayList<>();
        for (int i = 0; i < shown.length(); i++) {
            if (shown.charAt(i) == '~') answers.add(original.charAt(i));
        }
        return answers;
    }

    /**
     * Returns the first cell showing c, so with a character in two cells the earlier one is used.
     */
    private static TextView answer(GridView grid, char c) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.game_fill_poem_answer_item_char);
            if (item.getText().toString().equals(String.valueOf(c))) return item;
        }
        throw new AssertionError("no answer " + c);
    }

    private static TextView answerOtherThan(GridView grid, char c) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.game_fill_poem_answer_item_char);
            if (!item.getText().toString().equals(String.valueOf(c))) return item;
        }
        throw new AssertionError("every answer is " + c);
    }

    private static void tap(GridView grid, TextView answer) {
        // The character's parent is taken as the grid cell, and its child index serves as the
        // adapter position, which matches while the grid shows its cells from the first one.
        View cell = (View) answer.getParent();
        int position = grid.indexOfChild(cell);
        grid.performItemClick(cell, position, position);
    }

    private static int backgroundId(View view) {
        // Robolectric records which resource a drawable was created from, so backgrounds and
        // images are compared by resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int drawableId(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
