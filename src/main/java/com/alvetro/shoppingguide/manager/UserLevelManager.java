/*
 * Maps level numbers, given as text, to display names through a fixed four-entry table that the
 * private constructor fills once.
 */
package com.alvetro.shoppingguide.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户等级名称：按等级数字（文本）取名称，未知等级为"普通用户"。
 */
public class UserLevelManager {
    private static final UserLevelManager INSTANCE = new UserLevelManager();
    private final Map<String, String> levelNames = new HashMap<>();

    private UserLevelManager() {
        levelNames.put("1", "普通用户");
        levelNames.put("2", "会员");
        levelNames.put("3", "超级会员");
        levelNames.put("4", "运营商");
    }

    public static UserLevelManager getInstance() {
        return INSTANCE;
    }

    public String getLevelName(String level) {
        String name = levelNames.get(level);
        // Any key not in the table, including null or "5", gets the same name as level "1".
        return name == null ? "普通用户" : name;
    }
}
