/*
 * Lets an anchor prepare a live broadcast: it shows a camera preview with beauty processing and
 * lets the anchor edit the room title, notice, cover, category, definition and orientation before
 * handing off to a portrait or landscape broadcasting activity. A BroadcastingPresenter fetches
 * channel and user info and uploads covers, and reports back through the BroadcastingContract.View
 * callbacks here, which set the flags that canBroadcast checks. The preview API is created in
 * initView, and the preview starts once both the surface exists and camera permission has been
 * granted, in whichever order they arrive. Pressing start runs canBroadcast, then submit, the
 * network check and startBroadcasting, which saves category, title and notice remotely. On success
 * it tears the preview down, and isStartLiving marks that hand-off so onDestroy does not tear it
 * down a second time.
 */
package com.zenlaza.broadcast.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.beauty.BeautyFactory;
import com.alivc.live.beauty.BeautyInterface;
import com.alivc.live.beauty.constant.BeautySDKType;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.broadcast.activity.LandscapeBroadcastingActivity;
import com.zenlaza.broadcast.activity.PortraitBroadcastingActivity;
import com.zenlaza.broadcast.activity.PreviewActivity;
import com.zenlaza.broadcast.activity.ProjectActivity;
import com.zenlaza.broadcast.presenter.BroadcastingContract;
import com.zenlaza.broadcast.presenter.BroadcastingPresenter;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.DefinitionSelectDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.ui.NoLimitSizeSurfaceView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.live.AliSdkFactory;
import com.live.preview.AliPreviewImpl;
import com.live.push.BeautyManagerListener;
import com.live.push.PushError;
import com.live.push.PushConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class BroadcastFragment extends ZYTVBaseFragment implements BroadcastingContract.View, View.OnClickListener, SurfaceHolder.Callback {

    private View mContentView;//视图布局
    private BroadcastingPresenter mPresenter;//横竖屏开启中介者
    private ImageView mAvatarView;//封面图片
    private EditText mRoomTitleView, mAnchorNotice;//直播间标题和公告
    private TextView mProjectNameView, mMatchNameView;//项目选择和名称
    private NoLimitSizeSurfaceView txv_preview;//预览界面
    private String mTitle, mNotice;//直播间标题和公告
    private String mUploadUrl;//开播地址
    /**
     * mIsGotChannelInfo and mIsGotUserInfo are set by the presenter callbacks and gate
     * canBroadcast; mIsForbidden is set when the channel play status is 903, the ban code, and
     * mForbiddenInfo then holds the message shown to the anchor.
     */
    private boolean mIsGotChannelInfo = false, mIsForbidden, mIsGotUserInfo;
    private LiveChannelInfo mChannel;
    private String mForbiddenInfo, mCid;
    private String mOrientation = "port";//横竖屏参数
    private String mProjectName="聊天", mCategoryName="直播";//项目名称和分类名称
    private TextView mShareTip;
    /**
     * mShareIndex starts at 0, so share() proceeds; mIsShare starts false, so onResume does not
     * start broadcasting on its own.
     */
    private int mShareIndex;//分享次数
    private boolean mIsShare;
    private ProgressDialog mProgressDialog;
    private BottomDialog mDialog;
    private String mCapturePath;
    private TextView tv_title_length, tv_cover_text;
    private ImageView definition_setting,iv_cover_add;
    /**
     * DEFINITION_SETTING (0) is passed as the dialog type to DefinitionSelectDialog and is also
     * handled as a result code; PROJECT_SELECT (1) is the request code used when launching
     * ProjectActivity.
     */
    private static final int DEFINITION_SETTING = 0, PROJECT_SELECT = 1;
    /**
     * Set from the ProjectActivity result when the chosen category is banned, and checked in
     * canBroadcast; it is separate from mIsForbidden, which comes from the channel status.
     */
    private boolean mIsForbid;
    /**
     * Definition level; setDefinition gives 5, 4 and 2 their own icons, and every other value,
     * including the default 3, uses the fallback icon.
     */
    private int mDefinition = 3;
    private boolean isBeautyEnable = true;
    private LinearLayout ll_hpzb, ll_spzb;
    private ImageView iv_hpzb, iv_spzb;
    private TextView tv_hpzb, tv_spzb;

    private String noCameraPermissionWariningContent = "请在\"设置-应用权限管理\"选项中，打开相机权限和录制音频权限，否则无法直播";
    /**
     * Camera and audio are requested together under request code 100, which the PermissionSuccess
     * and PermissionFail handlers below listen for.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private Surface mSurface;
    private AliPreviewImpl iAliPush;
    private AliPreviewImpl.PushConfigApi iPushSetConfig;
    /**
     * Becomes true only when init returns SUCCESS; it gates starting the preview, switching the
     * camera and the teardown in onDestroy.
     */
    private boolean isPushSdkInitialized;

    public BeautyInterface mBeautyManager;

    /**
     * Set just before leaving for the broadcasting activity; it blocks a second start and tells
     * onDestroy the preview is already released.
     */
    private boolean isStartLiving = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_broadcast_layout, container, false);
        View titleBarLayout = mContentView.findViewById(R.id.title_bar);
        ImmersionBar.with(this).titleBarMarginTop(titleBarLayout).init();
        initView(mContentView);
        return mContentView;
    }

    private void initView(View view) {
        // The presenter must exist before the three fetch calls, whose answers arrive later
        // through showProjectView, showUserInfo and showChannelInfo.
        mPresenter = new BroadcastingPresenter(this);
        mPresenter.getProject();
        mPresenter.getUserInfo();
        mPresenter.getChannelInfo();
        // The saved project and category names are read before initProjectAndMatchView so the
        // label shows them, falling back to the literal defaults on first use.
        mProjectName = SharedPreferenceUtil.getString(getContext(), "zytv_user_data", "broadcast_type_1", "聊天");
        mCategoryName = SharedPreferenceUtil.getString(getContext(), "zytv_user_data", "broadcast_type_2", "直播");
        getDefinition();
        // The preview API is created before initPreview registers the surface callback, because
        // surfaceCreated calls iAliPush.startPreview.
        initAliPush();
        initHeadView(view);
        initPreview(view);
        initAvatarView(view);
        initBeautyAndShare(view);
        initProjectAndMatchView(view);
        initStartBroadcastView(view);
        // Permission is requested last, once every view exists; the success handler starts the
        // preview only if the surface already exists, otherwise surfaceCreated does it.
        requestCameraPermissions();
    }

    /**
     * 初始化推流
     */
    private void initAliPush() {
        iAliPush = AliSdkFactory.createPreviewApi();
        iPushSetConfig = iAliPush.getSetConfigApi();
        // The preview always starts in portrait; the landscape choice only selects which
        // broadcasting activity is launched later.
        iPushSetConfig.setOrientation(PushConstants.LiveOrientation.PORTRAIT_ORIENTATION);

        // Reads the camera-facing preference that the swap button flips, defaulting to the front
        // camera.
        boolean isFront = SharedPreferenceUtil.getBoolean(getContext(), "user_common_data", "camera_type_front", true);
        iPushSetConfig.setCameraTypeFront(isFront);
        iPushSetConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);

        // The beauty listener is registered before init, so the SDK can call initBeautyManager and
        // the frame callbacks on it.
        iAliPush.registerBeautyManagerListener(beautyManagerListener);

        // On any result other than SUCCESS the flag stays false, and the preview, the camera
        // switch and the onDestroy teardown are all skipped.
        PushError error = iAliPush.init(getActivity().getApplicationContext());
        if (PushError.SUCCESS == error) {
            isPushSdkInitialized = true;
        }
    }

    /**
     * 初始化预览界面
     *
     * @param view
     */
    private void initPreview(View view) {
        txv_preview = view.findViewById(R.id.txv_preview);
        // This fragment is the SurfaceHolder callback, so surfaceCreated and surfaceDestroyed
        // below follow the preview surface's lifecycle.
        txv_preview.getHolder().addCallback(this);
    }

    private void initBeautyAndShare(View view) {
        view.findViewById(R.id.beauty).setOnClickListener(this);//美颜设置

        RecyclerView shareRecyclerView = view.findViewById(R.id.recyclerview_share);//分享平台
        List<Integer> shareDatas = new ArrayList<>();
        BaseQuickAdapter<Integer, BaseViewHolder> shareAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.item_share_image, shareDatas) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setImageResource(R.id.iv_view, item);
            }
        };
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Sharing needs channel data, which showChannelInfo passes to ZYTVShareUtils, so
                // clicks are ignored until it has arrived.
                if (mChannel == null) {
                    return;
                }
                // Positions 0 to 3 map to four share targets in order; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        ZYTVShareUtils.instance().shareData("Weibo");
                        break;
                    case 1:
                        ZYTVShareUtils.instance().shareData("QQ");
                        break;
                    case 2:
                        ZYTVShareUtils.instance().shareData("Wechat");
                        break;
                    case 3:
                        ZYTVShareUtils.instance().shareData("wechatMoments");
                        break;
                }
            }
        });
    }

    /**
     * 初始化项目和赛事分类控件视图
     *
     * @param view
     */
    private void initProjectAndMatchView(View view) {
        view.findViewById(R.id.select_project).setOnClickListener(this);
        definition_setting = view.findViewById(R.id.definition_setting);
        definition_setting.setOnClickListener(this);
        // Reads the same definition preference as getDefinition so the icon shows the saved level;
        // setDefinition needs definition_setting, which is assigned just above.
        mDefinition = SharedPreferenceUtil.getInt(getContext(), "zytv_user_data", "definition_setting_broadcast_new", 3);
        setDefinition();
        mProjectNameView = view.findViewById(R.id.project_name);
        mProjectNameView.setText(mProjectName + "-" + mCategoryName);
    }

    /**
     * 初始化头部视图控件
     *
     * @param view
     */
    private void initHeadView(View view) {
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        view.findViewById(R.id.iv_swap_camera).setOnClickListener(this);
    }

    /**
     * 初始化图片和标题控件
     */
    private void initAvatarView(View view) {
        mAvatarView = view.findViewById(R.id.iv_avatar);
        iv_cover_add = view.findViewById(R.id.iv_cover_add);
        tv_cover_text = view.findViewById(R.id.tv_cover_text);
        mAvatarView.setOnClickListener(this);
        showCoverView();
        mRoomTitleView = view.findViewById(R.id.et_title);
        tv_title_length = view.findViewById(R.id.tv_title_length);
        mRoomTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw character count after each edit, spaces included, while submit
                // trims the title before using it.
                tv_title_length.setText(String.valueOf(editable.length()));
            }
        });
        mAnchorNotice = (EditText) view.findViewById(R.id.anchor_notice);
        mAnchorNotice.setOnTouchListener(new View.OnTouchListener() {
            //解决在scrollView中的edittext问题
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the notice box can scroll, its parent is asked not to steal touch events
                // so the text scrolls instead of the outer container; on ACTION_UP the parent may
                // intercept again.
                if (v.getId() == R.id.anchor_notice) {
                    if (canVerticalScroll(mAnchorNotice)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement and scrolling still work.
                return false;
            }
        });
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of exactly zero means the content fits the box exactly.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 300 and visible 200 give a difference of 100, so scrollY 0 returns true
        // because 0 < 99. Content 150 gives -50, and scrollY 0 returns false because neither 0 > 0
        // nor 0 < -51 holds.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 显示封面视图
     */
    private void showCoverView() {
        // With no saved cover URL the image is cleared with resource 0 and the upload prompt is
        // shown; otherwise the cover loads with the default banner as placeholder and the change
        // prompt is shown.
        if (StringUtil.isEmpty(AccountUtil.instance().getCoverUrl())) {
            mAvatarView.setImageResource(0);
            iv_cover_add.setImageResource(R.drawable.icon_cover_add);
            tv_cover_text.setText("上传直播封面");
        } else {
            ImageLoader.getInstance().displayImage(AccountUtil.instance().getCoverUrl(), mAvatarView, ImageLoaderUtil.getDisplayOptions(R.drawable.default_banner_bg));
            iv_cover_add.setImageResource(R.drawable.icon_cover_change);
            tv_cover_text.setText("更换直播封面");
        }
    }

    /**
     * 初始化开始直播控件
     */
    private void initStartBroadcastView(View view) {
        view.findViewById(R.id.sl_start_live).setOnClickListener(this);
        ll_hpzb = view.findViewById(R.id.ll_hpzb);
        ll_hpzb.setOnClickListener(this);
        ll_spzb = view.findViewById(R.id.ll_spzb);
        ll_spzb.setOnClickListener(this);
        iv_hpzb = view.findViewById(R.id.iv_hpzb);
        iv_spzb = view.findViewById(R.id.iv_spzb);
        tv_hpzb = view.findViewById(R.id.tv_hpzb);
        tv_spzb = view.findViewById(R.id.tv_spzb);
    }

    /**
     * 申请相机和录制音频权限
     */
    private void requestCameraPermissions() {
        requestPermissions(permissions, 100);
    }

    @PermissionSuccess(requestCode = 100)
    private void onRequestCameraPermissionSuccess() {
        //申请权限成功回调接口
        LogUtils.d("PermissionUtil", "申请相机和录制音频权限成功..");
        // Starts the preview only if surfaceCreated has already stored a surface; if not,
        // surfaceCreated starts it once the surface appears, since permission is granted by then.
        if (mSurface!=null){
            iAliPush.startPreview(txv_preview);
        }
    }
    @PermissionFail(requestCode = 100)
    private void onRequestSdPermissionFail() {
        //申请权限失败回调接口
        LogUtils.d("PermissionUtil", "申请相机和录制音频权限失败..");
        // The dialog cannot be dismissed by touching outside it, and its only button closes the
        // host activity, because broadcasting is impossible without both permissions.
        CommonNoticeDialog.newInstance(null, noCameraPermissionWariningContent, null, "好的")
                .setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void rightClick() {
                        getActivity().finish();
                    }

                    @Override
                    public void leftClick() {

                    }
                })
                .setOutCancel(false)
                .show(getChildFragmentManager());
    }

    @Override
    public void onPermissionWarningDialogDismiss() {
        // Dismissing the permission warning closes the host activity, just as the permission-fail
        // dialog does.
        getActivity().finish();
    }

    @Override
    public void showChannelInfo(LiveChannelInfo info) {
        // mChannel is assigned before the null check, so a null result also clears any earlier
        // channel and makes share clicks and canBroadcast wait for a refetch.
        mChannel = info;
        if (mChannel == null) {
            showChannelFail();
        } else {
            ZYTVShareUtils.instance().setData(getContext(), mChannel);
            mIsGotChannelInfo = true;
            if (info.getPlayStatusCode() == 903) {//禁播
                mIsForbidden = true;
                // An empty close reason is replaced by the default word, and getCloseUntil is
                // formatted as a minute-precision date for the unban time.
                mForbiddenInfo = "你的直播间由于" + (StringUtil.isEmpty(info.getCloseReason()) ? "违禁" : info.getCloseReason()) + "被关停。解禁时间为，" + BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", info.getCloseUntil());
            } else {
                mIsForbidden = false;
            }
            // A channel without a name gets a title built from the user name; a channel without a
            // notice keeps the field empty and shows the hint, which submit also strips if it was
            // entered as text.
            if (StringUtil.isNotEmpty(info.getCname())){
                mRoomTitleView.setText(info.getCname());
            }else{
                mRoomTitleView.setText(AccountUtil.instance().getUname() + "的直播间");
            }
            if (StringUtil.isNotEmpty(info.getNotice())){
                mAnchorNotice.setText(info.getNotice());
            }else{
                mAnchorNotice.setHint("您可以填写直播公告作为直播间的说明,比如直播时间");
            }
        }
    }

    @Override
    public void showChannelFail() {
        mIsGotChannelInfo = false;
    }

    @Override
    public void showUserInfo(String cid, String uploadUrl) {
        mIsGotUserInfo = true;
        this.mCid = cid;
        mUploadUrl = uploadUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.iv_avatar:
                showDialog();
                break;
            case R.id.select_project:
                // The current names go to ProjectActivity, and its result comes back in
                // onActivityResult under PROJECT_SELECT.
                Intent intent = new Intent(getContext(), ProjectActivity.class);
                intent.putExtra("projectName", mProjectName);
                intent.putExtra("matchName", mCategoryName);
                startActivityForResult(intent, PROJECT_SELECT);
                break;
            case R.id.definition_setting:
                // The dialog opens on the current level, and confirming updates both the field and
                // the icon straight away.
                DefinitionSelectDialog.newInstance(DEFINITION_SETTING, mDefinition)
                        .setSureClickListener(new DefinitionSelectDialog.SureClickListener() {
                            @Override
                            public void sureClick(int definition) {
                                mDefinition = definition;
                                setDefinition();
                            }
                        })
                        .setShowBottom(true)
                        .setAnimStyle(R.style.BottomDialogAnimation)
                        .show(getChildFragmentManager());
                break;
            case R.id.beauty:
                // The title is saved before opening the preview screen, but the notice sent is
                // whatever submit last stored, which is null if submit has not run yet.
                mTitle = mRoomTitleView.getText().toString().trim();
                Intent intentPre = new Intent(getContext(), PreviewActivity.class);
                intentPre.putExtra("title", mTitle);
                intentPre.putExtra("notice", mNotice);
                startActivity(intentPre);
                break;
            case R.id.sl_start_live:
                // The analytics event is sent right after submit, even if submit later stops on an
                // empty title or a network problem.
                if (canBroadcast()) {
                    submit();
                    SensorsUtils.getInstance().writeLiveContentClickEvent(mTitle, mProjectName, "port".equals(mOrientation) ? "竖屏" : "横屏", getActivity().getLocalClassName());
                }
                break;
            case R.id.iv_swap_camera:
                if (iAliPush!=null && isPushSdkInitialized){
                    // The saved camera-facing flag is flipped only when the switch reports code 0,
                    // so it keeps matching the camera in use for initAliPush and
                    // customDetectProcess.
                    if (iAliPush.switchCamera().getCode() == 0){
                        boolean isFront = SharedPreferenceUtil.getBoolean(getContext(), "user_common_data", "camera_type_front", true);
                        SharedPreferenceUtil.saveBoolean(getContext(), "user_common_data", "camera_type_front",!isFront);
                    }
                }
                break;
            // The two orientation buttons act as a pair: the chosen one gets the dark background,
            // its "on" icon and white text, and the other is dimmed. The chosen orientation
            // decides which broadcasting activity startLiving opens.
            case R.id.ll_hpzb:
                mOrientation = "land";
                ll_hpzb.setBackgroundColor(ColorUtils.getColor(R.color.black_40_alpha));
                ll_spzb.setBackgroundColor(Color.TRANSPARENT);
                iv_hpzb.setImageResource(R.drawable.icon_broadcast_hpzb_on);
                iv_spzb.setImageResource(R.drawable.icon_broadcast_spzb_no);
                tv_hpzb.setTextColor(ColorUtils.getColor(R.color.white));
                tv_spzb.setTextColor(ColorUtils.getColor(R.color.white_50_alpha));
                break;
            case R.id.ll_spzb:
                mOrientation = "port";
                ll_spzb.setBackgroundColor(ColorUtils.getColor(R.color.black_40_alpha));
                ll_hpzb.setBackgroundColor(Color.TRANSPARENT);
                iv_hpzb.setImageResource(R.drawable.icon_broadcast_hpzb_no);
                iv_spzb.setImageResource(R.drawable.icon_broadcast_spzb_on);
                tv_hpzb.setTextColor(ColorUtils.getColor(R.color.white_50_alpha));
                tv_spzb.setTextColor(ColorUtils.getColor(R.color.white));
                break;
        }
        // Runs for every click, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only chooses the icon; the value itself is sent with the intent in startLiving.
     */
    private void setDefinition() {
        switch (mDefinition) {
            case 5:
                definition_setting.setImageResource(R.drawable.icon_broadcast_qxd_gq);
                break;
            case 4:
                definition_setting.setImageResource(R.drawable.icon_broadcast_qxd_bq);
                break;
            case 2:
                definition_setting.setImageResource(R.drawable.icon_broadcast_qxd_dq);
                break;
            default:
                definition_setting.setImageResource(R.drawable.icon_broadcast_qxd_lc);
        }
    }

    /**
     * 显示底部弹框
     */
    private void showDialog() {
        // Cover editing needs anchor level 5 or higher; lower levels only get a toast.
        if (AccountUtil.instance().getAnchorLevel() < 5){
            ToastUtils.showShort("主播等级5级及以上可以解锁该功能！");
            return;
        }
        // The bottom dialog and its listener are built once and reused on later opens.
        if (mDialog == null) {
            mDialog = new BottomDialog(getContext(), R.layout.dialog_botton_take_photos2);
            mDialog.getView(R.id.btn_take_photo, true);
            mDialog.getView(R.id.btn_albums, true);
            mDialog.getView(R.id.btn_clear, true);
            mDialog.getView(R.id.cancle, true);
            mDialog.setViewGone(R.id.btn_clear, false);
            mDialog.setViewGone(R.id.view_line_clear, false);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.btn_take_photo) {
                        // The capture path is kept so that request 100 in onActivityResult can
                        // crop the file that was just taken.
                        mCapturePath = PhotoCaptureUtil.photoCapture(BroadcastFragment.this, 100);
                    } else if (v.getId() == R.id.btn_albums) {
                        PhotoCaptureUtil.photoLocation(BroadcastFragment.this, 101);
                    } else if (v.getId() == R.id.btn_clear) {
                        AccountUtil.instance().setCoverUrl("");
                        AssistantDataManager.getInstance().setCategary(null, null, null, null, null);
                        showCoverView();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            mDialog.setOnClickListener(onClickListener);
        }
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, including project and definition results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Camera (100) and gallery (101) results both lead to a 343 by 190 crop whose result
            // returns as 102.
            case 100:
                //大图裁切
                PhotoCaptureUtil.startPhotoCrop(this, mCapturePath, 102, 343, 190);
                break;
            case 101:
                PhotoCaptureUtil.startPhotoCrop(this, PhotoCaptureUtil.getImagePash(data, getContext()), 102, 343, 190);
                break;
            case 102:
                // A non-empty crop path is uploaded through the presenter, which reports back via
                // showUploadCoverImageSuccess or showUploadCoverImageFail; a definition extra, if
                // present, replaces the current level.
                if (data != null) {
                    String cropPath = data.getStringExtra("path");
                    if (StringUtil.isNotEmpty(cropPath)) {
                        upLoadImage(cropPath);
                    }
                    mDefinition = data.getIntExtra("definition", mDefinition);
                }
                break;
            case PROJECT_SELECT:
                // The chosen names are shown and saved under the same keys initView reads, so the
                // choice is kept for the next session.
                mProjectName = data.getStringExtra("projectName");
                mCategoryName = data.getStringExtra("matchName");
                mIsForbid = data.getBooleanExtra("isForbid", mIsForbid);
                mProjectNameView.setText(mProjectName + "-" + mCategoryName);
                SharedPreferenceUtil.saveString(getContext(), "zytv_user_data", "broadcast_type_1", mProjectName);
                SharedPreferenceUtil.saveString(getContext(), "zytv_user_data", "broadcast_type_2", mCategoryName);
                break;
            case DEFINITION_SETTING:
                // Defaults to 4 when the result has no definition extra.
                mDefinition = data.getIntExtra("definition", 4);
                break;
        }
    }

    @Override
    public void showUploadCoverImageSuccess(String avatarUrl) {
        // The new URL is stored remotely and in the account before showCoverView reads it to
        // switch to the change prompt.
        upLoadfengmian(avatarUrl);
        UIUtils.showToast(getContext(), "封面图片上传成功");
        showCoverView();
    }

    @Override
    public void showUploadCoverImageFail() {

    }

    @Override
    public void showLoading() {
        // The progress dialog is created once and shown again on later uploads.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getContext(), null, "正在上传封面图片", true);
        } else {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showProjectView(List<ProgramClassify> list) {

    }

    @Override
    public void showProjectCategoryView(List<ProgramClassify.SubClassify> list) {

    }

    private void upLoadImage(String picturePath) {
        mPresenter.uploadCoverImageUrl(picturePath);
    }

    private void upLoadfengmian(String avatarUrl) {
        AssistantDataManager.getInstance().setCategary(null, null, null, avatarUrl, null);
        if (StringUtil.isNotEmpty(avatarUrl)) {
            AccountUtil.instance().setCoverUrl(avatarUrl);
        }
    }

    private void submit() {
        mTitle = mRoomTitleView.getText().toString().trim();
        // The title is trimmed but the notice is not, and a notice equal to the hint text counts
        // as empty.
        mNotice = mAnchorNotice.getText().toString();
        if ("您可以填写直播公告作为直播间的说明,比如直播时间".equals(mNotice)){
            mNotice = "";
        }
        // An empty title stops here with a toast, before any network check.
        if (StringUtil.isEmpty(mTitle)) {
            UIUtils.showToast(getContext(), "请填写标题");
            return;
        }
        checkedNetState();
    }

    /**
     * 检测网络开启直播
     */
    private void checkedNetState() {
        // With no connection only a toast appears; on a connection other than WiFi the anchor must
        // confirm with the positive button, and on WiFi share runs directly.
        if (!BasicToolUtil.isConnectingToInternet(getContext())) {
            UIUtils.showToast(getContext(), "网络未连接，请检查网络后再试");
        } else if (!BasicToolUtil.isWifiState(getContext())) {
            UIUtils.showDialog(getContext(), "提示",
                    "您的网络处于非WiFi状态下,是否要开启直播?",
                    "否", "是", false,
                    new UIUtils.OnDialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            share();
                        }

                        @Override
                        public void onNegativeButtonClick() {

                        }
                    });
        } else {
            share();
        }
    }

    public void share() {
        // Starts broadcasting only while mShareIndex is below 1; it starts at 0.
        if (mShareIndex < 1) {
            startBroadcasting();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the broadcast flow when mIsShare has been set.
        if (mIsShare) {
            startBroadcasting();
        }
    }

    public void getDefinition() {
        mDefinition = SharedPreferenceUtil.getInt(getContext(), "zytv_user_data", "definition_setting_broadcast_new", 3);
    }

    private void startBroadcasting() {
        // The remote update runs first, and the preview is torn down only after it reports error
        // code 0; any other code shows its message in a long toast.
        upLoadCategory(new AssistantDataManager.OnUpdateChannelCall() {
            @Override
            public void onResult(int errorCode, String errorMsg) {
                if (errorCode == 0) {
                    //跳转开播页面
                    /** 防多次点击 */
                    if (isStartLiving){
                        return;
                    }
                    // The surface and preview are released and the beauty listener unregistered
                    // before the next activity opens.
                    if (mSurface != null) {
                        mSurface.release();
                    }
                    if (iAliPush!=null){
                        iAliPush.pause();
                        iAliPush.stopPreview();
                        iAliPush.destroy();
                        iAliPush.unRegisterBeautyManagerListener();
                    }
                    txv_preview.setVisibility(View.GONE);
                    // Setting the flag before startLiving tells onDestroy to skip its own
                    // teardown.
                    isStartLiving = true;
                    startLiving();
                } else {
                    ToastUtil.show(getContext(), errorMsg, Toast.LENGTH_LONG);
                }

            }
        });
    }

    /**
     * 开始开播
     */
    private void startLiving() {
        Intent intent;
        // "port" selects the portrait activity, and any other value, which here can only be
        // "land", selects landscape.
        if ("port".equals(mOrientation)) {
            intent = new Intent(getContext(), PortraitBroadcastingActivity.class);
        } else {
            intent = new Intent(getContext(), LandscapeBroadcastingActivity.class);
        }
        intent.putExtra("title", mTitle);
        intent.putExtra("rtmpUrl", mUploadUrl);
        intent.putExtra("cid", mCid);
        intent.putExtra("definition", mDefinition);
        intent.putExtra("projectName", mProjectName);
        intent.putExtra("matchName", mCategoryName);
        intent.putExtra("mChannel", mChannel);
        //保存标题和公告
        SharedPreferenceUtil.saveString(getContext(), "zytv_user_data", "portrait_title", mTitle);
        // Stores the raw notice text, not mNotice, so a notice entered as the hint text is saved
        // unchanged.
        SharedPreferenceUtil.saveString(getContext(), "zytv_user_data", "anchor_notice", mAnchorNotice.getText().toString());
        startActivity(intent);
        // The host activity finishes, so backing out of the broadcast does not return to this
        // setup screen.
        getActivity().finish();
    }

    private void upLoadCategory(AssistantDataManager.OnUpdateChannelCall call) {
        // Sends project, category, orientation and the current cover URL first; the title and
        // notice call below reports back through the given callback.
        AssistantDataManager.getInstance().setCategary(
                mProjectName,
                mCategoryName,
                mOrientation,
                AccountUtil.instance().getCoverUrl()
                , null);
        AssistantDataManager.getInstance().setChannelNameNotice(mTitle, mNotice, call);
    }

    /**
     * Checks run in a fixed order: channel info and channel ban, then a banned category, then user
     * info. The first failure shows a message, and missing data is fetched again, so the anchor
     * must press start once more.
     */
    private boolean canBroadcast() {
        // Missing channel info triggers a refetch and a toast and refuses the start until it has
        // arrived.
        if (mIsGotChannelInfo) {
            if (mIsForbidden) {
                UIUtils.showSinglebuttonDialog(getContext(), mForbiddenInfo, false,
                        "确定", new UIUtils.OnSingleButtonPopupWindowClickListener() {
                            @Override
                            public void onSingleButtonClick() {

                            }
                        });
                return false;
            }
        } else {
            UIUtils.showToast(getContext(), "直播权限检查中，请稍后..");
            mPresenter.getChannelInfo();
            return false;
        }
        // A category flagged as banned by ProjectActivity blocks the start even when the channel
        // itself is not banned.
        if (mIsForbid) {
            UIUtils.showToast(getContext(), "您选择了禁播分类，无法开播");
            return false;
        }
        // Without the upload URL and cid from showUserInfo the broadcast cannot start, so user
        // info is fetched again.
        if (!mIsGotUserInfo) {
            mPresenter.getUserInfo();
            UIUtils.showToast(getContext(), "直播信息获取中，请稍后..");
            return false;
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is stored so the permission-success handler and the teardown code can see
        // that it exists.
        mSurface = holder.getSurface();

        // start preview after user granted camera permission
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Starts the preview only when camera permission is already granted and the SDK
            // initialised; otherwise the permission callback starts it later.
            if (isPushSdkInitialized){
                iAliPush.startPreview(txv_preview);
            }

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the surface that is being destroyed; startBroadcasting and onDestroy may call
        // release on the stored mSurface again.
        holder.getSurface().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and nulling it keeps late callbacks from reaching this fragment
        // after it is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        ZYTVShareUtils.instance().destory();
        try {
            // Skipped after a hand-off to broadcasting, because startBroadcasting has already
            // released the preview; the try block keeps teardown errors from escaping onDestroy.
            if (isPushSdkInitialized && !isStartLiving){
                if (mSurface != null) {
                    mSurface.release();
                }
                if (iAliPush!=null){
                    iAliPush.pause();
                    iAliPush.stopPreview();
                    iAliPush.destroy();
                    iAliPush.unRegisterBeautyManagerListener();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Releases the beauty engine if the SDK did not already do so through
        // destroyBeautyManager.
        if (mBeautyManager!=null){
            mBeautyManager.release();
            mBeautyManager = null;
        }
    }

    /**
     * Callbacks from the push SDK that create, release and apply the beauty engine, which is
     * stored in mBeautyManager.
     */
    BeautyManagerListener beautyManagerListener = new BeautyManagerListener() {
        @Override
        public void initBeautyManager(Context context) {
            // The engine is created only once, and isBeautyEnable decides whether beauty starts
            // switched on.
            if (mBeautyManager==null){
                // 美颜SDK初始化加载
                mBeautyManager = BeautyFactory.createBeauty(BeautySDKType.QUEEN, context);
                // 初始化美颜SDK
                mBeautyManager.init();
                // 可以在此处设置美颜默认状态
                mBeautyManager.setBeautyEnable(isBeautyEnable);
            }
        }

        @Override
        public void destroyBeautyManager() {
            // Nulling the field after release lets initBeautyManager create a fresh engine and
            // keeps the frame callbacks from using the released one.
            if (mBeautyManager!=null){
                // 美颜参数释放
                mBeautyManager.release();
                mBeautyManager = null;
            }
        }

        @Override
        public void customDetectProcess(long orgTextureId, int textureId, int width, int height, int degree, long customDetect) {
            if (mBeautyManager!=null){
                // The degree passed in is replaced by the saved camera-facing flag: 1 for the
                // front camera, 0 for the back one.
                boolean isFront = SharedPreferenceUtil.getBoolean(getActivity(), "user_common_data", "camera_type_front", true);
                degree = isFront ? 1 : 0;
                // 美颜SDK回调
                mBeautyManager.onDrawFrame(orgTextureId, 1, textureId, width, 0, degree);
            }
        }

        @Override
        public int customFilterProcess(int textureId, int width, int height, long customFilter) {
            //自定义滤镜处理
            int newTextureId = textureId;
            // Returns the engine's processed texture, or the input texture unchanged when no
            // beauty engine exists.
            if (mBeautyManager!=null){
                newTextureId = mBeautyManager.onTextureInput(textureId, width, height);
            }
            return newTextureId;
        }
    };
}
