/*
 * Shows a horizontal list of video resolutions and reports the chosen index. newInstance puts the
 * selected index in arguments but keeps the list as a plain field, so convertView dismisses at
 * once when the list is missing. The adapter highlights the row whose position equals the stored
 * index. Clicking any other row calls ChoiceVideoResolutionListener with its index, and every
 * click closes the dialog.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.VideoResolutionInfo;

import java.util.List;

public class VideoResolutionDialog extends BaseDialog {

    private List<VideoResolutionInfo> videoResolutionInfos;
    private ChoiceVideoResolutionListener choiceVideoResolutionListener;
    /**
     * Overwritten from arguments in convertView; it drives both the highlight and the check that
     * skips re-selecting the current row.
     */
    private int mPosition = 0;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_video_resolution;
    }

    /**
     * The list is kept by reference. An index of -1 or one past the end highlights no row, and
     * then every click is reported.
     */
    public static VideoResolutionDialog newInstance(List<VideoResolutionInfo> list, int position) {
        VideoResolutionDialog dialog = new VideoResolutionDialog();
        Bundle args = new Bundle();
        args.putInt("mPosition", position);
        dialog.setArguments(args);
        dialog.setData(list);
        return dialog;
    }

    public VideoResolutionDialog setOnItemClickListener(ChoiceVideoResolutionListener listener) {
        this.choiceVideoResolutionListener = listener;
        return this;
    }

    private void setData(List<VideoResolutionInfo> list) {
        this.videoResolutionInfos = list;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // After the system recreates the dialog the list and listener are gone, so close it.
        if (videoResolutionInfos == null) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle bundle = getArguments();
        // getInt defaults to 0, so missing arguments would highlight the first row.
        mPosition = bundle.getInt("mPosition");
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<VideoResolutionInfo, BaseViewHolder> adapter = new BaseQuickAdapter<VideoResolutionInfo, BaseViewHolder>(R.layout.item_video_resolution, videoResolutionInfos) {
            @Override
            protected void convert(BaseViewHolder holder, VideoResolutionInfo info) {
                TextView textView = holder.getView(R.id.tv_content);
                textView.setText(info.getName());
                // With mPosition 1 and three entries, only the second row gets the purple
                // background; the reset to 0 clears a background left on a recycled view.
                if (holder.getBindingAdapterPosition() == mPosition) {
                    textView.setBackgroundResource(R.drawable.shape_purple_round_bg);
                } else {
                    textView.setBackgroundResource(0);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Clicking index 1 while mPosition is 1 reports nothing but still dismisses; a
                // null listener also just dismisses.
                if (position != mPosition && choiceVideoResolutionListener != null)
                    choiceVideoResolutionListener.choiceVideoResolution(position);
                dismissAllowingStateLoss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface ChoiceVideoResolutionListener {
        void choiceVideoResolution(int position);
    }
}
