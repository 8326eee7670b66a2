/*
 * Reads poem, checkpoint and quick-access records through LitePal and always hands the caller an
 * object or a number. Lookups take the first matching row, and when none exists they build an
 * in-memory default instead of returning null. getRandomPoemArr keeps drawing candidate poem ids
 * from 0 to 99 until it has the requested number of distinct poems that exist in the table.
 */
package com.britevel.shilaishiwang.util;

import com.youth.banner.util.LogUtils;
import com.britevel.shilaishiwang.db.Checkpoint;
import com.britevel.shilaishiwang.db.Poem;
import com.britevel.shilaishiwang.db.Quickaccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class DBInfo {

    public static int getPoemSize(){
        // Loads every Poem row only to count them.
        return LitePal.findAll(Poem.class).size();
    }
    /**
     * Returns the stored current checkpoint for this game type and grade, or 1 when no row
     * matches, so a new player starts at the first level.
     */
    public static int getGameCurrentCheckpoint(int game_type,int grade_level){
        LogUtils.d("GameCurrentCheckpoint:"+game_type+" "+grade_level);
        List<Checkpoint> cpList = LitePal.where("game_type = ? and grade_level = ?",String.valueOf(game_type),String.valueOf(grade_level)).find(Checkpoint.class);
        Checkpoint checkpoint = null;
        if (cpList.size() > 0){
            checkpoint = cpList.get(0);
        }else{
            // The default object is never saved here, so it is only used for its
            // current_checkpoint value of 1; its other fields do not affect the result.
            checkpoint = new Checkpoint();
            checkpoint.setGame_type(0);
            checkpoint.setGrade_level(0);
            checkpoint.setCurrent_checkpoint(1);
            checkpoint.setAll_checkpoint(100);
        }
        return checkpoint.getCurrent_checkpoint();
    }

    public static Poem getPoemByPoemId(String poem_id){
        LogUtils.d("poem_idDBinfo:"+poem_id);
        // Only the first row with this id is used if several match.
        List<Poem> poemList = LitePal.where("poem_id = ?",String.valueOf(poem_id)).find(Poem.class);
        Poem poem_data = null;

        LogUtils.d("poemList"+poemList.size());
        if (poemList.size() > 0){
            poem_data = poemList.get(0);
            LogUtils.d("data.is_collectionDBinfo:"+poem_data.getIs_collection());
        }else{
            // With no match the caller gets a fixed placeholder poem with id "3000", not null, and
            // it is not written to the database.
            poem_data = new Poem();
            poem_data.setPoem_id("3000");
            poem_data.setPoem_type(3);
            poem_data.setPoem_title("冬日观树有感");
            poem_data.setPoem_author_name("mingshu");
            poem_data.setPoem_author_life("生活在现代，为自己理想而奋斗的程序员");
            poem_data.setPoem_first_sentence("一树千万枝，各有不同处。");
            poem_data.setPoem_content("一树千万枝，各有不同处。人生是如此，历尽味无数。");
            poem_data.setPoem_note("看到冬天树叶落光，光秃秃的树枝在随风摇摆，想到人生中面临的选择和这千万条树枝如此相似。");
            poem_data.setPoem_mean("出身比你好的，还比你努力，你还有什么理由懈怠！没有抱怨，没有劳累，只是为了让自己的后代不再像自己一样受到苦难。");
            poem_data.setPoem_appreciation("人生面临的选择千万种，有的成功辉煌，有的失败辛酸。但自己的选择，奋斗过就不后悔。");
            poem_data.setPoem_background("在一年冬天，作者站在家中阳台向外看到树叶落光，光秃秃的树枝随风摇摆。");
            // Lines are joined with '|', the same form stored poems are expected to use for their
            // quiz question.
            poem_data.setPoem_question("一树千万枝|各有不同处|人生是如此|历尽味无数");
            poem_data.setIs_collection(false);
        }
        return poem_data;
    }


    /**
     * With no stored row the returned object keeps the requested game type, with grade 0 and
     * checkpoint 0, and is not saved.
     */
    public static Quickaccess getQuickAccessByGameType(int game_type){
        List<Quickaccess> quickaccessList = LitePal.where("game_type = ?",String.valueOf(game_type)).find(Quickaccess.class);
        Quickaccess quickaccess = null;
        if (quickaccessList.size() > 0){
            quickaccess = quickaccessList.get(0);
        }else{
            quickaccess = new Quickaccess();
            quickaccess.setGame_type(game_type);
            quickaccess.setGrade_level(0);
            quickaccess.setCurrent_checkpoint(0);
        }
        return quickaccess;
    }


    /**
     * Number of stored quick-access rows for this game type; 0 means none has been saved yet.
     */
    public static int getLengthQuickAccessByGameType(int game_type){
        List<Quickaccess> quickaccessList = LitePal.where("game_type = ?",String.valueOf(game_type)).find(Quickaccess.class);
        return quickaccessList.size();
    }
    //获取随机诗词组
    public static List<Poem> getRandomPoemArr(int length){
        List<Poem> poems = new ArrayList<>();
        // Holds the ids already accepted; -1 marks empty slots, so a draw of 0 is not mistaken for
        // a taken id.
        int[] randomIntArr = new int[length];
        Arrays.fill(randomIntArr, -1);
        int index = 0;
        while(index!=randomIntArr.length){
            // Math.random() is below 1, so ids run from 0 to 99.
            int value = (int)(Math.random()*100d);
            // Unfilled slots hold -1, which no draw gives.
            if (arrContain(randomIntArr,value))
                continue;
            else{
                List<Poem> pList = LitePal.where("poem_id = ?",String.valueOf(value)).find(Poem.class);
                // An id only counts once its row exists, so missing ids are drawn again. The loop
                // needs at least length poems with ids 0 to 99 to finish, and poems come back in
                // draw order.
                if (pList.size() > 0){
                    poems.add(pList.get(0));
                    randomIntArr[index] = value;
                    index++;
                }
            }
        }
        return poems;
    }

    /**
     * Linear scan over every slot, unfilled ones included.
     */
    private static boolean arrContain(int[] arr,int num){
        for (int i = 0; i < arr.length;i++){
            if (arr[i]==num){
                return true;
            }
        }
        return false;
    }
}
