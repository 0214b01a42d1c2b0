/*
 * A mutable holder for one share entry. The adapter shows its name as the cell label and passes
 * its icon as a drawable resource id to setImageResource.
 */
package com.galdetor.shoppingguide.widget.popshare.bean;

/**
 * @desc 分享面板的一项: 名称, 类型(回调给监听者), 图标, 是否显示.
 */
public class PopShareBean {

    private String itemName;
    private int itemType;
    private int itemIcon;
    private int isVisible;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
}
