/*
 * Mirrors the JD detail bean field for field, as a separate type. Both add image lists, tags and
 * an end time to the inherited goods list fields, and they share nothing beyond that parent.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 拼多多商品详情: 主图, 详情图, 标签, 结束时间 (秒).
 */
public class PddGoodsDetailBean extends NormGoodsBean {

    private List<String> pic_list;
    private List<String> detail_pics;
    private List<String> goods_tag;
    private long goods_end_time;

    public List<String> getPic_list() {
        return pic_list;
    }

    public List<String> getDetail_pics() {
        return detail_pics;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
