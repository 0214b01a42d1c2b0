/*
 * Read-only record of one other buyer. buy_time is a long count of seconds, so it must be
 * multiplied by 1000 before any millisecond-based API uses it.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 其他人购买记录: buy_time 为秒.
 */
public class DetailOthersBuyBean {

    private String nick;
    private String avatar;
    private long buy_time;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBuy_time() {
        return buy_time;
    }
}
