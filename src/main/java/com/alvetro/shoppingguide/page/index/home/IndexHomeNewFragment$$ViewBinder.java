/*
 * Connects each @Bind field of IndexHomeNewFragment to a view in an inflated layout, and later
 * drops those references. bind looks up every id in source through the ButterKnife Finder, casts
 * the result to the field's declared type and assigns it to the target. unbind sets the same 29
 * fields back to null. ButterKnife.bind(this, view) and ButterKnife.unbind(this) in the fragment
 * lead to these two methods, so bind must run against a view that already contains every listed
 * id. The fragment's static view fields are looked up separately and are not touched here.
 */
package com.alvetro.shoppingguide.page.index.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.widget.HackyViewPager;
import com.alvetro.shoppingguide.widget.HomeLoginTipView;
import com.alvetro.shoppingguide.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * The type parameter lets one binder serve IndexHomeNewFragment or any subclass, because it only
 * touches fields declared on the fragment.
 */
public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Receives the fragment as target and its root view as source; source is handed to the Finder
   * unchanged on every lookup.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each assignment follows one pattern. findRequiredView fetches the view with that id from
    // source and throws an exception quoting the field description when the id is absent. castView
    // then checks the view against the field's type. A missing or mistyped view stops binding at
    // the first bad line and leaves the later fields unassigned.
    target.linear_index_home_search_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'"), R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
    target.tv_index_home_search_recommend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'"), R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
    target.relative_index_home_sign_base = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'"), R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
    target.linear_index_home_not_sign_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'"), R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
    target.img_index_home_not_sign_pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'"), R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
    target.tv_index_home_not_sign_remind = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'"), R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
    target.linear_index_home_sign_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'"), R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
    target.gf_index_home_sign_pic = (GifView) finder.castView((View) finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'"), R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
    // Fields declared as plain View skip castView, since any found view already fits the type;
    // v_index_home_msg_point and viewIndexHomePopClose are handled the same way.
    target.v_p_holder = (View) finder.findRequiredView(source, R.id.v_p_holder, "field 'v_p_holder'");
    target.linear_index_home_msg_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'"), R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
    target.v_index_home_msg_point = (View) finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
    target.index_home_strategy_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'"), R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
    target.linear_index_home_strategy_btn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'"), R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
    target.frame_index_home_tab_base = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'"), R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
    target.tv_index_home_pick_fixation1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'"), R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
    target.tv_index_home_pick_fixation2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'"), R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
    target.tv_index_home_pick_fixation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'"), R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
    target.linear_index_home_pick_fixation_base = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'"), R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
    target.linear_index_home_category_pick_open = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'"), R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
    // From here on the field names no longer match their ids. The description string names the
    // Java field, so error messages point at the field rather than the layout id.
    target.indexHomeNewTopBase = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.index_home_new_top_base, "field 'indexHomeNewTopBase'"), R.id.index_home_new_top_base, "field 'indexHomeNewTopBase'");
    target.indexHomeViewPager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.index_home_view_pager, "field 'indexHomeViewPager'"), R.id.index_home_view_pager, "field 'indexHomeViewPager'");
    target.linearFloatClose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'"), R.id.linear_float_close, "field 'linearFloatClose'");
    // imageFloatContent reads image_float_index_ad and imgIndexHomeDeploy below reads
    // img_index_home_category_pick_pic, so when a layout id changes, search for the id here, not
    // for the field name.
    target.imageFloatContent = (SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'"), R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.homeLoginTipView = (HomeLoginTipView) finder.castView((View) finder.findRequiredView(source, R.id.login_tip_view, "field 'homeLoginTipView'"), R.id.login_tip_view, "field 'homeLoginTipView'");
    target.linearIndexHomeCategoryPickRemind = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_index_home_category_pick_remind, "field 'linearIndexHomeCategoryPickRemind'"), R.id.linear_index_home_category_pick_remind, "field 'linearIndexHomeCategoryPickRemind'");
    target.imgIndexHomeDeploy = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_index_home_category_pick_pic, "field 'imgIndexHomeDeploy'"), R.id.img_index_home_category_pick_pic, "field 'imgIndexHomeDeploy'");
    target.linearIndexHomePopBase = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.index_home_category_pop_base, "field 'linearIndexHomePopBase'"), R.id.index_home_category_pop_base, "field 'linearIndexHomePopBase'");
    // The view under this id must be a MyGridView in the layout; any other grid class would fail
    // the castView check.
    target.gridViewIndexHomePop = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.index_home_grid_pop_category, "field 'gridViewIndexHomePop'"), R.id.index_home_grid_pop_category, "field 'gridViewIndexHomePop'");
    target.viewIndexHomePopClose = (View) finder.findRequiredView(source, R.id.index_home_v_pop_close, "field 'viewIndexHomePopClose'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, in the same order, so the fragment keeps no
    // references into a destroyed view hierarchy. Views the fragment looks up itself with
    // findViewById are cleared in its own onDestroyView.
    target.linear_index_home_search_base = null;
    target.tv_index_home_search_recommend = null;
    target.relative_index_home_sign_base = null;
    target.linear_index_home_not_sign_base = null;
    target.img_index_home_not_sign_pic = null;
    target.tv_index_home_not_sign_remind = null;
    target.linear_index_home_sign_base = null;
    target.gf_index_home_sign_pic = null;
    target.v_p_holder = null;
    target.linear_index_home_msg_base = null;
    target.v_index_home_msg_point = null;
    target.index_home_strategy_base = null;
    target.linear_index_home_strategy_btn = null;
    target.frame_index_home_tab_base = null;
    target.tv_index_home_pick_fixation1 = null;
    target.tv_index_home_pick_fixation2 = null;
    target.tv_index_home_pick_fixation = null;
    target.linear_index_home_pick_fixation_base = null;
    target.linear_index_home_category_pick_open = null;
    target.indexHomeNewTopBase = null;
    target.indexHomeViewPager = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.homeLoginTipView = null;
    target.linearIndexHomeCategoryPickRemind = null;
    target.imgIndexHomeDeploy = null;
    target.linearIndexHomePopBase = null;
    target.gridViewIndexHomePop = null;
    target.viewIndexHomePopClose = null;
  }
}
