/*
 * Drives the broadcasting setup screen by turning four requests into view updates: live
 * categories, channel info, the push stream address and a cover image upload. Channel info and
 * push address replies call the view directly after checking it is still attached. Category and
 * upload results are posted as messages to a main-looper Handler, which makes the view calls. The
 * upload listener sits on the shared upload helper, so detachView clears it and drops queued
 * messages to stop results arriving after the screen goes away.
 */
package com.zenlaza.broadcast.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYUserInfo;
import com.zenlaza.entity.LiveChannelInfoEntity;
import com.zenlaza.entity.LiveSettingChannelEntity;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.PictureUploadUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastingPresenter extends BasePresenter<BroadcastingContract.View> implements BroadcastingContract.Presenter {

    /**
     * Message codes read by mHandler. MSG_SHOW_PROJECT carries the category list, UPLOAD_SUCCESS
     * carries the image URL, and UPLOAD_FAIL carries no object.
     */
    private static final int MSG_SHOW_PROJECT = 0;
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_FAIL = 2;

    public BroadcastingPresenter(BroadcastingContract.View view) {
        super(view);
    }

    @Override
    public void getProject() {
        ZYTVDataManager.instance().getLiveCategory(new OnJustFanCall<List<ProgramClassify>>() {
            @Override
            public void done(List<ProgramClassify> classifies) {
                if (classifies != null && classifies.size() > 0) {
                    // The view is not checked here; attachment is tested when the handler runs.
                    // Only a non-empty list is posted, so get(0) in the handler is in range.
                    mHandler.obtainMessage(MSG_SHOW_PROJECT, classifies).sendToTarget();
                }

            }

            @Override
            public void failed(int code, String msg) {

            }
        });
    }

    @Override
    public void getChannelInfo() {
        // No request is made without a view, and the reply is checked again because the view can
        // detach meanwhile.
        if (!isViewAttached()) return;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveChannelInfo(AccountUtil.instance().getU_id()), new DisposableObserver<LiveChannelInfoEntity>() {
            @Override
            public void onNext(LiveChannelInfoEntity liveSettingChannelEntity) {
                if (!isViewAttached()) return;
                // A code of 0 counts as success and passes the channel data on. Any other code, or
                // a network error, is shown as the same channel failure.
                if (liveSettingChannelEntity.getCode() == 0) {
                    getView().showChannelInfo(liveSettingChannelEntity.getData());
                } else {
                    getView().showChannelFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().showChannelFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUserInfo() {
        ZYUserInfo userInfo = AccountUtil.instance().getUserInfo();
        // Nothing is requested unless a user is logged in and cached user info exists.
        if (!AccountUtil.instance().isUserLogin() || userInfo == null)
            return;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getChannel(), new DisposableObserver<LiveSettingChannelEntity>() {
            @Override
            public void onNext(LiveSettingChannelEntity liveSettingChannelEntity) {
                if (!isViewAttached()) return;
                // The view is called only when the reply has code 0 and both data and channel are
                // present. Otherwise the server message is toasted.
                if (liveSettingChannelEntity.getCode() == 0 && liveSettingChannelEntity.getData() != null && liveSettingChannelEntity.getData().getChannel() != null) {
                    // The push address is the push domain followed directly by the stream code,
                    // with no separator added. It goes to the view together with the channel's
                    // getFengyuncid value.
                    String rtmpUrl = liveSettingChannelEntity.getData().getPushDomain() + liveSettingChannelEntity.getData().getChannel().getStreamCode();
                    getView().showUserInfo(liveSettingChannelEntity.getData().getChannel().getFengyuncid(), rtmpUrl);
                } else {
                    ToastUtils.showShort(liveSettingChannelEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Held so detachView can remove the listener set on the upload helper.
     */
    private PictureUploadUtil pictureUploadUtil;
    @Override
    public void uploadCoverImageUrl(String filePath) {
        pictureUploadUtil = PictureUploadUtil.getInstance();
        // Loading shown here is hidden by the handler on either upload outcome.
        if(isViewAttached())getView().showLoading();
        pictureUploadUtil.setOnUploadProcessListener(new PictureUploadUtil.OnUploadProcessListener() {
            @Override
            public void initUpload(int sum) {
            }

            @Override
            public void onUploadProcess(int uploadSize) {
            }

            @Override
            public void onUploadDone(int responseCode, String response) {
                // Only response code 1 is treated as success. In that case the first URL parsed
                // from the response is sent; every other response code posts UPLOAD_FAIL.
                if (responseCode == 1) {
                    List<String> urllist = PictureUploadUtil.getImageUrlsFromResult(response);
                    // An empty URL list is reported as a failure.
                    if (urllist.size() > 0) {
                        mHandler.obtainMessage(UPLOAD_SUCCESS, urllist.get(0)).sendToTarget();
                    } else {
                        mHandler.obtainMessage(UPLOAD_FAIL).sendToTarget();
                    }
                } else {
                    mHandler.obtainMessage(UPLOAD_FAIL).sendToTarget();
                }
            }
        });
        // Extra form fields sent with the file. uploadType is always 1 for this cover upload.
        Map<String, String> params = new HashMap<>();
        params.put("uploadType", "1");
        pictureUploadUtil.uploadFile(filePath, "upload", ZYConstants.URL_UP_LOAD_IMAGE, params);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing the listener and the queued messages keeps late upload or category results from
        // reaching the handler's view calls after detach.
        if(pictureUploadUtil != null){
            pictureUploadUtil.setOnUploadProcessListener(null);
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Bound to the main looper, so view calls from upload and category callbacks run on the main
     * thread whatever thread those callbacks use. Every case checks isViewAttached again before
     * touching the view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_PROJECT:
                    List<ProgramClassify> classifies = (List<ProgramClassify>) msg.obj;
                    if (isViewAttached()) {
                        getView().showProjectView(classifies);
                        // The category view gets the detail list of the first project only.
                        getView().showProjectCategoryView(classifies.get(0).getMatchForbidDetail());
                    }
                    break;
                case UPLOAD_SUCCESS:
                    final String url = (String) msg.obj;
                    if (isViewAttached()) {
                        getView().showUploadCoverImageSuccess(url);
                        getView().hideLoading();
                    }
                    break;
                case UPLOAD_FAIL:
                    if (isViewAttached()) {
                        getView().showUploadCoverImageFail();
                        getView().hideLoading();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
