/*
 * Requests the live room state that the player screen shows and forwards each successful result to
 * the view. Each method sends one request through the shared RetrofitHttpManager singleton, mostly
 * via toSubscribe with a DisposableObserver whose callbacks re-check that the view is attached,
 * because it can detach while the call is in flight. A response counts as successful only when its
 * code is 0. Most methods ignore other codes and transport errors, so the view keeps its previous
 * state. The presenter holds no fields of its own, so the calls are independent and may be issued
 * in any order.
 */
package com.zenlaza.player.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.ActiveDataEntity;
import com.zenlaza.entity.AnchorTaskCardEntity;
import com.zenlaza.entity.BaseArrayListStringEntity;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.LevelInfo;
import com.zenlaza.entity.LevelInfoEntity;
import com.zenlaza.entity.LiveChannelInfoEntity;
import com.zenlaza.entity.LiveScoreEntity;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.RoomSystemEntity;
import com.zenlaza.entity.VideoRouteEntity;
import com.zenlaza.http.HttpCallback;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public class LivePlayerPresenter extends BasePresenter<LivePlayerContract.View> implements LivePlayerContract.Presenter {

    public LivePlayerPresenter(LivePlayerContract.View view) {
        super(view);
    }

    @Override
    public void getQuickBarrage(String roomId) {
        // Checking before sending means no request is made when nothing could show the result;
        // onNext checks again because the view may detach before the response arrives.
        if(!isViewAttached()){
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getQuickBarrage(roomId), new DisposableObserver<BaseArrayListStringEntity>() {
                    @Override
                    public void onNext(BaseArrayListStringEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        // Non-zero codes and errors are dropped, so the quick phrase list stays as
                        // it was.
                        if(entity.getCode() == 0){
                            getView().showQuickBarrage(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void recentlyBarrage(String roomId) {
        if(!isViewAttached()){
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.recentlyBarrage(roomId), new DisposableObserver<ChatListEntity>() {
                    @Override
                    public void onNext(ChatListEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        // Handled the same way as BroadcastingPresenter.recentlyBarrage: a null
                        // response or a failed request gives the view a null list.
                        if(entity == null){
                            getView().showRecentlyBarrage(null);
                        }else{
                            getView().showRecentlyBarrage(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().showRecentlyBarrage(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateOnlineNum(String roomId) {
        if(!isViewAttached()){
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getLiveScore(roomId),new DisposableObserver<LiveScoreEntity>() {

                    @Override
                    public void onNext(LiveScoreEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        // getData is checked for null before getOnlineScore is read from it.
                        if(entity.getCode() == 0 && entity.getData() != null){
                            String online = entity.getData().getOnlineScore();
                            // Empty strings and the literal "0" are skipped, so the shown count is
                            // never replaced by a blank or zero; for example "0" is dropped and
                            // "128" is passed on.
                            if(!TextUtils.isEmpty(online) && !TextUtils.equals(online,"0")){
                                getView().updateOnlineNum(online);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getChannelInfo(String roomId){
        if(!isViewAttached()){
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.liveChannelInfo(roomId),new DisposableObserver<LiveChannelInfoEntity>() {

                    @Override
                    public void onNext(LiveChannelInfoEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        // Success passes code 0 with the data and the requested roomId as cid; any
                        // other code is forwarded with null data and cid, so the view can react to
                        // the code alone.
                        if(entity.getCode() == 0 ){
                            getView().showChannelInfo(0,entity.getData(),roomId);
                        }else{
                            getView().showChannelInfo(entity.getCode(),null,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error makes no view call, so showChannelInfo runs only for a
                        // parsed response.
                        if(!isViewAttached()){
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void enterRoom(String liveNo) {
         // Uses a plain enqueued call instead of toSubscribe, and both callbacks are empty.
         // Entering the room is therefore fire-and-forget, and no attach check is needed because
         // the view is never touched.
         RetrofitHttpManager.getInstance().httpInterface.enterRoom(liveNo).enqueue(new HttpCallback() {
             @Override
             public void OnSucceed(String data) {

             }
             @Override
             public void OnFailed(int httpcode, String msg) {

             }
         });
    }



    @Override
    public void getLevelLimit(String liveNo) {
        // Unlike the other requests, this one has no isViewAttached guard; onNext checks getView
        // for null before showing the level instead.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.levelLimit(liveNo), new DisposableObserver<LevelInfoEntity>() {

                    @Override
                    public void onNext(LevelInfoEntity dto) {

                        if (dto.getCode() == 0) {
                            if (dto != null && dto.getData() != null) {
                                // Only the level number from LevelInfo is passed on to the view.
                                LevelInfo entity = dto.getData();
                                if(null != getView()){
                                    getView().showLevelLimit(entity.getLevel());
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getRankList(String roomId) {
        if(!isViewAttached()){
            return;
        }
        // All four values are fixed literals, so only roomId changes between calls; they are sent
        // to getRankList in the order shown.
        int giftCountCondition = 11;
        int startCountCondition = 1;
        int index = 1;
        int limit = 3;
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getRankList(
                        giftCountCondition,startCountCondition,index,limit,roomId), new DisposableObserver<RankListEntity>() {

                    @Override
                    public void onNext(RankListEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        // Other codes and errors leave the rank list unchanged.
                        if(entity.getCode() == 0){
                            getView().showRankList(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void anchorTaskCard(String anchorId) {

        if(!isViewAttached()){
            return;
        }

        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.anchorTaskCard(anchorId), new DisposableObserver<AnchorTaskCardEntity>() {
                    @Override
                    public void onNext(AnchorTaskCardEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        if(entity.getCode() == 0){
                            getView().showAnchorTaskCard(entity.getData());
                            // The same list is also posted on the default EventBus as an
                            // ANCHOR_TASK EventMessage, so subscribers outside this view receive
                            // it. The post happens only for code 0 and only while the view is
                            // attached, because the earlier check returns before reaching it.
                            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.ANCHOR_TASK,entity.getData()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isViewAttached()){
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getLiveActive() {

        if(!isViewAttached()){
            return;
        }

        // Takes no room argument, so the same activity request is sent whatever room is open.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getLiveActionList(), new DisposableObserver<ActiveDataEntity>() {

                    @Override
                    public void onNext(ActiveDataEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        if(entity.getCode() == 0){
                            getView().showAcitveData(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void changeVideoRoute(String liveNo, String channelId,String routeId,String videoQuality) {

        if(!isViewAttached()){
            return;
        }

        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.changeVideoRoute(liveNo,channelId,routeId,videoQuality), new DisposableObserver<VideoRouteEntity>() {
                    @Override
                    public void onNext(VideoRouteEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        if(entity.getCode() == 0){
                            getView().showVideoRoute(entity.getData());
                        }else{
                            // A non-zero code shows the server's message as a short toast when one
                            // is present; with an empty message the failure is silent.
                            if(!TextUtils.isEmpty(entity.getMsg())){
                                ToastUtils.showShort(entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error produces neither a toast nor a view call.
                        if(!isViewAttached()){
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getRoomSystemNotice(String liveNo, String functionType) {

        if(!isViewAttached()){
            return;
        }
        // liveNo and functionType are sent as given; only a zero code reaches the view, and other
        // codes and errors are ignored.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getRoomSystemNotice(liveNo,functionType), new DisposableObserver<RoomSystemEntity>() {

                    @Override
                    public void onNext(RoomSystemEntity entity) {
                        if(!isViewAttached()){
                            return;
                        }
                        if(entity.getCode() == 0){
                            getView().showRoomSystemNotice(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
