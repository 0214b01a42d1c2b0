/*
 * Holds the pictures for the detail page's picture section; the list starts empty, so the getter
 * never returns null unless setPicList was given null.
 */
package com.galdetor.shoppingguide.page.detail0715.model;

import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 详情页图文详情区的图片.
 */
public class DetailPicHolder {

    private List<DetailPicBean> picList = new ArrayList<>();

    public List<DetailPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<DetailPicBean> picList) {
        this.picList = picList;
    }
}
