/*
 * Holds the four values of one game card: two int image values, a title and an info text. The
 * constructor sets all four and only getters follow, so a card never changes after it is built.
 */
package com.britevel.shilaishiwang.game.bean;

/**
 * One game card of the game tab.
 */
public class GameBean {
    private int game_bg_img;
    private int game_every_nav_img;
    private String game_every_nav_title;
    private String game_every_nav_info;

    public GameBean(int game_bg_img, int game_every_nav_img, String game_every_nav_title, String game_every_nav_info) {
        this.game_bg_img = game_bg_img;
        this.game_every_nav_img = game_every_nav_img;
        this.game_every_nav_title = game_every_nav_title;
        this.game_every_nav_info = game_every_nav_info;
    }

    public int getGame_bg_img() {
        return game_bg_img;
    }

    public int getGame_every_nav_img() {
        return game_every_nav_img;
    }

    public String getGame_every_nav_title() {
        return game_every_nav_title;
    }

    public String getGame_every_nav_info() {
        return game_every_nav_info;
    }
}
