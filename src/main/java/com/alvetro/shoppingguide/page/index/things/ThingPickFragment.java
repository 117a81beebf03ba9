/*
 * Shows a parent category's child categories as swipeable pages, with a tab strip above them and a
 * four-column grid popup for jumping to a page. newInstance stores the parent id and the child
 * list in the arguments, and initViews reads them back. When the list is present, the tab
 * navigator and the pager adapter are built on that same list, so tab index, grid position and
 * page index always match. Each page is a ThingPickSubFragment for one child category. The
 * floating-button methods hand the layout's buttons to FloatButtonUtil.
 */
package com.alvetro.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.util.FloatButtonUtil;
import com.alvetro.shoppingguide.widget.RoundIndicator;
import com.alvetro.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.ThingsCategoryBean.CategoriesBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThingPickFragment extends BaseMvpFragment {
    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;
    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent; // 下滑时第几个
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal; // 下滑时总的数量
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum; // 下滑时右下角第几个按钮
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop; // 提到滚到顶部按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn; // 底部右下角按钮外层

    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrrowChoise;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;

    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Read from the arguments in initPagerAndIndicator. It stays null when no arguments or no list
     * were passed, and that turns off both the pager setup and the popup.
     */
    private ArrayList<CategoriesBean.ChildBean> childCategories;
    String parentId;

    /**
     * The values go into the Bundle so they survive the system recreating the fragment. The keys
     * must match the ones read in initPagerAndIndicator.
     */
    public static ThingPickFragment newInstance(String parentId, ArrayList<CategoriesBean.ChildBean> childCategories) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(Constants.CATEGORY_LIST_KEY, childCategories);
        args.putString("parentId", parentId);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initViews(View rootView) {
        // Sends arrow taps straight to showCategoryPopup. This replaces any listener already on
        // the view, and the bound showPopw path ends in the same call.
        img_arrow.setOnClickListener(v -> {
            showCategoryPopup();
        });

        initPagerAndIndicator();
    }

    private void initPagerAndIndicator() {
        Bundle args = getArguments();
        if (args != null) {
            childCategories = args.getParcelableArrayList(Constants.CATEGORY_LIST_KEY);
            parentId = args.getString("parentId");
        }
        // Without a list nothing is attached, so the pager has no adapter and the tab strip gets
        // no navigator.
        if (childCategories != null) {
            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return childCategories.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // ColorTransitionPagerTitleView blends between the normal and selected colors
                    // as the pager scrolls. Tapping a title jumps the pager to that title's index.
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(childCategories.get(index).getName());
                    simplePagerTitleView.setTextSize(13f);
                    simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    RoundIndicator indicator = new RoundIndicator(context);
                    indicator.setMode(RoundIndicator.MODE_WRAP_CONTENT);
                    // Line height of 2dp and corner radius of 8dp, each converted to pixels for
                    // the screen density.
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Keeps every page alive once created, so switching categories does not rebuild a
            // page; with 10 categories, up to 10 sub-fragments stay in memory. An empty list
            // passes 0, which ViewPager raises to its default of 1.
            viewpager.setOffscreenPageLimit(childCategories.size());
            viewpager.setAdapter(new ThingPickPagerAdapter(getChildFragmentManager(), parentId, childCategories));
            // Forwards the pager's scroll and selection events to the tab strip, so the
            // highlighted tab follows swipes and grid jumps.
            ViewPagerHelper.bind(magicIndicator, viewpager);
        }
    }

    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showCategoryPopup();
    }

    @OnClick(R.id.img_pop_arrrow_choise)
    void dissmissChoise() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    /**
     * 展示分类列表弹窗
     */
    private void showCategoryPopup() {
        // Null and empty are treated the same: a short toast is shown instead of an empty grid.
        if (childCategories != null && childCategories.size() != 0) {
            user_pop_choice_things_category.setVisibility(View.VISIBLE);
            // 菜单内容
            final GridAdapter categoryGridAdapter = new GridAdapter(R.layout.user_item_text_things_category, childCategories);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
            recycleView.setLayoutManager(gridLayoutManager);
            recycleView.setAdapter(categoryGridAdapter);
            // Hides the popup first, then selects the page at the tapped position.
            categoryGridAdapter.setOnItemClickListener((adapter, view, position) -> {
                user_pop_choice_things_category.setVisibility(View.GONE);
                viewpager.setCurrentItem(position);
            });
        } else {
            ToastHelper.showShort("暂无筛选数据");
        }
    }

    /**
     * Fills one grid cell per child category with only its name. The item layout must contain a
     * TextView with the id name.
     */
    public class GridAdapter extends BaseQuickAdapter<CategoriesBean.ChildBean, BaseViewHolder> {
        public GridAdapter(int layout, ArrayList<CategoriesBean.ChildBean> childBeanList) {
            super(layout, childBeanList);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoriesBean.ChildBean item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.getName());
        }
    }

    /**
     * Static, so it holds no reference to the enclosing fragment. It keeps the fragment's own list
     * reference instead of a copy.
     */
    private static class ThingPickPagerAdapter extends FragmentPagerAdapter {
        ArrayList<CategoriesBean.ChildBean> categories;
        String parentId;

        public ThingPickPagerAdapter(FragmentManager fm, String parentId, ArrayList<CategoriesBean.ChildBean> categories) {
            super(fm);
            this.categories = categories;
            this.parentId = parentId;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for positions whose fragment the child
            // FragmentManager does not already hold, so each category's sub-fragment is normally
            // built once.
            return ThingPickSubFragment.newInstance(parentId, categories.get(position));
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }

    /**
     * Passes the scroll offset to FloatButtonUtil along with the number button and the to-top
     * button. How the buttons react is decided there.
     */
    public void updateFloatButtons(int verticalOffset) {
        FloatButtonUtil.toggleButtons(verticalOffset, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * 更新悬浮按钮
     *
     * @param verticalOffset  偏移量
     * @param currentPosition 当前第几个
     */
    public void updateFloatBtnNum(int verticalOffset, int currentPosition, RecyclerView recyclerView) {
        // Passes a literal "0", the caller's position and the caller's RecyclerView together with
        // the wrapper, the number views and the to-top view. It then calls toggleButtons with a
        // fixed offset of 0 rather than the caller's offset.
        FloatButtonUtil.updateNumButton(verticalOffset, "0", currentPosition, relativeFloatBtn,
                tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop, recyclerView);
        FloatButtonUtil.toggleButtons(0, linearFloatBtnNum, linearFloatBtnToTop);
    }
}
