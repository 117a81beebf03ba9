package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Passed to a page under the extra "intentBean": the address to open, its kind, a title and the
 * stat route it was opened from.
 */
public class IntentDataBean implements Serializable {
    private String url;
    private int type;
    private String title;
    private String eventRoute;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
