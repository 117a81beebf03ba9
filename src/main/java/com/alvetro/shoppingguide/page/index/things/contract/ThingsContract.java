package com.alvetro.shoppingguide.page.index.things.contract;

import android.content.Context;

import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 素材圈：分类
 */
public interface ThingsContract {
    interface ThingsView extends BaseView {
        /** The categories the server answered (may be null or empty). */
        void showCategories(ThingsCategoryBean data);
    }

    interface Presenter {
        void fetchCategories(Context context);
    }
}
