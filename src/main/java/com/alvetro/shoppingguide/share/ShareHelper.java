/*
 * Singleton that sends type, source, id and page to the share-content API on an IO thread. On the
 * main thread it hands non-null data to the caller's listener. A failed status or null data toasts
 * the server's message, and a network error toasts a fixed text; the listener is not called in
 * either case.
 */
package com.alvetro.shoppingguide.share;

import android.content.Context;

import com.alvetro.shoppingguide.config.ApiStatus;
import com.alvetro.shoppingguide.widget.toast.ToastHelper;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.params.ParamsUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 向服务器取一个页面的分享内容（图片、短链、标题、摘要）。
 */
public class ShareHelper {
    /** 分享类型：页面分享。 */
    public static final String SHARE_TYPE = "1";
    /** 分享来源：App。 */
    public static final String SHARE_SOURCE = "2";

    /**
     * Created eagerly. The class keeps no state, so this one instance serves every caller.
     */
    private static final ShareHelper INSTANCE = new ShareHelper();

    public interface OnShareContentListener {
        void onShareContent(ShareContentBean shareContentBean);
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 取到内容后在主线程交给 listener；取不到时提示。
     *
     * @param id       分享内容的编号
     * @param pageName 分享的页面，如 "BrandColumn"
     */
    public void requestShareContent(Context context, String type, String source, String id, String pageName,
                                    OnShareContentListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("source", source);
        params.put("id", id);
        params.put("page", pageName);
        ApiHelper.INSTANCE.getShareContent(ParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both checks must pass: a success status with null data also ends in the
                    // toast.
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        listener.onShareContent(result.getData());
                    } else {
                        ToastHelper.showShort(result.getMsg());
                    }
                }, e -> ToastHelper.showShort("分享内容获取失败"));
    }
}
