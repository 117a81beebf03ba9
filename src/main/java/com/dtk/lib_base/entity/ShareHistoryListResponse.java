/*
 * Wraps one page of share records. Each ShareHistory holds its title, status, money and date as
 * strings, as received, so the screen can show them without conversion.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 分享记录的一页（每页 10 条）。
 */
public class ShareHistoryListResponse {
    private List<ShareHistory> list;

    public List<ShareHistory> getList() {
        return list;
    }

    public static class ShareHistory {
        private String title;
        private String status;
        private String money;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getDate() {
            return date;
        }
    }
}
