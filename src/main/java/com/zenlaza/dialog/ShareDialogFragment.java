/*
 * Shows a share sheet whose six target buttons all report to one listener handed in through
 * newInstance, so that listener must tell the targets apart by the clicked view. The cancel button
 * only dismisses the sheet.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.ImageView;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.utils.ZYTVShareUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ShareDialogFragment extends BaseDialog {

    /**
     * Kept in a field rather than in the arguments. Because it is passed to setOnClickListener, it
     * is a View.OnClickListener.
     */
    private ZYTVShareUtils.ShareClickListener shareClickListener;

    /**
     * The listener is stored before the dialog is shown because convertView hands it to the
     * buttons.
     */
    public static ShareDialogFragment newInstance(final ZYTVShareUtils.ShareClickListener listener) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setShareDataListener(listener);
        return shareDialogFragment;
    }

    private void setShareDataListener(ZYTVShareUtils.ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.view_player_share_window_portrait;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        ImageView cancel = holder.getView(R.id.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View shareToWeibo = holder.getView(R.id.share_to_weibo);
        View shareToQQ = holder.getView(R.id.share_to_qq);
        View shareToQzone = holder.getView(R.id.share_to_qzone);
        View shareToWeixin = holder.getView(R.id.share_to_weixin);
        View shareToPengyouQuan = holder.getView(R.id.share_to_pengyouquan);
        View shareToCopy = holder.getView(R.id.share_to_copy);

        // A null listener leaves these buttons with no click handler.
        shareToWeibo.setOnClickListener(shareClickListener);
        shareToQQ.setOnClickListener(shareClickListener);
        shareToQzone.setOnClickListener(shareClickListener);
        shareToWeixin.setOnClickListener(shareClickListener);
        shareToPengyouQuan.setOnClickListener(shareClickListener);
        shareToCopy.setOnClickListener(shareClickListener);
    }

}
