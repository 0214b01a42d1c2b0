/*
 * Read-only category id and name, filled from the home_categories response because there are no
 * setters.
 */
package com.galdetor.shoppingguide.page.index.home.bean;

/**
 * @desc 首页顶部分类.
 */
public class HomeCategoryBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
