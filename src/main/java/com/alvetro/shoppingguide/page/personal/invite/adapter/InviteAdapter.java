/*
 * Binds each poster image URL into a layout_item_invite_poster page, loaded with Glide. Every page
 * shares one invite code text and one QR bitmap. setInviteInfo sets both but does not refresh
 * pages that are already bound.
 */
package com.alvetro.shoppingguide.page.personal.invite.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alvetro.shoppingguide.util.picload.QrBitmapUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;

import java.util.List;

/**
 * 邀请海报轮播：每页一张海报图，下方是邀请码和下载地址的二维码。
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String inviteCode;
    /**
     * Built once per setInviteInfo call and reused for every page.
     */
    private Bitmap qrBitmap;

    public InviteAdapter(List<String> data) {
        super(R.layout.layout_item_invite_poster, data);
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        this.inviteCode = inviteCode;
        // A null address leaves no bitmap, so binding clears the QR view.
        this.qrBitmap = downloadAddress == null ? null : QrBitmapUtil.createQrBitmap(downloadAddress);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.img_invite_poster));
        helper.setText(R.id.tv_code, "邀请码：" + inviteCode);
        ((ImageView) helper.getView(R.id.qr_img)).setImageBitmap(qrBitmap);
    }
}
