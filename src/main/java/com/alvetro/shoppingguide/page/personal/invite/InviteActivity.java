/*
 * Shows the user's invite posters in an infinitely scrolling, scaling carousel, together with
 * their invite code and a QR image built from a download address. initView sets up the carousel
 * and asks the presenter for data, and the presenter replies through showInvitePoster or
 * showError. showInvitePoster stores the code and address in fields, fills the adapter and shows
 * the first poster. Each page change then reloads the preview image, code label and QR through
 * loadPoster. The share button renders the invite card to a bitmap, which is shared when the user
 * is logged in and otherwise saved to storage after a permission request.
 */
package com.alvetro.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.alvetro.shoppingguide.page.personal.invite.contract.InviteContract;
import com.alvetro.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.alvetro.shoppingguide.util.clipboard.ClipboardUtil;
import com.alvetro.shoppingguide.util.screen.ScreenUtil;
import com.alvetro.shoppingguide.util.picload.QrBitmapUtil;
import com.alvetro.shoppingguide.widget.toast.ToastHelper;
import com.dtk.share.ShareManager;
import com.dtk.lib_base.image.ImageUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.account.AccountUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity  extends BaseMvpActivity<InvitePresenter> implements InviteContract.View{
    /**
     * Created empty in initView and filled in showInvitePoster; the carousel's page listener reads
     * poster URLs from it by position.
     */
    private InviteAdapter adapter;
    /**
     * Both stay null until showInvitePoster runs, so copyCode and the code label in loadPoster do
     * nothing until then.
     */
    private String inviteCode, downloadAddress;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(com.umeng.umcrash.R.id.image)
    ImageView image;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;
    @Bind(R.id.recycerview)
    RecyclerView recycerview;

    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }

    /**
     * 分享
     */
    @OnClick(R.id.tv_share)
    void share() {
        // The login state chooses the action: a logged-in user shares the rendered card, and
        // anyone else gets the same card saved as an image after a storage-permission check.
        if (AccountUtil.isLogin(getContext())) {
            shareInviteCard();
        } else {
            checkPermissionAndSave();
        }
    }

    /**
     * 复制码
     */
    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        // With no code loaded yet the tap does nothing; otherwise a toast is shown and the code
        // goes to the clipboard.
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastHelper.showShort("");
            ClipboardUtil.copyText(inviteCode);
        }
    }

    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initView() {
        topBar.getLeftBackButton().setOnClickListener(view -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        // No initial data; the list is filled later by setNewData in showInvitePoster.
        adapter = new InviteAdapter(null);
        // The action row stays hidden until at least one poster has arrived.
        layout_action.setVisibility(View.GONE);
        if (!AccountUtil.isLogin(getContext())) {
            tv_share.setText("");
        }
        // The second argument is the item spacing, 5 dp converted to pixels.
        ScaleLayoutManager scaleLayoutManager =
                new ScaleLayoutManager(this, ScreenUtil.dpToPx(5.0));
        // Infinite mode lets the user keep swiping past the last poster back around to the first.
        scaleLayoutManager.setInfinite(true);
        scaleLayoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // i is the position of the newly centered item; its poster is shown with the
                // download address stored so far, which is null before data arrives.
                loadPoster(adapter.getItem(i), downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        scaleLayoutManager.setEnableBringCenterToFront(true);
        recycerview.setLayoutManager(scaleLayoutManager);
        recycerview.setAdapter(adapter);
        // The snap helper settles each scroll with one card centered, so a page selection always
        // refers to a whole item.
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(recycerview);
        // Loading is shown before the request, and either presenter callback replaces it with
        // content or an error state.
        load_status_view.showLoading();
        getPresenter().getInvitePoster(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showInvitePoster(InvitePosterEntity inviteCodeImg) {
        load_status_view.showContent();
        // A null result still switches to the content view but leaves the fields, adapter and
        // action row untouched.
        if (inviteCodeImg != null) {
            inviteCode = inviteCodeImg.getInviteCode();
            tv_invite_code.setText(inviteCodeImg.getInviteCode());
            downloadAddress = inviteCodeImg.getDownloadAddress();
            adapter.setInviteInfo(inviteCodeImg.getDownloadAddress(), inviteCodeImg.getInviteCode());
            adapter.setNewData(inviteCodeImg.getPosterList());
            // An empty list hides the action row, and a non-empty one shows it. A null list
            // changes neither, so the row keeps its hidden state from initView.
            if (inviteCodeImg.getPosterList() != null && inviteCodeImg.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (inviteCodeImg.getPosterList() != null && inviteCodeImg.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                // For a list of three posters, index 0 is loaded at once, so the preview matches
                // the first card before any swipe.
                loadPoster(inviteCodeImg.getPosterList().get(0), downloadAddress);
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        load_status_view.showError();
        // The retry click repeats the same presenter request, and its result again arrives through
        // showInvitePoster or showError.
        load_status_view.setRetryClickListener(view -> getPresenter().getInvitePoster(getApplicationContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK so that it can finish a share started in
        // another app and fire the listener callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void shareInviteCard() {
        // The card is rendered to a bitmap at tap time, so the shared image holds whichever
        // poster, code and QR are currently shown.
        ShareManager.getInstance().shareImage(InviteActivity.this, "", ImageUtil.viewToBitmap(layout_invite),
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Only errors give feedback, as a long toast with the throwable's text;
                        // start, result and cancel are ignored.
                        Toast.makeText(getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                });
    }

    /**
     * 权限检查并保存
     */
    private void checkPermissionAndSave() {
        // RxPermissions emits true only when both storage permissions are granted; the
        // subscription is registered through addDisposable.
        addDisposable(new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // Saving runs only on a grant; a denial shows a short toast instead.
                saveInviteImage();
            } else {
                ToastHelper.showShort("");
            }
        }));
    }

    /**
     * 保存图片
     */
    private void saveInviteImage() {
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The card is captured here, on the io scheduler, and emitted as a single bitmap.
                emitter.onNext(ImageUtil.viewToBitmap(layout_invite));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Quality 100 keeps the full image, and the millisecond timestamp gives each save
                // its own name, such as dtk_invite_ followed by the current time and .jpg.
                ImageUtil.saveBitmap(InviteActivity.this, bitmap, 100, "dtk_invite_" + System.currentTimeMillis() + ".jpg");
            }
        }, new Consumer<Throwable>() {
            // Any failure in capturing or saving reaches this empty handler, so the user sees no
            // message.
            @Override
            public void accept(Throwable throwable) {
            }
        }));
    }

    /**
     * 加载海报
     */
    protected void loadPoster(final String imgUrl, String downloadAddress) {
        // Glide loads the poster URL asynchronously into the large preview.
        Glide.with(InviteActivity.this).load(imgUrl).into(image);
        // The code label is refreshed only once a code is known.
        if (!TextUtils.isEmpty(inviteCode)) {
            tv_code.setText(String.format("", inviteCode));
        }
        // The parameter shadows the field of the same name; every call passes the field, and an
        // empty address leaves the previous QR image in place.
        if (!TextUtils.isEmpty(downloadAddress)) {
            // The QR bitmap built from the address is delivered on the main thread so that it can
            // be set on the view.
            Observable.just(QrBitmapUtil.createQrBitmap(downloadAddress)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // A null bitmap skips the update and leaves the QR view as it was.
                    if (bitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is compressed to PNG bytes and handed to Glide as a byte
                        // array; the stream is closed once the bytes have been copied out.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        Glide.with(getContext()).load(byteArray).into(qr_img);
                        stream.close();
                    }
                }
            });
        }
    }
}
