/*
 * Defines the invite page's view as BaseView plus showInvitePoster, which InvitePresenter calls
 * with the response data on success.
 */
package com.alvetro.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseView;

/**
 * 邀请页：海报数据到达时 showInvitePoster，请求失败时 showError（BaseView）。
 */
public interface InviteContract {
    interface View extends BaseView {
        void showInvitePoster(InvitePosterEntity inviteCodeImg);
    }
}
