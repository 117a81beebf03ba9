/*
 * Plain data holder for one share-grid entry; PopShareAdapter reads its name and icon.
 */
package com.alvetro.shoppingguide.widget.popshare.bean;

/**
 * 分享弹层的一项：名称、图标、分享类型。
 */
public class PopShareBean {

    private String itemName;
    private int itemType;
    /**
     * Drawable resource id, passed as is to ImageView.setImageResource by PopShareAdapter.
     */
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
