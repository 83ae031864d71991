/*
 * Shows one community post with its author header, text, images, topic tags and counters, and a
 * paged comment list below it. It is the View side of a presenter that fetches data and calls back
 * into methods such as showDynamicInfo, refreshDynamicList, addDynamicList and showCommentInfo.
 * The static launch methods pass an id, and optionally a preloaded DynamicInfo, a commentId or an
 * editComment flag, through the Intent; onCreate reads them, builds the presenter and the views,
 * then requests data. The dynamicInfo field is the shared state: presenter callbacks replace it,
 * click handlers read it, and the like, follow and comment counters are redrawn from it. showEdit
 * posts comments and inserts each new one into the local lists without a refetch, while EventBus
 * messages keep the follow button and data in step with other screens.
 */
package com.zenlaza.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.community.mvp.DynamicInfoContract;
import com.zenlaza.activity.community.mvp.DynamicInfoPresenter;
import com.zenlaza.adapter.CommentListAdapter;
import com.zenlaza.adapter.DynamicTopicAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.DynamicEditDialogFragment;
import com.zenlaza.dialog.ShareDynamicDialogFragment;
import com.zenlaza.dialog.listener.CommonBottomDialogFromPositionClickListener;
import com.zenlaza.entity.DynamicCommentDTO;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicTagData;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.zenlaza.utils.glide.GlideApp;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lihang.ShadowLayout;
import com.m7.imkfsdk.chat.model.MoorImageInfoBean;
import com.m7.imkfsdk.view.imageviewer.MoorImagePreview;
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
 * @ClassName DynamicInfoActivity
 * @Description 动态详情页
 */
public class DynamicInfoActivity extends ZYTVBaseActivity implements DynamicInfoContract.View, View.OnClickListener, OnRefreshLoadMoreListener {

    private NestedScrollView nested_scrollview;
    private SmartRefreshLayout smart_refresh_layout;
    private LoadingLayout loading_layout;
    private DynamicInfoPresenter dynamicInfoPresenter;
    private CommentListAdapter commentListAdapter;

    private CircleImageView civ_head;
    private TextView tv_share;
    private TextView tv_comment;
    private TextView tv_comment_num;
    private TextView tv_like;

    private LinearLayout ll_follow;
    private TextView tv_follow;

    /**
     * Created only when editComment is true, to run the delayed scroll; onDestroy clears its
     * pending callbacks.
     */
    private Handler handler;

    /**
     * Pinned comment fetched through commentId. It is kept so that refreshDynamicList can put it
     * back at the top after setList replaces the list; onRefresh sets it to null.
     */
    private DynamicCommentDTO dynamicCommentDTO;

    /**
     * Post id from the Intent, 0 when absent; every presenter request and the comment paging use
     * it.
     */
    private int id;
    private DynamicInfo dynamicInfo;
    /**
     * 0 means no pinned comment; initData calls getCommentById only when this is greater than 0.
     */
    private int commentId;
    //true 进入后滚动到评论区
    private boolean editComment;

    // 去评论操作
    public static void launch(Context context, int id, DynamicInfo dynamicInfo, boolean editComment, String pathName) {
        // Only this overload sets editComment, so commentId stays 0 in the new activity. The
        // analytics call after startActivity reads title, content and uname null-safely because
        // dynamicInfo may be null.
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("dynamicInfo", dynamicInfo);
        intent.putExtra("editComment", editComment);
        context.startActivity(intent);
        //神策埋点
        SensorsUtils.getInstance().dynamicTitleClick(id, dynamicInfo == null ? null : dynamicInfo.getTitle(),
                dynamicInfo == null ? null : dynamicInfo.getContent(), dynamicInfo != null ?
                        dynamicInfo.getUname() : null, pathName);
    }

    /**
     * 只传 id，详情由接口获取
     */
    public static void launch(Context context, int id, String title, String content, String uname, String pathName) {
        // No dynamicInfo extra is added, so onCreate reads null and initData fetches the post with
        // getDynamic instead of rendering it at once.
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        //神策埋点
        SensorsUtils.getInstance().dynamicTitleClick(id, title, content, uname, pathName);
    }

    //带 commentId 跳转，置顶显示该评论
    public static void launch(Context context, int id, DynamicInfo dynamicInfo, int commentId, String pathName) {
        // Pins a comment through commentId; editComment is not put, so onCreate reads false and no
        // auto-scroll happens.
        Intent intent = new Intent(context, DynamicInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("dynamicInfo", dynamicInfo);
        intent.putExtra("commentId", commentId);
        context.startActivity(intent);
        //神策埋点
        SensorsUtils.getInstance().dynamicTitleClick(id, dynamicInfo == null ? null : dynamicInfo.getTitle(),
                dynamicInfo == null ? null : dynamicInfo.getContent(), dynamicInfo != null ?
                        dynamicInfo.getUname() : null, pathName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any data exists, so onEventMessage must cope with a null dynamicInfo;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        dynamicInfo = getIntent().getParcelableExtra("dynamicInfo");
        commentId = getIntent().getIntExtra("commentId", 0);
        editComment = getIntent().getBooleanExtra("editComment", false);
        // The presenter must exist before initView, because CommentListAdapter takes it in its
        // constructor, and before initData, which sends the first requests through it.
        dynamicInfoPresenter = new DynamicInfoPresenter(this);
        initTitle();
        initView();
        initData();
        if (editComment) {
            handler = new Handler();
            // The scroll waits 1000 ms so that a layout pass has already placed tv_comment_num;
            // read earlier, its on-screen position would not match the final layout.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollByDistance();
                }
            }, 1000);
        }
    }

    public void scrollByDistance() {
        if (tv_comment_num == null || nested_scrollview == null) {
            return;
        }
        // Both positions are screen coordinates, so their difference is the header's offset inside
        // the visible scroll area, whatever has already been scrolled. For example, a header top
        // at y=1400 and a scroll view top at y=200 give destinationY = 1200, and scrolling by 1200
        // px brings the header to the top of the viewport.
        int[] location = new int[2];
        tv_comment_num.getLocationOnScreen(location);
        int y = location[1];
        int[] location2 = new int[2];
        nested_scrollview.getLocationOnScreen(location2);
        int y2 = location2[1];
        int destinationY = y - y2;
        nested_scrollview.fling(destinationY);
        nested_scrollview.smoothScrollBy(0, destinationY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_info;
    }

    /**
     * The dialog item index matches the clickPosition branches in both long-press listeners: 0
     * opens the reply editor and 1 opens the report screen.
     */
    private ArrayList<String> itemMoreAction = new ArrayList<String>(Arrays.asList("回复", "举报"));

    /**
     * 跳转弹窗评论
     */
    private void showEdit(final int parentId, final int parentUid, final int parentTopCommentId,
                          final String parentUname, final int parentPosition,
                          final int childPosition) {
        // Guests are sent to phone login and no dialog opens.
        if (!AccountUtil.instance().isUserLogin()) {
            ZYTVPhoneLoginActivity.launch(this);
            return;
        }
        if (null == dynamicInfo) {
            return;
        }

        // isReview false means the post takes no comments, so a toast is shown instead.
        if (!dynamicInfo.isReview()) {
            ToastUtils.showShort("该动态不支持评论！");
            return;
        }
        SensorsUtils.getInstance().communityCommentEvent(dynamicInfo, "点击评论");
        // The dialog receives the parent data and hands the posted comment back through
        // commentAdd, which updates the counter and the lists locally.
        DynamicEditDialogFragment.newInstance(parentUname, dynamicInfo.getId(), dynamicInfo.getUid(),
                parentId, parentUid, parentTopCommentId).setCommentListener(new DynamicEditDialogFragment.CommentListener() {
            @Override
            public void commentAdd(DynamicCommentDTO dynamicCommentDTO) {
                //增加数量
                SensorsUtils.getInstance().communityCommentEvent(dynamicInfo, "发送评论");
                // The counter is raised first, so it changes even when a later branch returns
                // without inserting the comment.
                if (null != dynamicInfo){
                    dynamicInfo.setCommentCount(dynamicInfo.getCommentCount()+1);
                    showCommentNum();
                }
                //parentId==0 时添加到列表首位
                if (parentId != 0 && parentTopCommentId != 0) {
                    if (parentId == parentTopCommentId) {
                        DynamicCommentDTO topComment = commentListAdapter.getItem(parentPosition);
                        dynamicCommentDTO.setToUname(topComment.getUname());
                        // If the top comment has no reply list or no ReplyInfoVO yet, the new
                        // comment becomes its ReplyInfoVO and only that outer row is rebound.
                        // Otherwise it goes into the nested adapter.
                        if (topComment.getReplyInfoVOList() == null || topComment.getReplyInfoVO() == null) {
                            topComment.setReplyInfoVO(dynamicCommentDTO);
                            commentListAdapter.notifyItemChanged(parentPosition);
                        } else {
                            // The nested adapters are looked up by top-comment id. When none is
                            // registered, nothing is inserted and only the counter has changed.
                            BaseQuickAdapter baseQuickAdapter = commentListAdapter.getMapAdapter().get(topComment.getId());
                            if (null == baseQuickAdapter) {
                                return;
                            }
                            // Top-level callers pass childPosition 0, so the reply lands at the
                            // head of the nested list.
                            baseQuickAdapter.addData(childPosition, dynamicCommentDTO);
                        }

                    } else {
                        DynamicCommentDTO topComment = commentListAdapter.getItem(parentPosition);
                        BaseQuickAdapter baseQuickAdapter = commentListAdapter.getMapAdapter().get(topComment.getId());
                        if (null == baseQuickAdapter) {
                            return;
                        }
                        // The replied-to item gives the toUname. The new reply goes directly after
                        // it, so replying to the reply at index 1 inserts at index 2.
                        DynamicCommentDTO repliedComment = (DynamicCommentDTO) baseQuickAdapter.getItem(childPosition);
                        dynamicCommentDTO.setToUname(repliedComment.getUname());
                        baseQuickAdapter.addData(childPosition + 1, dynamicCommentDTO);
                    }
                } else {
                    // A non-empty list gets the new comment at index 0. An empty one is replaced
                    // through setList, and showLoadingContent then switches from the empty view to
                    // the content.
                    if (commentListAdapter.getItemCount() > 0) {
                        commentListAdapter.addData(0, dynamicCommentDTO);
                    } else {
                        List<DynamicCommentDTO> dynamicCommentDTOS = new ArrayList<>();
                        dynamicCommentDTOS.add(dynamicCommentDTO);
                        commentListAdapter.setList(dynamicCommentDTOS);
                        showLoadingContent();
                    }
                }
            }
        }).setShowBottom(true).show(getSupportFragmentManager());
    }

    private void initTitle() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
    }


    private void initData() {
        if (null == dynamicInfo) {
            // A preloaded DynamicInfo is rendered at once with no request; only the id-only launch
            // fetches the post.
            dynamicInfoPresenter.getDynamic(id);
        } else {
            showDynamicInfo(dynamicInfo);
        }
        if (commentId > 0) {
            // The pinned comment and the first page are separate requests that can arrive in
            // either order; showCommentInfo and refreshDynamicList each handle one of the two
            // orders.
            dynamicInfoPresenter.getCommentById(commentId);
        }
        dynamicInfoPresenter.dynamicComment(id);
    }

    private ShadowLayout sl_live;

    private void initView() {
        nested_scrollview = findViewById(R.id.nested_scrollview);

        final LinearLayout ll_user_info = findViewById(R.id.ll_user_info);
        sl_live = findViewById(R.id.sl_live);
        ll_user_info.setOnClickListener(this);

        smart_refresh_layout = findViewById(R.id.smart_refresh_layout);
        // This activity handles both gestures: pull-to-refresh reloads the post and comments, and
        // load-more pages comments by cursor.
        smart_refresh_layout.setOnRefreshLoadMoreListener(this);
        loading_layout = findViewById(R.id.loading_layout);
        // Retry reloads only the comment list; the post header is not refetched.
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dynamicInfoPresenter.dynamicComment(id);
            }
        });

        ShadowLayout sl_edit_comment = findViewById(R.id.sl_edit_comment);

        sl_edit_comment.setOnClickListener(this);

        RecyclerView recyclerview_comment = findViewById(R.id.recyclerview_comment);
        recyclerview_comment.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the presenter, which it can use for requests made from inside its
        // rows.
        commentListAdapter = new CommentListAdapter(R.layout.item_dynamic_comment, dynamicInfoPresenter);
        recyclerview_comment.setAdapter(commentListAdapter);

        // A tap on a top comment replies to it, passing its id as both parentId and
        // parentTopCommentId and childPosition 0.
        commentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DynamicCommentDTO dynamicCommentDTO = commentListAdapter.getItem(position);
                showEdit(dynamicCommentDTO.getId(), dynamicCommentDTO.getUid(), dynamicCommentDTO.getId(),
                        dynamicCommentDTO.getUname(), position, 0);
            }
        });
        commentListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row position goes into the dialog and comes back as position2, and the
                // chosen item is read from that value.
                CommonBottomDialogFragment.newInstance(itemMoreAction, position).setDialogItemClickListener(new CommonBottomDialogFromPositionClickListener() {
                    @Override
                    public void clickItemFromPosition(int clickPosition, int position2) {
                        // The login check runs after the user picks an action, so guests can open
                        // the menu but not act on it.
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(DynamicInfoActivity.this);
                            return;
                        }
                        DynamicCommentDTO dynamicCommentDTO = commentListAdapter.getItem(position2);
                        if (clickPosition == 0) {
                            showEdit(dynamicCommentDTO.getId(), dynamicCommentDTO.getUid(), dynamicCommentDTO.getId(),
                                    dynamicCommentDTO.getUname(), position2, 0);
                        } else if (clickPosition == 1) {
                            // 2=动态
                            ReportAnchorAtivity.launch(DynamicInfoActivity.this, 2,
                                    dynamicCommentDTO.getId() + "", dynamicCommentDTO.getUid() + "",
                                    dynamicCommentDTO.getUname());
                        }
                    }
                }).setShowBottom(true).show(getSupportFragmentManager());
                return true;
            }
        });
        // Nested replies come from a per-top-comment adapter. parentPosition locates the top
        // comment in the outer list, and childPosition is the index inside the nested list.
        commentListAdapter.setOnReplyItemClickListener(new CommentListAdapter.OnReplyItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, int parentPosition, int childPosition) {
                // The reply's topCommentId is passed, not its own id, so showEdit takes the
                // nested-reply branch.
                DynamicCommentDTO dynamicCommentDTO = (DynamicCommentDTO) adapter.getItem(childPosition);
                //回复要topid
                showEdit(dynamicCommentDTO.getId(), dynamicCommentDTO.getUid(), dynamicCommentDTO.getTopCommentId(),
                        dynamicCommentDTO.getUname(), parentPosition, childPosition);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter<?, ?> adapter, int parentPosition, int childPosition) {
                // Works like the top-level long press, but reads from the nested adapter given to
                // onItemLongClick, with childPosition coming back as position2.
                CommonBottomDialogFragment.newInstance(itemMoreAction, childPosition).setDialogItemClickListener(new CommonBottomDialogFromPositionClickListener() {
                    @Override
                    public void clickItemFromPosition(int clickPosition, int position2) {
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(DynamicInfoActivity.this);
                            return;
                        }
                        DynamicCommentDTO dynamicCommentDTO = (DynamicCommentDTO) adapter.getItem(position2);
                        if (clickPosition == 0) {
                            showEdit(dynamicCommentDTO.getId(), dynamicCommentDTO.getUid(), dynamicCommentDTO.getTopCommentId(),
                                    dynamicCommentDTO.getUname(), parentPosition, position2);
                        } else if (clickPosition == 1) {
                            // 2=动态
                            ReportAnchorAtivity.launch(DynamicInfoActivity.this, 2,
                                    dynamicCommentDTO.getId() + "", dynamicCommentDTO.getUid() + "",
                                    dynamicCommentDTO.getUname());
                        }
                    }
                }).setShowBottom(true).show(getSupportFragmentManager());
            }
        });

        // Only these two child ids are registered here, so child clicks on other views in the row
        // do not reach the listener.
        commentListAdapter.addChildClickViewIds(R.id.tv_like, R.id.iv_pic);
        commentListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_pic) {
                    DynamicCommentDTO dynamicCommentDTO = commentListAdapter.getItem(position);
                    MoorImageInfoBean infoBean = new MoorImageInfoBean();
                    // One comment carries a single picture, so the preview opens with one image at
                    // index 0.
                    infoBean.setFrom("in").setPath(dynamicCommentDTO.getPic());
                    MoorImagePreview.getInstance()
                            .setContext(DynamicInfoActivity.this)
                            .setIndex(0)
                            .setImage(infoBean)
                            .start();
                }else if (id == R.id.tv_like || id == R.id.ll_reply_like){
                    if (!AccountUtil.instance().isUserLogin()) {
                        ZYTVPhoneLoginActivity.launch(DynamicInfoActivity.this);
                        return;
                    }
                    // The presenter gets the adapter and position so it can update that row once
                    // the like request returns.
                    dynamicInfoPresenter.commentLike(commentListAdapter, position);
                }
            }
        });


        civ_head = findViewById(R.id.civ_head);
        // The logged-in user's avatar goes next to the comment box; guests keep the layout's
        // image.
        if (AccountUtil.instance().isUserLogin()) {
            ImageLoaderUtil.loadCacheImg(civ_head,
                    AccountUtil.instance().getFigurl(),
                    com.zenlaza.R.drawable.avatar_default);
        }
        tv_share = findViewById(R.id.tv_share);
        tv_comment = findViewById(R.id.tv_comment);
        tv_comment_num = findViewById(R.id.tv_comment_num);
        tv_like = findViewById(R.id.tv_like);

        tv_share.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        tv_like.setOnClickListener(this);
    }


    @Override
    public void finishLoadMore() {
        // These finish methods guard against calls made before initView has set
        // smart_refresh_layout.
        if (null == smart_refresh_layout) {
            return;
        }
        smart_refresh_layout.finishLoadMore();
    }

    @Override
    public void finishRefresh() {
        if (null == smart_refresh_layout) {
            return;
        }
        smart_refresh_layout.finishRefresh();
    }

    @Override
    public void loadMoreEnd() {
        if (null == smart_refresh_layout) {
            return;
        }
        // Tells the refresh layout there are no further pages, so later swipes do not trigger
        // onLoadMore.
        smart_refresh_layout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void refreshDynamicList(List<DynamicCommentDTO> dynamicCommentDTOS) {
        // setList drops everything, including a pinned comment inserted earlier, so the stored
        // pinned comment is put back at index 0 after each replace.
        commentListAdapter.setList(dynamicCommentDTOS);
        if (null != dynamicCommentDTO) {
            commentListAdapter.addData(0, dynamicCommentDTO);
        }
        showLoadingContent();
    }

    @Override
    public void addDynamicList(List<DynamicCommentDTO> dynamicCommentDTOS) {
        // An empty or null page leaves the list and the loading state as they are.
        if (dynamicCommentDTOS == null || dynamicCommentDTOS.isEmpty()) {
            return;
        }
        commentListAdapter.addData(dynamicCommentDTOS);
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
     * After every list change the state is chosen by count: at least one item shows the content,
     * and zero items show the empty view.
     */
    public void showLoadingContent() {
        if (loading_layout == null) {
            return;
        }
        if (null != commentListAdapter && commentListAdapter.getItemCount() > 0) {
            loading_layout.showContent();
        } else {
            loading_layout.showEmpty();
        }
    }

    /**
     * The post is reported as browsed once per activity, although showDynamicInfo runs again after
     * every refresh.
     */
    private boolean isBrowse = false;

    @Override
    public void showDynamicInfo(DynamicInfo dynamicInfo) {
        if (dynamicInfo == null) {
            return;
        }
        // Replacing the field here is what later click handlers and counters read.
        this.dynamicInfo = dynamicInfo;
        if (!isBrowse) {
            dynamicInfoPresenter.browse(this.dynamicInfo);
            isBrowse = true;
        }
        AnimationImageView aiv_anchor_cover = findViewById(R.id.aiv_anchor_cover);
        ImageLoaderUtil.loadBorderCircleImg(aiv_anchor_cover.getImageView(), this.dynamicInfo.getFigureUrl(),
                R.drawable.avatar_default, 1, 0xFFFAFAFA);

        // The live flag drives both the avatar's play state and the visibility of sl_live.
        aiv_anchor_cover.setEnablePlay(this.dynamicInfo.getLive());
        if (this.dynamicInfo.getLive()) {
            sl_live.setVisibility(View.VISIBLE);
        } else {
            sl_live.setVisibility(View.GONE);
        }
        TextView tv_uname = findViewById(R.id.tv_uname);
        TextView tv_browseCount = findViewById(R.id.tv_browseCount);
        tv_uname.setText(this.dynamicInfo.getUname());
        tv_browseCount.setText(this.dynamicInfo.getBrowseCountString());

        // The drawable is looked up by a name built from the level, so level 5 resolves
        // "icon_tag_user_level_5".
        Drawable user_level_icon = ImageLoaderUtil.getDrawableByResName(this, "icon_tag_user_level_" + this.dynamicInfo.getUserLevel());
        ImageView iv_user_level = findViewById(R.id.iv_user_level);
        iv_user_level.setImageDrawable(user_level_icon);

        String time = "";
        TextView tv_time_location = findViewById(R.id.tv_time_location);
        // Posts from today show time as HH:mm, older ones as MM-dd, and the area follows after a
        // space when it is not empty.
        if (TimeUtils.isToday(this.dynamicInfo.getPublishTime())) {
            time = TimeUtils.millis2String(this.dynamicInfo.getPublishTime(), "HH:mm");
        } else {
            time = TimeUtils.millis2String(this.dynamicInfo.getPublishTime(), "MM-dd");
        }
        if (TextUtils.isEmpty(this.dynamicInfo.getArea())) {
            tv_time_location.setText(time);
        } else {
            tv_time_location.setText(time + " " + this.dynamicInfo.getArea());
        }
        ll_follow = findViewById(R.id.ll_follow);
        tv_follow = findViewById(R.id.tv_follow);
        // The follow button is hidden only when a logged-in user is viewing their own post, judged
        // by comparing uid strings.
        if (AccountUtil.instance().isUserLogin() && TextUtils.equals(AccountUtil.instance().getU_id(), this.dynamicInfo.getUid())) {
            ll_follow.setVisibility(View.GONE);
        } else {
            ll_follow.setVisibility(View.VISIBLE);
            ll_follow.setOnClickListener(this);
            showFollow();
        }
        TextView tv_dynamic_title = findViewById(R.id.tv_dynamic_title);
        TextView tv_dynamic_content = findViewById(R.id.tv_dynamic_content);

        if (!TextUtils.isEmpty(this.dynamicInfo.getTitle())) {
            tv_dynamic_title.setText(this.dynamicInfo.getTitle());
            tv_dynamic_title.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.dynamicInfo.getContent())) {
            tv_dynamic_content.setText(this.dynamicInfo.getContent());
            tv_dynamic_content.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic_content.setVisibility(View.GONE);
        }

        FrameLayout fl_image = findViewById(R.id.fl_image);
        ImageView iv_image = findViewById(R.id.iv_image);
        RecyclerView recycler_image = findViewById(R.id.recycler_image);

        // The image count picks one of three layouts: none hides the block, more than one uses a
        // three-column grid, and exactly one uses a single sized ImageView.
        if (this.dynamicInfo.getUrls() == null || this.dynamicInfo.getUrls().isEmpty()) {
            fl_image.setVisibility(View.GONE);
            iv_image.setVisibility(View.GONE);
            recycler_image.setVisibility(View.GONE);
        } else {
            if (this.dynamicInfo.getUrls().size() > 1) {
                fl_image.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.GONE);
                recycler_image.setVisibility(View.VISIBLE);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                recycler_image.setLayoutManager(gridLayoutManager);

                // showDynamicInfo runs again on refresh. Dropping the old decoration before adding
                // a new one keeps the grid spacing from stacking.
                if (recycler_image.getItemDecorationCount() > 0) {
                    recycler_image.removeItemDecorationAt(0);
                    recycler_image.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
                } else {
                    recycler_image.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
                }

                BaseQuickAdapter baseQuickAdapter =
                        new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image, this.dynamicInfo.getUrls()) {
                            @Override
                            protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
                                ImageView iv_image = baseViewHolder.getView(R.id.iv_image);
                                ImageLoaderUtil.loadCacheImg(iv_image, s, R.color.color_e6e6e6);

                                ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                                // Each tile's height is a third of the screen width minus 64 dp.
                                // For example, a 1080 px screen at 3x density gives (1080 − 192) /
                                // 3 = 296 px.
                                layoutParams.height = (int) DoMathUtil.div(ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(64), 3.0);
                                iv_image.setLayoutParams(layoutParams);
                            }
                        };
                baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        List<MoorImageInfoBean> list = new ArrayList<>();
                        // The preview receives every URL plus the tapped index, so it opens on
                        // that picture and the user can page through the rest.
                        for (String s : DynamicInfoActivity.this.dynamicInfo.getUrls()) {
                            MoorImageInfoBean infoBean = new MoorImageInfoBean();
                            infoBean.setFrom("in").setPath(s);
                            list.add(infoBean);
                        }
                        MoorImagePreview.getInstance()
                                .setContext(DynamicInfoActivity.this)
                                .setIndex(position)
                                .setImageList(list)
                                .start();
                    }
                });
                recycler_image.setAdapter(baseQuickAdapter);
            } else {
                fl_image.setVisibility(View.VISIBLE);
                iv_image.setVisibility(View.VISIBLE);
                iv_image.setOnClickListener(this);
                recycler_image.setVisibility(View.GONE);
                // Loading into a custom target gives the intrinsic size before display, so the
                // view's bounds can be set from the picture's shape first.
                GlideApp.with(this).load(this.dynamicInfo.getUrls().get(0)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (iv_image == null) {
                            return;
                        }
                        int height = resource.getIntrinsicHeight();
                        int width = resource.getIntrinsicWidth();
                        // A portrait image gets a width of 127 dp. Its height is the width divided
                        // by width/height while that ratio is at least 0.75, otherwise a fixed 170
                        // dp. For example, 300×360 has a ratio of about 0.83, giving about 152 dp,
                        // while 300×600 has a ratio of 0.5, giving 170 dp.
                        if (height > width && width != 0) {
                            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                            layoutParams.width = SizeUtils.dp2px(127);
                            double mult = DoMathUtil.div(width, height);
                            if (mult >= 0.75) {
                                layoutParams.height = (int) DoMathUtil.div(layoutParams.width, mult);
                            } else {
                                layoutParams.height = SizeUtils.dp2px(170);
                            }
                            iv_image.setLayoutParams(layoutParams);
                        } else if (width > height && height != 0) {
                            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                            layoutParams.height = SizeUtils.dp2px(127);
                            double mult = DoMathUtil.div(height, width);
                            if (mult >= 0.75) {
                                layoutParams.width = (int) DoMathUtil.div(layoutParams.height, mult);
                            } else {
                                layoutParams.width = SizeUtils.dp2px(170);
                            }
                            iv_image.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                            layoutParams.height = SizeUtils.dp2px(127);
                            layoutParams.width = SizeUtils.dp2px(127);
                            iv_image.setLayoutParams(layoutParams);
                        }
                        iv_image.setImageDrawable(resource);
                    }
                });
            }
        }
        // The argument is the same object just stored in this.dynamicInfo.
        setTopicRecyclerview(dynamicInfo);

        tv_share.setText(this.dynamicInfo.getShareCountString());
        showDynamicLike();
        showCommentNum();
    }

    private void setTopicRecyclerview(DynamicInfo dynamicInfo) {
        RecyclerView recycler_topic = findViewById(R.id.recycler_topic);

        // The tags flow left to right, wrap onto new rows and are centred vertically within each
        // row.
        FlexboxLayoutManager flex = new FlexboxLayoutManager(this);
        //主轴方向
        flex.setFlexDirection(FlexDirection.ROW);
        //是否换行
        flex.setFlexWrap(FlexWrap.WRAP);
        flex.setAlignItems(AlignItems.CENTER);//竖向居中
        recycler_topic.setLayoutManager(flex);

        // Topic tags come first, then at most one match-type tag; only topic tags open a screen
        // when tapped.
        List<DynamicTagData> dynamicTagDataList = new ArrayList<>();
        if (dynamicInfo.getTopics() != null && !dynamicInfo.getTopics().isEmpty()) {
            for (String s : dynamicInfo.getTopics()) {
                DynamicTagData dynamicTagData = new DynamicTagData();
                dynamicTagData.setItemType(DynamicTopicAdapter.TOPIC_ITEM);
                dynamicTagData.setText(s);
                dynamicTagDataList.add(dynamicTagData);
            }
        }
        if (!TextUtils.isEmpty(dynamicInfo.getMatchType())) {
            DynamicTagData dynamicTagData = new DynamicTagData();
            dynamicTagData.setItemType(DynamicTopicAdapter.MATCH_TYPE_ITEM);
            dynamicTagData.setText(dynamicInfo.getMatchType());
            dynamicTagDataList.add(dynamicTagData);
        }


        DynamicTopicAdapter dynamicTopicAdapter = new DynamicTopicAdapter(dynamicTagDataList);
        dynamicTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                DynamicTagData dynamicTagData = dynamicTopicAdapter.getItem(i);
                if (dynamicTagData.getItemType() == DynamicTopicAdapter.TOPIC_ITEM) {
                    DynamicTopicActivity.launch(DynamicInfoActivity.this, dynamicTagData.getText());
                }
            }
        });
        recycler_topic.setAdapter(dynamicTopicAdapter);
    }

    @Override
    public void showFollow() {
        if (null == dynamicInfo) {
            return;
        }
        // The button's look and label depend only on getFavorite of the current dynamicInfo.
        if (dynamicInfo.getFavorite()) {
            ll_follow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
            tv_follow.setText("已关注");
            tv_follow.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            ll_follow.setBackgroundResource(R.drawable.shape_bg_523de0_8577e9_radius_2);
            tv_follow.setText("+关注");
            tv_follow.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }

    /**
     * Both comment counters use the formatted count string. It runs after each render and after
     * each locally added comment.
     */
    private void showCommentNum() {
        tv_comment_num.setText("全部评论 " + dynamicInfo.getCommentCountString() + " 条");
        tv_comment.setText(dynamicInfo.getCommentCountString());
    }

    @Override
    public void showDynamicLike() {
        if (null == dynamicInfo) {
            return;
        }
        // Colour, icon and count are all redrawn from dynamicInfo, so calling this again after a
        // like request shows the latest state.
        if (dynamicInfo.isLike()) {
            tv_like.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dynamic_info_like, 0, 0, 0);
        } else {
            tv_like.setTextColor(ColorUtils.getColor(R.color.color_333333));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_dynamic_info_unlike, 0, 0, 0);
        }
        tv_like.setText(dynamicInfo.getLikeCountString());
    }

    @Override
    public void showCommentInfo(DynamicCommentDTO dynamicCommentDTO) {
        // The comment is always stored. If the first page has already arrived it is inserted now;
        // otherwise refreshDynamicList inserts it when the page lands.
        this.dynamicCommentDTO = dynamicCommentDTO;
        if (commentListAdapter != null && commentListAdapter.getItemCount() > 0) {
            commentListAdapter.addData(0, dynamicCommentDTO);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_info:
                if (null == dynamicInfo) {
                    return;
                }
                CommunityUserInfoActivity.launch(this, dynamicInfo.getUid(), dynamicInfo);
                break;
            case R.id.iv_image:
                MoorImageInfoBean infoBean = new MoorImageInfoBean();
                // This listener is set only when the post has exactly one URL, so index 0 is that
                // single image.
                infoBean.setFrom("in").setPath(dynamicInfo.getUrls().get(0));
                MoorImagePreview.getInstance()
                        .setContext(DynamicInfoActivity.this)
                        .setIndex(0)
                        .setImage(infoBean)
                        .start();
                break;
            case R.id.ll_follow:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(DynamicInfoActivity.this);
                    return;
                }
                // The analytics event records the favorite state as read here, when the click
                // happens.
                dynamicInfoPresenter.follow(dynamicInfo);
                SensorsUtils.getInstance().communityFollowClickEvent(this.dynamicInfo.getUid(), this.dynamicInfo.getUserLevel(),
                        this.dynamicInfo.getUname(), dynamicInfo.getFavorite(), "动态详情");
                break;
            case R.id.tv_like:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(DynamicInfoActivity.this);
                    return;
                }
                dynamicInfoPresenter.dynamicLike(dynamicInfo);
                break;
            case R.id.tv_comment:
            case R.id.sl_edit_comment:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(DynamicInfoActivity.this);
                    return;
                }
                // Passing parentId 0 sends showEdit's result down the top-level branch, which puts
                // the comment at the head of the list.
                showEdit(0, 0, 0, null, 0, 0);
                break;
            case R.id.tv_share:
                ShareDynamicDialogFragment shareChatDialogFragment = (ShareDynamicDialogFragment) ShareDynamicDialogFragment
                        .newInstance(dynamicInfo)
                        .setShareSuccessListener(new ShareDynamicDialogFragment.ShareSuccessListener() {
                            @Override
                            public void shareSuccess(int type) {
                                if (tv_share == null) {
                                    return;
                                }
                                // On success the share count text is read again from dynamicInfo.
                                tv_share.setText(dynamicInfo.getShareCountString());
                            }
                        })
                        .setShowBottom(true);
                shareChatDialogFragment.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        ZYTVShareUtils.instance().destory();
        if (null != dynamicInfoPresenter) {
            // Detaching and nulling the presenter keeps it from calling back into a destroyed
            // view.
            dynamicInfoPresenter.detachView();
            dynamicInfoPresenter = null;
        }
        if (null != commentListAdapter) {
            commentListAdapter.onDestory();
        }
        if (null != handler) {
            // Removes the pending delayed scroll so it cannot run after destruction.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Follow changes from other screens arrive as a UserInfoDTO or a DynamicInfo; each updates
        // the button only when its uid matches this post's author.
        if (message.getType() == EventMessage.MessageType.COMMUNITY_USER_FOLLOW) {
            Object data = message.getData();
            if (null == dynamicInfo) {
                return;
            }
            if (data instanceof UserInfoDTO) {
                UserInfoDTO userInfoDTO = (UserInfoDTO) data;
                if (TextUtils.equals(userInfoDTO.getUid(), dynamicInfo.getUid())) {
                    dynamicInfo.setFavorite(userInfoDTO.isFavorite());
                    showFollow();
                }
            } else if (data instanceof DynamicInfo) {
                DynamicInfo dynamicInfo = (DynamicInfo) data;
                if (TextUtils.equals(dynamicInfo.getUid(), this.dynamicInfo.getUid())) {
                    this.dynamicInfo.setFavorite(dynamicInfo.getFavorite());
                    showFollow();
                }
            }
        } else if (message.getType() == EventMessage.MessageType.LOGOUT
                || message.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {
            // A logout reloads the post and comments; onRefresh does not use its argument, so null
            // is passed.
            onRefresh(null);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging uses the last loaded comment's id as the cursor, so a list ending with id 950
        // requests loadMore(id, 950). An empty list just ends the load-more spinner.
        if (commentListAdapter != null && commentListAdapter.getItemCount() > 0) {
            DynamicCommentDTO dynamicCommentDTO = commentListAdapter.getItem(commentListAdapter.getItemCount() - 1);
            dynamicInfoPresenter.loadMore(id, dynamicCommentDTO.getId());
        } else {
            finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the pinned comment keeps the next refreshDynamicList from putting it back on
        // top. The post and the first comment page are then both fetched again.
        dynamicCommentDTO = null;
        dynamicInfoPresenter.getDynamic(id);
        dynamicInfoPresenter.dynamicComment(id);
    }
}
