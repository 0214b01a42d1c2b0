/*
 * Read-only banner. Width and height come with the data, so an aspect ratio can be computed
 * without first loading the picture.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 搜索页推荐图: pic 图片地址, width/height 图片尺寸, jump 点击跳转.
 */
public class SearchBannerBean {

    private String pic;
    private int width;
    private int height;
    private JumpBean jump;

    public String getPic() {
        return pic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public JumpBean getJump() {
        return jump;
    }
}
