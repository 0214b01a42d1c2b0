/*
 * Holds one brand as given by the brand list request, with getters only. goods may be null;
 * BrandGoodsAdapter.toItems handles that by emitting the header row alone.
 */
package com.galdetor.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 品牌: 名称, 标志, 标语, 分类下的商品.
 */
public class BrandBean {

    private String id;
    private String name;
    private String logo;
    private String slogan;
    private List<NormGoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSlogan() {
        return slogan;
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }
}
