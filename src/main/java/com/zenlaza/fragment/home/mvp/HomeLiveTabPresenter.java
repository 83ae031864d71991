/*
 * Loads the home live tab's content and hands it to an attached view through the contract
 * callbacks. getHomeData fetches the recommended-home data and the anchor ranking together. It
 * merges them into one ordered list of typed adapter items and reports either that list or a fixed
 * failure. getBannerData and getDynamicSuggest each send one request through the manager's
 * toSubscribe helper and forward the outcome. Each entry point and each callback first checks
 * isViewAttached, so work started or finished after the view detaches reaches no view.
 */
package com.zenlaza.fragment.home.mvp;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlaza.R;
import com.zenlaza.adapter.HomePageAdapter;
import com.zenlaza.entity.BannerEntity;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.DynamicListDataEntity;
import com.zenlaza.entity.HomeCommendDataEntity;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYAnchorListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeLiveTabPresenter extends BasePresenter<HomeLiveTabContract.View> implements HomeLiveTabContract.Presenter  {
    public HomeLiveTabPresenter(HomeLiveTabContract.View view) {
        super(view);
    }

    @Override
    public void getHomeData() {
        // Returns before any request is made when no view is attached, so nothing is fetched for a
        // screen that cannot show it.
        if (!isViewAttached()) {
            return;
        }
        // zip waits for one response from each request and pairs them. If either request fails,
        // the combining function does not run and onError reports the failure instead.
        Observable
                .zip(RetrofitHttpManager.getInstance().httpInterface.getHomeCommendData(),
                        RetrofitHttpManager.getInstance().httpInterface.getRankingAnchorData(),
                        new BiFunction<HomeCommendDataEntity, ZYAnchorListEntity, List<MultiItemEntity>>() {
                            @Override
                            public List<MultiItemEntity> apply(HomeCommendDataEntity responseData,
                                                               ZYAnchorListEntity anchorListEntity) throws Exception {
                                // Sections are appended in a fixed order: suggested channels, then
                                // the anchor ranking, then each category. Each section is a title
                                // item followed by a list item, and the adapter renders each item
                                // by its item type.
                                List<MultiItemEntity> liveData = new ArrayList<>();
                                // A non-zero home code drops every channel section and leaves only
                                // the anchor ranking, and only when the anchor request itself
                                // returned code 0 with data.
                                if (responseData.getCode() == 0) {
                                    //热门直播
                                    if(responseData.getData().getMobileSuggestList() != null && !responseData.getData().getMobileSuggestList().isEmpty()){
                                        TitleEntity title = new TitleEntity("热门直播");
                                        title.setItemType(HomePageAdapter.ITEM_HOT_TITLE);
                                        liveData.add(title);

                                        RecommendListEntity<List<ChannelInfoEntity>> list = new RecommendListEntity<>("热门直播");
                                        list.setItemType(HomePageAdapter.ITEM_CHANNEL_LIST);
                                        // Caps the suggested channels at four, then trims exactly
                                        // three down to two: 6 items give 4, 3 give 2, 2 give 2
                                        // and 1 gives 1. subList keeps a view onto the response
                                        // list rather than building a new list.
                                        List<ChannelInfoEntity> channelInfoList = responseData.getData().getMobileSuggestList().size() > 4 ? responseData.getData().getMobileSuggestList().subList(0,
                                                4) : responseData.getData().getMobileSuggestList();
                                        if(channelInfoList.size() == 3){
                                            list.setDataList(channelInfoList.subList(0,2));
                                        }else{
                                            list.setDataList(channelInfoList);
                                        }
                                        liveData.add(list);
                                    }
                                    //热门主播
                                    if (anchorListEntity.getCode() == 0 && anchorListEntity.getData() != null && !anchorListEntity.getData().isEmpty()) {
                                        TitleEntity recommendTitle = new TitleEntity("热门主播");
                                        recommendTitle.setItemType(HomePageAdapter.ITEM_RANKING_TITLE);
                                        recommendTitle.setTitleData(anchorListEntity.getData());
                                        liveData.add(recommendTitle);

                                        RecommendListEntity listRecommend = new RecommendListEntity<>("热门主播");
                                        listRecommend.setItemType(HomePageAdapter.ITEM_RANKING_LIST);
                                        listRecommend.setDataList(anchorListEntity.getData());
                                        liveData.add(listRecommend);
                                    }
                                    if (responseData.getData().getCategoryList() != null
                                            && !responseData.getData().getCategoryList().isEmpty()) {

                                        for (HomeCommendDataEntity.DataDTO.CategoryListDTO item : responseData.getData().getCategoryList()){
                                            // Categories that are null, have no channel list, or
                                            // have only one channel are skipped entirely, so
                                            // neither a title nor a list is added for them. A
                                            // category with 2 channels still shows both.
                                            if(item == null || item.getChannelList() == null || item.getChannelList().size() <= 1){
                                                continue;
                                            }
                                            //模块标题
                                            TitleEntity title = new TitleEntity(item.getTypeName());
                                            // The category type is stored as the title's key, next
                                            // to the type name used as its text.
                                            title.setKey(item.getType());
                                            title.setItemType(HomePageAdapter.ITEM_TITLE);
                                            liveData.add(title);
                                            //模块内容
                                            RecommendListEntity<List<ChannelInfoEntity>> list = new RecommendListEntity<>(item.getTypeName());
                                            list.setItemType(HomePageAdapter.ITEM_CHANNEL_LIST);
                                            // Same sizing rule as the suggested list: 5 channels
                                            // are cut to 4, 4 stay 4, and 3 are cut to 2.
                                            int number = item.getChannelList().size();
                                            List<ChannelInfoEntity> channelInfoList = item.getChannelList();
                                            if(number > 4){
                                                channelInfoList = channelInfoList.subList(0,4);
                                            }
                                            if(channelInfoList.size() == 3){
                                                list.setDataList(channelInfoList.subList(0,2));
                                            }else{
                                                list.setDataList(channelInfoList);
                                            }
                                            liveData.add(list);
                                        }
                                    }
                                }else{
                                    // Builds the same anchor section as the code-0 branch, except
                                    // that the title carries no title data.
                                    if (anchorListEntity.getCode() == 0 && anchorListEntity.getData() != null && !anchorListEntity.getData().isEmpty()) {
                                        TitleEntity recommendTitle = new TitleEntity("热门主播");
                                        recommendTitle.setItemType(HomePageAdapter.ITEM_RANKING_TITLE);
                                        liveData.add(recommendTitle);

                                        RecommendListEntity listRecommend = new RecommendListEntity<>("热门主播");
                                        listRecommend.setItemType(HomePageAdapter.ITEM_RANKING_LIST);
                                        listRecommend.setDataList(anchorListEntity.getData());
                                        liveData.add(listRecommend);
                                    }
                                }
                                // If the home response has code 0 but a null data object, the
                                // calls above throw. RxJava then routes that exception to onError
                                // instead of onNext.
                                return liveData;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> liveList) {
                        // The view may have detached while the requests were in flight, so it is
                        // checked again before delivery.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showHomeData(liveList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Every failure, whether from the network or thrown while merging, is
                        // reported as code -1 with the generic no-data string, so the view cannot
                        // tell these cases apart.
                        getView().showHomeDateFail(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBannerData() {
        if (!isViewAttached()) {
            return;
        }
        // The banner request is sent with the platform argument "android" and subscribed through
        // the manager's toSubscribe helper rather than scheduled here.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getHomeBanner("android"), new DisposableObserver<BannerEntity>() {
            @Override
            public void onNext(BannerEntity bannerListEntity) {
                if (!isViewAttached()) {
                    return;
                }
                // A code of 0 passes the banner list through unchanged. Any other code goes to the
                // view as the failure code, paired with the same no-data text used for transport
                // errors.
                if (bannerListEntity.getCode() == 0) {
                    getView().showBannerData(bannerListEntity.getData());
                } else {
                    getView().showBannerDataFail(bannerListEntity.getCode(), Utils.getApp().getString(R.string.page_empty_no_data));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // Transport errors report -1, whereas rejected responses above report the server's
                // own code.
                getView().showBannerDataFail(-1, Utils.getApp().getString(R.string.page_empty_no_data));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getDynamicSuggest() {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicSuggest(), new DisposableObserver<DynamicListDataEntity>() {
            @Override
            public void onNext(DynamicListDataEntity mDynamicSuggestList) {
                if (!isViewAttached()) {
                    return;
                }
                // The list is shown only when the code is 0 and at least one item came back.
                // Otherwise showDynamicList is not called and the view keeps what it had.
                if (mDynamicSuggestList.getCode() == 0 && mDynamicSuggestList.getData() != null && !mDynamicSuggestList.getData().isEmpty()) {
                    List<MultiItemEntity> trendList = new ArrayList<>();
                    // One title item is placed before the suggested items. The items are added as
                    // they are, since their type already fits the MultiItemEntity list.
                    TitleEntity titleEntity = new TitleEntity("热门");
                    titleEntity.setItemType(HomePageAdapter.ITEM_DYNAMIC_TITLE);
                    trendList.add(titleEntity);
                    trendList.addAll(mDynamicSuggestList.getData());
                    getView().showDynamicList(trendList);
                }
                // finishLoadMore runs after each delivered response, whether or not a list was
                // shown, so the view's load-more state ends on both the success and the error
                // path.
                getView().finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // An error shows nothing new and only ends the load-more state, so the view keeps
                // its current items.
                getView().finishLoadMore();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
