/*
 * Mutable and Serializable, so one instance can be filled through its setters and put into an
 * Intent or Bundle as an extra. Title and eventRoute travel alongside url, and no combination of
 * values is checked here.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * @desc 页面跳转参数: 类型决定目标页面, url 为其参数.
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String title;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
