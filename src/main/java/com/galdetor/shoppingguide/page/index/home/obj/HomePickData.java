/*
 * Read-only pick module from home_picks; its content stays raw JSON until a view parses it.
 */
package com.galdetor.shoppingguide.page.index.home.obj;

import com.google.gson.JsonElement;

/**
 * @desc 首页精选模块: module_type 为拼图样式(2, 3, 4), module_data 为其内容(MTopBannerData).
 */
public class HomePickData {

    private int module_type;
    private String module_title;
    private JsonElement module_data;

    public int getModuleType() {
        return module_type;
    }

    public String getModuleTitle() {
        return module_title;
    }

    /**
     * Turns the raw element back into text so a caller can parse it into the class that the module
     * type needs; null when module_data is missing.
     */
    public String getModuleDataJsonStr() {
        return module_data == null ? null : module_data.toString();
    }
}
