/*
 * Runs tagged countdowns on RxJava and keeps each running subscription in a map keyed by tag.
 * Starting a countdown under a tag that is still running is ignored. The callback variant ticks
 * once per unit and reports the remaining count on the main thread. It then removes the tag and
 * calls onFinish, or calls onError followed by onFinish. The Action variant waits once, then
 * removes the tag and runs the action. cancel and release dispose subscriptions so that their
 * callbacks stop.
 */
package com.zenlaza.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CountUtils {

    /**
     * Default length, in seconds, used by startCountDown(tag, call).
     */
    public final long DEFAULT_DELAY = 60;

    /**
     * Entries are added when a subscription starts and removed on finish, error, cancel or
     * release.
     */
    private Map<String, Disposable> mDisposableMap;

    public CountUtils() {
        mDisposableMap = new HashMap<>();
    }


    /**
     * 是否处于正在倒计时
     *
     * @param tag
     * @return
     */
    public boolean isCountIng(String tag) {
        try {
            Disposable disposable = getCounter(tag);
            // A tag counts as running only while its stored subscription is not yet disposed.
            return disposable != null && !disposable.isDisposed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startCountDown(String tag, long delay, OnCountDownCall call) {
        try {
            startCountDown(tag, delay, TimeUnit.SECONDS, call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取计时器
     *
     * @param tag
     * @return
     */
    public Disposable getCounter(String tag) {
        try {
            if (mDisposableMap != null)
                return mDisposableMap.get(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Disposing stops the stream, so neither onFinish nor onError fires for a cancelled countdown.
     */
    public void cancel(String tag) {
        try {
            removeCounter(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param tag
     * @param delay     需要的时间
     * @param timeUnit
     * @param onCountDownCall
     */
    public void startCountDown(String tag, long delay, TimeUnit timeUnit, OnCountDownCall onCountDownCall) {
        try {
            if (isCountIng(tag)) {
                return;
            }
            // intervalRange emits delay+1 values starting immediately, one per unit, and each is
            // turned into the remaining count. With delay 3 the callback receives 3, 2, 1, 0, and
            // completion then calls finishRemove. Emission is scheduled on the io scheduler and
            // callbacks arrive on the Android main thread.
            Observable.intervalRange(0, delay + 1, 0, 1, timeUnit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> nextTime(delay - aLong, onCountDownCall),
                            throwable -> errorRemove(tag, onCountDownCall),
                            () -> finishRemove(tag, onCountDownCall),
                            disposable -> start(tag, disposable, onCountDownCall));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCountDown(String tag, OnCountDownCall call) {
        startCountDown(tag, DEFAULT_DELAY, call);
    }

    /**
     * 开始倒计时
     *
     * @param tag
     * @param disposable
     * @param onCountDownCall
     */
    private void start(String tag, Disposable disposable, OnCountDownCall onCountDownCall) {
        // Runs from onSubscribe, so the tag is registered before the first onCount and a repeated
        // start with the same tag is rejected by isCountIng.
        try {
            addCounter(tag, disposable);
            if (onCountDownCall != null) {
                onCountDownCall.onStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void nextTime(long aLong, OnCountDownCall onCountDownCall) {
        if (onCountDownCall != null) {
            try {
                onCountDownCall.onCount(aLong);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onError is delivered before onFinish, so an errored countdown reports both.
     */
    private void errorRemove(String tag, OnCountDownCall onCountDownCall) {
        try {
            if (onCountDownCall != null) {
                onCountDownCall.onError();
            }

            finishRemove(tag, onCountDownCall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishRemove(String tag, OnCountDownCall onCountDownCall) {
        try {

            // The tag is removed before onFinish, so onFinish may start a new countdown under the
            // same tag.
            removeCounter(tag);

            if (onCountDownCall != null) {
                onCountDownCall.onFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void removeCounter(String tag) {

        try {
            if (mDisposableMap == null) {
                return;
            }
            Disposable disposable = mDisposableMap.get(tag);
            if (disposable != null) {
                disposable.dispose();
                mDisposableMap.remove(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addCounter(String tag, Disposable disposable) {

        try {
            if (mDisposableMap != null) {
                mDisposableMap.put(tag, disposable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param tag
     * @param delay     需要的时间
     * @param action
     */
    public void startCountDown(String tag, long delay, Action action) {
        try {

            startCountDown(tag, delay, TimeUnit.SECONDS, action);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param tag
     * @param delay     需要的时间
     * @param timeUnit
     * @param action
     */
    public void startCountDown(String tag, long delay, TimeUnit timeUnit, Action action) {
        try {
            if (isCountIng(tag)) {
                return;
            }

            // timer emits a single value after the delay, which is ignored; on completion the tag
            // is removed before the action runs. On error the stack trace is only printed and the
            // action does not run.
            Observable.timer(delay, timeUnit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                            },
                            throwable -> {
                                throwable.printStackTrace();
                            },
                            () -> {
                                removeCounter(tag);
                                action.run();
                            },
                            disposable -> addCounter(tag, disposable));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * All four callbacks have empty default bodies, so callers override only the ones they need.
     */
    public interface OnCountDownCall {
        default void onFinish() {

        }

        default void onStart() {

        }

        default void onCount(long countNum) {

        }

        default void onError() {
        }
    }

    /**
     * Disposes every live countdown and empties the map; the instance can still start new
     * countdowns afterwards.
     */
    public void release() {

        try {
            if (mDisposableMap == null) {
                return;
            }
            for (Disposable disposable : mDisposableMap.values()) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mDisposableMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
