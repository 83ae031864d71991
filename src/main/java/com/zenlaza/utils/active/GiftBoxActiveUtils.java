package com.zenlaza.utils.active;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.BoxCheckEntity;
import com.zenlaza.entity.GiftBoxEntity;
import com.zenlaza.entity.GiftBoxQueue;
import com.zenlaza.gift.ZYTVGift;
import com.zenlaza.gift.ZYTVGiftManager;
import com.zenlaza.giftbox.OpenGiftBoxDialog;
import com.zenlaza.giftbox.OpenGiftBoxFailedDialog;
import com.zenlaza.giftbox.OpenGiftBoxSuccessDialog;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.OverlayLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.CountUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.observers.DisposableObserver;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queues the gift boxes reported for a room and opens them one at a time. The constructor
 * registers a layout's box widgets, builds a placeholder ActiveEntity and calls
 * checkGiftBoxTaskData, which appends unseen boxes to mBoxQueues and their sender avatar URLs to
 * mSendUserIcons. nextOpenGiftBox takes the head, plays its show animation and counts down to its
 * open time measured against the server clock, and openGiftBox then shows OpenGiftBoxDialog. The
 * success, failure and timeout paths go back through handlerNextBox, which drops the head and
 * moves on, while isOpening keeps a single box in progress. releaseStop resets the queue, and
 * release also forgets the registered views.
 */
public class GiftBoxActiveUtils implements ActiveInf {

    /**
     * Layouts already registered, so passing the same view twice to initView adds nothing.
     */
    private List<View> rootViews;
    /**
     * Box currently being opened; it stays at index 0 of mBoxQueues until handlerNextBox removes
     * it.
     */
    private GiftBoxQueue mCGiftBoxQueue;
    private ActiveEntity giftBoxTask;
    private final FragmentActivity activity;
    private String currentCid;
    private CountUtils mCountUtils;
    /**
     * True from the moment a head box is taken until handlerNextBox, releaseStop or release clears
     * it; while set, new data only refreshes avatars.
     */
    private boolean isOpening;
    /**
     * Wrapped in a synchronized list; deduplication and removal rely on GiftBoxQueue equality.
     */
    private List<GiftBoxQueue> mBoxQueues = Collections.synchronizedList(new ArrayList<>());
    private OpenGiftBoxDialog mOpenGiftBoxDialog;
    /**
     * Kept in step with mBoxQueues: one entry per added box, an empty string when it has no
     * sender, and openGiftBox drops index 0 as the head opens.
     */
    private List<String> mSendUserIcons = new ArrayList<>();
    /**
     * The widget lists hold one entry per registered layout that contains the matching id, so
     * their lengths can differ; each stays null until its first match.
     */
    private List<View> mGiftBoxRoots;
    private List<TextView> mGiftBoxTimes;
    private List<SVGAImageView> mGiftBoxIcons;
    private List<OverlayLayout> mGiftBoxSendUserss;
    /**
     * Server time in milliseconds from the last check, advanced by 1000 per countdown tick; when
     * zero or negative, nextOpenGiftBox substitutes the device clock.
     */
    private long currentTime;
    /**
     * Passed to every dialog this class creates; updateHeight only affects dialogs built
     * afterwards.
     */
    private int dialogHeight;

    public GiftBoxActiveUtils(String currentCid, FragmentActivity activity, View view) {
        this.activity = activity;
        this.currentCid = currentCid;
        // Created before the check because nextOpenGiftBox and the dialog listeners count with it.
        mCountUtils = new CountUtils();
        // Widgets are registered before the request goes out so the response handler has views to
        // show and hide.
        initView(view);
        initGiftBoxTask();
        checkGiftBoxTaskData(currentCid);
    }

    public void initView(View view) {

        try {
            // contains compares with equals, which for View is identity, so only the exact same
            // layout object is skipped.
            if (rootViews != null && !rootViews.isEmpty()) {
                if (rootViews.contains(view)) {
                    return;
                }
            }

            if (rootViews == null) {
                rootViews = new ArrayList<>();
            }

            rootViews.add(view);
            // findViewById returns null when the layout lacks an id; each widget is added only if
            // found.
            View giftBox = view.findViewById(R.id.gift_box);
            SVGAImageView giftBoxIcon = view.findViewById(R.id.gift_box_icon);
            TextView giftBoxTime = view.findViewById(R.id.gift_box_time);
            OverlayLayout giftBoxSendUsers = view.findViewById(R.id.gift_box_send_users);

            if (giftBox != null) {
                if (mGiftBoxRoots == null) {
                    mGiftBoxRoots = new ArrayList<>();
                }
                mGiftBoxRoots.add(giftBox);
            }

            if (giftBoxIcon != null) {
                if (mGiftBoxIcons == null) {
                    mGiftBoxIcons = new ArrayList<>();
                }
                mGiftBoxIcons.add(giftBoxIcon);
            }


            if (giftBoxTime != null) {
                if (mGiftBoxTimes == null) {
                    mGiftBoxTimes = new ArrayList<>();
                }
                mGiftBoxTimes.add(giftBoxTime);
            }

            if (giftBoxSendUsers != null) {
                if (mGiftBoxSendUserss == null) {
                    mGiftBoxSendUserss = new ArrayList<>();
                }
                mGiftBoxSendUserss.add(giftBoxSendUsers);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showOpenGiftBoxDialog(GiftBoxQueue mCGiftBoxQueue) {
        if (mCGiftBoxQueue != null) {
            // The dialog receives the current cid and height; its callbacks decide how the queue
            // advances.
            mOpenGiftBoxDialog = new OpenGiftBoxDialog(activity, mCGiftBoxQueue, currentCid,dialogHeight);
            mOpenGiftBoxDialog.setListener(new OpenGiftBoxDialog.OnTaskListener() {
                @Override
                public void onSuccess(GiftBoxQueue giftBoxQueue) {
                    showOpenGiftBoxSuccessDialog(giftBoxQueue);
                }

                @Override
                public void onFailed(int code, String message) {
                    // Code 22015 shows the failure dialog and leaves advancing to its refresh
                    // callback; any other code shows the message as a toast and moves straight on.
                    if (code == 22015) {
                        showOpenGiftBoxFailedDialog(message);
                    } else {
                        ToastUtils.showShort(message);
                        handlerNextBox();
                    }
                }

                @Override
                public void onCountDown(long time) {
                    // The dialog's time arrives in milliseconds and is counted in units of 1000,
                    // so 5000 becomes 5; at the end the dialog closes and the next box starts.
                    mCountUtils.startCountDown("OpenGiftBox", time / 1000, new CountUtils.OnCountDownCall() {
                        @Override
                        public void onFinish() {
                            mOpenGiftBoxDialog.dismiss();
                            handlerNextBox();
                        }
                    });
                }
            });
            mOpenGiftBoxDialog.show();
        }
    }

    private void handlerNextBox() {
        try {
            // Cleared first, otherwise nextOpenGiftBox would see a box in progress and only
            // refresh avatars.
            isOpening = false;
            // The head may already be gone if releaseStop or release cleared the queue, so removal
            // is guarded.
            if (mCGiftBoxQueue != null && mBoxQueues.contains(mCGiftBoxQueue)) {
                //  相关逻辑处理 开启下一个宝箱
                mBoxQueues.remove(mCGiftBoxQueue);
            }
            nextOpenGiftBox();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启礼盒失败
     *
     * @param message
     */
    private void showOpenGiftBoxFailedDialog(String message) {
        OpenGiftBoxFailedDialog mOpenGiftBoxFailedDialog = new OpenGiftBoxFailedDialog(activity,message,dialogHeight);
        mOpenGiftBoxFailedDialog.setListener(new OpenGiftBoxFailedDialog.OnTaskListener() {
            @Override
            public void onRefresh() {
                handlerNextBox();
            }
        });
        mOpenGiftBoxFailedDialog.show();
        // Closes the failure dialog after a count of 10 under its own key; whether the queue
        // advances then depends on the dialog calling onRefresh.
        mCountUtils.startCountDown("OpenGiftBoxFailed", 10, new CountUtils.OnCountDownCall() {
            @Override
            public void onFinish() {
                if (mOpenGiftBoxFailedDialog != null) {
                    mOpenGiftBoxFailedDialog.dismiss();
                }
            }
        });
    }

    private void showOpenGiftBoxSuccessDialog(GiftBoxQueue mCGiftBoxQueue) {
        OpenGiftBoxSuccessDialog mOpenGiftBoxSuccessDialog = new OpenGiftBoxSuccessDialog(activity, mCGiftBoxQueue,dialogHeight);
        mOpenGiftBoxSuccessDialog.setListener(new OpenGiftBoxSuccessDialog.OnTaskListener() {

            @Override
            public void onRefresh() {
                // Refreshes the account after a box pays out, then continues with the next box.
                AccountUtil.instance().updateUserAccountInfo(true);
                handlerNextBox();
            }
        });
        mOpenGiftBoxSuccessDialog.show();
    }

    private void initGiftBoxTask() {
        try {
            // Built once, with a fixed icon and the localized title.
            if (giftBoxTask == null) {
                giftBoxTask = new ActiveEntity();
                giftBoxTask.setIcon_rs(R.drawable.sign_in_active_icon);
                giftBoxTask.setTitle(activity.getString(R.string.active_gift_box));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when the loaded gift list holds an entry with this id and type prop; an
     * exception, such as from a missing list, is printed and yields false.
     */
    public boolean isPropGift(String giftId) {
        try {
            List<ZYTVGift> giftZYTVList = ZYTVGiftManager.instance().getmGiftList();
            for (ZYTVGift gift : giftZYTVList) {
                if (gift.getGiftId().equals(giftId) && gift.getType().equals("prop")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询活动信息 天降好礼
     */
    public void checkGiftBoxTaskData(String cid) {
        // This is a reference comparison, but either branch leaves currentCid equal to cid, so the
        // request always uses the argument.
        if (cid != currentCid) {
            currentCid = cid;
        }
        try {

            RetrofitHttpManager.getInstance().toSubscribe(
                    RetrofitHttpManager.getInstance().httpInterface.giftBoxCheck(currentCid), new DisposableObserver<BoxCheckEntity>() {
                        @Override
                        public void onNext(BoxCheckEntity mBoxCheckEntity) {
                            // Only code 0 is handled; other codes, onError and onComplete leave
                            // state unchanged.
                            if (mBoxCheckEntity.getCode() == 0) {
                                GiftBoxEntity mGiftBoxEntity = mBoxCheckEntity.getData();
                                List<GiftBoxQueue> boxQueues = mGiftBoxEntity.getBoxqueue();
                                // Each successful check resets the clock used for countdowns to
                                // the server's time.
                                currentTime = mGiftBoxEntity.getCurrentTime();
                                if (boxQueues != null && boxQueues.size() > 0) {
                                    for (GiftBoxQueue mGiftBoxQueue : boxQueues) {
                                        // Boxes already queued are skipped, so repeated checks add
                                        // no duplicates or extra avatars.
                                        if (mBoxQueues.contains(mGiftBoxQueue)) {
                                            continue;
                                        }
                                        mBoxQueues.add(mGiftBoxQueue);
                                        GiftBoxQueue.SendUserInfo sendUser = mGiftBoxQueue.getSendUser();
                                        // The empty string keeps the avatar list aligned with the
                                        // queue.
                                        mSendUserIcons.add(sendUser != null ? sendUser.getFigureurl() : "");
                                    }

                                    //  检测到下一个开启宝箱
                                    if (mBoxQueues.size() > 0) {
                                        updateSendUserIcons();
                                        // If a box is already opening this only refreshes avatars;
                                        // otherwise it starts the new head.
                                        nextOpenGiftBox();
                                    } else if (mGiftBoxRoots != null) {
                                        for (View view : mGiftBoxRoots) {
                                            view.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // An empty or missing queue from the server means nothing is
                                    // pending: lists are cleared, widgets hidden, and the open
                                    // dialog and counters released through releaseStop.
                                    mSendUserIcons.clear();
                                    mBoxQueues.clear();
                                    if (mGiftBoxRoots != null) {
                                        for (View view : mGiftBoxRoots) {
                                            view.setVisibility(View.GONE);
                                        }
                                    }
                                    releaseStop();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerGiftBoxData(String body) {
        try {
            GiftBoxEntity mGiftBoxEntity = JSON.parseObject(body, GiftBoxEntity.class);
            if (mGiftBoxEntity == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void nextOpenGiftBox() {
        try {
            // Nothing left: hide the box widgets and reset through releaseStop.
            if (mBoxQueues.size() == 0) {
                if (mGiftBoxRoots != null) {
                    for (View view : mGiftBoxRoots) {
                        view.setVisibility(View.GONE);
                    }
                }
                releaseStop();
                return;
            }

            if (isOpening) {
                updateSendUserIcons();
                return;
            }

            isOpening = true;
            // The head is read, not removed; handlerNextBox removes it once the dialog flow ends.
            mCGiftBoxQueue = mBoxQueues.get(0);
            // The show animation loads asynchronously and, once ready, plays on every registered
            // icon; a load error is ignored.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(mCGiftBoxQueue.getGift().getBoxShowAnimationUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    if (mGiftBoxIcons != null) {
                        for (SVGAImageView view : mGiftBoxIcons) {
                            view.setVideoItem(videoItem);
                            view.startAnimation();
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });

            if (currentTime <= 0) {
                currentTime = System.currentTimeMillis();
            }
            // Example: openTime 125000 and currentTime 100000 give 25 counts; a gap under 1000 ms
            // divides to 0 and the box opens at once.
            long countDown = (mCGiftBoxQueue.getOpenTime() - currentTime) / 1000;
            if (countDown > 0) {
                if (mGiftBoxRoots != null) {
                    for (View view : mGiftBoxRoots) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                if (mGiftBoxTimes != null) {
                    for (TextView view : mGiftBoxTimes) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                mCountUtils.release();
                // Each tick moves currentTime on by 1000 ms and writes the remaining time to every
                // time label.
                mCountUtils.startCountDown("GiftBoxCount", countDown, new CountUtils.OnCountDownCall() {
                    @Override
                    public void onCount(long time) {
                        try {
                            // Advancing the stored clock keeps the next box's countdown, computed
                            // from currentTime, in line with elapsed time.
                            currentTime = currentTime + 1000;
                            if (mGiftBoxTimes != null) {
                                for (TextView view : mGiftBoxTimes) {
                                    // The remaining count is converted back to milliseconds for
                                    // TimeUtil formatting.
                                    view.setText(TimeUtil.getMStime(time * 1000));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        openGiftBox();
                    }
                });
            } else {
                // Open time already reached, so the dialog shows without a countdown.
                openGiftBox();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGiftBox() {
        try {
            if (mGiftBoxTimes != null) {
                for (TextView view : mGiftBoxTimes) {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    view.setVisibility(View.INVISIBLE);
                }
            }
            // The size includes the head being opened, so 1 means this is the last box and the
            // widget hides; with more boxes, hidden roots are shown again.
            if (mBoxQueues.size() <= 1) {
                if (mGiftBoxRoots != null) {
                    for (View view : mGiftBoxRoots) {
                        view.setVisibility(View.GONE);
                    }
                }
            } else if (mGiftBoxRoots != null) {
                for (View view : mGiftBoxRoots) {
                    if (view.getVisibility() == View.GONE) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Removing the head avatar mirrors the box now being opened.
            mSendUserIcons.remove(0);
            updateSendUserIcons();
            showOpenGiftBoxDialog(mCGiftBoxQueue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSendUserIcons() {
        try {
            if (mSendUserIcons.size() > 0) {
                if (mGiftBoxSendUserss != null) {
                    for (OverlayLayout view : mGiftBoxSendUserss) {
                        // At most three avatars are shown from the full list.
                        view.setLimit(3);
                        view.setUrls(mSendUserIcons, true);
                    }
                }
            } else if (mGiftBoxSendUserss != null) {
                // With no senders left, the avatars are cleared.
                for (OverlayLayout view : mGiftBoxSendUserss) {
                    view.clearViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateHeight(int height) {
        this.dialogHeight = height;
    }

    @Override
    public void release() {
        // Unlike releaseStop, this also drops every registered layout and widget list, so a later
        // initView is needed before widgets update again.
        try {
            if (mOpenGiftBoxDialog != null) {
                mOpenGiftBoxDialog.dismiss();
                mOpenGiftBoxDialog = null;
            }

            if (rootViews!=null){
                rootViews.clear();
                rootViews=null;
            }

            if (mGiftBoxIcons != null) {
                for (SVGAImageView view : mGiftBoxIcons) {
                    // Animations are cleared before the lists are dropped, so no icon keeps
                    // playing.
                    view.clearAnimation();
                }
                mGiftBoxIcons.clear();
                mGiftBoxIcons = null;
            }

            if (mGiftBoxRoots != null) {
                mGiftBoxRoots.clear();
                mGiftBoxRoots=null;
            }

            if (mGiftBoxTimes!=null){
                mGiftBoxTimes.clear();
                mGiftBoxTimes=null;
            }

            if (mGiftBoxSendUserss != null) {
                mGiftBoxSendUserss.clear();
                mGiftBoxSendUserss=null;
            }

            if (mCountUtils != null) {
                mCountUtils.release();
            }
            mSendUserIcons.clear();
            mBoxQueues.clear();
            isOpening = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the queue when nothing is pending. rootViews and the root, icon, time and sender view
     * lists are kept for later checks; only the icons' animations are cleared.
     */
    public void releaseStop() {
        try {
            if (mOpenGiftBoxDialog != null) {
                mOpenGiftBoxDialog.dismiss();
                mOpenGiftBoxDialog = null;
            }
            if (mGiftBoxIcons != null) {
                for (SVGAImageView view : mGiftBoxIcons) {
                    view.clearAnimation();
                }
            }
            if (mCountUtils != null) {
                mCountUtils.release();
            }
            mSendUserIcons.clear();
            mBoxQueues.clear();
            isOpening = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A single hook for asking a caller to refresh the account.
     */
    interface OnGiftBoxActiveCall {
        void onRefreshAccount();
    }


}
