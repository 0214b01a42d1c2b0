/*
 * Read-only round data. It is Serializable so it can be passed in a Bundle, and its fields default
 * to 0 and null.
 */
package com.galdetor.shoppingguide.model;

import java.io.Serializable;

/**
 * @desc 每日半价的场次: 编号与显示的时间.
 */
public class RushBuyRoundBean implements Serializable {

    private int id;
    private String round_show;

    public int getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }
}
