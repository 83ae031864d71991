/*
 * Builds its horizontal row in code and starts INVISIBLE. setData fills the row from a GiftModel
 * without changing the status or starting a timer. startGiftAnimation and setGiftCount both bounce
 * the count and re-post the same dismiss runnable, so each update pushes the dismissal back. When
 * the runnable fires while the status is still 1, the status becomes 2 and the listener receives
 * this slot's index. The owner then sets another status through setCurrentShowStatus, which drops
 * any pending runnable for every status other than 1.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.utils.ImageLoaderUtil;

/**
 * One slot of the left gift bar: sender avatar and name, gift picture and "x count". Status is
 * 0 free, 1 showing, 2 waiting to be freed. While showing, it stays STAY_MS after the last count
 * update and then asks its listener to dismiss it.
 */
public class LeftGiftsItemLayout extends LinearLayout {

    public interface LeftGiftAnimationStatusListener {
        void dismiss(int index);
    }

    static final long STAY_MS = 3000;

    private final ImageView mAvatar;
    private final TextView mName;
    private final ImageView mGiftImage;
    private final TextView mCount;
    private int mIndex;
    private int mShowStatus;
    private String mGiftId;
    private String mSendUserId;
    private long mGiftTime;
    private LeftGiftAnimationStatusListener mListener;
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and remove the copy that
     * was posted.
     */
    private final Runnable mDismissTask = this::onStayEnded;

    public LeftGiftsItemLayout(Context context) {
        this(context, null);
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftGiftsItemLayout);
            // The index comes from XML and defaults to 0; it is the value passed to the listener's
            // dismiss.
            mIndex = a.getInt(R.styleable.LeftGiftsItemLayout_left_gift_index, 0);
            a.recycle();
        }
        float d = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        // The background is translucent black with 20dp rounded corners.
        bg.setColor(0x66000000);
        bg.setCornerRadius(20 * d);
        setBackground(bg);
        int avatar = (int) (32 * d);
        mAvatar = new CircleImageView(context);
        // The avatar and the gift image share the same 32dp square size.
        addView(mAvatar, new LayoutParams(avatar, avatar));
        mName = new TextView(context);
        mName.setTextColor(Color.WHITE);
        mName.setTextSize(12);
        mName.setPadding((int) (4 * d), 0, (int) (4 * d), 0);
        addView(mName);
        mGiftImage = new ImageView(context);
        addView(mGiftImage, new LayoutParams(avatar, avatar));
        mCount = new TextView(context);
        mCount.setTextColor(Color.parseColor("#FFD800"));
        mCount.setTextSize(18);
        mCount.setPadding((int) (4 * d), 0, (int) (8 * d), 0);
        addView(mCount);
        setVisibility(INVISIBLE);
    }

    public int getIndex() {
        return mIndex;
    }

    public int getCurrentShowStatus() {
        return mShowStatus;
    }

    public void setCurrentShowStatus(int status) {
        mShowStatus = status;
        // Leaving status 1 cancels any pending dismissal. Setting status 1 here posts nothing; the
        // stay time starts only through startGiftAnimation or setGiftCount.
        if (status != 1) {
            removeCallbacks(mDismissTask);
        }
    }

    public String getCurrentGiftId() {
        return mGiftId;
    }

    public String getCurrentSendUserId() {
        return mSendUserId;
    }

    public long getCurrentGiftTime() {
        return mGiftTime;
    }

    public void setCurrentGiftTime(long time) {
        // Only the stored time changes; the dismiss timer is not touched.
        mGiftTime = time;
    }

    public void setGiftAnimationListener(LeftGiftAnimationStatusListener listener) {
        mListener = listener;
    }

    public void setData(GiftModel model) {
        mGiftId = model.getGiftId();
        mSendUserId = model.getSendUserId();
        // The count is read through getGiftCuont as named, and shown with an "x" prefix.
        mGiftTime = model.getTime();
        mName.setText(model.getSendUserName());
        ImageLoaderUtil.loadCircleImg(mAvatar, model.getSendUserPic(), R.drawable.avatar_default);
        ImageLoaderUtil.loadCircleImg(mGiftImage, model.getGiftPic(), R.drawable.avatar_default);
        mCount.setText("x" + model.getGiftCuont());
    }

    /**
     * Shows a new count (a merged combo) with a bounce and restarts the stay time.
     */
    public void setGiftCount(int count) {
        mCount.setText("x" + count);
        bounceCount();
        restartStay();
    }

    /**
     * Marks the slot showing, bounces the count and starts the stay time.
     */
    public void startGiftAnimation() {
        mShowStatus = 1;
        bounceCount();
        restartStay();
    }

    private void bounceCount() {
        // The count jumps to 1.6× and shrinks back to 1× over 300 ms; a call made mid-bounce
        // starts again from 1.6.
        mCount.setScaleX(1.6f);
        mCount.setScaleY(1.6f);
        mCount.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    private void restartStay() {
        // Removing before posting keeps at most one pending dismissal. A combo arriving 2.5 s
        // after the start moves the dismissal to 5.5 s instead of 3 s.
        removeCallbacks(mDismissTask);
        postDelayed(mDismissTask, STAY_MS);
    }

    private void onStayEnded() {
        // If the status changed after the runnable was posted, the slot is no longer showing and
        // nothing is reported.
        if (mShowStatus != 1) {
            return;
        }
        // The status is set to 2 before the listener call, so the listener already sees the slot
        // as waiting to be freed.
        mShowStatus = 2;
        if (mListener != null) {
            mListener.dismiss(mIndex);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending dismissal is removed on detach, so it cannot reach the listener after the
        // view leaves the window.
        removeCallbacks(mDismissTask);
        super.onDetachedFromWindow();
    }
}
