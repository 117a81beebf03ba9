/*
 * Holds every value of the price row in plain fields that setters fill one at a time; nothing here
 * is parsed, computed, checked or formatted, so prices, counts and times stay the strings they
 * were set to. Strings and the tag list read null until set, and the two int fields read 0.
 * Setters may be called in any order, and a later call replaces the earlier value.
 */
package com.alvetro.shoppingguide.page.detail0715.data;

import java.util.List;

/**
 * 详情的价格行：价格、销量、标题、券（领券购买）、返利与推荐语。
 */
public class DetailPriceData {
    private String goodsId;
    private String origin;
    /**
     * Plain int, 0 until setIsTmall runs; this class gives its values no meaning and does not link
     * it to shopType.
     */
    private int isTmall;
    private String shopType;
    private String title;
    private String priceText;
    /**
     * price and originalPrice are independent strings; nothing here checks that one is below the
     * other or that either parses as a number.
     */
    private String price;
    private String saleText;
    private String sellNum;
    private String priceType;
    private String originalPrice;
    /**
     * Stored by reference: getGoodsTag returns the same list that was passed in, so later changes
     * to it are seen by every reader.
     */
    private List<String> goodsTag;
    private String quanPrice;
    private String quanTime;
    private String url;
    /**
     * startTime and endTime are kept as given, with no check that the start comes first and no
     * link to quanTime.
     */
    private String startTime;
    private String endTime;
    private String quanText;
    private String redPacket;
    private String details;
    private String shareCount;
    private String rebate;
    /**
     * Kept apart from ultimateRebate; setting one never changes the other, and this int reads 0
     * until set.
     */
    private int showUltimateRebate;
    private String ultimateRebate;
    private String specialText;

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setOrigin(String origin) { this.origin = origin; }
    public void setIsTmall(int isTmall) { this.isTmall = isTmall; }
    public void setShopType(String shopType) { this.shopType = shopType; }
    public String getShopType() { return shopType; }
    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setPriceText(String priceText) { this.priceText = priceText; }
    public String getPriceText() { return priceText; }
    public void setPrice(String price) { this.price = price; }
    public String getPrice() { return price; }
    public void setSaleText(String saleText) { this.saleText = saleText; }
    public String getSaleText() { return saleText; }
    public void setSellNum(String sellNum) { this.sellNum = sellNum; }
    public String getSellNum() { return sellNum; }
    public void setPriceType(String priceType) { this.priceType = priceType; }
    public String getPriceType() { return priceType; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
    public String getOriginalPrice() { return originalPrice; }
    public void setGoodsTag(List<String> goodsTag) { this.goodsTag = goodsTag; }
    public List<String> getGoodsTag() { return goodsTag; }
    public void setQuanPrice(String quanPrice) { this.quanPrice = quanPrice; }
    public String getQuanPrice() { return quanPrice; }
    public void setQuanTime(String quanTime) { this.quanTime = quanTime; }
    public String getQuanTime() { return quanTime; }
    public void setUrl(String url) { this.url = url; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setQuanText(String quanText) { this.quanText = quanText; }
    public String getQuanText() { return quanText; }
    public void setRedPacket(String redPacket) { this.redPacket = redPacket; }
    public void setDetails(String details) { this.details = details; }
    public String getDetails() { return details; }
    public void setShareCount(String shareCount) { this.shareCount = shareCount; }
    public void setRebate(String rebate) { this.rebate = rebate; }
    public String getRebate() { return rebate; }
    public void setShowUltimateRebate(int showUltimateRebate) { this.showUltimateRebate = showUltimateRebate; }
    public void setUltimateRebate(String ultimateRebate) { this.ultimateRebate = ultimateRebate; }
    public void setSpecialText(String specialText) { this.specialText = specialText; }
    public String getSpecialText() { return specialText; }
}
