/*
 * Binds each fan record to one list row: the nickname, or a fallback text when it is empty, the
 * formatted phone, the registration date, a level tag and an avatar loaded with Glide. When the
 * fan has invited others, the row also shows an invite count with its number in red. That count
 * label is shown, filled and registered for child clicks only in that case, and the hosting list
 * handles the click.
 */
package com.alvetro.shoppingguide.page.personal.fans.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.manager.UserLevelManager;
import com.alvetro.shoppingguide.widget.AvatarCircleImageView;
import com.dtk.lib_base.entity.UserFansEntity;
import com.dtk.lib_base.utinity.DateUtils;
import com.dtk.lib_base.utinity.NumberUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 文件名：AllFansAdapter
 * 描    述：全部粉丝
 */

public class AllFansAdapter extends BaseQuickAdapter<UserFansEntity, BaseViewHolder> {


    public AllFansAdapter(List<UserFansEntity> data) {
        super(R.layout.layout_cell_fans_all, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserFansEntity userFansEntity) {
        baseViewHolder.setText(R.id.tv_user_name, TextUtils.isEmpty(userFansEntity.getNickName()) ? "暂无昵称" : userFansEntity.getNickName());
        baseViewHolder.setText(R.id.tv_phone, NumberUtils.formatPhone(userFansEntity.getPhone()));
        // If the registration time does not parse, the error is printed and tv_time is cleared, so a
        // recycled row shows no other fan's date.
        try {
            Date date = DateUtils.parseDate(userFansEntity.getRegTime());
            baseViewHolder.setText(R.id.tv_time, DateUtils.formatDate(date));

        } catch (ParseException e) {
            e.printStackTrace();
            baseViewHolder.setText(R.id.tv_time, "");
        }

        // Visibility is set on every bind, so a recycled row whose fan has a zero count hides the
        // label that an earlier fan left shown.
        baseViewHolder.setVisible(R.id.tv_count_arrow, userFansEntity.getFansNum() > 0);

        if (userFansEntity.getFansNum() > 0) {
            // The prefix text holds no digits, so indexOf finds the number itself: for 12 the text
            // is "邀请12人", start is 2, and the span covers 2 to 4, colouring only "12".
            String content = userFansEntity.getFansNum() + "";
            String showContent = String.format("邀请%s人", content);

            SpannableString spannableString = new SpannableString(showContent);

            int start = showContent.indexOf(content);
            spannableString.setSpan(
                    new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FE3738)),
                    start,
                    start + content.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            baseViewHolder.setText(R.id.tv_count_arrow, spannableString);

            // A row with no invites never registers this click, and the fragment's click handler
            // checks the count again.
            baseViewHolder.addOnClickListener(R.id.tv_count_arrow);

        }

        int level = userFansEntity.getLevel();
        AppCompatTextView tag = baseViewHolder.getView(R.id.tv_tag);
        // Levels above 2 get red text on a light red shape and all others get grey on grey, so
        // level 3 is red and level 2 is grey.
        if (level > 2) {
            tag.setTextColor(mContext.getResources().getColor(R.color.color_FE3738));
            tag.setBackgroundResource(R.drawable.view_ffe9e9_rect_shape_13dp);
        } else {
            tag.setTextColor(Color.parseColor("#575757"));
            tag.setBackgroundResource(R.drawable.view_f5f5f5_rect_shape_13dp);
        }
        // The level is looked up as text, so level 3 is passed to the manager as "3".
        baseViewHolder.setText(R.id.tv_tag, UserLevelManager.getInstance().getLevelName(userFansEntity.getLevel() + ""));

        AvatarCircleImageView avatar = baseViewHolder.getView(R.id.img_avater);
        Glide.with(mContext)
                .load(userFansEntity.getImg())
                .into(avatar);
    }

}
