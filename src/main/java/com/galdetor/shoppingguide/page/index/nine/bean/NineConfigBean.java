/*
 * Holds the parsed 9.9 free-shipping config. The navigation entries fill IndexNinePresenter's
 * grid, and each tab becomes one goods list page.
 */
package com.galdetor.shoppingguide.page.index.nine.bean;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * @desc 9.9包邮页配置: 顶部导航(标题, 图片, 跳转)与标签(名称, 商品标签).
 */
public class NineConfigBean {

    private List<Navigation> navigation;
    private List<Tab> tabs;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public static class Navigation {

        private String title;
        private String pic;
        /**
         * When null, IndexNinePresenter ignores the click on this entry.
         */
        private JumpBean jump;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public JumpBean getJump() {
            return jump;
        }
    }

    public static class Tab {

        private String name;
        /**
         * Passed to NineGoodsListFragment as intent_tag and sent as the tag of the goods request.
         */
        private String tag;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }
    }
}
