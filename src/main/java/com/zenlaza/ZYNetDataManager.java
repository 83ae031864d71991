/*
 * Keeps one lazily created instance whose CompositeDisposable tracks every call it starts.
 * getRankList sends the daily and weekly rank queries together. It turns a failure of either into
 * a sentinel list, so one failure does not hide the other, and zips both into one callback.
 * applyAnchor posts the form fields as a JSON body and reports the server's code and message. Both
 * methods add their observer to the composite before handing it to
 * RetrofitHttpManager.toSubscribe, so destroy() can dispose them and drop the shared instance.
 */
package com.zenlaza;

import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.ZYRankModel;
import com.zenlaza.http.RetrofitHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Network calls shared by several screens: a room's contribution rank lists and the anchor
 * application. Results arrive on the main thread; destroy() cancels what is still running.
 */
public class ZYNetDataManager {

    /** Rank query of a room's gift contribution (the same activityType the live room uses). */
    private static final int RANK_ACTIVITY_TYPE = 11;
    /**
     * The userType, the timeType values for the daily (1) and weekly (2) list, and the list size
     * (top 50) sent with every rank request.
     */
    private static final int RANK_USER_TYPE = 1;
    private static final int RANK_TIME_DAY = 1;
    private static final int RANK_TIME_WEEK = 2;
    private static final int RANK_TOP = 50;
    /** Stands in for a rank list that could not be loaded; handed on as null. */
    private static final List<ZYRankModel> RANK_FAILED = new ArrayList<>(0);

    /**
     * Created by getInstance and cleared by destroy; both hold the class lock, so creation and
     * reset do not interleave.
     */
    private static ZYNetDataManager instance;

    /**
     * Holds the observer of each running call. clear() in destroy disposes them, and the composite
     * stays usable afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public interface GetRankListListenter {
        /** Either list is null when it could not be loaded. */
        void onResult(List<ZYRankModel> dayList, List<ZYRankModel> weekList);
    }

    public interface CommonListener {
        /** ret 0 is success; msg is the server's message. */
        void onResult(int ret, String msg);
    }

    /**
     * Builds the instance on first use; after destroy() the next call builds a new one.
     */
    public static synchronized ZYNetDataManager getInstance() {
        if (instance == null) {
            instance = new ZYNetDataManager();
        }
        return instance;
    }

    /** Loads the daily and weekly contribution lists of the anchor uid's room. */
    public void getRankList(String uid, final GetRankListListenter listener) {
        // onErrorReturnItem replaces a failed request (a network error or the code check in
        // rankList) with the RANK_FAILED sentinel, so zip still emits. Without it, one failure
        // would end the pair through onError and lose the other list.
        Observable<List<ZYRankModel>> day = rankList(uid, RANK_TIME_DAY).onErrorReturnItem(RANK_FAILED);
        Observable<List<ZYRankModel>> week = rankList(uid, RANK_TIME_WEEK).onErrorReturnItem(RANK_FAILED);
        DisposableObserver<Object[]> observer = new DisposableObserver<Object[]>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object[] lists) {
                if (listener != null) {
                    // The sentinel is recognised by identity. An empty list loaded from the server
                    // is a different object and is passed on as empty, while a failed one becomes
                    // null. Example: day loads 3 entries and week fails, which gives onResult(list
                    // of 3, null).
                    listener.onResult(lists[0] == RANK_FAILED ? null : (List<ZYRankModel>) lists[0],
                            lists[1] == RANK_FAILED ? null : (List<ZYRankModel>) lists[1]);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Neither list is available here, so both are reported as null.
                if (listener != null) listener.onResult(null, null);
            }

            @Override
            public void onComplete() {
            }
        };
        // Added before subscribing, so a destroy() that comes before the response still disposes
        // this observer.
        disposables.add(observer);
        RetrofitHttpManager.getInstance().toSubscribe(
                Observable.zip(day, week, (d, w) -> new Object[]{d, w}), observer);
    }

    /**
     * One rank query in which only timeType varies, mapped into ZYRankModel items tagged "day" or
     * "week".
     */
    private Observable<List<ZYRankModel>> rankList(String uid, int timeType) {
        return RetrofitHttpManager.getInstance().httpInterface
                .getRankList(RANK_ACTIVITY_TYPE, RANK_USER_TYPE, timeType, RANK_TOP, uid)
                .map(entity -> {
                    // A non-zero code or missing data becomes an error, which getRankList turns
                    // into the sentinel.
                    if (entity.getCode() != 0 || entity.getData() == null) {
                        throw new IllegalStateException("rank list code " + entity.getCode());
                    }
                    String dateType = timeType == RANK_TIME_DAY ? "day" : "week";
                    List<ZYRankModel> list = new ArrayList<>();
                    for (RankListEntity.DataDTO item : entity.getData()) {
                        ZYRankModel model = ZYRankModel.fromData(item, dateType);
                        // Entries that fromData returns null for are skipped, so the list can be
                        // shorter than the server's.
                        if (model != null) list.add(model);
                    }
                    return list;
                });
    }

    /** Sends the anchor application; the listener gets the server's code and message. */
    public void applyAnchor(String qqOrWeixin, String name, String phone, String cardNo, String bankCard,
                            String bankPhone, String idCardFrontImg, String idCardBackImg, String idCardHandImg, String selfIntroduction,
                            String category, final CommonListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("contact", qqOrWeixin);
            json.put("realName", name);
            json.put("phone", phone);
            json.put("idCardNo", cardNo);
            json.put("bankCard", bankCard);
            json.put("bankPhone", bankPhone);
            json.put("idCardFrontImg", idCardFrontImg);
            json.put("idCardBackImg", idCardBackImg);
            json.put("idCardHandImg", idCardHandImg);
            json.put("introduction", selfIntroduction);
            json.put("category", category);
        } catch (JSONException e) {
            // Rethrows the checked JSONException as unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        DisposableObserver<BaseEntity> observer = new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (listener != null) listener.onResult(entity.getCode(), entity.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Failures in transport or parsing report -1 together with the exception's
                // message, which can be null.
                if (listener != null) listener.onResult(-1, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };
        disposables.add(observer);
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.applyAnchor(body), observer);
    }

    /** Cancels the running calls; the next getInstance() starts afresh. */
    public void destroy() {
        // Disposes every running call, so their listeners get no further callback.
        disposables.clear();
        synchronized (ZYNetDataManager.class) {
            // Only the current instance is forgotten, so destroying an older instance leaves a
            // newer one in place.
            if (instance == this) instance = null;
        }
    }
}
