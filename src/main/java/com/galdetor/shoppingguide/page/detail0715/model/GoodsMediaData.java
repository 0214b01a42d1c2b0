/*
 * Carries the main carousel's image and video resources together with the title and the allowance
 * text. Only the resource list has a default, an empty list; title and allowance stay null until
 * set, and the setter keeps the caller's list reference.
 */
package com.galdetor.shoppingguide.page.detail0715.model;

import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 详情页主图区: 图片与视频, 标题, 补贴文案.
 */
public class GoodsMediaData {

    private List<LocalGoodsResourceBean> resourceList = new ArrayList<>();
    private String title;
    private String allowance;

    public List<LocalGoodsResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<LocalGoodsResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }
}
