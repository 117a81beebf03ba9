/*
 * Hosts the personal-center fragment in a bare AppCompatActivity, once logged in and once logged
 * out through PersonalTests.login, and checks what the page shows and which activity each tap
 * starts. host sets the login state before the fragment is added, so the fragment sees that state
 * from its first load. text reads a TextView by id. next reads the intent that Robolectric
 * recorded for the latest startActivity. The tests wait with waitUntil because the user data
 * arrives asynchronously.
 */
package com.alvetro.shoppingguide.page.index.personal;

import static com.alvetro.shoppingguide.page.personal.PersonalTests.login;
import static com.alvetro.shoppingguide.page.personal.PersonalTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alvetro.shoppingguide.page.personal.fans.FansActivity;
import com.alvetro.shoppingguide.page.personal.invite.InviteActivity;
import com.alvetro.shoppingguide.page.personal.login.LoginActivity;
import com.alvetro.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.alvetro.shoppingguide.widget.MyGridView;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    private AppCompatActivity host(boolean loggedIn) {
        login(loggedIn);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IndexPersonalCenterFragment.newInstance("personal")).commitNow();
        return activity;
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(AppCompatActivity activity) {
        // getNextStartedActivity removes each recorded intent as it returns it, so successive
        // calls follow the order of the launches. If nothing was started it returns null, and this
        // helper then throws a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsUserPointsGridsAndRoutesTaps() {
        AppCompatActivity activity = host(true);
        // Waits for the nickname to appear. The point assertions that follow expect those values
        // to be filled in by the same reply.
        waitUntil(() -> text(activity, R.id.tv_personal_login_register).equals("购物达人"));
        assertEquals("1280", text(activity, R.id.tv_personal_module_point_info_num));
        assertEquals("36.50", text(activity, R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("120.80", text(activity, R.id.tv_personal_module_point_info_estimate_last_month));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_not_sign_remind).getVisibility());
        MyGridView tkTools = activity.findViewById(R.id.grid_personal_center_tk_tools);
        // The logged-in tools grid holds exactly three entries, and the first two are tapped
        // below.
        assertEquals(3, tkTools.getAdapter().getCount());

        View title = activity.findViewById(R.id.linear_personal_title_base);
        // The title bar starts fully transparent. A 60-pixel scroll must give an alpha strictly
        // between 0 and 1, so the bar fades in with the scroll distance and does not jump straight
        // to opaque.
        assertEquals(0f, title.getAlpha(), 0f);
        activity.findViewById(R.id.scroll_personal).scrollTo(0, 60);
        assertTrue(title.getAlpha() > 0f && title.getAlpha() < 1f);

        // A null view is passed, so the routing must depend on the position alone: position 0
        // opens fans and position 1 opens invite.
        tkTools.performItemClick(null, 0, 0);
        assertEquals(FansActivity.class.getName(), next(activity));
        tkTools.performItemClick(null, 1, 1);
        assertEquals(InviteActivity.class.getName(), next(activity));
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class.getName(), next(activity));
    }

    @Test
    public void loggedOutShowsTheLoginEntry() {
        AppCompatActivity activity = host(false);
        // A logged-out user has no nickname to wait for, so the test waits for the tools block to
        // become visible instead.
        waitUntil(() -> activity.findViewById(R.id.linear_personal_center_tk_tools_base).getVisibility() == View.VISIBLE);
        assertEquals("登录/注册", text(activity, R.id.tv_personal_login_register));
        // The points row is hidden, not just left empty, when no one is logged in.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_point_info).getVisibility());
        activity.findViewById(R.id.tv_personal_login_register).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }
}
