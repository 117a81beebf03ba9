/*
 * Holds the shop for the shop row; getShop returns null until a shop is set.
 */
package com.alvetro.shoppingguide.page.detail0715.data;

import com.dtk.lib_base.entity.ShopInfoResponse;

/**
 * 详情的店铺行。
 */
public class DetailShopData {
    private ShopInfoResponse.Shop shop;

    public void setShop(ShopInfoResponse.Shop shop) { this.shop = shop; }
    public ShopInfoResponse.Shop getShop() { return shop; }
}
