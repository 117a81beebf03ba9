/*
 * Connects the fragment's view fields to its inflated layout through ButterKnife's
 * generated-binder contract. bind looks up each view by resource id in the source and stores it on
 * the target, and unbind clears those same fields. The two methods must list the same fields: a
 * field added to bind without a matching line in unbind keeps its view referenced after unbinding.
 * Every lookup is required, so the layout must contain all of these ids or binding stops with an
 * exception.
 */
package com.alvetro.shoppingguide.page.detail0715;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * Binder for GoodsDetailsTbFragment and its subclasses; it writes the fragment's package-visible
 * fields directly, so those fields must stay non-private and in this package.
 */
public class GoodsDetailsTbFragment$$ViewBinder<T extends GoodsDetailsTbFragment> implements ButterKnife.ViewBinder<T> {

    // Field和ID映射，将layout的id与Butterknife的java代码中的id绑定起来
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields declared as plain View only need the raw lookup; findRequiredView throws when the
        // id is absent, and the quoted description names the field in that error.
        target.view_title_bar_fix = (View) finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");
        // castView is generic, so the declared type of the target field (here RelativeLayout)
        // decides the cast; if the view in the layout has another type it throws, naming the
        // field.
        target.relative_goods_detail_top_base = finder.castView((View) finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'"), R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
        target.linearTitleBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'"), R.id.linear_title_bac, "field 'linearTitleBac'");
        target.viewTitleCutLine = (View) finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
        // Each of the four tabs is bound as a container, a text view and an underline view; the
        // fragment restyles these together when the selected tab changes.
        target.linear_detail_indicator1 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'"), R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        target.tv_detail_indicator1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'"), R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        target.view_detail_indicator1 = (View) finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");
        target.linear_detail_indicator2 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'"), R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        target.tv_detail_indicator2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'"), R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        target.view_detail_indicator2 = (View) finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");
        target.linear_detail_indicator3 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'"), R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        target.tv_detail_indicator3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'"), R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        target.view_detail_indicator3 = (View) finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");
        // Divider next to the third tab; the fragment hides it together with that tab when there
        // are no detail pictures.
        target.v_detail_indicator3_cut = (View) finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field 'v_detail_indicator3_cut'");
        target.linear_detail_indicator4 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'"), R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
        target.tv_detail_indicator4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'"), R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
        target.view_detail_indicator4 = (View) finder.findRequiredView(source, R.id.view_detail_indicator4, "field 'view_detail_indicator4'");
        target.relative_title_back = finder.castView((View) finder.findRequiredView(source, R.id.relative_title_back, "field 'relative_title_back'"), R.id.relative_title_back, "field 'relative_title_back'");
        target.viewTitleLeftBac = (View) finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
        target.imageTitleLeft = finder.castView((View) finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'"), R.id.image_title_left, "field 'imageTitleLeft'");
        target.relative_title_more = finder.castView((View) finder.findRequiredView(source, R.id.relative_title_more, "field 'relative_title_more'"), R.id.relative_title_more, "field 'relative_title_more'");
        target.viewTitleRightBac = (View) finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
        target.imageTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'"), R.id.image_title_right, "field 'imageTitleRight'");
        // The list is bound as the project's BetterRecyclerView type, so the layout must declare
        // that class for this id, not a plain RecyclerView.
        target.recycler_goods_detail = finder.castView((View) finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'"), R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        // Field name and id differ here (linearFloatBtnToTop against linear_float_to_top); the
        // description string uses the field name.
        target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
        // Container the fragment fills with the comments child fragment.
        target.detailFgContent = finder.castView((View) finder.findRequiredView(source, R.id.detail_fg_content, "field 'detailFgContent'"), R.id.detail_fg_content, "field 'detailFgContent'");
    }

    /**
     * Nulls every field set in bind so the fragment no longer holds the old view tree; after this
     * the fields are null until bind runs again, so code touching them must run while bound.
     */
    @Override
    public void unbind(T target) {
        target.view_title_bar_fix = null;
        target.relative_goods_detail_top_base = null;
        target.linearTitleBac = null;
        target.viewTitleCutLine = null;
        target.linear_detail_indicator1 = null;
        target.tv_detail_indicator1 = null;
        target.view_detail_indicator1 = null;
        target.linear_detail_indicator2 = null;
        target.tv_detail_indicator2 = null;
        target.view_detail_indicator2 = null;
        target.linear_detail_indicator3 = null;
        target.tv_detail_indicator3 = null;
        target.view_detail_indicator3 = null;
        target.v_detail_indicator3_cut = null;
        target.linear_detail_indicator4 = null;
        target.tv_detail_indicator4 = null;
        target.view_detail_indicator4 = null;
        target.relative_title_back = null;
        target.viewTitleLeftBac = null;
        target.imageTitleLeft = null;
        target.relative_title_more = null;
        target.viewTitleRightBac = null;
        target.imageTitleRight = null;
        target.recycler_goods_detail = null;
        target.linearFloatBtnToTop = null;
        target.detailFgContent = null;
    }
}
