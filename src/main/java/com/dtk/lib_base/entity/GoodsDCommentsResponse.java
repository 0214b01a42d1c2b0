/*
 * Read-only holder for a comment page: a list of keywords, a list of Comment and a list of
 * Question, and each nested type has only getters. Nothing here initializes the three lists, so
 * callers must expect null when a list was never filled.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * @desc 商品评价列表 (带评价关键词) 与问大家列表.
 */
public class GoodsDCommentsResponse {

    private List<String> keywords;
    private List<Comment> comments;
    private List<Question> questions;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * 一条评价: star 为 1-5 星.
     */
    public static class Comment {

        private String nick;
        private String avatar;
        /**
         * A plain int; nothing in this class clamps it to the 1-5 range.
         */
        private int star;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * 一个提问, 带第一条回答和回答数.
     */
    public static class Question {

        private String question;
        private String answer;
        /**
         * The total number of answers, which can exceed one even though answer carries only the
         * first answer text.
         */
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
