/*
 * Shows the box-opening dialog: it anchors full-width at the bottom of the screen, loads an SVGA
 * animation from the entity's cartoon URL and lets the user open the box by tapping the animation
 * view or a keyed element inside it. Opening needs a logged-in user, otherwise the login screen is
 * launched and the dialog closes. The receiving flag allows one open request at a time. On the
 * main thread the response replaces this dialog with the success or failed dialog, passing the
 * same signInHeight on. dismiss cancels any pending request before closing.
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

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnSimpleSVGACallback;
import com.zenlaza.player.playreport.entity.DoubleEggEntity;
import com.zenlaza.player.playreport.entity.DoubleEggOpenEntity;
import com.zenlaza.utils.AccountUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;

/**
 * 开宝箱的弹窗
 */
public class OpenDoubleEggBoxDialog extends Dialog implements View.OnClickListener {
    /**
     * True while a doubleEggOpen request is in flight, so extra taps and key clicks are ignored;
     * it is cleared on success, on error, or when dismiss cancels a live request.
     */
    private boolean receiving;
    /**
     * Kept so dismiss can dispose a pending request, after which neither subscribe callback runs.
     */
    private Disposable openDisposable;
    private DoubleEggEntity doubleEggEntity;
    /**
     * Requested dialog height in pixels; resetWindowWidth may raise it, and the raised value is
     * what the follow-up dialog receives.
     */
    private int signInHeight;

    /**
     * data and its getData() must be non-null, since the cartoon URL, the request id and both
     * follow-up dialog URLs are read from it.
     */
    public OpenDoubleEggBoxDialog(Context context, DoubleEggEntity data,int signInHeight) {
        super(context, R.style.baseDialog);
        this.doubleEggEntity = data;
        this.signInHeight = signInHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup runs before setContentView because Android requires requestWindowFeature to
        // be called before content is added.
        setWindowAttributes();
        // Clearing the decor view padding lets the content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_open_gift_box);
        initView();
    }

    private SVGAImageView mSvgaImageView;

    private void initView() {
        try {
            setCanceledOnTouchOutside(false);
            // Timestamp checked by onClick to ignore taps within 1500 ms of opening.
            start = System.currentTimeMillis();
            // Must run after setContentView, because it looks up dialog_root in the inflated
            // layout.
            resetWindowWidth();
            mSvgaImageView = findViewById(R.id.open_gift_box_svga);
            mSvgaImageView.setOnClickListener(this);
            // A malformed URL throws here, and the outer catch only logs it, so the key-click and
            // finish listeners below are never installed.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(doubleEggEntity.getData().getPacketRainCartoonUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    try {
                        mSvgaImageView.setVideoItem(svgaVideoEntity);
                        mSvgaImageView.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    // If the animation cannot be loaded or decoded, the dialog closes instead of
                    // showing an empty view.
                    try {
                        mSvgaImageView.clearAnimation();
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // A click on a keyed element of the animation opens the box directly, without the 1500
            // ms guard that onClick applies.
            mSvgaImageView.setOnAnimKeyClickListener((key) -> receiveRedPacket());
            mSvgaImageView.setCallback(new OnSimpleSVGACallback() {
                @Override
                public void onFinished() {
                    startCountDown();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //开启红包结果记录
    private void receiveRedPacket() {
        // Runs the open request and hands the raw response body to handlerRedPacketData, or closes
        // the dialog on any failure.
        try {
            // Guests get no request: the login screen opens and this dialog closes.
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(getContext());
                dismiss();
                return;
            }
            if (receiving) {
                return;
            }
            receiving = true;
            // The request runs on the io scheduler and its result is observed on the main thread,
            // so the flag and the dialog changes happen on the UI thread; a network error simply
            // closes the dialog.
            openDisposable = RetrofitHttpManager.getInstance().httpInterface.doubleEggOpen(doubleEggEntity.getData().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(d -> {
                        receiving = false;
                        handlerRedPacketData(d.body().string());
                    }, c -> {
                        receiving = false;
                        dismiss();
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    private void handlerRedPacketData(String data) {
        try {
            DoubleEggOpenEntity entity = JSON.parseObject(data, DoubleEggOpenEntity.class);
            // Success needs a parsed entity with code 0 and non-empty data, and that data string
            // becomes the amount shown by the success dialog; a null entity or any other code
            // shows the failed dialog.
            if (entity != null && entity.getCode() == 0 && !TextUtils.isEmpty(entity.getData())) {
                // This dialog is dismissed before the next one is shown, so only one of them is
                // visible at a time.
                dismiss();
                OpenDoubleEggBoxSuccessDialog s = new OpenDoubleEggBoxSuccessDialog(getContext(), doubleEggEntity.getData().getOpenPacketUrl(), doubleEggEntity.getData().getKeyType(), doubleEggEntity.getData().getKeyFrame(), entity.getData(),signInHeight);
                s.show();
            } else {
                dismiss();
                OpenDoubleEggFailedDialog s = new OpenDoubleEggFailedDialog(getContext(), doubleEggEntity.getData().getUnGainPacketUrl(),signInHeight);
                s.show();
            }
        } catch (Exception e) {
            // A parse error closes the dialog without showing either result dialog.
            dismiss();
        }
    }

    private void startCountDown() {
    }

    private long start;

    /**
     * Removes the title, pins the window to the bottom at full display width and turns off the dim
     * behind it.
     */
    private void setWindowAttributes() {
        try {
            Window window = getWindow();
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setDimAmount(0);
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * In portrait the root takes the screen width, and its height is at least width ×
     * design_height / 1080. For example, a width of 1080 with signInHeight 1000 gives a ratio of
     * 0.926, which is below 1250/1080 ≈ 1.157, so the height becomes 1250 (1400 on the listed
     * ROMs). In landscape the root becomes a square with sides equal to the screen height.
     */
    private void resetWindowWidth() {
        try {

            View rootView = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams p = rootView.getLayoutParams();
            if (ScreenUtils.isPortrait()) {
                p.width = ScreenUtils.getScreenWidth();
                //高度至少按设计稿比例计算，部分ROM使用更高的设计高度
                int design_height = 1250;
                try {
                    if (RomUtils.isHuawei() ||
                            RomUtils.isOppo() ||
                            RomUtils.isVivo()) {
                        design_height = 1400;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float whScale = design_height / 1080f;
                if (((float)signInHeight) / ((float)p.width) < whScale) {
                    signInHeight = (int) (p.width * whScale);
                }
                // The layout's own height is kept only when the value is still 0 after raising,
                // for example when the width is 0.
                if (signInHeight > 0) {
                    p.height = signInHeight;
                }
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_70_alpha));

            } else {
                rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent_bg));
                p.height = ScreenUtils.getScreenHeight();
                p.width = ScreenUtils.getScreenHeight();
                // Bottom padding equal to the status bar height keeps the landscape content off
                // the bottom edge.
                rootView.setPadding(0, 0, 0, BarUtils.getStatusBarHeight());
            }
            rootView.setLayoutParams(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open_gift_box_svga) {
            // Taps in the first 1500 ms after initView are only tracked and do not open the box.
            boolean isQuickClick = System.currentTimeMillis() - start < 1500;
            if (isQuickClick) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            receiveRedPacket();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        try {
            mSvgaImageView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Disposing stops a late response from opening a result dialog after this one is gone, and
        // it resets receiving.
        if (openDisposable != null && !openDisposable.isDisposed()) {
            openDisposable.dispose();
            receiving = false;
        }
        super.dismiss();
    }
}
