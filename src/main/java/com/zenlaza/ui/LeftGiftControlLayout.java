/*
 * Shows incoming gift notices in three stacked slots and queues those that don't fit. loadGift
 * first tries to merge a gift into a slot already showing the same gift from the same sender
 * within 10000 time units. If none matches, addGiftQueue merges it into a matching queued entry or
 * appends it, and showGift hands queued gifts to idle slots. A slot reports the end of its display
 * through dismiss, its exit animation plays, and the animation's end listener resets every
 * status-2 slot to 0 and calls showGift again. Queue access runs under this layout's lock.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.zenlaza.R;
import com.zenlaza.entity.GiftModel;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 显示状态：0 未显示，1 显示中，2 待移除
 */
public class LeftGiftControlLayout extends LinearLayout implements LeftGiftsItemLayout.LeftGiftAnimationStatusListener {

    private LeftGiftsItemLayout mFirstItemGift;
    private LeftGiftsItemLayout mSecondItemGift;
    private LeftGiftsItemLayout mThreeItemGift;

    /**
     * Pending gifts in arrival order, with the head at index 0. Being copy-on-write, the for-each
     * in addGiftQueue iterates over a snapshot.
     */
    private CopyOnWriteArrayList<GiftModel> mGiftQueue;

    /**
     * Each slot has its own enter and exit Animation objects, so one slot's animation timing does
     * not affect another's.
     */
    private Animation mGiftEnterAnimation1, mGiftEnterAnimation2, mGiftEnterAnimation3;
    private Animation mGiftExitAnimation1, mGiftExitAnimation2, mGiftExitAnimation3;

    public LeftGiftControlLayout(Context context) {
        super(context);
        init(context);
    }

    public LeftGiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void init(Context context){
        initLayout(context);
        mGiftQueue = new CopyOnWriteArrayList<>();
        mGiftEnterAnimation1 = AnimationUtils.loadAnimation(context, R.anim.drop_from_left);
        // setFillAfter keeps each slot at its final animated position after the animation ends.
        mGiftEnterAnimation1.setFillAfter(true);
        mGiftEnterAnimation2 = AnimationUtils.loadAnimation(context, R.anim.drop_from_left);
        mGiftEnterAnimation2.setFillAfter(true);
        mGiftEnterAnimation3 = AnimationUtils.loadAnimation(context, R.anim.drop_from_left);
        mGiftEnterAnimation3.setFillAfter(true);
        mGiftExitAnimation1 = AnimationUtils.loadAnimation(context, R.anim.hide_to_right);
        mGiftExitAnimation1.setFillAfter(true);
        mGiftExitAnimation2 = AnimationUtils.loadAnimation(context, R.anim.hide_to_right);
        mGiftExitAnimation2.setFillAfter(true);
        mGiftExitAnimation3 = AnimationUtils.loadAnimation(context, R.anim.hide_to_right);
        mGiftExitAnimation3.setFillAfter(true);

        // Each exit animation gets its own listener instance of the same class, and that listener
        // checks every slot on end, not just the one that animated.
        mGiftExitAnimation1.setAnimationListener(new GiftExitAnimationListener());
        mGiftExitAnimation2.setAnimationListener(new GiftExitAnimationListener());
        mGiftExitAnimation3.setAnimationListener(new GiftExitAnimationListener());
    }

    private void initLayout(Context context){
        View view = View.inflate(context, R.layout.layout_gifts, null);
        mFirstItemGift = view.findViewById(R.id.gift1);
        mSecondItemGift = view.findViewById(R.id.gift2);
        mThreeItemGift = view.findViewById(R.id.gift3);
        // This layout is every slot's listener, so each slot's dismiss call arrives here with that
        // slot's index.
        mThreeItemGift.setGiftAnimationListener(this);
        mSecondItemGift.setGiftAnimationListener(this);
        mFirstItemGift.setGiftAnimationListener(this);
        addView(view);

        if (mFirstItemGift != null) {
            mFirstItemGift.getIndex();
        }

        if (mSecondItemGift != null) {
            mSecondItemGift.getIndex();
        }

        if (mThreeItemGift != null) {
            mThreeItemGift.getIndex();
        }
    }

    @Override
    public void dismiss(int index) {
        if (index == 0) {
            mFirstItemGift.startAnimation(mGiftExitAnimation1);
        } else if (index == 1) {
            mSecondItemGift.startAnimation(mGiftExitAnimation2);
        } else if (index == 2) {
            mThreeItemGift.startAnimation(mGiftExitAnimation3);
        }
    }


    /**
     * Fills idle slots from the queue head in the order third, second, first. It returns as soon
     * as the queue runs dry, so any later slots stay idle.
     */
    public synchronized void showGift() {
        if (isEmpty()) {
            return;
        }

        //展示第3个显示框
        if (mThreeItemGift.getCurrentShowStatus() == 0) {
            GiftModel giftModel = getGift();
            if (giftModel == null) {
                return;
            }
            // The data is set before the enter animation starts, so the slot shows the new gift as
            // it slides in.
            mThreeItemGift.setData(giftModel);
            mThreeItemGift.setVisibility(VISIBLE);
            mThreeItemGift.startAnimation(mGiftEnterAnimation3);
            mThreeItemGift.startGiftAnimation();
        }

        //展示第2个显示框
        if (mSecondItemGift.getCurrentShowStatus() == 0) {
            GiftModel giftModel = getGift();
            if (giftModel == null) {
                return;
            }
            mSecondItemGift.setData(giftModel);
            mSecondItemGift.setVisibility(VISIBLE);
            mSecondItemGift.startAnimation(mGiftEnterAnimation2);
            mSecondItemGift.startGiftAnimation();
        }

        //展示第1个显示框
        if (mFirstItemGift.getCurrentShowStatus() == 0) {
            GiftModel giftModel = getGift();
            if (giftModel == null) {
                return;
            }
            mFirstItemGift.setData(giftModel);
            mFirstItemGift.setVisibility(VISIBLE);
            mFirstItemGift.startAnimation(mGiftEnterAnimation1);
            mFirstItemGift.startGiftAnimation();
        }
    }


    /**
     * A gift merges into a showing slot only if the slot status is 1, the gift id and sender id
     * both match, and its time is at most 10000 after the slot's last time. Slots are checked
     * third, second, first, and the first match wins.
     */
    public synchronized void loadGift(GiftModel model) {
        if (mGiftQueue != null) {
            if (mThreeItemGift.getCurrentShowStatus() == 1 &&
                    mThreeItemGift.getCurrentGiftId().equals(model.getGiftId()) &&
                    mThreeItemGift.getCurrentSendUserId().equals(model.getSendUserId()) &&
                    (model.getTime() - mThreeItemGift.getCurrentGiftTime() <= 10000)) {
                // The slot takes the new model's count and time, so the 10000 window restarts from
                // this gift.
                mThreeItemGift.setGiftCount(model.getGiftCuont());
                mThreeItemGift.setCurrentGiftTime(model.getTime());
            } else if (mSecondItemGift.getCurrentShowStatus() == 1 &&
                    mSecondItemGift.getCurrentGiftId().equals(model.getGiftId()) &&
                    mSecondItemGift.getCurrentSendUserId().equals(model.getSendUserId()) &&
                    (model.getTime() - mSecondItemGift.getCurrentGiftTime() <= 10000)) {
                mSecondItemGift.setGiftCount(model.getGiftCuont());
                mSecondItemGift.setCurrentGiftTime(model.getTime());
            } else if (mFirstItemGift.getCurrentShowStatus() == 1 &&
                    mFirstItemGift.getCurrentGiftId().equals(model.getGiftId()) &&
                    mFirstItemGift.getCurrentSendUserId().equals(model.getSendUserId()) &&
                    (model.getTime() - mFirstItemGift.getCurrentGiftTime() <= 10000)) {
                mFirstItemGift.setGiftCount(model.getGiftCuont());
                mFirstItemGift.setCurrentGiftTime(model.getTime());
            } else {
                // No showing slot matched, so the gift is queued or merged into a queued entry.
                addGiftQueue(model);
            }
        }
    }

    private void addGiftQueue(GiftModel model) {
        if (mGiftQueue == null) {
            return;
        }

        // When the queue is empty, the gift is appended and shown straight away without the merge
        // scan.
        if (mGiftQueue.size() == 0) {
            mGiftQueue.add(model);
            showGift();
            return;
        }

        boolean isFind = false;
        // Merges into the first queued entry with the same gift and sender whose time is at most
        // 10000 before the new one. For example, counts 3 and 2 at times 50000 and 58000 become
        // one entry of 5 at time 58000.
        for (GiftModel giftModel : mGiftQueue) {
            if (giftModel.getGiftId().equals(model.getGiftId()) &&
                    giftModel.getSendUserId().equals(model.getSendUserId()) &&
                    (model.getTime() - giftModel.getTime()) <= 10000) {
                isFind = true;
                giftModel.setGiftCuont(giftModel.getGiftCuont() + model.getGiftCuont());
                giftModel.setTime(model.getTime());
                break;
            }
        }

        if (!isFind) {
            mGiftQueue.add(model);
        }

        // Called even after a merge, so any idle slots pick up queued gifts.
        showGift();
    }

    /**
     * Removes and returns the head, or returns null when the queue is empty.
     */
    private synchronized GiftModel getGift() {
        GiftModel model = null;
        if (mGiftQueue.size() != 0) {
            model = mGiftQueue.get(0);
            mGiftQueue.remove(0);
        }
        return model;
    }

    /**
     * Empties the queue and marks every slot for removal. Slots go back to 0 only when an exit
     * animation ends or onResume runs.
     */
    public synchronized void cleanAll() {
        if (mGiftQueue != null) {
            mGiftQueue.clear();
        }
        mThreeItemGift.setCurrentShowStatus(2);
        mSecondItemGift.setCurrentShowStatus(2);
        mFirstItemGift.setCurrentShowStatus(2);
    }

    /**
     * Marks all slots for removal without touching the queue, so showGift skips them and queued
     * gifts wait.
     */
    public void onPause() {
        mThreeItemGift.setCurrentShowStatus(2);
        mSecondItemGift.setCurrentShowStatus(2);
        mFirstItemGift.setCurrentShowStatus(2);
    }

    /**
     * Resets all slots to idle and refills them from the queue.
     */
    public void onResume() {
        mThreeItemGift.setCurrentShowStatus(0);
        mSecondItemGift.setCurrentShowStatus(0);
        mFirstItemGift.setCurrentShowStatus(0);
        showGift();
    }

    public synchronized boolean isEmpty() {
        return mGiftQueue == null || mGiftQueue.size() == 0;
    }


    private class GiftExitAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Resets every slot marked 2, not only the one whose animation ended, then refills the
            // idle slots.
            if (mThreeItemGift.getCurrentShowStatus() == 2) {
                mThreeItemGift.setCurrentShowStatus(0);
            }

            if (mSecondItemGift.getCurrentShowStatus() == 2) {
                mSecondItemGift.setCurrentShowStatus(0);
            }

            if (mFirstItemGift.getCurrentShowStatus() == 2) {
                mFirstItemGift.setCurrentShowStatus(0);
            }

            showGift();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
