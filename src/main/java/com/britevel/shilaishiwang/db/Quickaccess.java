/*
 * LitePal model remembering which difficulty and checkpoint to reopen for a game type. The fill-in
 * game reads the row for game type 0 when it is launched for quick access, and rewrites
 * grade_level and current_checkpoint on that row with updateAll.
 */
package com.britevel.shilaishiwang.db;

import org.litepal.crud.LitePalSupport;

/**
 * 游戏快速访问传参
 */
public class Quickaccess extends LitePalSupport {
    private int game_type; //游戏类型，0.填诗词
    private int grade_level; //难度等级
    private int current_checkpoint; //当前关卡

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getGrade_level() {
        return grade_level;
    }

    /**
     * Setting 0 here is not enough for updateAll, so callers also call setToDefault on this
     * column.
     */
    public void setGrade_level(int grade_level) {
        this.grade_level = grade_level;
    }

    public int getCurrent_checkpoint() {
        return current_checkpoint;
    }

    public void setCurrent_checkpoint(int current_checkpoint) {
        this.current_checkpoint = current_checkpoint;
    }
}
