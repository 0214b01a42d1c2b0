/*
 * Read-only image list parsed from a pick module's data; the list is null when the JSON has no
 * list field, so callers check it first.
 */
package com.galdetor.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * @desc 模块中的图片列表, 每张图片带跳转.
 */
public class MTopBannerData {

    private List<BannerItem> list;

    public List<BannerItem> getBannerItemList() {
        return list;
    }

    public static class BannerItem {

        private String pic;
        private JumpBean jump;

        public String getBannerImgUrl() {
            return pic;
        }

        public JumpBean getJumpBean() {
            return jump;
        }
    }
}
