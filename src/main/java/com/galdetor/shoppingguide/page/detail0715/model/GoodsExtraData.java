/*
 * Plain holder for a goods id and its label text, both null until their setters run.
 */
package com.galdetor.shoppingguide.page.detail0715.model;

/**
 * @desc 详情页标签区: 商品编号与标签文案.
 */
public class GoodsExtraData {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
