/*
 * Drives the tag-filtered feed list. Each request goes through the shared RetrofitHttpManager, and
 * each observer checks isViewAttached before touching the view, because a response may arrive
 * after the view is detached. refresh and loadMore share the page counter: refresh resets it to 1,
 * and each successful page advances it. follow and like change the DynamicInfo in place only after
 * the server accepts the change. follow then posts an EventBus event, and like redraws one adapter
 * row.
 */
package com.zenlaza.fragment.community.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.CommunityBannerEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.SensorsUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeCommunityTabPresenter extends BasePresenter<HomeCommunityTabContract.View> implements HomeCommunityTabContract.Presenter {

	/**
	 * Next page to request, starting at 1. After a successful load it is one past the page just
	 * loaded: refresh loads page 1 and leaves 2, so the next loadMore asks for page 2 and leaves
	 * 3.
	 */
	private int page = 1;

	public HomeCommunityTabPresenter(HomeCommunityTabContract.View view) {
		super(view);
	}

	@Override
	public void refresh(String tags) {
		if (!isViewAttached()) return;
		// Reset before the request so it fetches the first page; unlike loadMore, the uid filter
		// is passed as null here.
		page = 1;
		RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicList(null, page, tags, null),
			new DisposableObserver<DynamicListEntity>() {
				@Override
				public void onNext(DynamicListEntity dynamicListEntity) {
					if (!isViewAttached()) return;
					if (dynamicListEntity.getCode() == 0) {
						// Advanced only on code 0, so a page that fails keeps its number.
						page += 1;
						// When data is missing the view receives null instead of a list and must
						// cope with it.
						getView().refreshDynamicList(dynamicListEntity.getData() == null ? null : dynamicListEntity.getData().getRecords());
					} else {
						// A non-zero code shows the error state; the refresh indicator is then
						// stopped in onComplete.
						getView().showContentError();
					}
				}

				@Override
				public void onError(Throwable e) {
					if (!isViewAttached()) return;
					getView().showContentError();
					// In RxJava onComplete does not follow onError, so the refresh and load-more
					// indicators must also be stopped here.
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
	public void loadMore(String tags, Integer uid) {
		if (!isViewAttached()) return;
		// Requests the page left by the last successful refresh or loadMore and, unlike refresh,
		// passes the uid filter.
		RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicList(uid, page, tags, null),
			new DisposableObserver<DynamicListEntity>() {
				@Override
				public void onNext(DynamicListEntity dynamicListEntity) {
					if (!isViewAttached()) return;
					// A non-zero code shows nothing and leaves page unchanged; onComplete still
					// stops the indicator.
					if (dynamicListEntity.getCode() == 0) {
						page += 1;
						getView().addDynamicList(dynamicListEntity.getData() == null ? null : dynamicListEntity.getData().getRecords());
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

	/**
	 * 关注/取消关注动态作者
	 */
	@Override
	public void follow(DynamicInfo dynamicInfo) {
		if (!isViewAttached()) return;
		Map<String, Object> map = new HashMap<>();
		map.put("followedUid", dynamicInfo.getUid());
		// The current favorite flag picks the endpoint: a followed author gets followCancel, any
		// other gets followAdd. Both send the author's uid as followedUid.
		RetrofitHttpManager.getInstance().toSubscribe(
			dynamicInfo.getFavorite()
				? RetrofitHttpManager.getInstance().httpInterface.followCancel(RequestUtils.getRequestBody(map))
				: RetrofitHttpManager.getInstance().httpInterface.followAdd(RequestUtils.getRequestBody(map)),
			new DisposableObserver<BaseBooleanEntity>() {
				@Override
				public void onNext(BaseBooleanEntity baseBooleanEntity) {
					if (!isViewAttached()) return;
					// The local flag flips only when the code is 0 and data is true; any other
					// result toasts the server message.
					if (baseBooleanEntity.getCode() == 0 && baseBooleanEntity.getData()) {
						dynamicInfo.setFavorite(!dynamicInfo.getFavorite());
						// Posts the updated item as a COMMUNITY_USER_FOLLOW event for any
						// subscriber.
						EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.COMMUNITY_USER_FOLLOW, dynamicInfo));
					} else {
						ToastUtils.showShort(baseBooleanEntity.getMsg());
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
	public void like(BaseQuickAdapter<?, ?> adapter, DynamicInfo item, final int position) {
		// The current isLike flag picks both the analytics label and the operation sent, -4 when
		// already liked and 4 otherwise. The analytics event is recorded before the request,
		// whatever the server then answers.
		if (!isViewAttached()) return;
		//点赞事件也要上传
		SensorsUtils.getInstance().communityLikeEvent(item, item.isLike() ? "取消点赞" : "点赞");
		// 点赞动态
		RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicOperate(item.getId(), item.getUid(), item.isLike() ? -4 : 4), new DisposableObserver<BaseEntity>() {
			@Override
			public void onNext(BaseEntity data) {
				if (!isViewAttached()) return;
				if (data.getCode() == 0) {
					// Toggled only after code 0, and the count then follows the new state: a liked
					// item with 10 likes becomes unliked with 9.
					item.setLike(!item.isLike());
					if (item.isLike()) {
						item.setLikeCount(item.getLikeCount() + 1);
					} else {
						item.setLikeCount(item.getLikeCount() - 1);
					}
					// Passes the "like" payload for the row at position, so a payload-aware bind
					// can update just that part of the row.
					adapter.notifyItemChanged(position, "like");
				} else {
					ToastUtils.showShort(data.getMsg());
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
	public void getBannerData(String tags) {
		RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.communityBanner(tags), new DisposableObserver<CommunityBannerEntity>() {
			@Override
			public void onNext(CommunityBannerEntity communityBannerEntity) {
				if (!isViewAttached()) return;
				// Banners are shown only on code 0; other codes and request errors leave the
				// current banners as they are.
				if (communityBannerEntity.getCode() == 0) {
					getView().showBanner(communityBannerEntity.getData());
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


}
