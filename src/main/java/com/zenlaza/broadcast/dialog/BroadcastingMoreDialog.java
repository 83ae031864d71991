/*
 * Shows a grid of five live-broadcast shortcuts, four per row, each built from a label list with
 * an icon chosen by its position. Taps first go to an optional external listener with the tapped
 * position, then the dialog closes itself for positions 0, 3 and 4 but stays open for 1 and 2. The
 * close button also dismisses, and the listener reference is dropped when the dialog is destroyed.
 */
package com.zenlaza.broadcast.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BroadcastingMoreDialog extends BaseDialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    public static BroadcastingMoreDialog newInstance() {
        BroadcastingMoreDialog dialog = new BroadcastingMoreDialog();
        return dialog;
    }
    private OnItemClickListener mOnItemClickListener;
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Label order fixes the position numbers used below for both the icon switch and the
        // dismiss switch, so adding or reordering labels means updating both.
        List<String> stringList = new ArrayList<>();
        stringList.add("美颜");
        stringList.add("镜头翻转");
        stringList.add("闪光灯");
        stringList.add("放大");
        stringList.add("直播设置");
        // With a span count of 4 the five items fill one full row and put one item on a second
        // row.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(),4));
        BaseQuickAdapter<String, BaseViewHolder> stringBaseQuickAdapter
                = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_broadcast_more, stringList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The icon is picked from the adapter position, which follows the label order
                // above; for example position 2 gets the flashlight_on drawable.
                switch (helper.getBindingAdapterPosition()){
                    case 0:
                    helper.setImageResource(R.id.iv_icon,R.drawable.beauty_on);
                    break;
                    case 1:
                        helper.setImageResource(R.id.iv_icon,R.drawable.camera);
                        break;
                    case 2:
                        helper.setImageResource(R.id.iv_icon,R.drawable.flashlight_on);
                        break;
                    case 3:
                        helper.setImageResource(R.id.iv_icon,R.drawable.zoom_nomal);
                        break;
                    case 4:
                        helper.setImageResource(R.id.iv_icon,R.drawable.icon_setting);
                        break;

                }
                helper.setText(R.id.tv_text,item);
            }
        };
        recyclerview.setAdapter(stringBaseQuickAdapter);
        stringBaseQuickAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener is read at click time, so it can be set any time before a tap;
                // without one the tap only applies the dismiss rule below.
                if (mOnItemClickListener!=null){

                    mOnItemClickListener.onItemClick(adapter,view,position);
                }

                // Positions 1 and 2 are left out, so those taps keep the dialog open.
                switch (position){
                    case 0:
                    case 3:
                    case 4:
                    dismiss();
                    break;
                }
            }
        });
    }
    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    public BaseDialog setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }
    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_broadcasting_more;
    }


    @OnClick(R.id.iv_close)
    public void onClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference after destruction keeps the dialog from holding on to the
        // caller's listener.
        mOnItemClickListener=null;
    }
}
