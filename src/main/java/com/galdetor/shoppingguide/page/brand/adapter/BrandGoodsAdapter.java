/*
 * Flattens a list of brands into one list for a two-type adapter. toItems emits a header row for
 * each brand followed by one row per goods, and each row's type depends on whether it holds goods.
 * convert then binds either the brand header or a goods card.
 */
package com.galdetor.shoppingguide.page.brand.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.page.brand.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 品牌分类页的列表: 每个品牌一行品牌信息, 其后是它的商品.
 */
public class BrandGoodsAdapter extends BaseMultiItemQuickAdapter<BrandGoodsAdapter.Item, BaseViewHolder> {

    public static final int TYPE_BRAND = 1;
    public static final int TYPE_GOODS = 2;

    public BrandGoodsAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_BRAND, R.layout.layout_brand_item_brand);
        addItemType(TYPE_GOODS, R.layout.layout_brand_item_goods);
    }

    /**
     * 品牌和它们的商品按顺序展开成列表项
     */
    public static List<Item> toItems(List<BrandBean> brands) {
        // Example: brand A with goods g1 and g2, and brand B with null goods, give [A, A+g1, A+g2,
        // B]. B still gets its header row.
        List<Item> items = new ArrayList<>();
        for (BrandBean brand : brands) {
            items.add(new Item(brand, null));
            if (brand.getGoods() != null) {
                for (NormGoodsBean goods : brand.getGoods()) {
                    items.add(new Item(brand, goods));
                }
            }
        }
        return items;
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        // A null goods marks the brand row, the same rule getItemType uses, so the layout and the
        // binding always agree.
        if (item.getGoods() == null) {
            helper.setText(R.id.tv_brand_name, item.brand.getName())
                    .setText(R.id.tv_brand_slogan, item.brand.getSlogan());
            ImageLoader.with(mContext).load(item.brand.getLogo(), helper.getView(R.id.img_brand_logo));
        } else {
            NormGoodsBean goods = item.getGoods();
            // Prices pass through NumberUtil.formatPrice and get fixed labels in front of the yuan
            // sign.
            helper.setText(R.id.tv_goods_name, goods.getTitle())
                    .setText(R.id.tv_goods_price, "券后 ¥" + NumberUtil.formatPrice(goods.getPrice()))
                    .setText(R.id.tv_goods_original_price, "原价 ¥" + NumberUtil.formatPrice(goods.getOriginal_price()));
            ImageLoader.with(mContext).load(goods.getImage(), helper.getView(R.id.img_goods_pic), 4);
        }
    }

    /**
     * Goods rows keep their brand as well, so every row can reach its brand.
     */
    public static class Item implements MultiItemEntity {

        private final BrandBean brand;
        private final NormGoodsBean goods;

        Item(BrandBean brand, NormGoodsBean goods) {
            this.brand = brand;
            this.goods = goods;
        }

        /**
         * 品牌行为 null
         */
        public NormGoodsBean getGoods() {
            return goods;
        }

        @Override
        public int getItemType() {
            return goods == null ? TYPE_BRAND : TYPE_GOODS;
        }
    }
}
