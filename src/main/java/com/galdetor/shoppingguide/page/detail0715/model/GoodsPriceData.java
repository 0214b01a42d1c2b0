/*
 * Carries what the price section shows: title, price after coupon and original price with its
 * label, sales count, coupon face value and validity, tags, recommendation text, share count and
 * rebate texts. Every price and amount is kept as a ready-made string, so nothing here does
 * arithmetic or formatting. Flags such as isTmall and showUltimateRebate are plain ints rather
 * than booleans, and no setter checks its input.
 */
package com.galdetor.shoppingguide.page.detail0715.model;

import java.util.List;

/**
 * @desc 详情页价格区: 标题, 价格, 销量, 券, 标签与返利.
 */
public class GoodsPriceData {

    /** 来源编号 */
    private String sourceId;
    /** 来源 */
    private String sourceName;
    /** 1 为天猫 */
    private int isTmall;
    /** 天猫/淘宝/京东/拼多多 */
    private String shopTypeName;
    private String title;
    private String goodsPriceText;
    /** 券后价 */
    private String price;
    private String goodsSaleText;
    /**
     * Numeric sales count, kept apart from the text fields; it stays 0 until setSellNum is called.
     */
    private int sellNum;
    /** 原价名称, 如 天猫价 */
    private String goodsPriceType;
    private String originalPrice;
    /**
     * Unlike the list fields of the other section holders, goodsTags has no default and stays null
     * until setGoodsTags runs, so callers must null-check what getGoodsTags returns.
     */
    private List<String> goodsTags;
    /** 券面额 */
    private String quanPrice;
    /** 券有效期, 开始-结束 */
    private String quanPeriod;
    private String url;
    /** 秒 */
    private long startTime;
    /** 秒 */
    private long endTime;
    private String goodsQuanText;
    private String redPacket;
    /** 推荐语 */
    private String details;
    private int shareCount;
    /** 返利, 如 ¥3.5 */
    private String rebateText;
    private int showUltimateRebate;
    private String ultimateRebate;
    private String specialText;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setIsTmall(int isTmall) {
        this.isTmall = isTmall;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoodsPriceText(String goodsPriceText) {
        this.goodsPriceText = goodsPriceText;
    }

    /**
     * Returned exactly as set; any currency sign or rounding must already be in the string.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setGoodsSaleText(String goodsSaleText) {
        this.goodsSaleText = goodsSaleText;
    }

    public int getSellNum() {
        return sellNum;
    }

    public void setSellNum(int sellNum) {
        this.sellNum = sellNum;
    }

    public String getGoodsPriceType() {
        return goodsPriceType;
    }

    public void setGoodsPriceType(String goodsPriceType) {
        this.goodsPriceType = goodsPriceType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<String> getGoodsTags() {
        return goodsTags;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getGoodsTags.
     */
    public void setGoodsTags(List<String> goodsTags) {
        this.goodsTags = goodsTags;
    }

    public String getQuanPrice() {
        return quanPrice;
    }

    public void setQuanPrice(String quanPrice) {
        this.quanPrice = quanPrice;
    }

    public String getQuanPeriod() {
        return quanPeriod;
    }

    public void setQuanPeriod(String quanPeriod) {
        this.quanPeriod = quanPeriod;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGoodsQuanText(String goodsQuanText) {
        this.goodsQuanText = goodsQuanText;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getRebateText() {
        return rebateText;
    }

    public void setRebateText(String rebateText) {
        this.rebateText = rebateText;
    }

    public void setShowUltimateRebate(int showUltimateRebate) {
        this.showUltimateRebate = showUltimateRebate;
    }

    public void setUltimateRebate(String ultimateRebate) {
        this.ultimateRebate = ultimateRebate;
    }

    public void setSpecialText(String specialText) {
        this.specialText = specialText;
    }
}
