/*
 * Shows a vertical list of option strings passed to newInstance, under a header that reads 清晰度 for
 * type 0 and 线路 for any other type. Tapping the header closes the dialog. Tapping a row reports
 * its position to the CommonBottomDialogClickListener, if one is set, and then dismisses. The
 * listener is held only in a field set by setDialogClickListener and is not stored in the
 * arguments.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.CommonBottomDialogClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class LandLiveUrlRouteDialog extends BaseDialog {
    private ArrayList<String> arrayList;
    private int type;

    private CommonBottomDialogClickListener commonBottomDialogClickListener;

    public static LandLiveUrlRouteDialog newInstance(ArrayList<String> arrayList, int type) {
        LandLiveUrlRouteDialog dialog = new LandLiveUrlRouteDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("arrayList", arrayList);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        ImmersionBar.with(this).init();
        Bundle bundle = getArguments();
        arrayList = bundle.getStringArrayList("arrayList");
        type = bundle.getInt("type");
        TextView textView = holder.getView(R.id.tv_back);
        // Any type other than 0, for example 1 or 2, gives the 线路 title.
        textView.setText(type == 0 ? "清晰度" : "线路");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are bound in the order of the list from the arguments, so a row's adapter position
        // equals its index in the caller's list.
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_land_live_route, arrayList) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        };
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reports only the index, not the string, so the caller maps it back onto the list
                // it passed in. The dismissal runs whether or not a listener is set.
                if (commonBottomDialogClickListener != null) {
                    commonBottomDialogClickListener.clickItem(position);
                }
                dismissAllowingStateLoss();
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }


    /**
     * Returns the base type, so further chained calls only see BaseDialog methods.
     */
    public BaseDialog setDialogClickListener(CommonBottomDialogClickListener commonBottomDialogClickListener) {
        this.commonBottomDialogClickListener = commonBottomDialogClickListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_land_live_route;
    }
}
