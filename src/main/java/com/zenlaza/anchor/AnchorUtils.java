/*
 * Single shared helper for anchor follow data: it fetches the current user's followed anchors,
 * fetches all anchors minus a given followed list, and follows or unfollows an anchor. Every
 * outcome goes back through the OnJustFanCall done or failed methods. The list fetches go through
 * RetrofitHttpManager.toSubscribe. The follow and unfollow calls subscribe on the io scheduler,
 * observe on the main thread, and parse the raw response body for code and msg. Two busy flags
 * stop overlapping requests: isUpdating covers the followed-list fetch, and requesting is shared
 * by all three follow and unfollow methods. A call made while its flag is set returns silently
 * without calling back.
 */
package com.zenlaza.anchor;

import com.blankj.utilcode.util.Utils;
import com.zenlaza.R;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ChannelListResEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class AnchorUtils {
    /**
     * True only while the getFollowAnchor request is pending; onNext, onError, onComplete and the
     * catch block all reset it.
     */
    private boolean isUpdating = false;
    /**
     * One flag for unFollowAnchor, followAnchor and followAnchorRedPacket, so only one request of
     * any of these kinds runs at a time.
     */
    private boolean requesting;
    private AnchorUtils() {
    }

    private static AnchorUtils mInstance;

    /**
     * Created on the first call and returned afterwards, which is why the busy flags are shared by
     * every caller.
     */
    public static AnchorUtils instance() {
        if (mInstance == null){
            mInstance = new AnchorUtils();
        }
        return mInstance;
    }

    /**
     * Removes followed anchors from the full list using ChannelInfoEntity equality; a server list
     * [A, B, C] with followAnchor [B] calls done with [A, C].
     */
    public void getAllAnchors(List<ChannelInfoEntity> followAnchor, OnJustFanCall<List<ChannelInfoEntity>> call) {
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getAllAnchor(), new DisposableObserver<ChannelListResEntity>() {
                    @Override
                    public void onNext(ChannelListResEntity result) {
                        // A null body is reported as a failure with the no-data text, not as an
                        // empty success.
                        if (result == null) {
                            call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                            return;
                        }
                        if (result.getCode() == 0) {
                            // An empty or missing list calls done with null, not an empty list, so
                            // callers must handle null.
                            if (result.getData() == null || result.getData().isEmpty()) {
                                if (call != null) {
                                    call.done(null);
                                }
                                return;
                            }
                            // With no followed list, the server list is passed on unchanged, nulls
                            // included; only the filtering branch below drops null entries.
                            if (followAnchor == null || followAnchor.isEmpty()) {
                                if (call != null){
                                    call.done(result.getData());
                                }
                            }else {
                                List<ChannelInfoEntity> anchors = new ArrayList<>();
                                for (ChannelInfoEntity info: result.getData()){
                                    if (info != null && !followAnchor.contains(info)){
                                        anchors.add(info);
                                    }
                                }
                                if (call != null){
                                    call.done(anchors);
                                }
                            }
                        } else {
                            call.failed(result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors all become code -1 with the no-data text, and
                        // the throwable is dropped.
                        call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the logged-in user's followed anchors and reports empty results as done(null).
     */
    public void initFollowAnchor(OnJustFanCall<List<ChannelInfoEntity>> call){
        try {
            // The login check comes before the busy check, so a logged-out user always gets a
            // failure, and the flag is cleared.
            if (!AccountUtil.instance().isUserLogin()) {
                isUpdating = false;
                call.failed(-1, Utils.getApp().getString(R.string.user_not_login));
                return;
            }

            // A second call while a fetch is pending gets no callback at all.
            if (isUpdating) return;
            isUpdating = true;
            RetrofitHttpManager.getInstance()
                    .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getFollowAnchor(), new DisposableObserver<ChannelListResEntity>() {
                        @Override
                        public void onNext(ChannelListResEntity entity) {
                            // The flag is cleared before any callback runs, so a callback may
                            // start a new fetch.
                            isUpdating = false;
                            if (entity == null) {
                                if (call != null){
                                    call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                                }
                                return;
                            }
                            if (entity.getCode() == 0) {
                                if (entity.getData() == null || entity.getData().isEmpty()) {
                                    if (call != null) {
                                        call.done(null);
                                    }
                                    return;
                                }
                                if (call != null) {
                                    call.done(entity.getData());
                                }
                            } else {
                                if (call != null) {
                                    call.failed(entity.getCode(), entity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            isUpdating = false;
                            if (call != null) {
                                call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                            }
                        }

                        @Override
                        public void onComplete() {
                            // This also clears the flag when the stream completes without
                            // emitting.
                            isUpdating = false;
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            if (call != null){
                call.failed(-1,Utils.getApp().getString(R.string.data_loading_failed));
            }
            isUpdating = false;
        }
    }

    /**
     * Sends eid with the literal "1"; the result is parsed by handlerUnfollowAnchor.
     */
    public void unFollowAnchor(String eid, OnJustFanCall<String> callback) {
        try {
            // This shares the requesting flag with the follow methods, so a pending follow makes
            // this return without a callback.
            if (requesting) return;
            requesting = true;
            RetrofitHttpManager.getInstance().httpInterface.unfollowAnchorRedPacket(eid, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyResponse -> {
                        handlerUnfollowAnchor(responseBodyResponse, callback);
                        // The flag is cleared only after the handler has run, so a follow or
                        // unfollow started from inside that callback is ignored.
                        requesting = false;
                    }, throwable -> {
                        if (callback != null) {
                            callback.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                        }
                        requesting = false;
                    });
        }catch (Exception e){
            e.printStackTrace();
            requesting = false;
            if (callback != null) {
                callback.failed(-1, "取消关注失败,请稍后再试");
            }
        }
    }

    public void followAnchor(String anchorId, OnJustFanCall<String> callback) {
        try {
            // The self-follow check runs before the busy check and does not set the flag, so it
            // fails at once even when another request is pending.
            if (StringUtil.isEquals(AccountUtil.instance().getU_id(), anchorId)) {
                callback.failed(-1, "不能关注你自己");
                return;
            }

            if (requesting) return;
            requesting = true;
            RetrofitHttpManager.getInstance().httpInterface.followAnchorRedPacket(anchorId, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyResponse -> {
                        handlerFollowAnchorRedPacket(responseBodyResponse, callback);
                        requesting = false;
                    }, throwable -> {
                        if (callback != null) {
                            callback.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                        }
                        requesting = false;
                    });

        }catch (Exception e){
            e.printStackTrace();
            if (callback != null) {
                callback.failed(-1, "关注失败,请稍后再试");
            }
            requesting = false;
        }
    }

    /**
     * Same flow as followAnchor, but the id comes from info and the second argument is "2".
     */
    public void followAnchorRedPacket(LiveChannelInfo info, OnJustFanCall<String> callback) {
        try {
            if (StringUtil.isEquals(AccountUtil.instance().getU_id(), info.get_id())) {
                callback.failed(-1, "不能关注你自己");
                return;
            }

            if (requesting) return;
            requesting = true;
            RetrofitHttpManager.getInstance().httpInterface.followAnchorRedPacket(info.get_id(), "2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseBodyResponse -> {
                        handlerFollowAnchorRedPacket(responseBodyResponse, callback);
                        requesting = false;
                    }, throwable -> {
                        if (callback != null) {
                            callback.failed(-1, Utils.getApp().getString(R.string.data_loading_failed));
                        }
                        requesting = false;
                    });

        }catch (Exception e){
            e.printStackTrace();
            if (callback != null) {
                callback.failed(-1, "关注失败,请稍后再试");
            }
            requesting = false;
        }
    }

    /**
     * Reads the body once as JSON. For example, code 0 gives done with the fixed success text,
     * while {"code":1001,"msg":"x"} gives failed(1001, "x"). A missing code or msg key throws, and
     * that falls through to the generic failure even when the request succeeded.
     */
    private void handlerFollowAnchorRedPacket(Response<ResponseBody> responseBodyResponse, OnJustFanCall<String> call) {
        try{
            String data = responseBodyResponse.body().string();
            JSONObject jsonObject = new JSONObject(data);

            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code == 0){
                call.done("关注成功");
            }else{
                call.failed(code, msg);
            }
        }catch (Exception e){
            e.printStackTrace();
            call.failed(-1,"关注失败,请稍后再试");
        }
    }

    /**
     * Same parsing as the follow handler, with unfollow texts; its catch block reports the generic
     * failure without printing the stack trace.
     */
    private void handlerUnfollowAnchor(Response<ResponseBody> responseBodyResponse, OnJustFanCall<String> call) {
        try{
            String data = responseBodyResponse.body().string();
            JSONObject jsonObject = new JSONObject(data);

            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code == 0){
                call.done("取消关注成功");
            }else{
                call.failed(code, msg);
            }
        }catch (Exception e){
            call.failed(-1,"取消关注失败,请稍后再试");
        }
    }
}
