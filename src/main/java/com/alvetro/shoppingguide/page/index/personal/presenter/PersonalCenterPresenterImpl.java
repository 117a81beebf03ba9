/*
 * Fills a personal center screen from one server request. loadData attaches the fixed click
 * handlers once and then calls refreshData, which cancels any earlier request and starts a new
 * one; only a successful response with data reaches show. show reads the login state when the
 * answer arrives and sets text, visibility, images and three grid sections through showGrid.
 * showGrid hands each grid a GridAdapter and routes item taps to JumpUtil with PAGE_NAME. The only
 * state kept between calls is the pending request.
 */
package com.alvetro.shoppingguide.page.index.personal.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.alvetro.shoppingguide.page.personal.login.LoginActivity;
import com.alvetro.shoppingguide.page.point.help.PointHelpTexts;
import com.alvetro.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.alvetro.shoppingguide.util.nav.jump.JumpUtil;
import com.alvetro.shoppingguide.widget.MyGridView;
import com.alvetro.shoppingguide.widget.dialog.TipsDialog;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.account.AccountUtil;
import com.dtk.lib_base.entity.PersonalCenterEntity;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心：请求 personal/center，填用户、签到、积分、预估、活动图和三组工具格子；格子和活动图的点击交给 JumpUtil。
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    /**
     * Passed to JumpUtil on every activity-image and grid tap from this screen.
     */
    private static final String PAGE_NAME = "personal_center";
    private final IndexPersonalCenterView view;
    /**
     * Latest request; refreshData disposes it before starting another, so an older answer cannot
     * arrive after a newer one and overwrite it.
     */
    private Disposable request;

    public PersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Context context = view.getHostActivity();
        // Opens login only for a logged-out user; when logged in, taps on the name and avatar do
        // nothing here.
        View.OnClickListener toLogin = v -> {
            if (!AccountUtil.isLogin(context)) {
                context.startActivity(LoginActivity.newIntent(context));
            }
        };
        view.getLoginRegisterText().setOnClickListener(toLogin);
        view.getUserLogo().setOnClickListener(toLogin);
        view.getSignBaseLayout().setOnClickListener(v -> context.startActivity(SignInNewActivity.newIntent(context)));
        view.getPointRulesLayout().setOnClickListener(v -> new TipsDialog.Builder(context).setTitle("积分规则")
                .setMessage(PointHelpTexts.pointFaqText).create().show());
        // Fills the screen right away, after the listeners are in place.
        refreshData();
    }

    @Override
    public void refreshData() {
        Context context = view.getHostActivity();
        // Without a host activity there is no screen to fill, so no request is made.
        if (context == null) {
            return;
        }
        if (request != null) {
            request.dispose();
        }
        request = ApiHelper.INSTANCE.getPersonalCenter(ParamsUtil.buildParams(new HashMap<>(), context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-success status or missing data leaves the screen as it was; errors are
                    // only logged.
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        show(result.getData());
                    }
                }, throwable -> AppLogger.logError("PersonalCenter " + throwable));
    }

    private void show(PersonalCenterEntity data) {
        Context context = view.getHostActivity();
        // the fragment's views are unbound (null) once its view is destroyed
        if (context == null || view.getScrollView() == null) {
            return;
        }
        // Login is checked when the response arrives, so a logout between request and answer is
        // reflected.
        boolean login = AccountUtil.isLogin(context);
        view.getLoginRegisterText().setText(login ? data.getNickName() : "登录/注册");
        // When logged out the avatar is cleared, so a previous user's picture is not left on
        // screen.
        if (login) {
            Glide.with(view.getFragment()).load(data.getAvatar()).into(view.getUserLogo());
        } else {
            view.getUserLogo().setImageDrawable(null);
        }
        // The sign-in and points areas show only when logged in; inside them the signed and
        // not-signed layouts are always set from the data, one visible and one gone.
        view.getSignBaseLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getSignInLayout().setVisibility(data.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(data.isSigned() ? View.GONE : View.VISIBLE);
        view.getSignRemindText().setText("已连续签到" + data.getSignDays() + "天");
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getPointNumText().setText(data.getPoint());
        view.getEstimateThisMonthText().setText(data.getEstimateThisMonth());
        view.getEstimateLastMonthText().setText(data.getEstimateLastMonth());

        // The activity banner shows only for a non-empty image address; its click listener is set
        // again on each show, so it jumps with the newest data.
        boolean hasAct = !TextUtils.isEmpty(data.getConfigActImage());
        view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            ImageLoader.getInstance(context).loadImage(data.getConfigActImage(), view.getConfigActImage(), 8);
            view.getConfigActImage().setOnClickListener(v -> JumpUtil.jump(context, data.getConfigActJump(), PAGE_NAME));
        }
        // Each of the three sections hides itself when its list is null or empty.
        showGrid(context, view.getTkToolsLayout(), view.getTkToolsGrid(), data.getTkTools());
        showGrid(context, view.getActivityLayout(), view.getActivityGrid(), data.getActivities());
        showGrid(context, view.getToolsLayout(), view.getToolsGrid(), data.getTools());
    }

    /**
     * Sets a new adapter on every call and looks taps up in the same list the adapter shows, so
     * positions always line up; e.g. a tap on position 2 jumps with the jump data of items.get(2).
     */
    private void showGrid(Context context, LinearLayout base, MyGridView grid, List<PersonalCenterEntity.GridItem> items) {
        if (items == null || items.isEmpty()) {
            base.setVisibility(View.GONE);
            return;
        }
        base.setVisibility(View.VISIBLE);
        grid.setAdapter(new GridAdapter(items));
        grid.setOnItemClickListener((parent, itemView, position, id) ->
                JumpUtil.jump(context, items.get(position).getJump(), PAGE_NAME));
    }

    /** 一格：图标和标题。 */
    private static class GridAdapter extends BaseAdapter {
        private final List<PersonalCenterEntity.GridItem> items;

        GridAdapter(List<PersonalCenterEntity.GridItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; the grid click handler uses the position, not the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no row to reuse; title and icon are set on every call
            // because a reused row still shows its former item.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_personal_grid, parent, false);
            }
            PersonalCenterEntity.GridItem item = items.get(position);
            ((TextView) convertView.findViewById(R.id.tv_personal_grid_title)).setText(item.getTitle());
            ImageLoader.getInstance(parent.getContext()).loadImage(item.getIcon(),
                    (SuperDraweeView) convertView.findViewById(R.id.img_personal_grid_icon), 0);
            return convertView;
        }
    }
}
