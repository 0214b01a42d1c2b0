/*
 * Holds one message as three read-only strings, title, text and time; the class has getters only
 * and no setters.
 */
package com.galdetor.shoppingguide.page.personal.msg;

/**
 * @desc 消息: 标题, 内容, 时间.
 */
public class MessageBean {

    private String title;
    private String text;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }
}
