/*
 * Tests the invite page against the stub server. It covers the poster list, the invite code, copy
 * and share when logged in, saving the card when logged out, and retry after a failed poster
 * request. open sets the login flag in shared preferences before building the activity, since the
 * share button acts on that flag, and then waits for the stub's code to appear. Sharing is
 * observed through the UMShare log tag, and saving through the public pictures directory.
 */
package com.alvetro.shoppingguide.page.personal.invite;

import static com.alvetro.shoppingguide.page.personal.PersonalTests.findText;
import static com.alvetro.shoppingguide.page.personal.PersonalTests.login;
import static com.alvetro.shoppingguide.page.personal.PersonalTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvetro.shoppingguide.testing.StubApi;
import com.dataoke.shoppingguide.app1384638.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @After
    public void tearDown() {
        StubApi.fail(null);
    }

    private static InviteActivity open(boolean loggedIn) {
        login(loggedIn);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The stub's invite code appearing in the code view marks the poster request as answered.
        waitUntil(() -> "HY8K2Q".contentEquals(((TextView) activity.findViewById(R.id.tv_invite_code)).getText()));
        return activity;
    }

    @Test
    public void showsPostersCodeAndCopiesAndSharesWhenLoggedIn() {
        InviteActivity activity = open(true);
        // Three poster cards come from the stub, and the bar holding copy and share is visible.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_action).getVisibility());
        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HY8K2Q", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes clicks again
        activity.findViewById(R.id.tv_share).performClick();
        // The share call is read back from the first UMShare log entry, which must name the
        // activity and an image.
        String share = ShadowLog.getLogsForTag("UMShare").get(0).msg;
        assertTrue(share, share.startsWith("InviteActivity shares") && share.contains(" with image "));
    }

    @Test
    public void savesTheCardWhenLoggedOut() {
        // Storage permissions are granted up front because the logged-out share writes the card to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InviteActivity activity = open(false);
        activity.findViewById(R.id.tv_share).performClick();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Exactly one file whose name starts with dtk_invite_ must appear in the pictures
        // directory, and nothing may be logged under UMShare.
        waitUntil(() -> dir.list() != null && dir.list().length == 1 && dir.list()[0].startsWith("dtk_invite_"));
        assertTrue(ShadowLog.getLogsForTag("UMShare").isEmpty());
    }

    @Test
    public void retryAfterAnErrorLoadsAgain() {
        // The poster route fails from the start, so retry shows instead of the code. Clearing the
        // failure before the tap lets the retry succeed.
        StubApi.fail("user/invite-poster");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, "重新加载") != null);
        StubApi.fail(null);
        findText(root, "重新加载").performClick();
        waitUntil(() -> "HY8K2Q".contentEquals(((TextView) activity.findViewById(R.id.tv_invite_code)).getText()));
    }
}
