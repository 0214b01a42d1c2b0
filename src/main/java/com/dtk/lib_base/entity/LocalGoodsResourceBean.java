/*
 * Values are fixed when the object is built: type and pic are final. Video has no setter and is
 * set only by the three-argument constructor, so it stays null for items built with two arguments.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 详情页主图区的一项: type 1 为图片, 3 为视频 (pic 为封面).
 */
public class LocalGoodsResourceBean {

    private final int type;
    private final String pic;
    private String video;

    public LocalGoodsResourceBean(int type, String pic) {
        this.type = type;
        this.pic = pic;
    }

    public LocalGoodsResourceBean(int type, String pic, String video) {
        this(type, pic);
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getVideo() {
        return video;
    }
}
