/*
 * Builds share posters for one goods id taken from the intent. After the presenter loads the
 * goods, showShareGoods creates five poster fragments, adds them to one container, and shows only
 * the selected one. Only once the posters exist does it request the share link, whose URL plus the
 * goods id becomes a QR code on every poster. template is at once the radio button id, the visible
 * poster's index plus one, and the number of pictures recorded on save. posters stays null until
 * the goods arrive; before then, switching templates only records the choice, and the QR toggle
 * and save do nothing.
 */
package com.alvetro.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvetro.shoppingguide.page.detail.bean.GoodsShareBean;
import com.alvetro.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.alvetro.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.alvetro.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.alvetro.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.alvetro.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.alvetro.shoppingguide.page.detail.presenter.GoodsSharePresenter;
import com.alvetro.shoppingguide.page.detail.util.ViewToPngUtil;
import com.dataoke.shoppingguide.app1384638.R;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.utinity.NumberUtils;
import com.dtk.lib_view.topbar.QMUITopBar;

import java.util.ArrayList;

/**
 * 商品分享页：五个海报模板（选一个）、二维码开关、保存海报图片并记录所用图片。
 */
public class GoodsShareActivity extends BaseMvpActivity<GoodsSharePresenter> implements GoodsSharePresenter.View {
    /**
     * Extra key for the goods id; newIntent and initData both use it.
     */
    public static final String EXTRA_GOODS_ID = "goods_id";

    PosterOneFragment one;
    PosterTwoFragment two;
    PosterThreeFragment three;
    PosterFourFragment four;
    PosterFiveFragment five;
    /**
     * The five posters in template order, at index template minus 1; the array is null until
     * showShareGoods runs.
     */
    Fragment[] posters;
    private GoodsShareBean goods;
    private CheckBox cbShowQr;
    /**
     * Selected template number, from 1 to 5, starting at 1.
     */
    private int template = 1;
    /**
     * Id returned by the last successful save and sent with the next save; it is null before the
     * first save.
     */
    private String saveId;

    public static Intent newIntent(Context context, String goodsId) {
        return new Intent(context, GoodsShareActivity.class).putExtra(EXTRA_GOODS_ID, goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share;
    }

    @Override
    protected GoodsSharePresenter createPresenter() {
        return new GoodsSharePresenter();
    }

    @Override
    protected void initView() {
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.share_goods_title));
        topBar.getLeftBackButton().setOnClickListener(v -> finish());
        RadioGroup group = findViewById(R.id.rg_template);
        for (int i = 1; i <= 5; i++) {
            RadioButton button = new RadioButton(this);
            // Button ids run from 1 to 5, so the checked id equals the template number that
            // showTemplate expects.
            button.setId(i);
            button.setText(getString(R.string.share_template, i));
            group.addView(button);
        }
        // Checking before the listener is attached keeps this initial selection from calling
        // showTemplate.
        group.check(template);
        group.setOnCheckedChangeListener((g, id) -> showTemplate(id));
        cbShowQr = findViewById(R.id.cb_show_qr);
        cbShowQr.setOnCheckedChangeListener((b, checked) -> setShowQr(checked));
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        getPresenter().loadShareGoods(this, getIntent().getStringExtra(EXTRA_GOODS_ID));
    }

    @Override
    public void showShareGoods(GoodsShareBean goods) {
        this.goods = goods;
        ArrayList<String> pics = goods.getPics();
        // Posters are created with the checkbox's current state, so a toggle made before the goods
        // arrived still applies.
        boolean show = cbShowQr.isChecked();
        one = PosterOneFragment.newInstance(goods, pics, show);
        two = PosterTwoFragment.newInstance(goods, pics, show);
        three = PosterThreeFragment.newInstance(goods, pics, show);
        four = PosterFourFragment.newInstance(goods, pics, show);
        five = PosterFiveFragment.newInstance(goods, pics, show);
        posters = new Fragment[]{one, two, three, four, five};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment poster : posters) {
            transaction.add(R.id.poster_container, poster);
        }
        // commitNow runs the adds immediately, before showTemplate hides all posters but one.
        transaction.commitNow();
        showTemplate(template);
        // The share link is requested only after the posters exist, because showShareLink writes
        // into all five.
        getPresenter().loadShareInfo(this);
    }

    private void showTemplate(int number) {
        template = number;
        if (posters == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < posters.length; i++) {
            // Only index number minus 1 is shown; for example, template 3 shows posters[2] and
            // hides the other four.
            if (i == number - 1) {
                transaction.show(posters[i]);
            } else {
                transaction.hide(posters[i]);
            }
        }
        transaction.commitNow();
    }

    private void setShowQr(boolean show) {
        if (posters == null) {
            return;
        }
        // Posters four and five offer the same switch under the name setQrVisible.
        one.setShowQr(show);
        two.setShowQr(show);
        three.setShowQr(show);
        four.setQrVisible(show);
        five.setQrVisible(show);
    }

    /** 二维码内容：分享链接带上商品 id */
    @Override
    public void showShareLink(String link) {
        // appendQueryParameter adds id after any existing query; for example, a link with ?a=1 and
        // goods id 42 becomes ?a=1&id=42.
        String url = Uri.parse(link).buildUpon().appendQueryParameter("id", goods.getId()).toString();
        boolean show = cbShowQr.isChecked();
        one.loadQrCode(url, show);
        two.loadQrCode(url, show);
        three.loadQrCode(url, show);
        four.showQrCode(url, show);
        five.loadQrCode(url, show);
        // Only poster one is checked: if its QR image has no drawable, all five posters switch to
        // their error state.
        if (one.getImgQrShare().getDrawable() == null) {
            showShareLinkError();
        }
    }

    @Override
    public void showShareLinkError() {
        one.showErrorQr();
        two.showQrError();
        three.showErrorQr();
        four.showQrError();
        five.showQrError();
    }

    /** 当前模板画成图片保存，并记录该模板所用的图片（模板 n 用前 n 张） */
    private void save() {
        if (posters == null) {
            return;
        }
        // The view drawn is the visible template's root, posters[template - 1].getView().
        ViewToPngUtil.saveViewAsPng(posters[template - 1].getView(), this, 100, null);
        ArrayList<String> pics = goods.getPics();
        // Template n records its first n pictures, capped by how many exist; for example, template
        // 4 with three pictures a, b and c records "a,b,c".
        String imgs = TextUtils.join(",", pics.subList(0, Math.min(template, pics.size())));
        // hasQuan is "1" when the coupon price converts to more than zero, otherwise "0".
        String hasQuan = NumberUtils.toDouble(goods.getQuan_price()) > 0 ? "1" : "0";
        // saveId is null on the first save and holds the previous save's id after that.
        getPresenter().saveSharePic(this, saveId, goods.getId(), imgs, hasQuan, String.valueOf(template));
    }

    @Override
    public void showSharePicSaved(SaveSharePicResponse response) {
        // Stored so that the next save sends this id back.
        saveId = response.getId();
        showMessage(getString(R.string.share_pic_saved, response.getImg_count()));
    }
}
