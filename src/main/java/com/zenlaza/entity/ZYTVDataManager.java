/*
 * Keeps shared app data in static fields: program classifies, community tabs, tags, featured
 * programs and the forbidden channel and classify lists. It also runs the HTTP calls that fill or
 * return them. instance() builds the single object on first use. The getters for the list caches
 * copy the list under a lock on it, so callers get a shallow copy they can change. Each request
 * goes through RetrofitHttpManager and reports to an OnJustFanCall: code 0 calls done with the
 * data, while other codes and errors call failed, usually with -1 and the no-data text. Search
 * results arrive as raw JSON and are parsed here into a SearchEntity.
 */
package com.zenlaza.entity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.zenlaza.R;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZYTVDataManager {
    /**
     * Created on the first call to instance() and then reused.
     */
    private static ZYTVDataManager mInstance = null;
    /**
     * The caches are static, so they belong to the class rather than to the single instance.
     */
    private static ArrayList<ZYProgram> nbFeaturePrograms = new ArrayList<ZYProgram>();
    private static ArrayList<String> tagList = new ArrayList<String>();
    private static HashMap<String, ZYProgram> featureMap = new HashMap<String, ZYProgram>();
    //分类数据
    private static ArrayList<ProgramClassify> mClassifies = new ArrayList<>();

    private static List<CommunityTab> communityTabList = new ArrayList<>();

    /**
     * Lists of forbidden channel ids and forbidden classifies. ZYProgram.fromJson checks the
     * classify list against each program's tags value.
     */
    private static ArrayList<String> FORBID_CIDS = new ArrayList<String>();
    private static ArrayList<String> FORBID_CLASSIFY = new ArrayList<>();


    private ZYTVDataManager() {
        // Adds "全部" as the first tag each time the constructor runs; the singleton keeps this to a
        // single entry.
        tagList.add("全部");
    }

    public static ZYTVDataManager instance() {
        if (mInstance == null)
            mInstance = new ZYTVDataManager();
        return mInstance;
    }

    /**
     * 获取分类数据
     */
    public ArrayList<ProgramClassify> getProgramClassifyData() {
        // Returns a shallow clone: the list is new, but its ProgramClassify objects are the cached
        // ones.
        synchronized (mClassifies) {
            return (ArrayList<ProgramClassify>) mClassifies.clone();
        }
    }

    public List<CommunityTab> getCommunityTabList() {
        return communityTabList;
    }

    public ZYProgram getProgramByID(String pid) {
        // Returns null when no program is stored under pid.
        if (featureMap.containsKey(pid)) {
            return featureMap.get(pid);
        }
        return null;
    }

    public ArrayList<String> getProgramTagList() {
        synchronized (tagList) {
            return (ArrayList<String>) tagList.clone();
        }
    }

    public ZYProgram getProgramByUID(String uid) {
        // Logs the id, then does the same lookup as getProgramByID.
        LogUtils.d("----programId--->" + uid);
        return getProgramByID(uid);
    }

    public ArrayList<String> getForbidCids() {
        synchronized (FORBID_CIDS) {
            return (ArrayList<String>) FORBID_CIDS.clone();
        }
    }

    /**
     * 获取被屏蔽的分类
     */
    public ArrayList<String> getForbidClassify() {
        synchronized (FORBID_CLASSIFY) {
            return (ArrayList<String>) FORBID_CLASSIFY.clone();
        }
    }

    public ArrayList<ZYProgram> getFeaturePrograms() {
        synchronized (nbFeaturePrograms) {
            return (ArrayList<ZYProgram>) nbFeaturePrograms.clone();
        }
    }

    public void getHomeAllTpeData(String typeId, OnJustFanCall<List<ChannelInfoEntity>> call) {
        // A null body fails with -1 and the no-data text, code 0 passes the data on, and any other
        // code passes the server's code and message.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getHomeAllTypeData(typeId), new DisposableObserver<ChannelListResEntity>() {

            @Override
            public void onNext(ChannelListResEntity channelListResEntity) {
                if (channelListResEntity == null) {
                    call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                    return;
                }
                if (channelListResEntity.getCode() == 0) {
                    call.done(channelListResEntity.getData());
                } else {
                    call.failed(channelListResEntity.getCode(), channelListResEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport and parsing errors all report -1 with the no-data text.
                call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getHomeTpeData(String typeId, OnJustFanCall<List<ChannelInfoEntity>> call) {
        // Same handling as getHomeAllTpeData, against the getHomeTypeData endpoint.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getHomeTypeData(typeId), new DisposableObserver<ChannelListResEntity>() {

            @Override
            public void onNext(ChannelListResEntity channelListResEntity) {
                if (channelListResEntity == null) {
                    call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                    return;
                }
                if (channelListResEntity.getCode() == 0) {
                    call.done(channelListResEntity.getData());
                } else {
                    call.failed(channelListResEntity.getCode(), channelListResEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getBannerData(OnJustFanCall<List<ZYTVBannerItem>> call) {
        // Requests the banner list for the "android" platform.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getHomeBanner("android"), new DisposableObserver<BannerEntity>() {

            @Override
            public void onNext(BannerEntity bannerEntity) {
                // With a null callback the request still runs, but its result is discarded.
                if (call == null) {
                    return;
                }
                if (bannerEntity.getCode() == 0) {
                    call.done(bannerEntity.getData());
                } else {
                    // Passes the server's code on, but replaces its message with the no-data text.
                    call.failed(bannerEntity.getCode(), Utils.getApp().getString(R.string.page_empty_no_data));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (call == null) {
                    return;
                }
                call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /***************************************************************************************
     *    业务区
     ****************************************************************************************/
    //获取分类列表数据
    public void getLiveCategory(OnJustFanCall<List<ProgramClassify>> onJustFanCall) {
        // On success the server's list becomes the cached classify data, which
        // getProgramClassifyData then hands out as copies.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getLiveCategoryList(),
                new DisposableObserver<LiveCategoryListEntity>() {

                    @Override
                    public void onNext(LiveCategoryListEntity listEntity) {
                        if (listEntity.getCode() == 0) {
                            // The cache now points at the response's own list object rather than a
                            // copy of it.
                            mClassifies = listEntity.getData();
                            if (onJustFanCall != null)
                                onJustFanCall.done(mClassifies);
                        } else {
                            if (onJustFanCall != null)
                                onJustFanCall.failed(listEntity.getCode(), Utils.getApp().getString(R.string.page_empty_no_data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onJustFanCall != null)
                            onJustFanCall.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取社区tab数据
    public void getCommunityConfigTab(OnJustFanCall<List<CommunityTab>> call) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getCommunityConfigTab(),
                new DisposableObserver<CommunityConfigTabEntity>() {

                    @Override
                    public void onNext(CommunityConfigTabEntity listEntity) {
                        if (listEntity.getCode() == 0) {
                            // getCommunityTabList returns this list itself, not a copy, so callers
                            // share the response's list.
                            communityTabList = listEntity.getData();
                            if (call != null) {
                                call.done(listEntity.getData());
                            }
                        } else {
                            if (call != null) {
                                call.failed(listEntity.getCode(), Utils.getApp().getString(R.string.page_empty_no_data));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (call != null) {
                            call.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param type:         类型 all：整体查询 cname -频道查询 uname-主播昵称查询
     * @param key:          搜索关键字word
     * @param page:         页码
     * @param number:       条数
     * @param onJustFanCall 搜索结果回调
     */
    public void liveSearch(String type, String key, String page, String number, OnJustFanCall<SearchEntity> onJustFanCall) {
        // Left empty when no user is logged in, so the search runs without a user id.
        String user_id = "";
        if (AccountUtil.instance().isUserLogin()) {
            user_id = AccountUtil.instance().getU_id();
        }
        // The request runs on the IO scheduler and the callbacks on the Android main thread, so
        // onJustFanCall is called on the UI thread.
        RetrofitHttpManager.getInstance().httpInterface.liveSearch(type, key, page, number, user_id, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        // If reading the body throws, RxJava routes the error to the throwable
                        // handler, which reports failed(-1).
                        handlerLiveSearchData(response.body().string(), type, onJustFanCall);
                    }
                }, throwable -> onJustFanCall.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data)));
    }

    /**
     * Splits the response into its cObj (channels) and uObj (anchors) parts. For "all", both lists
     * are filled but total and page are left unset; "cname" and "uname" fill one list plus the
     * total and pageNum paging values.
     */
    private void handlerLiveSearchData(String result, String type, OnJustFanCall<SearchEntity> onJustFanCall) {
        try {
            SearchEntity searchEntity = new SearchEntity();
            JSONObject jsonObject = new JSONObject(result);
            JSONObject channelObject = jsonObject.optJSONObject("cObj");
            JSONObject anchorObject = jsonObject.optJSONObject("uObj");
            if ("all".equals(type)) {
                if (channelObject != null) {
                    // Each parsed channel is tagged with an item type, so channel and anchor rows
                    // can be told apart in one list.
                    searchEntity.setChannels(optChannels(channelObject.optJSONArray("cList"), ZYChannel.ITEM_NORMAL_CHANNEL));
                }
                if (anchorObject != null) {
                    searchEntity.setAnchors(optChannels(anchorObject.optJSONArray("uList"), ZYChannel.ITEM_NORMAL_ANCHOR));
                }
            } else if ("cname".equals(type)) {
                if (channelObject != null) {
                    searchEntity.setChannels(optChannels(channelObject.optJSONArray("cList"), ZYChannel.ITEM_NORMAL_CHANNEL));
                    searchEntity.setTotal(channelObject.optInt("total", 0));
                    searchEntity.setPage(channelObject.optInt("pageNum", 0));
                }
            } else if ("uname".equals(type)) {
                if (anchorObject != null) {
                    searchEntity.setAnchors(optChannels(anchorObject.optJSONArray("uList"), ZYChannel.ITEM_NORMAL_ANCHOR));
                    searchEntity.setTotal(anchorObject.optInt("total", 0));
                    searchEntity.setPage(anchorObject.optInt("pageNum", 0));
                }
            }
            // A type other than the three known ones still reaches done, with an empty
            // SearchEntity.
            onJustFanCall.done(searchEntity);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON reports failed(-1) instead of done.
            onJustFanCall.failed(-1, Utils.getApp().getString(R.string.page_empty_no_data));
        }
    }

    /**
     * Reads up to maxSize entries and tags each one with the given item type. Null or unparsable
     * entries are skipped, and a thrown exception ends the loop but keeps what was already
     * gathered. For example, with five entries where the third throws, the result holds at most
     * the first two.
     */
    private List<ZYChannel> optChannels(JSONArray jsonArray, int maxSize, int type) {
        List<ZYChannel> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < maxSize; i++) {
            try {
                ZYChannel c = ZYChannel.fromJson(jsonArray.optJSONObject(i));
                if (c != null) {
                    c.setItemType(type);
                    list.add(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return list;
    }


    /**
     * A null array gives an empty list; otherwise every entry of the array is read.
     */
    private List<ZYChannel> optChannels(JSONArray jsonArray, int type) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        return optChannels(jsonArray, jsonArray.length(), type);
    }
}
