/*
 * Robolectric tests for the home tab header: the category pop that lists the pager tabs, the
 * search, sign-in and message entries, and the login tip. login writes the logged-in flag to
 * AccountUtil's shared preferences so that later clicks take the logged-in branch. next pops the
 * activity started by the last click.
 */
package com.alvetro.shoppingguide.page.index.home;

import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.home;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.start;
import static com.alvetro.shoppingguide.page.index.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.alvetro.shoppingguide.page.index.aindex.IndexActivity;
import com.alvetro.shoppingguide.page.personal.login.LoginActivity;
import com.alvetro.shoppingguide.page.personal.msg.MessageActivity;
import com.alvetro.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.alvetro.shoppingguide.page.web.WebViewNativeActivity;
import com.dtk.lib_base.account.AccountUtil;
import com.dtk.lib_base.entity.LoginPoster;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    @Test
    public void theCategoryPopListsTheTabsAndATapSelectsThatPage() {
        IndexHomeNewFragment home = home(start());
        // The pop grid fills from the same five server tabs as the pager, after start returns.
        waitFor(() -> home.gridViewIndexHomePop.getCount() == 5);
        home.linear_index_home_category_pick_open.performClick();
        assertTrue(home.linearIndexHomePopBase.isShown());
        assertEquals("美妆", home.gridViewIndexHomePop.getItemAtPosition(2));

        // Tapping cell 2 selects pager page 2 and closes the pop after a delay, hence the wait.
        home.gridViewIndexHomePop.performItemClick(null, 2, 2);
        assertEquals(2, home.indexHomeViewPager.getCurrentItem());
        waitFor(() -> !home.linearIndexHomePopBase.isShown());

        home.linear_index_home_category_pick_open.performClick();
        // The close view dismisses the pop as well.
        home.viewIndexHomePopClose.performClick();
        waitFor(() -> !home.linearIndexHomePopBase.isShown());
    }

    @Test
    public void entriesOpenTheirPagesOrLoginWhenLoggedOut() {
        IndexActivity activity = start();
        IndexHomeNewFragment home = home(activity);
        // The search hint arrives after start, so the test waits for it before clicking.
        waitFor(() -> "搜索商品名称或粘贴标题".contentEquals(home.tv_index_home_search_recommend.getText()));
        home.linear_index_home_search_base.performClick();
        assertEquals(WebViewNativeActivity.class.getName(), next(activity));
        // While logged out, sign-in and messages both lead to LoginActivity.
        home.relative_index_home_sign_base.performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        home.linear_index_home_msg_base.performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));

        login(activity);
        home.relative_index_home_sign_base.performClick();
        assertEquals(SignInNewActivity.class.getName(), next(activity));
        home.linear_index_home_msg_base.performClick();
        assertEquals(MessageActivity.class.getName(), next(activity));
    }

    @Test
    public void theLoginTipHidesOnceTheUserLogsIn() {
        IndexActivity activity = start();
        View tip = home(activity).homeLoginTipView;
        assertTrue(tip.isShown());
        login(activity);
        // Writing the preference alone hides nothing; the tip hides once the LoginPoster event is
        // posted.
        EventBus.getDefault().post(new LoginPoster());
        waitFor(() -> tip.getVisibility() == View.GONE);
    }

    private static void login(Context context) {
        context.getSharedPreferences(AccountUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(AccountUtil.KEY_IS_LOGIN, true).commit();
    }

    private static String next(IndexActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
