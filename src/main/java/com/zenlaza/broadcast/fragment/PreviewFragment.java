/*
 * Shows a camera preview before a live broadcast and decides whether the user may go live. On view
 * creation a presenter starts three asynchronous fetches: project categories, user info and
 * channel info. Their View callbacks fill the flags that canBroadcast later reads. The push SDK
 * preview instance is created and initialised before the SurfaceView callback is registered.
 * Preview then starts from surfaceCreated or from the camera-permission success handler, whichever
 * call finds the other conditions already met. A landscape or portrait tap runs the checks, the
 * title and network tests and an optional share, then uploads category and title, destroys the
 * preview pusher and opens the live activity.
 */
package com.zenlaza.broadcast.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.broadcast.activity.LandscapeBroadcastingActivity;
import com.zenlaza.broadcast.activity.PortraitBroadcastingActivity;
import com.zenlaza.broadcast.adapter.ProjectAdapter;
import com.zenlaza.broadcast.adapter.ProjectBottomAdapter;
import com.zenlaza.broadcast.adapter.ProjectCategoryAdapter;
import com.zenlaza.broadcast.adapter.ProjectCategoryBottomAdapter;
import com.zenlaza.broadcast.presenter.BroadcastingContract;
import com.zenlaza.broadcast.presenter.BroadcastingPresenter;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.fragment.ZYTVBaseFragment;
import com.zenlaza.interfaces.OnItemClickListener;
import com.zenlaza.report.entity.ZhuaFanReportShareClickEntity;
import com.zenlaza.share.ZhangYuShareTools;
import com.zenlaza.share.bean.ShareInfo;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.ui.NoLimitSizeSurfaceView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.live.AliSdkFactory;
import com.live.push.IAliPush;
import com.live.push.ISetConfigApi;
import com.live.push.PushError;
import com.live.push.PushConstants;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PreviewFragment extends ZYTVBaseFragment implements BroadcastingContract.View, View.OnClickListener, SurfaceHolder.Callback {

    private TextView mAvatarName;
    private ImageView mAvatarView;
    private EditText mRoomTitleView;
    private TextView mShareTip;
    private ImageView mShareSine;
    private ImageView mShareWeChat;
    private ImageView mShareFriend;
    private Surface mSurface;
    private ZhangYuShareTools mShareUtil;
    private NoLimitSizeSurfaceView txv_preview;
    private RecyclerView mProjectView;
    private RecyclerView mCategoryView;
    private ProjectAdapter mProjectAdapter;
    private ProjectCategoryAdapter mProjectCategoryAdapter;
    private List<ProgramClassify> mProjectList;
    private List<ProgramClassify.SubClassify> mCategoryList;
    private BroadcastingPresenter mPresenter;
    /**
     * Default project and category names that upLoadCategory sends unless the bottom dialogs
     * replace them.
     */
    private String mProjectName = "聊天";
    private String mCategoryName = "直播";
    /**
     * Holds "land" or "port", set on each start tap. startLiving opens the portrait activity only
     * for "port"; any other value, including null, opens the landscape one.
     */
    private String mOrientation;
    /**
     * Filled by showUserInfo and passed to the live activity as the "cid" and "rtmpUrl" extras.
     */
    private String mCid;
    private String mUploadUrl;
    private String mTitle;
    private String mNotice;
    /**
     * One ShareInfo object, handed to the share tool in initShareInfo and then filled in by
     * share() before each share call.
     */
    private ShareInfo mInfo = new ShareInfo();
    /**
     * Set true when a share is launched, so the next onResume continues into startBroadcasting
     * after the user returns from the share screen.
     */
    private boolean mIsShare;
    /**
     * Values 1 to 4 choose a share target in share(); anything below 1 skips sharing and goes
     * straight to broadcasting.
     */
    private int mShareIndex;
    private int mProjectIndex;
    private int mCategoryIndex;
    private ImageView mShareQQ;
    /**
     * True only when the SDK init returned SUCCESS. Both preview-start paths check it before
     * calling startPreview.
     */
    private boolean isPushSdkInitialized;
    private IAliPush iAliPush;
    private ISetConfigApi iPushSetConfig;
    private int mCameraIndex = 1;
    private int mDefinition;
    /**
     * Category-level ban flag, copied from the selected SubClassify.isForbid. It is separate from
     * mIsForbidden, which comes from the channel status.
     */
    private boolean mIsForbid;
    private String mForbiddenInfo;
    /**
     * Channel-level ban flag, set from play status code 903 in showChannelInfo. When true,
     * mForbiddenInfo holds the message shown to the user.
     */
    private boolean mIsForbidden;
    /**
     * Stays false until a non-null channel info arrives. While false, canBroadcast refuses and
     * asks for the channel info again.
     */
    private boolean mIsGotChannelInfo = false;
    private LiveChannelInfo mChannel;
    private boolean mIsGotUserInfo;
    //无权限时候的提示文案
    private String noCameraPermissionWariningContent = "请在\"设置-应用权限管理\"选项中，打开相机权限和录制音频权限，否则无法直播";
    /**
     * Camera and microphone permissions, requested together under code 100 by
     * requestCameraPermissions.
     */
    String[] permissions;

    {
        //针对Android >= 6.0, 进行权限请求
        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_layout, container, false);
        // The view is fully wired before it is returned, so the presenter requests are already in
        // flight when the fragment appears.
        initView(view);
        return view;
    }



    private void initView(View view) {
        // The presenter must exist before the three requests. Their results come back through the
        // show* callbacks, possibly after the user has started tapping.
        mPresenter = new BroadcastingPresenter(this);
        mPresenter.getProject();
        mPresenter.getUserInfo();
        mPresenter.getChannelInfo();
        // The fragment needs arguments carrying "title" and "notice". An empty title later stops
        // submit with a toast.
        mTitle = getArguments().getString("title");
        mNotice = getArguments().getString("notice");
        //请求录制权限和摄像头权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Asked when either permission is missing. The result reaches the annotated handlers
            // below, and preview waits for that result.
            requestCameraPermissions();
        }
        // The pusher is initialised before initPreview registers the surface callback, so
        // surfaceCreated can rely on isPushSdkInitialized already being set.
        initAliPush();
        getDefinition();  //获得清晰度的选择
        initHeadView(view);
        initShareView(view);
        initStartBroadcastView(view);
        initPreview(view);
    }

    private void requestCameraPermissions() {
        // Code 100 must match the requestCode in the @PermissionSuccess and @PermissionFail
        // handlers, or their callbacks will not fire for this request.
        requestPermissions(permissions, 100);
    }

    @PermissionSuccess(requestCode = 100)
    private void onRequestCameraPermissionSuccess(){
        LogUtils.d("PermissionUtil","申请相机和录制音频权限成功..");
        // mSurface is non-null only after surfaceCreated has run. If the surface is not ready yet,
        // surfaceCreated starts the preview itself once permission is granted.
        if (mSurface != null && isPushSdkInitialized && iAliPush != null) {
            iAliPush.startPreview(txv_preview);
        }
    }

    @PermissionFail(requestCode = 100)
    private void onRequestSdPermissionFail(){
        LogUtils.d("PermissionUtil","申请相机和录制音频权限失败..");
        // Dismissing this dialog triggers onPermissionWarningDialogDismiss, which closes the
        // activity, because live streaming needs both permissions.
        showNoPermissionDialog(noCameraPermissionWariningContent);

    }


    @Override
    public void onPermissionWarningDialogDismiss() {
        //返回页面
        getActivity().finish();
    }

    private void initAliPush() {
        iAliPush = AliSdkFactory.createPreviewApi();
        initBeautyParams();
        iPushSetConfig = iAliPush.getSetConfigApi();
        // The orientation is set on the config API before init() is called.
        iPushSetConfig.setOrientation(PushConstants.LiveOrientation.PORTRAIT_ORIENTATION);

        PushError pushError = iAliPush.init(getActivity().getApplicationContext());
        // On any result other than SUCCESS the flag stays false. The pusher object is still kept,
        // so pause, resume and switchCamera are still called on it.
        if (PushError.SUCCESS == pushError) {
            isPushSdkInitialized = true;
        }
    }

    private void initBeautyParams(){
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "buffing", PushConstants.DEFAULT_SKIN_VALUE);
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "White", PushConstants.DEFAULT_WHITE_VALUE);
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "Ruddy", PushConstants.DEFAULT_RUBBY_VALUE);
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "big_eye", PushConstants.DEFAULT_BIG_EYE_VALUE);
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "thin_face", PushConstants.DEFAULT_SLIM_FACE_VALUE);
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "cheek_pink", PushConstants.DEFAULT_CHEEK_PINK_VALUE);
        SharedPreferenceUtil.getInt(getContext(), "user_common_data", "shorten_face", PushConstants.DEFAULT_SHORTEN_FACE_VALUE);
    }

    private void initPreview(View view) {
        txv_preview = view.findViewById(R.id.txv_preview);
        SurfaceHolder surfaceHolder = txv_preview.getHolder();
        // surfaceCreated may fire later, after this method returns. Preview start is tied to that
        // callback rather than done here.
        surfaceHolder.addCallback(this);
    }

    private void initHeadView(View view) {
        View viewById = view.findViewById(R.id.back_btn);
        viewById.setOnClickListener(this);

        View switchCamera = view.findViewById(R.id.iv_swap_camera);
        switchCamera.setOnClickListener(this);

        View beauty = view.findViewById(R.id.iv_beauty);
        beauty.setOnClickListener(this);

    }

    private void initShareView(View view) {
        view.findViewById(R.id.tv_share_tip).setOnClickListener(this);
    }

    private void initStartBroadcastView(View view) {
        View land = view.findViewById(R.id.tv_land);
        land.setOnClickListener(this);
        View portrait = view.findViewById(R.id.tv_portrait);
        portrait.setOnClickListener(this);
    }

    /**
     * Indices 1 to 4 set the matching share-target hint text. -1 leaves the text unchanged, and
     * any other value shows the generic invitation text. mIsShare is cleared first in every case.
     */
    private void setSelectedShareIcon() {
        mIsShare = false;
        switch (mShareIndex) {
            case 1:
                mShareTip.setText("点 “开始直播” 分享到新浪微博");
                break;
            case 2:
                mShareTip.setText("点 “开始直播” 分享到朋友圈");
                break;
            case 3:
                mShareTip.setText("点 “开始直播” 分享到微信");
                break;
            case 4:
                mShareTip.setText("点 “开始直播” 分享到QQ");
                break;
            case -1:
                break;
            default:
                mShareTip.setText("小伙伴们迫不及待的看你的直播了");
                break;
        }
    }

    @Override
    public void showProjectView(List<ProgramClassify> projectList) {
        // The list is always stored for the project dialog. The adapter is built only on the first
        // call, so later calls only replace mProjectList.
        mProjectList = projectList;
        if (mProjectAdapter == null) {
            mProjectAdapter = new ProjectAdapter();
            mProjectAdapter.bindData(true, projectList);
        }
    }

    @Override
    public void showProjectCategoryView(List<ProgramClassify.SubClassify> categoryList) {
        mCategoryList = categoryList;
        if (mProjectCategoryAdapter == null) {
            mProjectCategoryAdapter = new ProjectCategoryAdapter();
            mProjectCategoryAdapter.bindData(true, categoryList);
        }
        // The initial ban state comes from the first sub-category. An empty list makes get(0)
        // throw IndexOutOfBoundsException.
        mIsForbid = categoryList.get(0).isForbid;
    }

    @Override
    public void showChannelInfo(LiveChannelInfo channelInfo) {
        if (channelInfo == null) {
            // A null result counts as a failed fetch, so canBroadcast keeps refusing and fetches
            // again on the next tap.
            showChannelFail();
            return;
        } else {
            mIsGotChannelInfo = true;
            mChannel = channelInfo;
        }
        int code = channelInfo.getPlayStatusCode();
        // Status 903 is treated as a closed channel. An empty close reason falls back to the
        // default word, and closeUntil is formatted as "yyyy-MM-dd HH:mm" into the message.
        if (code == 903) {
            mIsForbidden = true;
            String reason = channelInfo.getCloseReason();
            reason = (StringUtil.isEmpty(reason)) ? "违禁" : reason;
            String dateString = BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", channelInfo.getCloseUntil());
            mForbiddenInfo = "你的直播间由于" + reason + "被关停。" + "解禁时间为，" + dateString;
        } else {
            // Any other status clears the flag, so a later fetch can lift an earlier block.
            mIsForbidden = false;
        }
    }

    @Override
    public void showChannelFail() {
        mIsGotChannelInfo = false;
    }

    @Override
    public void showUserInfo(String cid, String uploadUrl) {
        // Receiving user info is what lets canBroadcast pass its last check. cid and uploadUrl are
        // forwarded to the live activity.
        mIsGotUserInfo = true;
        mCid = cid;
        mUploadUrl = uploadUrl;
    }

    @Override
    public void showUploadCoverImageSuccess(String url) {

    }

    @Override
    public void showUploadCoverImageFail() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回键
            case R.id.back_btn:
                getActivity().finish();
                break;
            // 切换摄像头
            case R.id.iv_swap_camera:
                // Camera switching goes straight to the pusher and does not go through the
                // permission or init checks.
                iAliPush.switchCamera();
                break;
            // 横屏开播
            case R.id.tv_land:
                mOrientation = "land";
                // The orientation is stored before the checks, so a refused attempt still changes
                // it, and the next tap overwrites it.
                if (canBroadcast()) submit();
                break;
            // 竖屏开播
            case R.id.tv_portrait:
                mOrientation = "port";
                if (canBroadcast()) submit();
                break;
            default:
                break;
        }
        // Every click is reported to the analytics helper, including those that fall through to
        // the default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showProjectDetailView() {
        BottomDialog dialog = new BottomDialog(getContext(), R.layout.dialog_bottom_project_detail_layout);
        TextView title = dialog.getView(R.id.project_name);
        title.setText("项目分类");
        dialog.getView(R.id.close, true);

        RecyclerView list = dialog.getView(R.id.list);
        // A three-column vertical grid, with the current project highlighted through
        // mProjectIndex.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        ProjectBottomAdapter bottomAdapter = new ProjectBottomAdapter();
        bottomAdapter.bindData(true, mProjectList);
        bottomAdapter.setSelectionPosition(mProjectIndex);
        list.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View itemView, int position) {
                // Picking a project swaps in its sub-category list and resets the category
                // selection to index 0. Both adapters and the inline list are kept in step with
                // the dialog.
                ProgramClassify object = (ProgramClassify) adapter.getItem(position);
                mCategoryList = object.getMatchForbidDetail();
                mProjectName = object.getName();
                bottomAdapter.setSelectionPosition(position);
                mProjectAdapter.setSelectPosition(position);
                mProjectView.scrollToPosition(position);
                mProjectIndex = position;
                mCategoryIndex = 0;
                mProjectCategoryAdapter.setSelectPosition(mCategoryIndex);
                mProjectCategoryAdapter.bindData(true, mCategoryList);
                // The ban state is taken from the new first sub-category. An empty sub-list would
                // throw here before the dialog is dismissed.
                mIsForbid = mCategoryList.get(mCategoryIndex).isForbid;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCategoryDetailView() {
        BottomDialog dialog = new BottomDialog(getContext(), R.layout.dialog_bottom_project_detail_layout);
        TextView title = dialog.getView(R.id.project_name);
        title.setText("赛事分类");
        dialog.getView(R.id.close, true);
        RecyclerView list = dialog.getView(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(),
                3, GridLayoutManager.VERTICAL, false));
        ProjectCategoryBottomAdapter bottomAdapter = new ProjectCategoryBottomAdapter();
        bottomAdapter.bindData(true, mCategoryList);
        // The dialog opens with the current category index highlighted, using the list last set by
        // showProjectCategoryView or the project dialog.
        bottomAdapter.setSelectionPosition(mCategoryIndex);
        list.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, BaseViewHolder holder, View itemView, int position) {
                ProgramClassify.SubClassify subClassify = (ProgramClassify.SubClassify) adapter.getItem(position);
                mCategoryName = subClassify.getMatch();
                bottomAdapter.setSelectionPosition(position);
                mProjectCategoryAdapter.setSelectPosition(position);
                // Updating mIsForbid here means the next canBroadcast call reflects the chosen
                // sub-category.
                mIsForbid = subClassify.isForbid;
                mCategoryView.scrollToPosition(position);
                mCategoryIndex = position;
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void submit() {
        // Only a non-empty title continues to the network check. An empty or null title stops with
        // a toast.
        if (!StringUtil.isEmpty(mTitle)) {
            checkedNetState();
        } else {
            UIUtils.showToast(getContext(), "请填写标题");
        }
    }

    private void checkedNetState() {
        // With no connection the flow stops at a toast. On a non-Wi-Fi connection the user must
        // confirm with the positive button before share() runs; the negative button does nothing.
        if (!BasicToolUtil.isConnectingToInternet(getContext())) {
            UIUtils.showToast(getContext(), "网络未连接，请检查网络后再试");
        } else {
            if (!BasicToolUtil.isWifiState(getContext())) {
                UIUtils.showDialog(getContext(), "提示", "您的网络处于非WiFi状态下,是否要开启直播?", "否", "是", false, new UIUtils.OnDialogButtonClickListener() {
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
    }

    public void share() {
        // With an index below 1 the flow goes straight to live. Otherwise the share is launched
        // and broadcasting resumes later from onResume.
        if (mShareIndex < 1) {
            startBroadcasting();
        } else {
            // The share tool is obtained with mInfo before its fields are filled. The same object
            // is then updated in place and passed again through setShareInfo.
            initShareInfo();
            ZhuaFanReportShareClickEntity share = new ZhuaFanReportShareClickEntity();
            mInfo.title = mTitle;
            mInfo.content = "";
            mInfo.imageUrl = AccountUtil.instance().getFigurl();
            mInfo.fromType = 2;
            // Set before the share call so that returning to this fragment in onResume calls
            // startBroadcasting.
            mIsShare = true;
            switch (mShareIndex) {
                case 1:
                    // Each share URL is the user id with a via/src query appended. Both the
                    // moments and friend targets use src=weixin.
                    mInfo.shareUrl = AccountUtil.instance().getU_id() + "?via=share&src=weibo";
                    mShareUtil.setShareInfo(mInfo);
                    mShareUtil.share2Sina();
                    share.setTarget("weibo");
                    break;
                case 2:
                    mInfo.shareUrl = AccountUtil.instance().getU_id() + "?via=share&src=weixin";
                    mShareUtil.setShareInfo(mInfo);
                    mShareUtil.share2WXMoments();
                    share.setTarget("weixin");
                    break;
                case 3:
                    mInfo.shareUrl = AccountUtil.instance().getU_id() + "?via=share&src=weixin";
                    mShareUtil.setShareInfo(mInfo);
                    mShareUtil.Share2WXFriend();
                    share.setTarget("weixin");
                    break;
                case 4:
                    mInfo.shareUrl = AccountUtil.instance().getU_id() + "?via=share&src=qq";
                    mShareUtil.setShareInfo(mInfo);
                    mShareUtil.share2QQFriend();
                    share.setTarget("qq");
                    break;
            }
            share.setMoyuntype(mProjectName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming after a launched share continues into the go-live flow. mIsShare is not cleared
        // here.
        if (mIsShare) startBroadcasting();
        // Null-checked because the pusher is only created in initView and is released before
        // going live.
        if (iAliPush != null) {
            iAliPush.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (iAliPush != null) {
            // The pusher is paused with the fragment and resumed in onResume. After startLiving or
            // onDestroyView, iAliPush is null and these calls are skipped.
            iAliPush.pause();
        }
    }

    public void getDefinition() {
        // Stored definition setting, defaulting to 3 when nothing is saved, forwarded unchanged as
        // the "definition" extra.
        mDefinition = SharedPreferenceUtil.getInt(getContext(), "zytv_user_data", "definition_setting_broadcast_new", 3);
    }

    private void startBroadcasting() {
        upLoadCategory(new AssistantDataManager.OnUpdateChannelCall() {
            @Override
            public void onResult(int code, String msg) {
                // A result code of 0 means the channel update succeeded. Any other code shows the
                // returned message and the user stays on the preview.
                if (code == 0) {
                    startLiving();
                } else {
                    ToastUtil.show(getContext(), msg, Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void startLiving() {
        Intent intent;
        if ("port".equals(mOrientation)) {
            intent = new Intent(getContext(), PortraitBroadcastingActivity.class);

        } else {
            intent = new Intent(getContext(), LandscapeBroadcastingActivity.class);
        }
        // Title, push URL, cid, definition, camera index and channel info are all passed as extras
        // to whichever live activity is chosen.
        intent.putExtra("title", mTitle);
        intent.putExtra("rtmpUrl", mUploadUrl);
        intent.putExtra("cid", mCid);
        intent.putExtra("definition", mDefinition);
        intent.putExtra("cameraIndex", mCameraIndex);
        intent.putExtra("mChannel", mChannel);
        // The title is saved to preferences before the jump.
        SharedPreferenceUtil.saveString(getContext(), "zytv_user_data", "portrait_title", mTitle);
        // The preview SDK instance is destroyed before the live activity opens, so that activity
        // does not compete with this preview for the camera.
        if (iAliPush != null) {
            iAliPush.destroy();
            iAliPush = null;
        }
        startActivity(intent);
        // Finishing the host activity removes the preview from the back stack, so back from the
        // live activity does not return here.
        getActivity().finish();
    }

    private void initShareInfo() {
        mShareUtil = ZhangYuShareTools.
                getInstence(getContext(), mInfo);
    }

    private void upLoadCategory(AssistantDataManager.OnUpdateChannelCall onUpdateChannelCall) {
        // The category, orientation and cover URL are set first. Only the second call carries the
        // callback, so the go-live decision depends on the channel name and notice update result.
        AssistantDataManager.getInstance().setCategary(mProjectName, mCategoryName, mOrientation, AccountUtil.instance().getCoverUrl(), null);
        AssistantDataManager.getInstance().setChannelNameNotice(mTitle, mNotice, onUpdateChannelCall);
    }

    private boolean canBroadcast() {
        // Checks run in a fixed order: channel info received, channel not banned, category not
        // banned, user info received. Each failure shows its own message and returns false.
        if( mIsGotChannelInfo ){

        if (mIsForbidden) {
            // The single-button dialog only informs the user. Its click does nothing, and the
            // method has already returned false.
            UIUtils.showSinglebuttonDialog(getContext(), mForbiddenInfo, false, "确定", new UIUtils.OnSingleButtonPopupWindowClickListener() {
                @Override
                public void onSingleButtonClick() {}
            });
            return false;
        }

        } else {
            // A tap while channel info is missing starts a new fetch, so the user can simply tap
            // again once it arrives.
            UIUtils.showToast(getContext(), "直播权限检查中，请稍后..");
            //请求获得状态
            mPresenter.getChannelInfo();
            return false;
        }
        if (mIsForbid) {
            UIUtils.showToast(getContext(), "您选择了禁播分类，无法开播");
            return false;
        }
        if (!mIsGotUserInfo) {
            // Missing user info is fetched again while the user is told to wait.
            mPresenter.getUserInfo();
            UIUtils.showToast(getContext(), "直播信息获取中，请稍后..");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter and pusher are both nulled so the null checks in onResume, onPause and
        // startLiving skip them after the view is gone.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (iAliPush != null) {
            iAliPush.destroy();
            iAliPush = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is kept mainly as a readiness marker for the permission-success handler.
        mSurface = holder.getSurface();
        // Only camera permission is checked here. Microphone permission is handled through the
        // request made in initView.
        boolean hasCameraPermissions = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // The preview starts here or on permission grant, and only when camera permission is granted and the
        // SDK init returned SUCCESS. A failed init leaves the surface blank rather than calling
        // into an uninitialised pusher.
        if (hasCameraPermissions && isPushSdkInitialized) {
            iAliPush.startPreview(txv_preview);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
