/*
 * Carries everything the personal center screen shows in one object. The sign state and the
 * sign-day count are typed values, while points and both monthly estimates are strings, shown as
 * received. The activity banner and every GridItem in the three lists carry a JumpBean that says
 * where a tap leads.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 个人中心数据：用户、签到、积分和两个月的预估，配置的活动图，以及三组工具格子（每格带一个 JumpBean）。
 */
public class PersonalCenterEntity {
    private String nickName;
    private String avatar;
    private boolean signed;
    private int signDays;
    /**
     * These are strings, not numbers: parse them before comparing or adding them.
     */
    private String point;
    private String estimateThisMonth;
    private String estimateLastMonth;
    private String configActImage;
    /**
     * Pairs with configActImage: the image is the banner, and this is where tapping it leads.
     */
    private JumpBean configActJump;
    private List<GridItem> tkTools;
    private List<GridItem> activities;
    private List<GridItem> tools;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isSigned() {
        return signed;
    }

    public int getSignDays() {
        return signDays;
    }

    public String getPoint() {
        return point;
    }

    public String getEstimateThisMonth() {
        return estimateThisMonth;
    }

    public String getEstimateLastMonth() {
        return estimateLastMonth;
    }

    public String getConfigActImage() {
        return configActImage;
    }

    public JumpBean getConfigActJump() {
        return configActJump;
    }

    public List<GridItem> getTkTools() {
        return tkTools;
    }

    public List<GridItem> getActivities() {
        return activities;
    }

    public List<GridItem> getTools() {
        return tools;
    }

    /** 一个格子：标题、图标地址和点击去处。 */
    public static class GridItem {
        private String title;
        private String icon;
        /**
         * The GridItem's own destination, read by whoever handles a tap on that grid cell.
         */
        private JumpBean jump;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public JumpBean getJump() {
            return jump;
        }
    }
}
