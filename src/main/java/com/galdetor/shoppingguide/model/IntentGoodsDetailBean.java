/*
 * Carries the arguments for opening a goods detail page. It is Serializable, so it can be put into
 * an Intent or Bundle. All fields are plain strings that start as null until a setter fills them.
 */
package com.galdetor.shoppingguide.model;

import java.io.Serializable;

/**
 * @desc 打开商品详情的参数: 商品id(本站编号或平台商品编号), 列表中的图片和标题, 统计路径.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
