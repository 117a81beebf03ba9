/*
 * CommonNavigator with no added behaviour; titles, indicator and adapter are all set by whoever
 * creates it.
 */
package com.alvetro.shoppingguide.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 素材圈一级分类导航（ClipTitleView 标题 + RoundLineIndicator 圆角底）。
 */
public class ThingsNavigator extends CommonNavigator {
    public ThingsNavigator(Context context) {
        super(context);
    }
}
