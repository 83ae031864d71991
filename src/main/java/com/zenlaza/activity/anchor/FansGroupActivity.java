/*
 * Shows the anchor's fan group: a header with the group name and avatar, followed by a list of
 * member fans. Loading always goes through FansGroupPresenter.refresh, which is called on create,
 * on pull-to-refresh and on retry from the loading layout's error view. The presenter replies
 * through showFansGroupData, showContentError and finishRefreshAndLoadMore. The latest data is
 * held in userFansGroupInfo, which the header click handler and the name-edit listener both read.
 * A newly submitted name is written back into it as pending, which blocks further edits until a
 * refresh reports otherwise.
 */
package com.zenlaza.activity.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.anchor.mvp.FansGroupContract;
import com.zenlaza.activity.anchor.mvp.FansGroupPresenter;
import com.zenlaza.entity.UserFansGroupInfoEntity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.ImageLoaderUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class FansGroupActivity extends ZYTVBaseActivity implements FansGroupContract.View, OnRefreshListener {

    private SmartRefreshLayout smart_refresh_layout;
    private LoadingLayout loading_layout;
    private CircleImageView civ_fans_url;
    private LinearLayout ll_edit_name;
    private TextView tv_fans_group_name, tv_fans_group_num;
    private ImageView iv_edit_fans_group_name;
    /**
     * Raw adapter type; its rows are UserFansGroupInfoListDTO items bound in convert below.
     */
    private BaseQuickAdapter baseQuickAdapter;

    private FansGroupPresenter fansGroupPresenter;
    /**
     * Latest group data. It is null before the first load or when the presenter delivers null, and
     * showLoadingContent then shows the empty state.
     */
    private UserFansGroupInfoEntity.DataDTO userFansGroupInfo;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FansGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData because initData immediately calls refresh on it.
        fansGroupPresenter = new FansGroupPresenter(this);
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        smart_refresh_layout = findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(this);

        loading_layout = findViewById(R.id.loading_layout);
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the pull-to-refresh path, so both end in the same presenter call.
                onRefresh(smart_refresh_layout);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        civ_fans_url = findViewById(R.id.civ_fans_url);
        ll_edit_name = findViewById(R.id.ll_edit_name);
        tv_fans_group_name = findViewById(R.id.tv_fans_group_name);
        iv_edit_fans_group_name = findViewById(R.id.iv_edit_fans_group_name);
        tv_fans_group_num = (TextView) findViewById(R.id.tv_fans_group_num);
        ll_edit_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before any data has arrived do nothing except being tracked.
                if (userFansGroupInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                String fansGroupName = userFansGroupInfo.getAnchorFansInfo().getFansGroupName();
                String checkFansGroupName = userFansGroupInfo.getAnchorFansInfo().getCheckFansGroupName();
                String defFansGroupName = userFansGroupInfo.getAnchorFansInfo().getDefFansGroupName();
                // a name under review cannot be edited again
                if (TextUtils.isEmpty(checkFansGroupName)) {
                    // The dialog is seeded with the current name, or with the default when the
                    // current name is empty; for example, "" with default "A" opens with "A".
                    editName(TextUtils.isEmpty(fansGroupName) ? defFansGroupName : fansGroupName);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        baseQuickAdapter = new BaseQuickAdapter<UserFansGroupInfoEntity.DataDTO.UserFansGroupInfoListDTO, BaseViewHolder>(R.layout.item_fans_group) {
            @Override
            protected void convert(BaseViewHolder helper, UserFansGroupInfoEntity.DataDTO.UserFansGroupInfoListDTO item) {
                // Each row shows the fan's nickname and avatar, with the default head drawable
                // used as the placeholder.
                helper.setText(R.id.tv_name, item.getNickName());
                CircleImageView circleImageView = helper.getView(R.id.civ_head);
                ImageLoaderUtil.loadCacheImg(circleImageView, item.getUrl(), R.drawable.icon_news_head_default);
            }
        };
        recyclerView.setAdapter(baseQuickAdapter);
    }

    private void editName(String name) {
        FansGroupNameEditDialogFragment.newInstance(name)
                .setTitleChangeListener(new FansGroupNameEditDialogFragment.TitleChangeListener() {
                    @Override
                    public void titleChange(String name) {
                        if (userFansGroupInfo == null) {
                            return;
                        }
                        // Marking the name as pending locally makes the header click handler
                        // refuse further edits, matching how showFansGroupData renders a name
                        // under review.
                        userFansGroupInfo.getAnchorFansInfo().setCheckFansGroupName(name);
                        tv_fans_group_name.setText(name + "(审核中)");
                        tv_fans_group_name.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
                    }
                })
                .setShowBottom(true).show(getSupportFragmentManager());
    }

    private void initData() {
        fansGroupPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fansGroupPresenter != null) {
            fansGroupPresenter.detachView();
            // The reference is dropped after detaching so the presenter no longer holds this view.
            fansGroupPresenter = null;
        }
    }

    @Override
    public void finishRefreshAndLoadMore() {
        // Both ends of the refresh layout are finished because the presenter uses this one
        // callback, although only a refresh listener is registered here.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
    }

    @Override
    public void showContentError() {
        if (loading_layout == null) {
            return;
        }
        loading_layout.showError();
    }

    @Override
    public void showFansGroupData(UserFansGroupInfoEntity.DataDTO userFansGroupInfo) {
        // Stored before showLoadingContent, because that method reads this field to choose between
        // the empty and content states.
        this.userFansGroupInfo = userFansGroupInfo;
        showLoadingContent();
        if (userFansGroupInfo == null) {
            return;
        }
        String fansGroupName = userFansGroupInfo.getAnchorFansInfo().getFansGroupName();
        String checkFansGroupName = userFansGroupInfo.getAnchorFansInfo().getCheckFansGroupName();
        String defFansGroupName = userFansGroupInfo.getAnchorFansInfo().getDefFansGroupName();
        // With no pending name, the group shows its current or default name in normal colour and
        // stays editable. With a pending name, it shows that name with the review suffix in the
        // accent colour and hides the edit icon.
        if (TextUtils.isEmpty(checkFansGroupName)) {
            iv_edit_fans_group_name.setVisibility(View.VISIBLE);
            tv_fans_group_name.setText(TextUtils.isEmpty(fansGroupName) ? defFansGroupName : fansGroupName);
            tv_fans_group_name.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            iv_edit_fans_group_name.setVisibility(View.GONE);
            tv_fans_group_name.setText(checkFansGroupName + "(审核中)");
            tv_fans_group_name.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
        }
        ImageLoaderUtil.loadCacheImg(civ_fans_url, userFansGroupInfo.getAnchorFansInfo().getUrl(), R.drawable.icon_news_head_default);

        // The count is the list size, so three entries show "3" followed by the suffix. A null or
        // empty list shows 0 and clears the adapter.
        if (userFansGroupInfo.getUserFansGroupInfoList()!=null && !userFansGroupInfo.getUserFansGroupInfoList().isEmpty()){
            tv_fans_group_num.setText(userFansGroupInfo.getUserFansGroupInfoList().size()+"位粉丝");
            baseQuickAdapter.setList(userFansGroupInfo.getUserFansGroupInfoList());
        }else {
            tv_fans_group_num.setText("0位粉丝");
            baseQuickAdapter.setList(null);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fansGroupPresenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_group;
    }

    /**
     * Picks the empty or content state from the stored field and does nothing if the loading
     * layout is missing.
     */
    public void showLoadingContent() {
        if (loading_layout == null) {
            return;
        }
        if (userFansGroupInfo == null) {
            loading_layout.showEmpty();
        } else {
            loading_layout.showContent();
        }
    }
}
