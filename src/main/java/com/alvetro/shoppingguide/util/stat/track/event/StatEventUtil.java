package com.alvetro.shoppingguide.util.stat.track.event;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.AppLogger;

import java.util.Properties;

/**
 * Event statistics: recorded in the log only, nothing is sent. Pages are named by paths such as
 * "首页/首页顶部分类1".
 */
public class StatEventUtil {

    public static void trackEvent(Context context, String eventType, String moduleName, String pagePath,
                                  String elementType, Properties properties) {
        AppLogger.log("event: " + eventType + " " + elementType + " " + pagePath + " > " + moduleName
                + (properties == null ? "" : " " + properties));
    }

    /**
     * The path of name under parent: "parent/name"; just the non-empty one when either is empty,
     * and just name when asRoot.
     */
    public static String joinPath(boolean asRoot, String parent, String name) {
        if (asRoot || TextUtils.isEmpty(parent)) {
            return name == null ? "" : name;
        }
        if (TextUtils.isEmpty(name)) {
            return parent;
        }
        return parent + "/" + name;
    }

    /** Adds the jump's type and value to properties and returns it. */
    public static Properties addJumpProperties(Properties properties, JumpBean jumpBean) {
        properties.put("jump_type", jumpBean.getJump_type());
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }
}
