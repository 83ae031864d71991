/*
 * Shows one of two labour-union tabs: a header with the union the user has joined, a join or quit
 * button, the union rule text, and a list of pending invitations with agree and refuse buttons.
 * The tab comes from a title string passed in the arguments. Each branch compares that title with
 * R.string.labour_union_mine to choose between the broker and the big-customer versions of
 * presenter calls and strings. The fragment asks the presenter for data when it is created, on
 * pull-to-refresh and after an invitation is handled, and the LabourUnionContract.View callbacks
 * write the results into the views. Joining goes through ApplyLabourUnionDialog, whose onSearch
 * and onApply callbacks come back here, while quitting goes through a StatusDialog confirmation.
 */
package com.zenlaza.labourunion.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.labourunion.module.LabourUnionEntity;
import com.zenlaza.labourunion.presenter.LabourUnionContract;
import com.zenlaza.labourunion.presenter.LabourUnionPresenter;
import com.zenlaza.ui.StatusDialog;
import com.zenlaza.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * isJoinLabourUnion and uid are written only by labourUnionInfo and read by applyLabourUnion, so
 * the button's behaviour depends on the last info callback received.
 */
public class LabourUnionCenterFragment extends Fragment implements LabourUnionContract.View, View.OnClickListener, ApplyLabourUnionDialog.OnApplyListener {
    private RecyclerView listview;
    private LabourUnionAdapter adapter;
    private TextView userName;
    private TextView userTitle;
    private TextView labour_union_des, apply_labour_union;
    /**
     * Owned by the fragment and handed to the adapter; it is cleared and refilled on every
     * labourUnionMessage call instead of being replaced.
     */
    private List<LabourUnionEntity> mLabourUnionMsgs = new ArrayList<>();
    private SmartRefreshLayout refresh_layout;
    private ApplyLabourUnionDialog mApplyLUnionDialog;

    /**
     * The same key is used for the fragment arguments and for the saved instance state.
     */
    private static final String KEY_NAME = "KEY_NAME";
    private String tabTitle;
    /**
     * Stays false until labourUnionInfo reports both a name and a uid, so a click before that
     * callback opens the join dialog.
     */
    private boolean isJoinLabourUnion;

    private LabourUnionPresenter mPresenter;
    /**
     * Holds the id of the joined union for the quit requests; it is set only when labourUnionInfo
     * receives a non-empty name and uid.
     */
    private String uid;
    private View labour_union_message_line;

    /**
     * The tab title goes into the arguments so that initView can read it back whenever the view is
     * created.
     */
    public static LabourUnionCenterFragment getInstance(String tabTitle) {
        LabourUnionCenterFragment fragment = new LabourUnionCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, tabTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_NAME, tabTitle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so initView has already read the title from
        // the arguments; this replaces it with the saved copy for later calls such as refresh.
        if (savedInstanceState != null) {
            //取出保存的值
            tabTitle = savedInstanceState.getString(KEY_NAME);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_labour_union, container, false);
        initView(mRootView);
        // The first load is requested before the view is returned; its data arrives later through
        // the View callbacks.
        getInviteMessageDate(tabTitle);
        return mRootView;
    }

    /**
     * This lifecycle override and the ones at the end of the class each forward the event to the
     * Sensors analytics helper after calling super.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    private void initView(View view) {
        // The title must be read before the adapter is built at the adapter line below, because
        // the adapter keeps its own copy.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabTitle = bundle.getString(KEY_NAME);
        }

        mPresenter = new LabourUnionPresenter(this);
        refresh_layout = view.findViewById(R.id.refresh_layout);
        listview = view.findViewById(R.id.listview);
        userTitle = view.findViewById(R.id.labour_union_user_title);
        userName = view.findViewById(R.id.labour_union_user_name);
        labour_union_des = view.findViewById(R.id.labour_union_des);
        apply_labour_union = view.findViewById(R.id.apply_labour_union);
        apply_labour_union.setOnClickListener(this);
        labour_union_message_line = view.findViewById(R.id.labour_union_message_line);

        listview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the tabTitle it receives at construction and does not see later
        // changes to the field.
        listview.setAdapter(adapter = new LabourUnionAdapter(tabTitle));


        // Pull-to-refresh repeats the same request as the initial load for the current tab.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getInviteMessageDate(tabTitle);
            }
        });


        //修改标题
        if (getString(R.string.labour_union_mine).equals(tabTitle)) {
            // On the "mine" tab the header label reads as the broker label; any other title,
            // including null, gets the big-customer label.
            userTitle.setText(R.string.labour_union_my_broker);
        } else {
            userTitle.setText(R.string.labour_union_my_bigcustomer);
        }
    }

    @Override
    public void labourUnionRule(String labourUnionRule) {
        // A null or empty rule returns early and leaves whatever text is already shown.
        if (TextUtils.isEmpty(labourUnionRule)) {
            return;
        }
        // Turns each two-character backslash-n sequence from the server text into a real line
        // break, so "a\nb" written literally shows as two lines.
        String replace = labourUnionRule.replace("\\n", "\n");
        labour_union_des.setText(replace + "");
    }

    /**
     * Starts the broker request on the "mine" tab and the big-customer request otherwise. Any
     * exception, such as getString throwing while the fragment is detached, is printed and
     * swallowed.
     */
    public void getInviteMessageDate(String tabTitle) {
        try {
            if (getString(R.string.labour_union_mine).equals(tabTitle)) {
                mPresenter.getBrokerInfoMessage();
            } else {
                mPresenter.getBigCustomerInfoMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void labourUnionMessage(List<LabourUnionEntity> labourUnionEntities) {
        // Refresh is re-enabled and the spinner is stopped on every result, including an empty
        // one.
        refresh_layout.setEnableRefresh(true);
        refresh_layout.finishRefresh();
        // The backing list is cleared before the size check, but the adapter is rebound only in
        // the non-empty branch.
        mLabourUnionMsgs.clear();
        if (labourUnionEntities != null && labourUnionEntities.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            labour_union_message_line.setVisibility(View.VISIBLE);

            mLabourUnionMsgs.addAll(labourUnionEntities);
            adapter.bindData(true, mLabourUnionMsgs);
        } else {
            // A null or empty result hides the list and its divider line instead of rebinding an
            // empty list.
            listview.setVisibility(View.GONE);
            labour_union_message_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void labourUnionInfo(String name, String uid) {
        //是否加入工会，默认没有加入
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(uid)) {
            // The user counts as not joined when either the name or the uid is empty, and the
            // button is labelled as an apply button for the current tab.
            isJoinLabourUnion = false;
            if (getString(R.string.labour_union_mine).equals(tabTitle)) {
                userName.setText(R.string.labour_union_no_broker);
                apply_labour_union.setText(R.string.labour_union_mine_apply);
            } else {
                apply_labour_union.setText(R.string.labour_union_manger_apply);
                userName.setText(R.string.labour_union_no_bigcustomer);
            }
        } else {
            // With both values present, the name is shown, the uid is kept for quitting, and the
            // button becomes the tab's exit label.
            userName.setText(name);
            isJoinLabourUnion = true;
            this.uid = uid;
            if (getString(R.string.labour_union_mine).equals(tabTitle)) {
                apply_labour_union.setText(R.string.labour_union_mine_apply_exit);
            } else {
                apply_labour_union.setText(R.string.labour_union_manger_apply_exit);
            }
        }
    }

    @Override
    public void optionFailed(String msg) {
        // The string concatenation makes a null message show as the text "null".
        ToastUtil.show(getContext(), msg + "", Toast.LENGTH_SHORT);
    }

    @Override
    public void optionAgree(String msg) {
        // After an accepted invitation the list and info are requested again, so the handled entry
        // is refreshed from the server.
        getInviteMessageDate(tabTitle);
        ToastUtil.show(getContext(), msg + "", Toast.LENGTH_LONG);
    }

    @Override
    public void optionRefuse(String msg) {
        getInviteMessageDate(tabTitle);
        // Same reload as optionAgree, but the message is passed to the toast without the
        // null-to-text conversion.
        ToastUtil.show(getContext(), msg, Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View v) {
        // Only the apply button is handled. Every click is still reported to analytics after the
        // switch.
        switch (v.getId()) {
            case R.id.apply_labour_union:
                applyLabourUnion();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * When the user has joined, this confirms and then sends a quit request. Otherwise it opens
     * the join dialog. Any exception is printed and swallowed.
     */
    private void applyLabourUnion() {
        try {
            if (isJoinLabourUnion) {//已加入，展示是否退出工会界面
                // A new confirmation dialog is built on each click, with the tip text matching the
                // current tab.
                final StatusDialog statusDialog = new StatusDialog(getContext());
                if (getString(R.string.labour_union_mine).equals(tabTitle)) {
                    statusDialog.setStatus(R.string.labour_union_apply_exit_title, R.string.labour_union_mine_apply_exit_tip, R.drawable.dialog_status_warn);
                    // The cancel button gets a null listener.
                    statusDialog.setCancelBtn(R.string.dialog_status_cancel, null);
                    statusDialog.setSureBtn(R.string.dialog_status_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusDialog.dismiss();
                            // Quits using the uid recorded by the last labourUnionInfo that
                            // reported a joined union.
                            mPresenter.brokerQuit(uid);//发送退出工会的请求
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });
                    statusDialog.show();
                } else {
                    statusDialog.setStatus(R.string.labour_union_apply_exit_title, R.string.labour_union_manger_apply_exit_tip, R.drawable.dialog_status_warn);
                    statusDialog.setCancelBtn(R.string.dialog_status_cancel, null);
                    statusDialog.setSureBtn(R.string.dialog_status_sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            statusDialog.dismiss();
                            mPresenter.bigCustomerQuit(uid);//发送退出工会的请求
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    statusDialog.show();
                }


            } else {//未加入，则加入工会
                //弹出对话框
                String table = apply_labour_union.getText().toString();
                //申请加入
                if (mApplyLUnionDialog == null) {
                    // The join dialog is created once and then reused. Its label is the button's
                    // current text, which labourUnionInfo set to the tab's apply string.
                    mApplyLUnionDialog = new ApplyLabourUnionDialog(getContext(), table);
                    mApplyLUnionDialog.setCanceledOnTouchOutside(false);
                } else {
                    // On reuse only the label is updated to the button's current text.
                    mApplyLUnionDialog.setTable(table);
                }

                // Set before every show so that this fragment receives the dialog's onSearch and
                // onApply calls.
                mApplyLUnionDialog.setListener(this);
                mApplyLUnionDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void searchSuccess(String msg) {
        // Search results are shown only if the join dialog exists; applyLabourUnion is the only
        // place it is created.
        if (mApplyLUnionDialog != null) {
            mApplyLUnionDialog.setLabourUnionContent(msg);
        }
    }

    @Override
    public void searchFailed(String msg) {
        ToastUtil.show(getContext(), msg, Toast.LENGTH_SHORT);

    }

    @Override
    public void joinFailed(String msg) {
        // Join and quit results each open a fresh StatusDialog with a success or failure title and
        // icon plus the server message; no buttons are set here.
        StatusDialog statusDialog = new StatusDialog(getContext());
        statusDialog.setStatus(getString(R.string.submit_failed), msg, R.drawable.dialog_status_failed);
        statusDialog.show();

    }

    @Override
    public void joinSuccess(String msg) {
        StatusDialog statusDialog = new StatusDialog(getContext());
        statusDialog.setStatus(getString(R.string.submit_success), msg, R.drawable.dialog_status_sucess);
        statusDialog.show();

    }

    @Override
    public void quitSuccess(String msg) {
        StatusDialog statusDialog = new StatusDialog(getContext());
        statusDialog.setStatus(getString(R.string.submit_success), msg, R.drawable.dialog_status_sucess);
        statusDialog.show();
    }

    @Override
    public void quitFailed(String msg) {
        StatusDialog statusDialog = new StatusDialog(getContext());
        statusDialog.setStatus(getString(R.string.submit_failed), msg, R.drawable.dialog_status_failed);
        statusDialog.show();

    }

    /**
     * An empty id shows the tab's "key not empty" toast and sends nothing. Otherwise the join
     * request for the current tab is sent.
     */
    @Override
    public void onApply(String uid) {

        if (getString(R.string.labour_union_mine).equals(tabTitle)) {
            if (TextUtils.isEmpty(uid)) {
                ToastUtil.show(getContext(), R.string.labour_union_mine_apply_key_not_empty, Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.brokerJoin(uid);
        } else {
            if (TextUtils.isEmpty(uid)) {
                ToastUtil.show(getContext(), R.string.labour_union_manager_apply_key_not_empty, Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.bigCustomerJoin(uid);
        }
    }

    /**
     * Applies the same empty-id check as onApply, then starts the tab's search request.
     */
    @Override
    public void onSearch(String uid) {

        if (getString(R.string.labour_union_mine).equals(tabTitle)) {
            if (TextUtils.isEmpty(uid)) {
                ToastUtil.show(getContext(), R.string.labour_union_mine_apply_key_not_empty, Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.brokerSearch(uid);
        } else {
            if (TextUtils.isEmpty(uid)) {
                ToastUtil.show(getContext(), R.string.labour_union_manager_apply_key_not_empty, Toast.LENGTH_SHORT);
                return;
            }
            mPresenter.bigCustomerSearch(uid);
        }
    }

    /**
     * An inner, non-static class, so it can call the fragment's getString and the two handler
     * methods below.
     */
    class LabourUnionAdapter extends BaseRecyclerAdapter<LabourUnionEntity> {
        private String tab;

        public LabourUnionAdapter(String tabTitle) {
            tab = tabTitle;
        }

        @Override
        public void onBindHolder(BaseViewHolder holder, final LabourUnionEntity value, int position) {
            TextView labour_union_user_info = holder.obtainView(R.id.labour_union_user_info);
            TextView labour_union_invite_des = holder.obtainView(R.id.labour_union_invite_des);
            TextView labour_union_refuse = holder.obtainView(R.id.labour_union_refuse);
            TextView labour_union_agree = holder.obtainView(R.id.labour_union_agree);


            // The row shows the broker name on the "mine" tab and the big-customer name otherwise.
            // Appending "" turns a null name into "null".
            if (getString(R.string.labour_union_mine).equals(tab)) {
                labour_union_user_info.setText(value.brokerName + "");
            } else {
                labour_union_user_info.setText(value.bigCustomerUname + "");
            }
            labour_union_invite_des.setText(value.message);

            // The listeners are set again on every bind, so a recycled holder acts on the entity
            // bound at that moment, captured as the final value.
            labour_union_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlerLabourUnionAgree(value, tab);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }
            });
            labour_union_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handlerLabourUnionRefuse(value, tab);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }
            });
        }

        @Override
        public int bindView(int viewType) {
            // Every row uses the same item layout, whatever the view type.
            return R.layout.item_labour_union_content;
        }
    }

    /**
     * Sends the invitation's id with true to the broker or big-customer option call for the tab.
     * Exceptions are printed and swallowed.
     */
    private void handlerLabourUnionAgree(LabourUnionEntity labourUnionEntity, String tabTitle) {
        try {
            if (getString(R.string.labour_union_mine).equals(tabTitle)) {
                mPresenter.brokerOption(labourUnionEntity.id, true);
            } else {
                mPresenter.bigCustomerOption(labourUnionEntity.id, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the agree handler but sends false.
     */
    private void handlerLabourUnionRefuse(LabourUnionEntity labourUnionEntity, String tabTitle) {
        try {
            if (getString(R.string.labour_union_mine).equals(tabTitle)) {
                mPresenter.brokerOption(labourUnionEntity.id, false);
            } else {
                mPresenter.bigCustomerOption(labourUnionEntity.id, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Detaches the presenter and drops the reference once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
