/*
 * The outer class has no fields of its own. All data sits in the nested static Shop class, which
 * can be created and used without an outer instance.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 店铺信息; 接口只返回其中的 Shop.
 */
public class ShopInfoResponse {

    /**
     * 店铺名称, 图标和三项评分 (描述, 服务, 物流).
     */
    public static class Shop {

        private String shop_id;
        private String shop_name;
        private String shop_logo;
        /**
         * The three scores are kept as strings, so nothing here parses or rounds them; numeric
         * comparisons must parse them first.
         */
        private String desc_score;
        private String service_score;
        private String ship_score;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getDesc_score() {
            return desc_score;
        }

        public String getService_score() {
            return service_score;
        }

        public String getShip_score() {
            return ship_score;
        }
    }
}
