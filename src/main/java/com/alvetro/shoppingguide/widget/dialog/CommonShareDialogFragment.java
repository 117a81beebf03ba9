/*
 * Shows a bottom-anchored share sheet whose grid lists five fixed entries and hands the tapped
 * entry's numeric type to a ShareListener. The lifecycle sets the order of steps. onCreate picks a
 * no-title full-screen style, onCreateView inflates the layout and fills the grid, and
 * onViewCreated lets a tap outside close the dialog. onStart then sizes the window to full width
 * at the screen bottom with a 0.7 dim. Tapping the cancel row dismisses the dialog, and each
 * dismissal is passed on to an optional external listener.
 */
package com.alvetro.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1384638.R;
import com.alvetro.shoppingguide.widget.popshare.PopShareAdapter;
import com.alvetro.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用分享弹窗
 */
public class CommonShareDialogFragment extends DialogFragment {


    private LinearLayout titleLayout;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout cancelLayout;

    /**
     * Read on each grid tap rather than captured when the grid is built, so it may be set before
     * or after the dialog is shown; when null, taps are ignored.
     */
    ShareListener shareListener;

    // 分享弹层分享形式 回调
    public interface ShareListener {
        /**
         * Receives the item type of the tapped entry (2, 7, 1, 3 or 4 as set in initViews);
         * choosing an entry does not dismiss the dialog, so the callback must do that if it wants
         * the sheet closed.
         */
        void onShareTypeSelected(int shareType);
    }

    // region 销毁监听
    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class handles the fragment's own dismissal first, and only then is the external
        // listener told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
    // endregion 销毁监听

    public CommonShareDialogFragment() {
    }

    /**
     * Takes no arguments; listeners are attached through the setters after creation.
     */
    public static CommonShareDialogFragment newInstance() {
        return new CommonShareDialogFragment();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_common_pop_share, container);

        titleLayout = rootView.findViewById(R.id.linear_pop_share_title_base);
        titleView = rootView.findViewById(R.id.tv_pop_share_title);

        gridView = rootView.findViewById(R.id.grid_pop_share);

        cancelLayout = rootView.findViewById(R.id.linear_pop_share_cancel);

        // initViews uses gridView and cancelLayout, so it must run after the lookups above have
        // stored them.
        initViews();

        return rootView;
    }

    private void initViews() {

        //配置取消监听
        cancelLayout.setOnClickListener(v -> dismiss());

        // Entries are added in display order; each carries a label, an icon and a type code that
        // is handed back unchanged through ShareListener.
        List<PopShareBean> styleList = new ArrayList<>();
        PopShareBean popShareBean = new PopShareBean();
        popShareBean.setItemName("微信好友");
        popShareBean.setItemType(2);
        popShareBean.setItemIcon(R.drawable.share_weixin);
        styleList.add(popShareBean);

        popShareBean = new PopShareBean();
        popShareBean.setItemName("朋友圈");
        popShareBean.setItemType(7);
        popShareBean.setItemIcon(R.drawable.share_circle);
        styleList.add(popShareBean);

        popShareBean = new PopShareBean();
        popShareBean.setItemName("QQ");
        // Only this entry sets the visible flag, to 1; the other four leave it at the bean's
        // default.
        popShareBean.setIsVisible(1);
        popShareBean.setItemType(1);
        popShareBean.setItemIcon(R.drawable.share_qq);
        styleList.add(popShareBean);

        popShareBean = new PopShareBean();
        popShareBean.setItemName("微博");
        popShareBean.setItemType(3);
        popShareBean.setItemIcon(R.drawable.share_weibo);
        styleList.add(popShareBean);

        //复制文案
        popShareBean = new PopShareBean();
        popShareBean.setItemName("复制文案");
        popShareBean.setItemType(4);
        popShareBean.setItemIcon(R.drawable.share_copy_link);
        styleList.add(popShareBean);

        // getActivity supplies the adapter's context, which is available here because onCreateView
        // runs while the fragment is attached.
        final PopShareAdapter popShareAdapter = new PopShareAdapter(getActivity(), styleList);
        gridView.setAdapter(popShareAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (shareListener != null) {
                // position indexes the adapter's list, which follows the order of styleList, so
                // for example the second cell yields type 7.
                shareListener.onShareTypeSelected(popShareAdapter.getShareItem(position).getItemType());
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //点击弹窗以外的区域可关闭
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created for the no-title style and theme to
        // apply, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; params is the window's
        // attribute object, written back with setAttributes after gravity and dim are changed.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
