/*
 * Holds the fields of one statistics event, which match the parameters of PageStatHelper.track:
 * event type, label, page path, target and extra properties. Each field has a getter and a setter,
 * with no checks.
 */
package com.galdetor.shoppingguide.util.stat.track.event;

import java.util.Properties;

/**
 * @desc 一次用户行为统计事件.
 */
public class StatEvent {

    private String eventType;
    private String label;
    private String pagePath;
    private String target;
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
