/*
 * Describes one hot search word: its display colours, a tag and what happens when it is tapped.
 * Only name has a setter, and nothing else in this class writes the other fields.
 */
package com.galdetor.shoppingguide.model.db;

/**
 * @desc 热门搜索词: act 1 搜索 describe, act 2 按 type/url 跳转; assign 为 1 的不显示.
 */
public class Goods_Search_Hot_New {

    private String name;
    private String describe;
    private String text_color;
    private String bg_color;
    private String tag;
    private String tag_color;
    private String tag_tint;
    /**
     * act, assign and type are ints, so an absent value reads as 0. That matches neither act 1 nor
     * act 2, and it does not hide the word.
     */
    private int act;
    private int assign;
    private int type;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getText_color() {
        return text_color;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_color() {
        return tag_color;
    }

    public String getTag_tint() {
        return tag_tint;
    }

    public int getAct() {
        return act;
    }

    public int getAssign() {
        return assign;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
