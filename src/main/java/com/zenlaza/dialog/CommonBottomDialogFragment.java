/*
 * Bottom sheet that lists strings, one row each, and reports which row was tapped. The factories
 * put the list, and optionally a caller-chosen position, into the arguments. convertView builds an
 * adapter that hides the divider on the last row. A row tap dismisses the sheet and then notifies
 * whichever listeners are set, while the close button only dismisses. Both listeners are cleared
 * in onDestroy.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.CommonBottomDialogClickListener;
import com.zenlaza.dialog.listener.CommonBottomDialogFromPositionClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CommonBottomDialogFragment extends BaseDialog {
    private CommonBottomDialogClickListener commonBottomDialogClickListener;
    private CommonBottomDialogFromPositionClickListener commonBottomDialogFromPositionClickListener;


    public static CommonBottomDialogFragment newInstance(ArrayList<String> strings) {
        CommonBottomDialogFragment dialog = new CommonBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("stringList",strings);
        dialog.setArguments(bundle);
        return dialog;
    }
  /**
   * The extra position is the caller's own index, handed back unchanged as the second argument of
   * clickItemFromPosition.
   */
  public static CommonBottomDialogFragment newInstance(ArrayList<String> strings,int position) {
        CommonBottomDialogFragment dialog = new CommonBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("stringList",strings);
        bundle.putInt("itemPosition",position);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_common_bottom;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        ArrayList<String> strings = bundle.getStringArrayList("stringList");
        // A Bundle returns 0 for a missing int, so the first factory leads to itemPosition 0.
        int itemPosition = bundle.getInt("itemPosition");
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        BaseQuickAdapter<String, BaseViewHolder> commonBottomDialogAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_common_bottom, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
                // Only the last row hides its divider; with three items, the row at position 2 has
                // no line.
                if (helper.getBindingAdapterPosition() == getItemCount() - 1) {
                    helper.setGone(R.id.view_line, true);
                } else {
                    helper.setGone(R.id.view_line, false);
                }
            }
        };

        commonBottomDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The sheet is dismissed before the callbacks run; if both listeners are set, both
                // get the tapped row's position.
                dismiss();
                if (commonBottomDialogClickListener != null) {
                    commonBottomDialogClickListener.clickItem(position);
                }
                if(commonBottomDialogFromPositionClickListener!=null){
                    commonBottomDialogFromPositionClickListener.clickItemFromPosition(position,itemPosition);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commonBottomDialogAdapter);

        // The close button reports nothing to either listener.
        holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Both setters return the dialog so they can be chained after newInstance.
     */
    public BaseDialog setDialogClickListener(CommonBottomDialogClickListener commonBottomDialogClickListener) {
        this.commonBottomDialogClickListener = commonBottomDialogClickListener;
        return this;
    }

    public BaseDialog setDialogItemClickListener(CommonBottomDialogFromPositionClickListener listener){

        this.commonBottomDialogFromPositionClickListener = listener;
        return this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listeners keeps the destroyed fragment from holding the caller.
        commonBottomDialogClickListener = null;
        commonBottomDialogFromPositionClickListener = null;
    }
}
