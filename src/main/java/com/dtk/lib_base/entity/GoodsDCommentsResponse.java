package com.dtk.lib_base.entity;

import java.util.List;

/**
 * Comments of a goods with their keyword tags (comments/list), or its questions (questions/list).
 */
public class GoodsDCommentsResponse {
    private List<Keyword> keywords;
    private List<Comment> comments;
    private List<Question> questions;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /** A keyword tag and how many comments carry it. */
    public static class Keyword {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    public static class Comment {
        private String nick;
        private String avatar;
        private String date;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }

    /** A buyer's question with its first answer and the number of answers. */
    public static class Question {
        private String question;
        private String answer;
        private int answer_count;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public int getAnswer_count() {
            return answer_count;
        }
    }
}
