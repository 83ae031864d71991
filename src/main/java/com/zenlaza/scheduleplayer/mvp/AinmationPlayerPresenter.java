/*
 * Fetches live room data for a player screen and hands each result to the attached
 * AnimationLivePlayerContract.View. Each public method sends one request through the
 * RetrofitHttpManager singleton, most of them via toSubscribe with an anonymous
 * DisposableObserver, and enterRoom via an enqueued HttpCallback. The view is held by
 * BasePresenter, and the only state the class uses is that view, so the methods can be called in
 * any order. Whether a view is attached is checked before sending in most methods and again when
 * the response arrives, because the screen may go away while a request is in flight. A response
 * reaches the view only when its code is 0, apart from the cases noted below.
 */
package com.zenlaza.scheduleplayer.mvp;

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

/**
 * Implements the Presenter side of the contract. The view given to the constructor is stored by
 * BasePresenter and read back through getView.
 */
public class AinmationPlayerPresenter extends BasePresenter<AnimationLivePlayerContract.View> implements AnimationLivePlayerContract.Presenter{
    public AinmationPlayerPresenter(AnimationLivePlayerContract.View view){
        super(view);
    }

    @Override
    public void getQuickBarrage(String cid) {
        // Returns without sending anything when no view is attached, because every result here is
        // delivered only to the view.
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getQuickBarrage(cid),new DisposableObserver<BaseArrayListStringEntity>(){
                    @Override
                    public void onNext(BaseArrayListStringEntity baseArrayListStringEntity) {
                        // Checked again because the response arrives asynchronously, and the view
                        // may have been detached since the request went out.
                        if (!isViewAttached())
                            return;
                        // Only code 0 counts as success. Any other code is dropped without telling
                        // the view.
                        if (baseArrayListStringEntity.getCode() == 0){
                            getView().showQuickBarrage(baseArrayListStringEntity.getData());
                        }

                    }

                    // Failures are swallowed, so the view gets no call and keeps whatever quick
                    // barrage list it already showed.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void recentlyBarrage(String cid) {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.recentlyBarrage(cid),new DisposableObserver<ChatListEntity>(){
                    @Override
                    public void onNext(ChatListEntity chatListEntity) {
                        if (!isViewAttached())
                            return;
                        // Unlike the other handlers, this one does not test the code. A null
                        // entity and a failed request both reach the view as null, so
                        // showRecentlyBarrage has to accept null.
                        if (chatListEntity == null){
                            getView().showRecentlyBarrage(null);
                        }else{
                            getView().showRecentlyBarrage(chatListEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                        getView().showRecentlyBarrage(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateOnlineNum(String cid) {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getLiveScore(cid),new DisposableObserver<LiveScoreEntity>(){

                    @Override
                    public void onNext(LiveScoreEntity liveScoreEntity) {
                        if (!isViewAttached())
                            return;
                        // Needs both code 0 and non-null data before the score is read, so a
                        // success code with no body is ignored.
                        if (liveScoreEntity.getCode() == 0 && liveScoreEntity.getData()!=null){
                            String onlineScore = liveScoreEntity.getData().getOnlineScore();
                            // An empty or "0" score is skipped, so the view is never sent a blank
                            // or zero count. For example, "125" is forwarded, while "0" produces
                            // no updateOnlineNum call.
                            if(!TextUtils.isEmpty(onlineScore) && !TextUtils.equals(onlineScore,"0"))
                            getView().updateOnlineNum(onlineScore);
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
    public void getChannelInfo(String roomId) {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveChannelInfo(roomId),new DisposableObserver<LiveChannelInfoEntity>(){

                    @Override
                    public void onNext(LiveChannelInfoEntity channelInfoEntity) {
                        if (!isViewAttached())
                            return;
                        // On success the requested roomId is echoed back as the third argument. On
                        // failure the server code goes through with two nulls, so code 5 gives
                        // showChannelInfo(5, null, null), and the view tells the cases apart by
                        // the code.
                        if (channelInfoEntity.getCode() == 0){
                            getView().showChannelInfo(0,channelInfoEntity.getData(),roomId);
                        }else{
                            getView().showChannelInfo(channelInfoEntity.getCode(),null,null);
                        }
                    }

                    // A request failure reaches the view in neither form, so there is no
                    // non-zero-code call for it.
                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sent as a queued HttpCallback rather than through toSubscribe. Both callbacks are empty, so
     * the outcome is ignored and the view is never touched, and no attached check is made.
     */
    @Override
    public void enterRoom(String roomId) {
        RetrofitHttpManager.getInstance().httpInterface.enterRoom(roomId).enqueue(new HttpCallback() {
            @Override
            public void OnFailed(int errorNo, String strMsg) {

            }

            @Override
            public void OnSucceed(String result) {

            }
        });
    }

    /**
     * Unlike the other methods, the request is sent without a prior attached check. The check
     * happens only in onNext.
     */
    @Override
    public void getLevelLimit(String roomId) {
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.levelLimit(roomId),new DisposableObserver<LevelInfoEntity>(){

                    @Override
                    public void onNext(LevelInfoEntity levelInfoEntity) {
                        if (!isViewAttached())
                            return;
                        // Only the level field of the returned LevelInfo is passed on to the view.
                        if (levelInfoEntity.getCode() == 0 && levelInfoEntity.getData()!=null){
                            LevelInfo levelInfo = levelInfoEntity.getData();
                            getView().showLevelLimit(levelInfo.getLevel());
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
    public void getRankList(String roomId) {
        if (!isViewAttached())
            return;
        // The four numeric arguments are fixed and passed as they stand. Only roomId varies
        // between calls.
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getRankList(11, 1, 1, 3,roomId),new DisposableObserver<RankListEntity>(){

                    @Override
                    public void onNext(RankListEntity baseArrayListStringEntity) {
                        if (!isViewAttached())
                            return;
                        if (baseArrayListStringEntity.getCode() == 0){
                            getView().showRankList(baseArrayListStringEntity.getData());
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
    public void anchorTaskCard(String roomId) {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.anchorTaskCard(roomId),new DisposableObserver<AnchorTaskCardEntity>(){

                    @Override
                    public void onNext(AnchorTaskCardEntity anchorTaskCardEntity) {
                        if (!isViewAttached())
                            return;
                        // On success the list goes first to this view, then as an ANCHOR_TASK
                        // EventMessage on the default EventBus to every other subscriber, so all
                        // of them receive the same data object.
                        if (anchorTaskCardEntity.getCode() == 0){
                            getView().showAnchorTaskCard(anchorTaskCardEntity.getData());
                            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.ANCHOR_TASK,anchorTaskCardEntity.getData()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The request carries no room id or other argument, unlike the room-scoped methods above.
     */
    @Override
    public void getLiveActive() {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getLiveActionList(),new DisposableObserver<ActiveDataEntity>(){

                    @Override
                    public void onNext(ActiveDataEntity activeDataEntity) {
                        if (!isViewAttached())
                            return;
                        if (activeDataEntity.getCode() == 0){
                            getView().showAcitveData(activeDataEntity.getData());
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

    /**
     * The four strings are forwarded to changeVideoRoute in exactly the order they are received.
     */
    @Override
    public void changeVideoRoute(String type,String roomId,String channelId,String lineNumber) {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.changeVideoRoute(type,roomId,channelId,lineNumber),
                        new DisposableObserver<VideoRouteEntity>() {
                    @Override
                    public void onNext(VideoRouteEntity videoRouteEntity) {
                        if (!isViewAttached())
                            return;
                        // On success the new StreamDTO goes to the view. Otherwise the server's
                        // message is shown as a short toast, and an empty message leaves the
                        // failure silent.
                        if (videoRouteEntity.getCode() == 0) {
                            getView().showVideoRoute(videoRouteEntity.getData());
                        }else{
                            if (!TextUtils.isEmpty(videoRouteEntity.getMsg())){
                                ToastUtils.showShort(videoRouteEntity.getMsg());
                            }
                        }
                    }

                    // A request failure produces neither a view call nor a toast.
                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached())
                            return;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * paneId and roomId are passed through unchanged, and a code-0 response delivers the notice
     * list to the view.
     */
    @Override
    public void getRoomSystemNotice(String paneId, String roomId) {
        if (!isViewAttached())
            return;
        RetrofitHttpManager.getInstance()
                .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getRoomSystemNotice(paneId,roomId),new DisposableObserver<RoomSystemEntity>(){

                    @Override
                    public void onNext(RoomSystemEntity roomSystemEntity) {
                        if (!isViewAttached())
                            return;
                        if (roomSystemEntity.getCode() == 0){
                            getView().showRoomSystemNotice(roomSystemEntity.getData());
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
