/*
 * color has only a getter, so callers must handle null and check the list size before they use the
 * third entry.
 */
package com.galdetor.shoppingguide.model;

import java.util.List;

/**
 * @desc 系统配置.
 */
public class SystemDt {

    public static class DataEntity {

        /**
         * @desc 自定义主题色: 第三个颜色用于首页头部的按钮和文字.
         */
        public static class CustomColorEntity {

            private List<String> color;

            public List<String> getColor() {
                return color;
            }
        }
    }
}
