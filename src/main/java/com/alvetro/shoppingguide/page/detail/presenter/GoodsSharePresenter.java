/*
 * Serves the goods share page through one view type that joins both share contracts. It loads the
 * goods to share, the share link, and the record of a saved share picture. Each request is bound
 * to the view's lifecycle with bindToLife. A result without data is reported through the view, and
 * the kind of report depends on the request.
 */
package com.alvetro.shoppingguide.page.detail.presenter;

import android.content.Context;

import com.alvetro.shoppingguide.page.detail.contract.ShareInfoContract;
import com.alvetro.shoppingguide.page.detail.contract.SharePicContract;
import com.alvetro.shoppingguide.page.detail.data.ShareInfoRepository;
import com.alvetro.shoppingguide.page.detail.data.SharePicRepository;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品分享页：商品、分享链接、保存分享图的记录。
 */
public class GoodsSharePresenter extends BasePresenter<GoodsSharePresenter.View>
        implements ShareInfoContract.Presenter, SharePicContract.Presenter {

    /**
     * Joins both view contracts so that one screen can take every callback of this presenter.
     */
    public interface View extends ShareInfoContract.View, SharePicContract.View {
    }

    /**
     * Created along with the presenter; the two repositories share no state.
     */
    private final ShareInfoRepository shareInfoModel = new ShareInfoRepository();
    private final SharePicRepository sharePicModel = new SharePicRepository();

    @Override
    public void loadShareGoods(Context context, String goodsId) {
        // The only parameter is goods_id, and ParamsUtil adds whatever common parameters it builds
        // from the application context.
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        // Unlike the two repository calls below, this request sets its own threads: work on io and
        // results on the main thread.
        ApiHelper.INSTANCE.getShareGoods(ParamsUtil.buildParams(params, context.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        getView().showShareGoods(result.getData());
                    } else {
                        // No data means the server refused, so its message is shown instead of a
                        // goods view.
                        getView().showMessage(result.getMsg());
                    }
                }, e -> getView().showError(e));
    }

    @Override
    public void loadShareInfo(Context context) {
        shareInfoModel.fetchShareInfo(context)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        getView().showShareLink(result.getData());
                    } else {
                        // A missing link and a failed request both end here, so the QR code shows
                        // its failure image in either case.
                        getView().showShareLinkError();
                    }
                }, e -> getView().showShareLinkError());
    }

    @Override
    public void saveSharePic(Context context, String saveId, String goodsId, String imgs, String hasQuan, String type) {
        sharePicModel.saveSharePic(context, saveId, goodsId, imgs, hasQuan, type)
                .compose(getView().bindToLife())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        getView().showSharePicSaved(result.getData());
                    } else {
                        // The server message is shown when no save record comes back.
                        getView().showMessage(result.getMsg());
                    }
                }, e -> getView().showError(e));
    }
}
