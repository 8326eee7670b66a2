/*
 * LitePal model holding level progress for a game at a given difficulty, keyed by game_type and
 * grade_level. The fill-in game updates current_checkpoint on the row that matches those two
 * columns and only raises it when a higher level is reached.
 */
package com.britevel.shilaishiwang.db;

import org.litepal.crud.LitePalSupport;

/**
 * 记录各个游戏关卡
 */
public class Checkpoint extends LitePalSupport {
    int game_type; //游戏类型，0.填诗词
    int grade_level; //难度等级
    int current_checkpoint; //当前关卡
    int all_checkpoint;

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getGrade_level() {
        return grade_level;
    }

    public void setGrade_level(int grade_level) {
        this.grade_level = grade_level;
    }

    public int getCurrent_checkpoint() {
        return current_checkpoint;
    }

    /**
     * The game sets only this field before calling updateAll, so the other columns of the matched
     * row keep their stored values.
     */
    public void setCurrent_checkpoint(int current_checkpoint) {
        this.current_checkpoint = current_checkpoint;
    }

    public int getAll_checkpoint() {
        return all_checkpoint;
    }

    public void setAll_checkpoint(int all_checkpoint) {
        this.all_checkpoint = all_checkpoint;
    }
}
