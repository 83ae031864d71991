/*
 * Runs a draggable overlay window, owned by a FloatWindowService, that plays a live channel either
 * as a video stream or, for animated matches, as a web page. createFloatView must run first: it
 * inflates the layout, wires the player callbacks and touch handling, builds mWmParas and adds the
 * view to the WindowManager. After that, startPlay or startAnimaPlay fill it, and video-size or
 * web-size changes resize the same shared mWmParas. Player errors, the close button and taps that
 * open the full player all call the host's onDestroy, and stopPlay removes the window and drops
 * the host and context references.
 */
package com.zenlaza.player.floatplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.player.playreport.FloatPlayer;
import com.zenlaza.player.playreport.OnPlayerListener;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.WebViewUtil;
import com.zenlaza.utils.ZYTVPlayManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.HashMap;

public class FloatWindow {
    /**
     * Owning service; notified on prepare and asked to destroy itself on close, error or tap. It
     * is set to null by stopPlay.
     */
    private FloatWindowService mHostService;
    private RelativeLayout mFloatView;
    private FloatPlayer mFloatPlayer;
    private Context mAppContext;
    private WindowManager mWindowManager;
    private LiveChannelInfo mChannel;
    private TextView mLoading;
    /**
     * Single layout object shared by dragging and both resize paths; it is null until
     * createFloatView runs.
     */
    private WindowManager.LayoutParams mWmParas;
    private View mPlayerOverlay;
    private WebView web_play;
    /**
     * True while the web animation is shown, which makes onVideoSizeChange ignore video dimensions
     * so the web layout keeps its size.
     */
    private boolean isAnimalWeb = false;

    /**
     * Uses the application context, so the overlay does not hold a reference to any activity.
     */
    public FloatWindow(FloatWindowService mFloatWindowService) {
        mHostService = mFloatWindowService;
        mAppContext = mFloatWindowService.getApplication();
    }

    public void createFloatView() {
        mWindowManager = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with a null parent because the view is attached straight to the WindowManager,
        // not to a view hierarchy.
        mFloatView = (RelativeLayout) LayoutInflater.from(mAppContext).inflate(R.layout.top_window_player, null);
        web_play = mFloatView.findViewById(R.id.web_play);
        ImageView closeButton = mFloatView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHostService != null) {
                    // The close button stops the service and also calls its onDestroy directly, so
                    // the window is torn down right away.
                    FloatWindowService.stopService();
                    mHostService.onDestroy();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mLoading = mFloatView.findViewById(R.id.loading);
        mPlayerOverlay = mFloatView.findViewById(R.id.player_overlay);
        initPlayer();
        initListener();
        // PtrLocalDisplay must be initialised before setLayoutParams, which uses its dp2px for the
        // y offset.
        PtrLocalDisplay.init(mAppContext);
        setLayoutParams();
        mWindowManager.addView(mFloatView, mWmParas);
    }

    private void initPlayer() {
        try {
            mFloatPlayer = mFloatView.findViewById(R.id.live_player_video_view);
            mFloatPlayer.setIsTouchWiget(false);
            mFloatPlayer.setOnPlayerListener(new OnPlayerListener() {
                @Override
                public void onSizeChanged(int width, int height, int VideoWidth, int VideoHeight) {
                    // Zero sizes are ignored, and animated channels keep the web layout, so only
                    // real video sizes resize the window.
                    if (width != 0 && height != 0) {
                        if (mChannel != null && mChannel.isAnimated())//动画赛事不处理
                            return;
                        // 横竖屏切换
                        onVideoSizeChange(width, height);
                    }
                }

                @Override
                public void onStartPrepared() {
                    try {
                        if (mChannel != null && mChannel.isAnimated())//动画赛事不处理
                            return;
                        mLoading.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int what, int extra) {
                    try {
                        if (mChannel != null && mChannel.isAnimated())//动画赛事不处理
                            return;
                        // 退出
                        mHostService.onDestroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrepared() {
                    try {
                        mLoading.setVisibility(View.GONE);
                        if (mHostService != null) {
                            mHostService.onPrepared();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            // Window position and touch point captured on ACTION_DOWN; each move is applied
            // relative to these, not to the previous move.
            int paramX, paramY, lastX, lastY;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = mWmParas.x;
                        paramY = mWmParas.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are reversed (start minus current) because the window is
                        // anchored BOTTOM|RIGHT, so x and y count from the right and bottom edges.
                        // Dragging 100 px to the right lowers x by 100 and moves the window right.
                        int dx = (int) (lastX - event.getRawX());
                        int dy = (int) (lastY - event.getRawY());
                        mWmParas.x = paramX + dx;
                        mWmParas.y = paramY + dy;
                        mWindowManager.updateViewLayout(mFloatView, mWmParas);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 移动距离很小时视为点击
                        if (Math.abs(event.getRawX() - lastX) < 5 && Math.abs(event.getRawY() - lastY) < 5) {
                            mFloatView.callOnClick();
                        }
                        break;
                }
                return true;
            }
        });
        mFloatView.setOnClickListener(v -> {
            try {
                if (mChannel != null) {//跳转
                    // Opens the full player with the channel _id, or the other channel id when _id
                    // is empty, then closes the overlay.
                    ZYTVPlayManager.playChannel(mHostService, TextUtils.isEmpty(mChannel.get_id()) ? mChannel.getFengyuncid() : mChannel.get_id(), "from_float_player");
                    mHostService.onDestroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    private void setLayoutParams() {
        mWmParas = new WindowManager.LayoutParams();
        // 设置window type
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mWmParas.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mWmParas.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mWmParas.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
        // Not focusable and not touch-modal, so keys and touches outside the overlay still reach
        // the app beneath.
        mWmParas.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWmParas.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mWmParas.width = (mWindowManager.getDefaultDisplay()).getWidth() / 2;
        // Integer math on the 16:9 default: on a 1080 px display the width is 540, and 540 / 16 =
        // 33, so the height is 297, not 303.
        mWmParas.height = mWmParas.width / 16 * 9;
        mWmParas.y = PtrLocalDisplay.dp2px(68);
    }

    /**
     * Width is the display width divided by overlayFactor, and the height keeps the video's aspect
     * ratio. For example, a 1080 px display with a 720x1280 video and factor 3 gives width 360 and
     * height 360 * 1280 / 720 = 640.
     */
    private void setLandLayoutParamsWidthAndHeight(int width, int height, int overlayFactor) {
        if (mWmParas != null) {
            mWmParas.width = (mWindowManager.getDefaultDisplay()).getWidth() / overlayFactor;
            mWmParas.height = mWmParas.width * height / width;
        }
    }

    public void startAnimaPlay(String url) {
        // Loads only when the web view is not already visible, so repeat calls do not reload the
        // page; it also switches the window to the web sizing.
        if (web_play != null && web_play.getVisibility() != View.VISIBLE) {
            isAnimalWeb = true;
            web_play.setVisibility(View.VISIBLE);
            WebViewUtil.setWebSetting(web_play);
            web_play.loadUrl(url);
            JSHookAop.loadUrl(web_play,url);
            web_play.setWebViewClient(new CustomWebViewClient());
            onWebViewSizeChange();
        }
    }

    public void hideAnimaWebView() {
        // Clears the flag even when the view is already gone, so video-size changes take effect
        // again.
        isAnimalWeb = false;
        if (web_play != null && web_play.getVisibility() != View.GONE) {
            web_play.setVisibility(View.GONE);
        }
    }

    class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Loads every navigation in this same web view and returns true, so links never leave
            // the overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                view.loadUrl(url);
                JSHookAop.loadUrl(view,url);
            } else {
                String url = request.toString();
                view.loadUrl(url);
                JSHookAop.loadUrl(view,url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading text follows page loads as it does video preparation; the null check
            // covers pages that start before the view lookup.
            if (mLoading != null)
                mLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mLoading != null)
                mLoading.setVisibility(View.GONE);
        }
    }

    public void startPlay(String currentUrl) {
        // Releases any playing stream before setUp, so a new URL replaces the old one and does not
        // play beside it.
        releasePlayer();
        if (mFloatPlayer != null) {
            HashMap<String, String> headers = new HashMap<>();
            // The referer is sent in both cases so servers that match the header name with case
            // still receive it.
            headers.put("referer", ZYConstants.ZHANGYU_HOST);
            headers.put("Referer", ZYConstants.ZHANGYU_HOST);
            mFloatPlayer.setUp(currentUrl, false, null, headers, "");
            mFloatPlayer.startPlayLogic();
        }
    }

    public void setChannel(LiveChannelInfo channel) {
        this.mChannel = channel;
    }

    public void stopPlay() {
        try {
            releasePlayer();
            // The web view is destroyed after the window is removed, and the host and context are
            // dropped; the object is not meant to be reused after this.
            if (mWindowManager != null)
                mWindowManager.removeView(mFloatView);
            if (web_play != null) {
                web_play.stopLoading();
                web_play.destroy();
                web_play = null;
            }
            if (mAppContext != null)
                mAppContext = null;
            if (mHostService != null)
                mHostService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCloseLightState(boolean isLightOff) {
        // A null overlay, before createFloatView runs, makes this a no-op.
        if (mPlayerOverlay == null)
            return;
        mPlayerOverlay.setVisibility(isLightOff ? View.VISIBLE : View.GONE);
    }

    public void onVideoSizeChange(int width, int height) {
        if (isAnimalWeb) return;
        // Landscape or square video uses half the display width and portrait video uses a third,
        // so a tall stream does not cover most of the screen.
        int widthFactor = 2;
        if (width >= height) widthFactor = 2;
        else if (width < height) widthFactor = 3;
        setLandLayoutParamsWidthAndHeight(width, height, widthFactor);
        mWindowManager.updateViewLayout(mFloatView, mWmParas);
    }

    public void onWebViewSizeChange() {
        if (mWmParas != null) {
            // Width is three quarters of the display, for example 810 px on a 1080 px screen.
            // Basketball then uses a 404:800 ratio plus 44 dp for the web header, giving 409 px
            // plus 44 dp; other types use 380:750 plus 46 dp.
            mWmParas.width = (int) DoMathUtil.mul(3.0, DoMathUtil.div((mWindowManager.getDefaultDisplay()).getWidth(), 4.0));
            int height = 0;
            if (TextUtils.equals(mChannel.getMoyuntype(), "篮球")) {
                height = (int) DoMathUtil.mul(DoMathUtil.div(404.0, 800.0), mWmParas.width);
                height += SizeUtils.dp2px(44);
            } else if (TextUtils.equals(mChannel.getMoyuntype(), "足球")) {
                height = (int) DoMathUtil.mul(DoMathUtil.div(380.0, 750.0), mWmParas.width);
                height += SizeUtils.dp2px(46);
            } else {
                height = (int) DoMathUtil.mul(DoMathUtil.div(380.0, 750.0), mWmParas.width);
                height += SizeUtils.dp2px(46);
            }
            mWmParas.height = height;
        }
        mWindowManager.updateViewLayout(mFloatView, mWmParas);
    }

    /**
     * Only a player in its playing state is released, so calling this before any setUp does
     * nothing.
     */
    public void releasePlayer() {
        if (mFloatPlayer != null && mFloatPlayer.isInPlayingState()) {
            mFloatPlayer.release();
        }
    }
}
