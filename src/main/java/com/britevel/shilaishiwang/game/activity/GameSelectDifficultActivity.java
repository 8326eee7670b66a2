/*
 * Lets the player pick a fill-in-the-word level for one grade level, then starts the game at that
 * level. onCreate first fills the Checkpoint and Quickaccess tables on first run. It then wires up
 * the back button, the level grid and the grade spinner. onStart and every spinner change rebuild
 * the grid through setGameGridStyle, which loads the saved progress into current_checkpoint. The
 * grid click handler reads that same value, so it only opens levels below the progress from the
 * last rebuild. all_checkpoint gets the poem count only after both seeding calls have run, so
 * seeding uses the initial values.
 */
package com.britevel.shilaishiwang.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.britevel.shilaishiwang.R;
import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.db.Checkpoint;
import com.britevel.shilaishiwang.db.Quickaccess;
import com.britevel.shilaishiwang.game.adapter.GameSelectPageAdapter;
import com.britevel.shilaishiwang.util.DBInfo;
import com.britevel.shilaishiwang.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class GameSelectDifficultActivity extends AppCompatActivity {
    private ImageView back_game_select_difficult;
    private Spinner game_select_page_spinner;
    /**
     * A one-element array of game type ids. Its index 0 is both the only game type and the row
     * used in current_checkpoint and all_checkpoint.
     */
    private int game_type[] = {0}; // 游戏类型
    private int selected_grade_level = 0; // 默认进入GameSelectDifficultActivity是的年级水平
    /**
     * The grade-level ids picked by spinner positions 0 to 2. Each id is also the column index
     * into the checkpoint arrays.
     */
    private int grade_level[] = {0,1,2};
    private List<Checkpoint> checkpointList; // 在数据库里找到
    private List<Quickaccess> quickaccessList;
    private GridView game_grid_checkpoint;
    // initCheckpointToDB方法中 需要current_checkpoint[][]
    private int current_checkpoint[][] = {
            {1,1,1} // 填词游戏
    };
    // 在onCreate中用诗词数量赋值
    private int all_checkpoint[][] = {
            {1,1,1} // 填词游戏
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_select_difficult);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Each seeding method returns at once if its table already holds any row, so rows are
        // written only while the tables are empty.
        initCheckpointToDB();
        initQuickAccessToDB();
        // 返回
        back_game_select_difficult = findViewById(R.id.back_game_select_difficult);
        back_game_select_difficult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置
        int poemCount = DBInfo.getPoemSize();
        // All three grade columns get the same poem count.
        all_checkpoint[0][0] = poemCount;
        all_checkpoint[0][1] = poemCount;
        all_checkpoint[0][2] = poemCount;

        // 通过表格布局
        game_grid_checkpoint = findViewById(R.id.game_grid_checkpoint);
        game_grid_checkpoint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // current_checkpoint holds how many levels are open for this grade, and taps at or
                // past it are ignored. For example, with a count of 3, positions 0 to 2 open the
                // game and position 3 does nothing.
                if (position >= current_checkpoint[game_type[0]][selected_grade_level]) return;
                Intent intent = new Intent(view.getContext(), GameFillPoemWordActivity.class);
                // The game gets a 1-based level number, so grid position 0 is sent as level 1.
                intent.putExtra("current_checkpoint",position + 1);
                intent.putExtra("grade_level",selected_grade_level);     // 选中界面的年级水平
                view.getContext().startActivity(intent);
            }
        });
        // 年级选择
        game_select_page_spinner = findViewById(R.id.game_select_page_spinner);
        game_select_page_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.d("运行次数：spinner2");
                // Spinner positions map straight to grade_level entries, and any other position
                // falls back to grade 0.
                switch (position) {
                    case 1:
                        selected_grade_level = grade_level[1];
                        break;
                    case 2:
                        selected_grade_level = grade_level[2];
                        break;
                    case 0:
                    default:
                        selected_grade_level = grade_level[0];
                        break;
                }
                // Rebuilds the grid so it matches the chosen grade. The spinner also reports its
                // first selection once it is laid out, so this runs as well as onStart.
                setGameGridStyle(game_type[0], selected_grade_level);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    // 插入关卡表 一个游戏同一水平的年级初始化一条
    // 不完美 如果当前表的这种类型游戏的这个年级水平不存在 则会导致这种类型这个年级水平没有初始化
    private void initCheckpointToDB() {
        // Saves one row for each pair of game type and grade level, which gives three rows for the
        // one type. Each row takes its starting values from the same cells of the two arrays.
        checkpointList = LitePal.findAll(Checkpoint.class);
        if (checkpointList.size() > 0) return;
        for(int i = 0; i < game_type.length; i++) {
            for(int j = 0; j < grade_level.length; j++) {
                Checkpoint new_checkpoint = new Checkpoint();
                new_checkpoint.setGame_type(game_type[i]);
                new_checkpoint.setGrade_level(grade_level[j]);
                new_checkpoint.setCurrent_checkpoint(current_checkpoint[i][j]);
                new_checkpoint.setAll_checkpoint(all_checkpoint[i][j]);
                new_checkpoint.save();
            }
        }
    }

    // 插入快速访问表 每种游戏初始化一条
    private void initQuickAccessToDB() {
        quickaccessList = LitePal.findAll(Quickaccess.class);
        // Saves one row per game type. It uses the grade held when onCreate runs, which is 0 here,
        // and that grade's starting progress.
        if (quickaccessList.size() > 0) return;
        for (int i = 0; i < game_type.length; i++) {
            Quickaccess new_quickaccess = new Quickaccess();
            // game_type固定设为0
            new_quickaccess.setGame_type(0);
            new_quickaccess.setGrade_level(selected_grade_level);
            new_quickaccess.setCurrent_checkpoint(current_checkpoint[game_type[i]][selected_grade_level]);
            new_quickaccess.save();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen comes back into view, so progress saved while playing shows up
        // on the grid.
        setGameGridStyle(game_type[0], selected_grade_level);
    }

    // 该方法设置游戏的关卡样式 Type 1表示已通过 2表示未通过
    private void setGameGridStyle(int game_type, int grade_level) {
        LogUtils.d("运行次数：1set");
        final int poemCount = DBInfo.getPoemSize();
        // Reloads this grade's progress from storage into the array that the grid click check
        // reads.
        current_checkpoint[game_type][grade_level] = DBInfo.getGameCurrentCheckpoint(game_type, grade_level);
        LogUtils.d("current_checkpoint[game_type][grade_level]" + current_checkpoint[game_type][grade_level]);
        List<Map<String, Object>> listitem = new ArrayList<>(); // 保存每个关卡的表项
        Map<String, Object> map1 = null;
        Map<String, Object> map2 = null;
        // The first loop adds a completed tile with its 1-based number for each passed level. The
        // second loop adds unnumbered unfinished tiles up to the poem count. For example, progress
        // 2 with 5 poems gives tiles 1 and 2 completed and three unfinished. If progress reaches
        // the poem count, the second loop adds nothing.
        for (int i = 0; i < current_checkpoint[game_type][grade_level]; i++) { // 已通过
            map1 = new HashMap<>();
            map1.put("Type", 1);
            map1.put("image", R.drawable.bg_game_fill_poem_compelete);
            map1.put("checkpoint_num", i + 1);
            listitem.add(map1);
        }
        for(int i = current_checkpoint[game_type][grade_level]; i < poemCount; i++) { // 未通过
            map2 = new HashMap<>();
            map2.put("Type", 2);
            map2.put("image", R.drawable.bg_game_fill_poem_no_finish);
            listitem.add(map2);
        }
        GameSelectPageAdapter adapter = new GameSelectPageAdapter(this, listitem);
        // Each call builds a new adapter, which replaces the grid's whole content.
        game_grid_checkpoint.setAdapter(adapter);
    }
}
