/*
 * Drives a user page: paged dynamics from userDynamicList, the follow button, count info, and
 * deleting or liking single dynamics. refresh and loadMore share the page cursor: reset to 1 on
 * refresh, advanced only by a reply with code 0. Follow, delete and like change local state only
 * after the server confirms, and otherwise show the server message as a toast. Every callback
 * returns early when the view has detached, so late replies change nothing on screen.
 */
package com.zenlaza.activity.community.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.CommunityUserInfoEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicListEntity;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.SensorsUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityUserPresenter extends BasePresenter<CommunityUserContract.View> implements CommunityUserContract.Presenter {

    /**
     * Next page for userDynamicList, shared by refresh and loadMore.
     */
    private int page = 1;

    public CommunityUserPresenter(CommunityUserContract.View baseView) {
        super(baseView);
    }

    @Override
    public void refresh(String uid, String userId) {
        // refresh always fetches page 1; after a good reply page becomes 2, which loadMore then
        // requests.
        page = 1;
        // uid and userId are forwarded unchanged as the second and third query arguments.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.userDynamicList(page, uid, userId),
                new DisposableObserver<DynamicListEntity>() {
                    @Override
                    public void onNext(DynamicListEntity entity) {
                        if (!isViewAttached()) return;
                        if (entity.getCode() == 0) {
                            page++;
                            getView().refreshDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                        } else {
                            // A non-zero code shows the error state without advancing page.
                            getView().showContentError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        // RxJava skips onComplete after onError, so the indicators are ended here
                        // too.
                        getView().showContentError();
                        getView().finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getView().finishRefreshAndLoadMore();
                    }
                });
    }

    @Override
    public void loadMore(String uid, String userId) {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.userDynamicList(page, uid, userId),
                new DisposableObserver<DynamicListEntity>() {
                    @Override
                    public void onNext(DynamicListEntity entity) {
                        if (!isViewAttached()) return;
                        // A non-zero code on load more is silent and page stays, so the next
                        // attempt asks for the same page.
                        if (entity.getCode() == 0) {
                            page++;
                            getView().addDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        getView().showContentError();
                        getView().finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                        getView().finishRefreshAndLoadMore();
                    }
                });
    }

    @Override
    public void follow(UserInfoDTO userInfoDTO, String followedUid) {
        // Checked before the request, so a detached view sends nothing.
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // followedUid comes from the caller, not from the item; only the item's flag is read and
        // flipped.
        map.put("followedUid", followedUid);
        RetrofitHttpManager.getInstance().toSubscribe(
                userInfoDTO.isFavorite() ? RetrofitHttpManager.getInstance().httpInterface.followCancel(RequestUtils.getRequestBody(map))
                        : RetrofitHttpManager.getInstance().httpInterface.followAdd(RequestUtils.getRequestBody(map)),
                new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity entity) {
                        if (!isViewAttached()) return;
                        // Requires code 0 and data true; then the flag flips, the button is set
                        // from the new value, and the same object is posted on EventBus.
                        if (entity.getCode() == 0 && entity.getData()) {
                            userInfoDTO.setFavorite(!userInfoDTO.isFavorite());
                            getView().setFollow(userInfoDTO.isFavorite());
                            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.COMMUNITY_USER_FOLLOW, userInfoDTO));
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        ToastUtils.showShort("接口请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes the row whose dynamic has the given id, looked up when the reply arrives, only after
     * code 0 and data true; otherwise the server message is shown.
     */
    @Override
    public void deleteDynamic(BaseQuickAdapter adapter, int position, int id) {
        if (!isViewAttached()) return;
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.deleteDynamicInfo(id),
                new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity entity) {
                        if (!isViewAttached()) return;
                        if (entity.getCode() == 0 && entity.getData()) {
                            // Rows of other types are skipped by instanceof, and the break removes
                            // only the first match, so a duplicate id leaves later rows in place;
                            // if no row matches, for example one already removed, nothing changes.
                            List<?> data = adapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                Object row = data.get(i);
                                if (row instanceof DynamicInfo && ((DynamicInfo) row).getId() == id) {
                                    adapter.removeAt(i);
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        ToastUtils.showShort("接口请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCommunityUserInfo(String uid) {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.userCountInfo(uid),
                new DisposableObserver<CommunityUserInfoEntity>() {
                    @Override
                    public void onNext(CommunityUserInfoEntity communityUserInfoEntity) {
                        if (!isViewAttached()) return;
                        // The data part goes to the view whatever the code is; errors and
                        // completion leave the screen as it was.
                        getView().showCountInfo(communityUserInfoEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) return;
                    }
                });
    }

    /**
     * Toggles the like on one dynamic. The analytics event is recorded before the request,
     * labelled from the like state at call time, so it is logged even when the request then fails.
     */
    public void like(BaseQuickAdapter<?, ?> adapter, DynamicInfo item, int position) {
        if (!isViewAttached()) return;
        SensorsUtils.getInstance().communityLikeEvent(item, item.isLike() ? "取消点赞" : "点赞");
        // The operation value is -4 when the item is already liked and 4 when it is not.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.dynamicOperate(item.getId(), item.getUid(), item.isLike() ? -4 : 4),
                new DisposableObserver<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (!isViewAttached()) return;
                        if (entity.getCode() == 0) {
                            // On code 0 the flag flips and the count follows it: an unliked item
                            // with likeCount 10 becomes liked with 11, and unliking it again gives
                            // 10.
                            item.setLike(!item.isLike());
                            if (item.isLike()) {
                                item.setLikeCount(item.getLikeCount() + 1);
                            } else {
                                item.setLikeCount(item.getLikeCount() - 1);
                            }
                            // The position captured at call time is rebound with the "like"
                            // payload, so the adapter can update just that part of the row.
                            adapter.notifyItemChanged(position, "like");
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        ToastUtils.showShort("接口请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
