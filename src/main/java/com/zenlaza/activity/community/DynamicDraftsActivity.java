/*
 * Lists saved drafts in a paged, pull-to-refresh list and lets the user reopen one in the publish
 * screen or delete it. The presenter is refreshed on creation, on pull-down, from the retry button
 * and on each DYNAMIC_PUBLISH_SUCCESS event, and loads more on pull-up. It reports back through
 * refreshDynamicList, addDynamicList, showContentError and finishRefreshAndLoadMore. Tapping a row
 * or its content opens the Flutter publish route with the draft's fields as query parameters. The
 * more button opens a bottom sheet whose single delete entry goes to the presenter.
 */
package com.zenlaza.activity.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.community.mvp.DynamicDraftsContract;
import com.zenlaza.activity.community.mvp.DynamicDraftsPresenter;
import com.zenlaza.adapter.DynamicListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.listener.CommonBottomDialogFromPositionClickListener;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 草稿箱
 */
public class DynamicDraftsActivity extends ZYTVBaseActivity implements OnRefreshLoadMoreListener, DynamicDraftsContract.View {

  private DynamicDraftsPresenter dynamicDraftsPresenter;
  private DynamicListAdapter     scheduleAdapter;
  private SmartRefreshLayout     smartRefreshLayout;
  /**
   * Labels for the bottom sheet; index 0 in the dialog callback is the delete entry, the only one.
   */
  private ArrayList<String> itemMoreAction = new ArrayList<>(Arrays.asList("删除"));
  private LoadingLayout          loading_layout;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, DynamicDraftsActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_dynamic_drafts;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    // Created before initView and initData, since initData immediately calls onRefresh, which uses
    // it.
    dynamicDraftsPresenter = new DynamicDraftsPresenter(this);
    initTitle();
    // initView must run first so smartRefreshLayout and the adapter exist when the first refresh
    // and its callbacks run.
    initView();
    initData();
  }

  private void initData() {
    onRefresh(smartRefreshLayout);
  }

  private void initTitle() {
    new TitleBarUtils(this)
        .setTitle("草稿箱")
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

    scheduleAdapter = new DynamicListAdapter(R.layout.item_dynamic_list, 3);
    recyclerView.setAdapter(scheduleAdapter);
    scheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The row click and the adapter's content click both go through onDynamicItemClick, so
        // they share the same fast-click guard.
        onDynamicItemClick(position);
      }
    });
    scheduleAdapter.setOnItemContentClickListener(new DynamicListAdapter.OnItemContentClickListener() {
      @Override
      public void onClick(int position) {
        onDynamicItemClick(position);
      }
    });
    // Only iv_more is registered as a child click view, so the id check below matches every child
    // click that reaches the listener.
    scheduleAdapter.addChildClickViewIds(R.id.iv_more);
    scheduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_more) {
          showMoreDialog(position);
        }
      }
    });
  }

  private void onDynamicItemClick(int position) {
    // Taps that IsFastClickUtils reports as too quick are dropped, so one tap sequence can't open
    // the publish screen twice.
    if (IsFastClickUtils.isFastClick()) {
      return;
    }
    publishDynamic(scheduleAdapter.getItem(position));
  }

  /**
   * 发布动态
   */
  private void publishDynamic(DynamicInfo dynamicInfo) {
    // Builds a relative route rather than a full URI. For example, draft id 12 with title "A" and
    // no match type, topics or urls gives "/community/dynamic/publish?id=12&title=A&content=…".
    // Uri.Builder percent-encodes each value.
    Uri.Builder uri = Uri.parse("/community/dynamic/publish").buildUpon();
    uri.appendQueryParameter("id", String.valueOf(dynamicInfo.getId()));
    if (!TextUtils.isEmpty(dynamicInfo.getTitle())) {
      uri.appendQueryParameter("title", dynamicInfo.getTitle());
    }
    if (!TextUtils.isEmpty(dynamicInfo.getMatchType())) {
      uri.appendQueryParameter("matchType", dynamicInfo.getMatchType());
    }
    // Unlike title and matchType, content is appended without an emptiness check.
    uri.appendQueryParameter("content", dynamicInfo.getContent());
    if (dynamicInfo.getTopics() != null && !dynamicInfo.getTopics().isEmpty()) {
      // Topics and urls are turned into JSON strings with fastjson, and only when the list is
      // non-null and non-empty.
      uri.appendQueryParameter("topics", JSONObject.toJSONString(dynamicInfo.getTopics()));
    }
    if (dynamicInfo.getUrls() != null && !dynamicInfo.getUrls().isEmpty()) {
      uri.appendQueryParameter("urls", JSONObject.toJSONString(dynamicInfo.getUrls()));
    }
    FlutterAppActivity.start(mContext, uri.toString());
    // Records a tracking event tagged with the drafts screen after the publish screen is launched.
    SensorsUtils.getInstance().communityIssue("草稿箱");
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Same as the follow list: the literal "0" is passed and the layout argument is unused.
    dynamicDraftsPresenter.refresh("0");
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    dynamicDraftsPresenter.loadMore("0");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (dynamicDraftsPresenter != null) {
      dynamicDraftsPresenter.detachView();
      dynamicDraftsPresenter = null;
    }
  }

  @Override
  public void finishRefreshAndLoadMore() {
    if (smartRefreshLayout == null) {
      return;
    }
    smartRefreshLayout.finishRefresh();
    smartRefreshLayout.finishLoadMore();
  }

  @Override
  public void refreshDynamicList(List<DynamicInfo> mRecords) {
    scheduleAdapter.setList(mRecords);
    showLoadingContent();
  }

  @Override
  public void addDynamicList(List<DynamicInfo> mRecords) {
    // A null page is ignored, leaving the loading layout as it was.
    if (mRecords == null) {
      return;
    }
    scheduleAdapter.addData(mRecords);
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
   * Shows content when the adapter holds at least one draft, otherwise the empty view; a null
   * adapter counts as empty.
   */
  public void showLoadingContent() {
    if (loading_layout == null) {
      return;
    }
    if (scheduleAdapter != null && scheduleAdapter.getItemCount() > 0) {
      loading_layout.showContent();
    } else {
      loading_layout.showEmpty();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(EventMessage message) {
    // Any exception from the refresh is printed instead of escaping the EventBus callback.
    try {
      if (message.getType() == EventMessage.MessageType.DYNAMIC_PUBLISH_SUCCESS) {
        // Reloads the draft list from the start after a successful publish.
        onRefresh(smartRefreshLayout);

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 更多功能弹窗
   */
  private void showMoreDialog(int position) {
    // The row position goes into the dialog and comes back as fromPosition, so the callback uses
    // the position from when the sheet was opened.
    CommonBottomDialogFragment.newInstance(itemMoreAction, position)
        .setDialogItemClickListener(new CommonBottomDialogFromPositionClickListener() {
          @Override
          public void clickItemFromPosition(int index, int fromPosition) {
            if (index == 0) {
              // The presenter gets the adapter, the position and that row's id, so it can delete
              // the draft and act on the row.
              dynamicDraftsPresenter.deleteDynamic(scheduleAdapter, fromPosition, scheduleAdapter.getItem(fromPosition).getId());
            }
          }
        }).setShowBottom(true)
        .show(getSupportFragmentManager());
  }
}
