/*
 * Shows a full-width dialog anchored to the bottom of the screen. It plays a gift-box opening SVGA
 * animation, loaded from the gift's URL, and claims a red packet when the user taps it. onCreate
 * sets up the window, then the layout, then initView, which sizes the root view, starts loading
 * the animation and wires the tap paths. A click on the animation view (after a 2500 ms grace
 * period) or a click on an animation key both reach receiveRedPacket. That method posts the claim
 * with mCid and the gift's red packet id and reports the result through OnTaskListener. When the
 * single animation loop ends, the listener gets onCountDown with the gift's expire value.
 */
package com.zenlaza.giftbox;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.GiftBoxQueue;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnSimpleSVGACallback;
import com.zenlaza.utils.AccountUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.net.URL;

public class OpenGiftBoxDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives success, countdown and failure callbacks; every call site checks it for null, so a
     * dialog without a listener still works but reports nothing.
     */
    private OnTaskListener mListener;
    private GiftBoxQueue mGiftInfo;
    /**
     * Sent to the server as the first argument of the red packet claim, next to the gift's red
     * packet id.
     */
    private final String mCid;
    private SVGAImageView mSvgaImageView;
    /**
     * Requested root height in pixels; resetWindowWidth may raise it to a minimum ratio of the
     * screen width.
     */
    private int signInHeight;
    /**
     * True while a claim request is in flight, so repeated taps do not send duplicate claims.
     */
    private boolean receiving;
    /**
     * Time initView ran, used by onClick to ignore taps during the first 2500 ms.
     */
    private long start;

    public OpenGiftBoxDialog(@NonNull Context context, GiftBoxQueue giftInfo, String cid, int dialogHeight) {
        super(context, R.style.baseDialog);
        mGiftInfo = giftInfo;
        mCid = cid;
        signInHeight = dialogHeight;
    }

    /**
     * requestWindowFeature inside setWindowAttributes must run before setContentView, so this
     * order must stay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_open_gift_box);
        initView();
    }

    /**
     * Any exception here is reported as onFailed(-1, message). Because Dialog.onCreate runs on the
     * first show, that report only reaches a listener set before show().
     */
    private void initView() {
        try {
            setCanceledOnTouchOutside(false);
            start = System.currentTimeMillis();
            resetWindowWidth();
            mSvgaImageView = findViewById(R.id.open_gift_box_svga);
            // Without gift data or an animation URL there is nothing to play, so the dialog closes
            // at once.
            if (mGiftInfo == null || mGiftInfo.getGift() == null || TextUtils.isEmpty(mGiftInfo.getGift().getBoxOpenAnimationUrl())) {
                dismiss();
                return;
            }
            // One loop, and the last frame stays on screen after it stops, so the finished box
            // remains visible until a claim or dismissal.
            mSvgaImageView.setLoops(1);
            mSvgaImageView.setClearsAfterStop(false);
            mSvgaImageView.setOnClickListener(this);
            // Decoding is asynchronous; onComplete and onError arrive later, after the listeners
            // below are already in place.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(mGiftInfo.getGift().getBoxOpenAnimationUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    try {
                        mSvgaImageView.setVideoItem(videoItem);
                        mSvgaImageView.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    try {
                        mSvgaImageView.clearAnimation();
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Tapping a clickable key inside the animation claims at once, without the 2500 ms
            // wait that onClick applies.
            mSvgaImageView.setOnAnimKeyClickListener(s -> receiveRedPacket());
            // Fires when the single loop ends, whether or not a claim has been made.
            mSvgaImageView.setCallback(new OnSimpleSVGACallback() {
                @Override
                public void onFinished() {
                    startCountDown();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onFailed(-1, e.getMessage());
            }
        }
    }

    /**
     * Logged-out users are sent to the phone login screen and the dialog closes, so they must
     * reopen the box after logging in.
     */
    private void receiveRedPacket() {
        try {
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                dismiss();
                return;
            }
            // Drops taps while a request is pending; the flag is cleared in each of onNext,
            // onError and onComplete.
            if (receiving) {
                return;
            }
            receiving = true;
            RetrofitHttpManager.getInstance().toSubscribe(
                    RetrofitHttpManager.getInstance().httpInterface.giftBoxRedPacket(mCid, mGiftInfo.getRedPacketId()),
                    new DisposableObserver<BaseStringEntity>() {
                        @Override
                        public void onNext(BaseStringEntity entity) {
                            receiving = false;
                            // A code of 0 means success; any other code closes the dialog and is
                            // passed to onFailed with the server message.
                            if (entity.getCode() == 0) {
                                dismiss();
                                if (mListener != null) {
                                    // The reward string is stored on mGiftInfo only when a
                                    // listener exists, and that same object is handed to
                                    // onSuccess.
                                    mGiftInfo.setReward(entity.getData());
                                    mListener.onSuccess(mGiftInfo);
                                }
                            } else {
                                dismiss();
                                if (mListener != null) {
                                    mListener.onFailed(entity.getCode(), entity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            receiving = false;
                            dismiss();
                            if (mListener != null) {
                                mListener.onFailed(-1, e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {
                            receiving = false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
            if (mListener != null) {
                mListener.onFailed(-1, "error");
            }
        }
    }

    /**
     * Forwards the gift's expire value unchanged to the listener.
     */
    private void startCountDown() {
        if (mListener != null) {
            mListener.onCountDown(mGiftInfo.getExpire());
        }
    }

    /**
     * Pins the window to the bottom centre at the full display width with no dimming; the dark
     * backdrop comes from the root view colour in resetWindowWidth.
     */
    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(0);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In portrait the root is screen-wide, and its height is at least screen width times
     * 1250/1080, or 1400/1080 on three ROM families checked through RomUtils. For example, with a
     * width of 1080 and a requested height of 1000, the ratio 0.93 is below 1.157, so the height
     * becomes 1250. A request of 1500 is kept as is.
     */
    private void resetWindowWidth() {
        try {
            View view = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (ScreenUtils.isPortrait()) {
                int screenWidth = ScreenUtils.getScreenWidth();
                layoutParams.width = screenWidth;
                boolean needAdjust = false;
                try {
                    needAdjust = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Keep a minimum height-to-width ratio; these ROMs get a taller dialog
                float whScale = needAdjust ? 1400f / 1080f : 1250f / 1080f;
                float scale = signInHeight * 1f / screenWidth;
                if (scale < whScale) {
                    signInHeight = (int) (screenWidth * whScale);
                }
                if (signInHeight > 0) {
                    layoutParams.height = signInHeight;
                }

                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                layoutParams.height = ScreenUtils.getScreenHeight();
                layoutParams.width = ScreenUtils.getScreenHeight();
                view.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
            }

            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open_gift_box_svga) {
            // Ignore clicks shortly after the dialog opened
            if ((System.currentTimeMillis() - start < 2500)) {
                // The click is still tracked for analytics even though it is ignored.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            receiveRedPacket();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stops the animation before closing; the try keeps dismissal working if the view was never
     * found.
     */
    @Override
    public void dismiss() {
        try {
            mSvgaImageView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dismiss();
    }

    public void setListener(OnTaskListener listener) {
        mListener = listener;
    }

    /**
     * The dialog reports either onSuccess (reward filled in) or onFailed (errorCode -1 for local
     * or network errors, otherwise the server code); onCountDown may also arrive after the
     * animation ends.
     */
    public interface OnTaskListener {
        void onSuccess(GiftBoxQueue giftInfo);

        void onCountDown(long expire);

        void onFailed(int errorCode, String errorMsg);
    }

}
