/*
 * Groups view, presenter and model interfaces that add no methods; the view gets only what
 * BaseView declares.
 */
package com.alvetro.shoppingguide.page.index.shogakuin.contract;

import com.dtk.lib_base.mvp.BaseView;

public class PlaceholderContract {
    public interface PlaceholderView extends BaseView {
    }

    public interface PlaceholderPresenter {
    }

    public interface PlaceholderModel {
    }

}
