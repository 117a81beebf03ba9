/*
 * One page of results: the items of type T, plus the total count across all pages.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * 分页列表：本页条目和总条数。
 */
public class PageListBean<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
