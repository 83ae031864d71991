/*
 * Bottom sheet that lists caller-supplied labels and reports the tapped position through
 * UserManagerListener. Labels and title arrive through the arguments bundle built by newInstance,
 * and the listener is attached with the fluent setter before show. An item labelled "自定义" is drawn
 * as an input field instead: tapping the row does nothing, and pressing Done parses the typed
 * number, passes it to limitDay, then reports the last position. Tapping an ordinary row or Cancel
 * closes the sheet.
 */
package com.zenlaza.dialog.userCardManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.utils.BasicToolUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class UserCardManagerDialog extends BaseDialog implements View.OnClickListener {
    private UserManagerListener userManagerListener;
    private ArrayList<String> stringArrayList;
    private String title;
    private RecyclerView recyclerview;

    public static UserCardManagerDialog newInstance(ArrayList<String> stringArrayList, String title) {
        UserCardManagerDialog dialog = new UserCardManagerDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("stringArrayList", stringArrayList);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle bundle = getArguments();
        stringArrayList = bundle.getStringArrayList("stringArrayList");
        title = bundle.getString("title");
        initView(holder);
    }

    private void initView(ViewHolder holder) {
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        TextView tv_title = holder.getView(R.id.tv_title);
        // An empty or missing title keeps whatever text the layout provides.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        recyclerview = holder.getView(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows either a plain label or, for the custom entry, an editable field; the two
        // views swap visibility, so recycled rows show the right one.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_card_manager, stringArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tv_text = helper.getView(R.id.tv_text);
                EditText et_text = helper.getView(R.id.et_text);
                if (TextUtils.equals(item, "自定义")) {
                    et_text.setVisibility(View.VISIBLE);
                    et_text.setOnEditorActionListener((v, actionId, event) -> {
                        /* 判断是否是“完成”键 */
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            // Returning false during a fast repeat lets the keyboard handle Done
                            // itself, and nothing is submitted.
                            if (BasicToolUtil.isFastClick()) {
                                return false;
                            }
                            dayFinish(et_text.getEditableText().toString().trim());
                            return true;
                        }
                        return false;
                    });
                    tv_text.setVisibility(View.GONE);
                } else {
                    et_text.setVisibility(View.GONE);
                    tv_text.setVisibility(View.VISIBLE);
                    tv_text.setText(item);
                }
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the custom row is ignored, so that entry can only be submitted through
                // Done in its field.
                if (TextUtils.equals(stringArrayList.get(position), "自定义")) {
                    return;
                }
                if (userManagerListener != null) {
                    // position is the index into stringArrayList, the same order in which the
                    // caller built its labels.
                    userManagerListener.managerPositionClick(UserCardManagerDialog.this, position);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * With no listener the sheet simply closes. Text that Integer.parseInt rejects, such as "" or
     * "3d", returns early and leaves the sheet open for retyping. For "7", limitDay(7) runs first
     * and then the last index is reported, which assumes the custom label is the final entry.
     */
    private void dayFinish(String s) {
        if (userManagerListener != null) {
            int day;
            try {
                day = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                // 输入为空或不是有效数字时不处理
                return;
            }
            userManagerListener.limitDay(day);
            userManagerListener.managerPositionClick(UserCardManagerDialog.this, stringArrayList.size() - 1);
        }
        dismissAllowingStateLoss();
    }


    @Override
    public void onClick(View view) {
        // Only the Cancel view is registered with this listener; it closes the sheet without
        // reporting a position.
        if (view.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public UserManagerListener getUserManagerListener() {
        return userManagerListener;
    }

    /**
     * Returns this so it can be chained between newInstance and show.
     */
    public UserCardManagerDialog setUserManagerListener(UserManagerListener userManagerListener) {
        this.userManagerListener = userManagerListener;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_user_card_manager;
    }

    /**
     * Callback contract for the sheet. Only managerPositionClick must be implemented, because
     * limitDay has an empty default.
     */
    public interface UserManagerListener {

        /**
         * id is the list position of the tapped label; for a custom entry it is
         * stringArrayList.size() - 1.
         */
        void managerPositionClick(UserCardManagerDialog managerDialog, int id);

        /**
         * 只有选择“自定义”的时候才会有
         */
        default void limitDay(int day) {
        }
    }

}
