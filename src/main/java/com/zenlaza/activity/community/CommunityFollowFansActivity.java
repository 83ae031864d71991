/*
 * Shows a paged, pull-to-refresh list of users. The mode comes from the "type" intent extra, where
 * 0 titles the screen as the follow list and any other value as the fans list, and the same type
 * drives a presenter. The presenter is asked to refresh on creation, on pull-down and from the
 * loading layout's retry button, and to load more on pull-up. It reports back through
 * refreshDynamicList, addDynamicList, showContentError and finishRefreshAndLoadMore. Follow events
 * from EventBus update matching rows in place, so the registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.zenlaza.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.community.mvp.CommunityFollowFansContract;
import com.zenlaza.activity.community.mvp.CommunityFollowFansPresenter;
import com.zenlaza.adapter.UserListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注/我的粉丝
 * type : 0-我的关注 1-我的粉丝
 */
public class CommunityFollowFansActivity extends ZYTVBaseActivity implements OnRefreshLoadMoreListener, CommunityFollowFansContract.View {

  /**
   * Read from the intent with a default of 0 when the extra is absent; it picks the title and is
   * handed to both the presenter and the adapter.
   */
  private int    type;

  private CommunityFollowFansPresenter communityUserPresenter;
  private UserListAdapter              userListAdapter;
  private SmartRefreshLayout           smartRefreshLayout;
  private LoadingLayout                loading_layout;

  public static void launch(Context context, int type) {
    context.startActivity(new Intent(context, CommunityFollowFansActivity.class).putExtra("type", type));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_refreshlayout_recyclerview_white_title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy; the event handler also checks the adapter for null
    // and for a non-zero item count before touching rows.
    EventBus.getDefault().register(this);
    type = getIntent().getIntExtra("type", 0);
    // Must exist before initData runs, because initData goes straight to onRefresh, which calls
    // the presenter.
    communityUserPresenter = new CommunityFollowFansPresenter(this, type);
    initTitle();
    // initView has to come before initData: the first refresh is passed smartRefreshLayout, and
    // the presenter's callbacks use the adapter and loading layout that initView sets up.
    initView();
    initData();
  }

  private void initData() {
    // The first load reuses the pull-to-refresh path; onRefresh ignores its layout argument.
    onRefresh(smartRefreshLayout);
  }

  private void initTitle() {
    new TitleBarUtils(this)
        .setTitle(type == 0 ? "我的关注" : "我的粉丝")
        .setLeftImageVisibility(View.VISIBLE)
        .setDefaultLeftImageListener();
  }

  private void initView() {
    smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
    loading_layout = findViewById(R.id.loading_layout);
    loading_layout.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onRefresh(smartRefreshLayout);
      }
    });
    smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    RecyclerView recyclerView = findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    userListAdapter = new UserListAdapter(R.layout.item_user_list, type);
    recyclerView.setAdapter(userListAdapter);
    userListAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Opens the profile screen with the tapped row's user object.
        CommunityUserInfoActivity.launch(CommunityFollowFansActivity.this, userListAdapter.getItem(position));
      }
    });
    // Only ll_follow is registered, so the child click listener below fires just for that view.
    userListAdapter.addChildClickViewIds(R.id.ll_follow);
    userListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        UserInfoDTO itemData = userListAdapter.getItem(position);
        // The row is not changed here; rows only change in onEventMessage when a
        // COMMUNITY_USER_FOLLOW event arrives.
        communityUserPresenter.follow(itemData);
      }
    });
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Every refresh and load-more passes the same literal "0"; the refresh layout argument is
    // unused.
    communityUserPresenter.refresh("0");
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    communityUserPresenter.loadMore("0");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (communityUserPresenter != null) {
      communityUserPresenter.detachView();
      communityUserPresenter = null;
    }
  }

  @Override
  public void finishRefreshAndLoadMore() {
    if (smartRefreshLayout == null) {
      return;
    }
    // Ends both indicators at once, so the presenter need not say which request finished.
    smartRefreshLayout.finishRefresh();
    smartRefreshLayout.finishLoadMore();
  }

  @Override
  public void refreshDynamicList(List<UserInfoDTO> mRecords) {
    // Replaces every row, then lets showLoadingContent pick content or empty from the new count.
    userListAdapter.setList(mRecords);
    showLoadingContent();
  }

  @Override
  public void addDynamicList(List<UserInfoDTO> mRecords) {
    // A null page is ignored and leaves the loading layout in its current state.
    if (mRecords == null) {
      return;
    }
    userListAdapter.addData(mRecords);
    showLoadingContent();

  }

  @Override
  public void showContentError() {
    if (loading_layout == null) {
      return;
    }
    loading_layout.showError();
  }

  /**
   * With a refresh that returns an empty list, the adapter holds 0 items and the empty view is
   * shown; one or more rows show the content.
   */
  public void showLoadingContent() {
    if (loading_layout == null) {
      return;
    }
    if (userListAdapter != null && userListAdapter.getItemCount() > 0) {
      loading_layout.showContent();
    } else {
      loading_layout.showEmpty();
    }
  }

  /**
   * Runs on the main thread, which the adapter notifications below require.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(EventMessage message) {
    if (message.getType() == EventMessage.MessageType.COMMUNITY_USER_FOLLOW) {
      // 更新关注状态
      if (userListAdapter != null && userListAdapter.getItemCount() > 0) {
        List<UserInfoDTO> data = userListAdapter.getData();
        Object dataObj = message.getData();
        // The payload may be a UserInfoDTO or a DynamicInfo; both branches match rows by uid and
        // copy the favorite flag, and any other payload is ignored. The loops don't stop at the
        // first match, so every row with that uid is updated, and the "follow" payload lets the
        // adapter rebind only part of the row.
        if (dataObj instanceof UserInfoDTO) {
          UserInfoDTO userInfo = (UserInfoDTO) dataObj;
          for (int i = 0; i < data.size(); i++) {
            UserInfoDTO userInfoDTO = data.get(i);
            if (TextUtils.equals(userInfo.getUid(), userInfoDTO.getUid())) {
              userInfoDTO.setFavorite(userInfo.isFavorite());
              userListAdapter.notifyItemChanged(i, "follow");
            }
          }
        } else if (dataObj instanceof DynamicInfo) {
          DynamicInfo dynamicInfo = (DynamicInfo) dataObj;
          for (int i = 0; i < data.size(); i++) {
            UserInfoDTO userInfoDTO = data.get(i);
            if (TextUtils.equals(dynamicInfo.getUid(), userInfoDTO.getUid())) {
              userInfoDTO.setFavorite(dynamicInfo.getFavorite());
              userListAdapter.notifyItemChanged(i, "follow");
            }
          }
        }
      }
    }
  }

}
