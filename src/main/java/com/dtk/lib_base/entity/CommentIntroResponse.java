/*
 * Read-only holder for a product's comment summary; every field is returned exactly as stored,
 * with no setters.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * @desc 商品评价概况: 评价数, 好评率, 评价关键词和一条评价.
 */
public class CommentIntroResponse {

    private int total;
    /**
     * Kept as a string, so no numeric parsing or rounding of the rate happens in this class.
     */
    private String good_rate;
    private List<String> keywords;
    private String nick;
    private String avatar;
    private String content;

    public int getTotal() {
        return total;
    }

    public String getGood_rate() {
        return good_rate;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
