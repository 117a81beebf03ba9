/*
 * Connects InviteActivity's bound fields and click handlers to the views of its inflated layout.
 * bind looks up each id through the finder, which requires the view to exist, and casts it into
 * the matching field. It also attaches debounced click listeners that call share and copyCode on
 * the activity. unbind clears the same ten field references that bind assigns.
 */
package com.alvetro.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1384638.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; each description string names the field or
        // method, so a missing view can be reported against it.
        View view;
        view = finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'");
        target.recycerview = finder.castView(view, R.id.recycerview, "field 'recycerview'");
        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
        view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
        target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
        view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
        target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
        target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
        view = finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'");
        target.qr_img = finder.castView(view, R.id.qr_img, "field 'qr_img'");
        // This id comes from the com.umeng.umcrash R class rather than the app's own R, matching
        // the id in the field's @Bind annotation.
        view = finder.findRequiredView(source, com.umeng.umcrash.R.id.image, "field 'image'");
        target.image = finder.castView(view, com.umeng.umcrash.R.id.image, "field 'image'");
        // The field layout_invite is bound to the card_invite id, not to an id of the same name.
        view = finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'");
        target.layout_invite = finder.castView(view, R.id.card_invite, "field 'layout_invite'");
        view = finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'");
        target.layout_action = finder.castView(view, R.id.layout_action, "field 'layout_action'");
        // tv_share is both a field and the share click target, so the one view is cast into the
        // field and also given a listener.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        // The debouncing listener drops a repeat tap that arrives before the first has been
        // handled, so a quick double tap starts only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
        // tv_copy and tv_copy1 have no fields; both only route clicks to copyCode, so either view
        // copies the same invite code.
        view = finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyCode();
            }
        });
    }

    /**
     * Drops every view reference that bind stored, so the activity stops holding its views once it
     * is unbound.
     */
    @Override
    public void unbind(T target) {
        target.recycerview = null;
        target.topBar = null;
        target.tv_invite_code = null;
        target.load_status_view = null;
        target.tv_code = null;
        target.qr_img = null;
        target.image = null;
        target.layout_invite = null;
        target.layout_action = null;
        target.tv_share = null;
    }
}
