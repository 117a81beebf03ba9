/*
 * Mutable holder for the five arguments of one statistics event. Callers fill it through setters
 * and read the values back to pass them on. Every field starts null and nothing is checked, so any
 * unset value reaches the reader as null.
 */
package com.alvetro.shoppingguide.util.stat.track.event;

import java.util.Properties;

/**
 * One statistics event, as StatEventUtil.trackEvent takes it.
 */
public class StatParams {
    private String eventType;
    private String moduleName;
    private String pagePath;
    private String elementType;
    /**
     * Extra key/value pairs for the event; it may stay null, and StatEventUtil.trackEvent leaves a
     * null set out of its log line.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
