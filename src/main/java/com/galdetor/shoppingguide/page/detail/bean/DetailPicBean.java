/*
 * Read-only holder for one detail image address and its size. The address-only constructor leaves
 * width and height at 0, so 0 means the size is unknown.
 */
package com.galdetor.shoppingguide.page.detail.bean;

/**
 * @desc 商品详情图: pic 图片地址, width/height 图片尺寸.
 */
public class DetailPicBean {

    private String pic;
    private int width;
    private int height;

    public DetailPicBean() {
    }

    /**
     * 只有地址的图片 (如京东, 拼多多详情里的详情图), 尺寸未知
     */
    public DetailPicBean(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
