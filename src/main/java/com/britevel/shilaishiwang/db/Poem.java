/*
 * LitePal model for one poem, with its text, author details, notes, translation, appreciation,
 * background, a fill-in question line, a type code and a collected flag. Every column is a plain
 * field with a getter and a setter. The fill-in game reads poem_question and looks up poems
 * through DBInfo using the text of the checkpoint number minus one.
 */
package com.britevel.shilaishiwang.db;

import org.litepal.crud.LitePalSupport;

/**
 * 存储
 *      诗词
 */
public class Poem extends LitePalSupport {
    /**
     * Kept as text; the fill-in game asks DBInfo for a poem by String.valueOf(checkpoint - 1), so
     * checkpoint 1 asks for "0".
     */
    private String poem_id; //诗词对应编号
    private String poem_title; //诗词名称
    private String poem_author_name; //诗词作者名
    private String poem_author_life; //诗词作者生平
    private String poem_first_sentence; //诗词首句
    private String poem_content; //诗词内容
    private String poem_note; //诗词注解
    private String poem_mean; //诗词意思
    private String poem_appreciation; //诗词赏析
    private String poem_background; //诗词写作背景
    /**
     * The fill-in game splits this on '|' into display lines and picks blank positions across all
     * characters of the joined lines, so any '|' acts as a line break and never becomes a blank.
     */
    private String poem_question; //诗词问题
    private int poem_type; //诗、词
    /**
     * The getter is named getIs_collection and returns the primitive value, which is false unless
     * it is set.
     */
    private boolean is_collection; //诗词收藏

    /**
     * Read by the fill-in game as the source of the question text.
     */
    public String getPoem_question() {
        return poem_question;
    }

    public void setPoem_question(String poem_question) {
        this.poem_question = poem_question;
    }

    public int getPoem_type() {
        return poem_type;
    }

    public void setPoem_type(int poem_type) {
        this.poem_type = poem_type;
    }

    public String getPoem_id() {
        return poem_id;
    }

    public void setPoem_id(String poem_id) {
        this.poem_id = poem_id;
    }

    public String getPoem_title() {
        return poem_title;
    }

    public void setPoem_title(String poem_title) {
        this.poem_title = poem_title;
    }

    public String getPoem_author_name() {
        return poem_author_name;
    }

    public void setPoem_author_name(String poem_author_name) {
        this.poem_author_name = poem_author_name;
    }

    public String getPoem_author_life() {
        return poem_author_life;
    }

    public void setPoem_author_life(String poem_author_life) {
        this.poem_author_life = poem_author_life;
    }

    public String getPoem_first_sentence() {
        return poem_first_sentence;
    }

    public void setPoem_first_sentence(String poem_first_sentence) {
        this.poem_first_sentence = poem_first_sentence;
    }

    public String getPoem_content() {
        return poem_content;
    }

    public void setPoem_content(String poem_content) {
        this.poem_content = poem_content;
    }

    public String getPoem_note() {
        return poem_note;
    }

    public void setPoem_note(String poem_note) {
        this.poem_note = poem_note;
    }

    public String getPoem_mean() {
        return poem_mean;
    }

    public void setPoem_mean(String poem_mean) {
        this.poem_mean = poem_mean;
    }

    public String getPoem_appreciation() {
        return poem_appreciation;
    }

    public void setPoem_appreciation(String poem_appreciation) {
        this.poem_appreciation = poem_appreciation;
    }

    public String getPoem_background() {
        return poem_background;
    }

    public void setPoem_background(String poem_background) {
        this.poem_background = poem_background;
    }

    public boolean getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }
}
