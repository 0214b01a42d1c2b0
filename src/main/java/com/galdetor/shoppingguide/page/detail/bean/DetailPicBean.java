package com.galdetor.shoppingguide.page.detail.bean;

/**
 * @desc 商品详情图: pic 图片地址, width/height 图片尺寸.
 */
public class DetailPicBean {

    private String pic;
    private int width;
    private int height;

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
