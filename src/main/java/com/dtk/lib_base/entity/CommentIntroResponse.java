package com.dtk.lib_base.entity;

/**
 * The comment row of the goods detail: number of comments, rate of good ones and the newest comment.
 */
public class CommentIntroResponse {
    private int totalCount;
    private String goodRate;
    private GoodsDCommentsResponse.Comment comment;

    public int getTotalCount() {
        return totalCount;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public GoodsDCommentsResponse.Comment getComment() {
        return comment;
    }
}
