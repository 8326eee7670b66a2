/*
 * Runs one level of a fill-in-the-blanks poem game. It picks the level and difficulty either from
 * the stored quick-access row or from intent extras, loads the poem for that level, and hides a
 * number of characters (set by the difficulty) in its question text. The hidden characters are
 * kept in a queue in blank order, and a grid of ten shuffled candidate characters lets the player
 * fill the blanks in that order. Finishing a level saves progress to Checkpoint and Quickaccess
 * and opens the next level as a new activity; onStop saves progress again.
 */
package com.britevel.shilaishiwang.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.britevel.shilaishiwang.R;
import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.custom.MyGridView;
import com.britevel.shilaishiwang.db.Checkpoint;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.db.Quickaccess;
import com.britevel.shilaishiwang.game.adapter.GameFillPoemAnswerAdapter;
import com.britevel.shilaishiwang.util.Common;
import com.britevel.shilaishiwang.util.DBInfo;
import com.britevel.shilaishiwang.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class GameFillPoemWordActivity extends AppCompatActivity {
    private ImageView back_game_fill_poem_word;
    private TextView game_fill_poem_checkpoint_text,game_fill_poem_question_text,game_fill_tips_btn;

    private int current_checkpoint;
    private String[] strQuestionArr; //利用|符号分开诗句，便于每个诗句空格填空
    private int grade_level; //设定难度
    private Poem poem;
    private SpannableStringBuilder builder = null;
    /**
     * Line lengths used by getGameFillWordAnswerStr to cut strBuf back into lines.
     */
    private ArrayList<Integer> every_word_num_arr = new ArrayList<>(); //每句话字符长度
    /**
     * Indexed by grade_level, so grade_level must be 0, 1 or 2.
     */
    private int[] blank_space_num_arr = {2,4,6}; //出题的每句诗词难度对应的空格数，初级 2 中级 4 高级 6
    /**
     * Positions in the joined text; blanks are filled strictly in this array's order.
     */
    private int[] randomNum; //全部句子的难度数量的空格随机数数组
    /**
     * Holds the hidden characters in the same order as randomNum; its head is the only answer
     * accepted next.
     */
    private Queue<String> blank_space_queue ; //诗词填空字符队列
    private ArrayList<String> answerCharsArray ; //答案字符汉字集合
    /**
     * Also the index into randomNum of the next blank to fill.
     */
    private int current_answer_correct_num; //当前已回答对的题数
    /**
     * Joined question text with '~' at each unfilled blank, restored one character per correct
     * answer.
     */
    private StringBuffer strBuf;
    /**
     * 1 means a quick-access launch; it is passed on to the next level and changes how the back
     * key behaves.
     */
    private int access_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_fill_poem_word);
        if (getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        back_game_fill_poem_word = findViewById(R.id.back_game_fill_poem_word);
        back_game_fill_poem_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        Intent intent = getIntent();
        //access_type==1为用户快速访问，从数据库读取关卡数据，反之关卡=传值
        access_type = intent.getIntExtra("access_type",0);
        if (access_type==1){
            // Quick access takes the level and difficulty from the stored row for game type 0.
            Quickaccess quickAccessByGameType = DBInfo.getQuickAccessByGameType(0);
            current_checkpoint = quickAccessByGameType.getCurrent_checkpoint();
            LogUtils.d("stop_current_checkpoint" + "create:" +  current_checkpoint);
            grade_level = quickAccessByGameType.getGrade_level();
        }else {
            // Otherwise both come from the extras (defaulting to 0) and are written to the
            // quick-access row, so that row always names the level last opened.
            current_checkpoint = intent.getIntExtra("current_checkpoint",0);
            grade_level = intent.getIntExtra("grade_level",0);
            Quickaccess quickaccess = new Quickaccess();
            quickaccess.setGrade_level(grade_level);
            // updateAll skips a field at its default value, so grade 0 must be written through setToDefault.
            if (grade_level == 0) quickaccess.setToDefault("grade_level");
            quickaccess.setCurrent_checkpoint(current_checkpoint);
            quickaccess.updateAll("game_type = ?",String.valueOf(0));
        }

        current_answer_correct_num = 0;

        // Levels are numbered from 1, so poem ids are looked up by checkpoint minus one.
        poem = DBInfo.getPoemByPoemId(String.valueOf(current_checkpoint-1));


        //将诗句根据|进行分割，便于每个句子同时出空格
        strQuestionArr = poem.getPoem_question().split("\\|");

        //存储每句话字符长度
        for(int i = 0;i<strQuestionArr.length;i++){
            // For "ab|cd" this stores [2, 2].
            every_word_num_arr.add(strQuestionArr[i].length());
        }

        //将每句诗句拼起来，存储到缓冲区
        strBuf = new StringBuffer();
        for (int i = 0;i<strQuestionArr.length;i++) {
            strBuf.append(strQuestionArr[i]);
        }

        //根据难度，生成全部句子的难度数量的空格随机数数组
        randomNum = Common.RandomIntArr(blank_space_num_arr[grade_level],0,strBuf.length());
        //初始化诗词填空字符队列
        blank_space_queue = new LinkedList<>();
        for (int i = 0;i<randomNum.length;i++) {
            // The queue is built before masking, so it keeps the real characters.
            blank_space_queue.offer(String.valueOf(strBuf.charAt(randomNum[i])));
        }
        LogUtils.d("GameFillPoemWordActivity-randomNum"
                +"+"
                +"grade_level:"
                +randomNum.length
                +" "
                +randomNum[0]
                +" "
                +randomNum[1]
                +" "
                +grade_level);

//        设置标题，如  “第n关”
        game_fill_poem_checkpoint_text = findViewById(R.id.game_fill_poem_checkpoint_text);
        game_fill_poem_checkpoint_text.setText("第" + current_checkpoint + "关");

        //挖去缓冲区的字符，以生成问题
        game_fill_poem_question_text = findViewById(R.id.game_fill_poem_question_text);
        // Each chosen position becomes '~', the mark shown in place of a hidden character.
        for(int i = 0;i<randomNum.length;i++){
            strBuf.setCharAt(randomNum[i],'~');
        }

        game_fill_poem_question_text.setText(getGameFillWordAnswerStr());

        try {
            //随机取汉字并保证答案字符全部有被取出
            answerCharsArray= Common.randomChineseString(new ArrayList<>(blank_space_queue),10);
        } catch (Exception e) {
            //利用常规法随机取汉字并保证答案字符全部有被取出
            answerCharsArray= Common.randomChineseCharacters(new ArrayList<>(blank_space_queue),10);
            e.printStackTrace();
        }

        //打乱答案字符汉字集合，便于随机显示汉字
        Collections.shuffle(answerCharsArray);
        MyGridView game_fill_poem_answer_grid = findViewById(R.id.game_fill_poem_answer_grid);
        GameFillPoemAnswerAdapter adapter = new GameFillPoemAnswerAdapter(this, answerCharsArray);
        game_fill_poem_answer_grid.setAdapter(adapter);
        //设置监听器，根据答案字符是否与队列的字符对应一致算正确，反之不正确
        game_fill_poem_answer_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView answerItemChar = view.findViewById(R.id.game_fill_poem_answer_item_char);
                // Only the queue head counts, so the right character for a later blank is marked
                // wrong until the earlier blanks are filled.
                if (answerCharsArray.get(position).equals(blank_space_queue.peek())){
                    // The character is written back at the position of the current blank, and the
                    // counter then moves to the next one; the text is refreshed before poll, while
                    // peek still returns this answer.
                    strBuf.setCharAt(randomNum[current_answer_correct_num++],blank_space_queue.peek().charAt(0));
                    game_fill_poem_question_text.setText(getGameFillWordAnswerStr());
                    blank_space_queue.poll();
                    answerItemChar.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_radius_correct));
                    // An empty queue means every blank on this level is filled.
                    if (blank_space_queue.size() == 0){
                        current_checkpoint++;
                        // Progress is stored only while the new checkpoint is within the poem
                        // count.
                        if (current_checkpoint<=DBInfo.getPoemSize()){
                            LogUtils.d("stop_current_checkpoint"
                                    +"compelete:"
                                    + current_checkpoint);
                            Checkpoint checkpoint = new Checkpoint();
                            checkpoint.setCurrent_checkpoint(current_checkpoint);
                            // A replayed earlier level never lowers the stored progress.
                            if (current_checkpoint > DBInfo.getGameCurrentCheckpoint(0, grade_level)) checkpoint.updateAll("game_type = ? and grade_level = ?", String.valueOf(0),String.valueOf(grade_level));

                            Quickaccess quickaccess = new Quickaccess();
                            quickaccess.setGrade_level(grade_level);
                            if (grade_level == 0) quickaccess.setToDefault("grade_level");
                            quickaccess.setCurrent_checkpoint(current_checkpoint);
                            quickaccess.updateAll("game_type = ?", String.valueOf(0));
                        }

                        // With 10 poems, finishing level 10 makes the checkpoint 11; 10 == 11 - 1
                        // shows the toast and stays on this screen, while any other level opens
                        // the next one.
                        if (DBInfo.getPoemSize()==current_checkpoint-1){
                            Toast.makeText(GameFillPoemWordActivity.this, "恭喜通关", Toast.LENGTH_SHORT).show();
                        }else
                        {
                            // The next level starts as a new activity with the same access type
                            // and difficulty, and this one finishes, so its onStop saves the
                            // advanced checkpoint again.
                            Intent intent = new Intent(view.getContext(), GameFillPoemWordActivity.class);
                            intent.putExtra("current_checkpoint",current_checkpoint);
                            intent.putExtra("access_type",access_type);
                            intent.putExtra("grade_level",grade_level);
                            view.getContext().startActivity(intent);
                            finish();
                        }
                    }
                }else
                answerItemChar.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_radius_err));
            }
        });

        //设置提示，即把答案字符高亮作为提示
        game_fill_tips_btn = findViewById(R.id.game_fill_tips_btn);
        game_fill_tips_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the first ten grid children and highlights every one whose character
                // equals the next answer, so repeated characters are all highlighted.
                for(int i = 0;i<10;i++){
                    ViewGroup answerItem = (ViewGroup) game_fill_poem_answer_grid.getChildAt(i);
                    //找到x位置的子view
                    TextView answerItemChar = (TextView) answerItem.getChildAt(0);
                    if (answerItemChar.getText().toString().equals(blank_space_queue.peek())) {
                        answerItemChar.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_radius_remind));
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the current strBuf as lines by walking the stored line lengths with a running
     * start; lengths [5,5] give substrings 0 to 5 and 5 to 10, joined as "xxxxx\nxxxxx" with no
     * trailing newline.
     */
    private String getGameFillWordAnswerStr(){
        int lineStart=0;
        String gameFillWordAnswerStr="";
        //将诗句分句句处理，便于直接向TextView输出诗句
        for(int i = 0;i<strQuestionArr.length;i++){
            int lineEnd = lineStart+every_word_num_arr.get(i);
            // On the last line lineStart is not advanced, because the loop ends anyway.
            if (i==strQuestionArr.length-1){
                gameFillWordAnswerStr += strBuf.substring(lineStart,lineEnd);
                continue;
            }

            gameFillWordAnswerStr += strBuf.substring(lineStart,lineEnd)+"\n";
            lineStart = lineEnd;
        }
        return gameFillWordAnswerStr;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves progress on every stop, so the checkpoint is saved again even after moving to the
        // next level. Nothing is saved once the checkpoint passes the poem count, and the stored
        // checkpoint is only ever raised, so leaving a replayed earlier level keeps the progress.
        if(current_checkpoint<=DBInfo.getPoemSize()){
            Quickaccess quickaccess = new Quickaccess();
            quickaccess.setGrade_level(grade_level);
            if (grade_level == 0) quickaccess.setToDefault("grade_level");
            quickaccess.setCurrent_checkpoint(current_checkpoint);
            quickaccess.updateAll("game_type = ?", String.valueOf(0));

            Checkpoint checkpoint = new Checkpoint();
            checkpoint.setCurrent_checkpoint(current_checkpoint);
            if (current_checkpoint > DBInfo.getGameCurrentCheckpoint(0, grade_level)) checkpoint.updateAll("game_type = ? and grade_level = ?", String.valueOf(0),String.valueOf(grade_level));
            LogUtils.d("stop_current_checkpoint"
                    +"stop:"
                    + current_checkpoint);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only quick-access launches open the difficulty screen on the first back press and
        // finish; the key is still passed on to the default handling afterwards.
        if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()== 0 && access_type==1){
            Intent intent = new Intent(this, GameSelectDifficultActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
