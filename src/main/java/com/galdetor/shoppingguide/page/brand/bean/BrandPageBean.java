/*
 * Data for the brand page. The presenter uses title and top_img for the header and makes one tab
 * per category, passing that category's id, name and page_url to its page.
 */
package com.galdetor.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * @desc 品牌页: 标题, 顶部图片, 分类.
 */
public class BrandPageBean {

    private String title;
    private String top_img;
    private List<Category> categories;

    public String getTitle() {
        return title;
    }

    public String getTop_img() {
        return top_img;
    }

    /**
     * If this is null or empty, the presenter shows the empty state.
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * @desc 品牌分类: 编号, 名称, 背景图.
     */
    public static class Category {

        private int id;
        private String name;
        private String page_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}
