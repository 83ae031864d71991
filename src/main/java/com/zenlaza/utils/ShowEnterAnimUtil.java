/*
 * Plays entrance animations one at a time inside an overlay inflated from enter_gif_anim_view,
 * which holds a GIF view and an SVGA view. A caller builds the object with an Activity, attaches
 * the overlay with addEnterView, then feeds entries through createEnterItem. Entries that arrive
 * while one is playing wait in a synchronized list. Each playback ends by posting nextAnimRunnable
 * on the overlay after a delay: the GIF's own duration, 5500 ms for SVGA, or 0 on failure.
 * nextAnimData then clears both views and pulls the next queued entry, isEnterAnimShowing decides
 * whether a new entry plays or waits, and killer cancels the pending step and drops the views.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.gift.GiftAnimEntry;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 进场动画处理类
 */
public class ShowEnterAnimUtil {

    /**
     * showEnterAnim sets this true once an entry has a playable extension; it goes back to false
     * in nextAnimData or when an entry is rejected.
     */
    private boolean isEnterAnimShowing = false;//是否正在显示进场动画
    private View enter_gif_view;//进场动画
    private GifImageView mGifImageView;
    private SVGAImageView mSVGAImageView;

    private Activity mContext;

    /**
     * Milliseconds an SVGA entry stays before the next step runs, because the parsed SVGA gives no
     * duration to wait on here.
     */
    private static final int enterAnimTimeOut = 5500;//进场动画显示时间

    /**
     * A single shared instance, so killer can remove exactly the callback that setAnimData posted.
     */
    private final Runnable nextAnimRunnable = this::nextAnimData;

    //待显示的列表
    private List<GiftAnimEntry> enterAnimEntryList = Collections.synchronizedList(new ArrayList<GiftAnimEntry>());

    /**
     * With a null Activity nothing is inflated and the view fields stay null, so later calls would
     * throw; a non-null Activity is therefore needed before use.
     */
    public ShowEnterAnimUtil(Activity mContext) {
        this.mContext = mContext;
        if (mContext != null) {
            initGifView();
        }

    }

    /**
     * 初始化 进场GIF视图
     */
    private void initGifView() {
        // Inflated without a parent; it only gets layout params when addEnterView attaches it.
        enter_gif_view = LayoutInflater.from(mContext).inflate(R.layout.enter_gif_anim_view, null);
        mGifImageView = enter_gif_view.findViewById(R.id.portrait_gif_view);
        mSVGAImageView = enter_gif_view.findViewById(R.id.portrait_svga_view);
        // Plays one loop only, so the SVGA stops by itself while the 5500 ms timer runs.
        mSVGAImageView.setLoops(1);//SVGA不循环
    }

    /**
     * 添加视图
     *
     * @param view
     */
    public void addEnterView(View view) {
        if (view == null) {
            return;
        }

        // The parent passed in must be a RelativeLayout, because the cast below throws
        // ClassCastException otherwise and nothing here catches it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);// layout_centerInParent="true"
        RelativeLayout parent = (RelativeLayout) view;
        parent.addView(enter_gif_view, layoutParams);
        // Kept hidden until a GIF or SVGA entry makes it visible.
        enter_gif_view.setVisibility(View.INVISIBLE);

    }

    /**
     * 设置数据
     *
     * @param anims
     */
    private void handlerGifAnim(GiftAnimEntry anims) {
        try {
            mGifImageView.clearAnimation();
            mGifImageView.setVisibility(View.VISIBLE);
            enter_gif_view.setVisibility(View.VISIBLE);

            // The GIF is read only from the local folder entAnimCache under external storage,
            // named by the entry's id plus ".gif" even when the URL ends in ".png"; nothing is
            // downloaded here.
            File diskCacheFile = FileUtils.getFileByPath(PathUtils.getExternalStoragePath() + "/" + "entAnimCache");
            if (diskCacheFile != null && diskCacheFile.exists()) {
                //取文件缓存
                File cacheEntry = new File(diskCacheFile, anims.get_id() + ".gif");
                if (cacheEntry.exists()) {
                    //加载本地缓存的文件
                    GifDrawable mGifDrawable = new GifDrawable(cacheEntry.toString());
                    mGifImageView.setImageDrawable(mGifDrawable);
                    // The next step waits one full pass of the GIF, using GifDrawable's duration
                    // in milliseconds.
                    setAnimData(mGifDrawable.getDuration());
                    return;
                }
            }
            // With no cached file the next step is posted with zero delay, so the entry is skipped
            // almost at once.
            setAnimData(0);

        } catch (Exception e) {
            e.printStackTrace();
            // Any load failure also posts an immediate next step, so the queue keeps moving.
            setAnimData(0);
        }
    }

    /**
     * 设置进场展示动画数据
     *
     * @param duration 动画持续时间
     */
    private void setAnimData(final int duration) {
        try {
            // Posting on the overlay view runs nextAnimData on the main thread after the given
            // delay.
            enter_gif_view.postDelayed(nextAnimRunnable, duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示下一条进场动画数据
     */
    private void nextAnimData() {
        try {
            mGifImageView.clearAnimation();
            // The old GifDrawable is recycled after being detached so its native frame buffer is
            // freed before the next GIF decodes.
            Drawable oldGif = mGifImageView.getDrawable();
            mGifImageView.setImageDrawable(null);
            if (oldGif instanceof GifDrawable) {
                ((GifDrawable) oldGif).recycle();
            }
            mGifImageView.setVisibility(View.GONE);

            mSVGAImageView.clearAnimation();
            mSVGAImageView.setImageDrawable(null);
            mSVGAImageView.setVisibility(View.GONE);

            enter_gif_view.setVisibility(View.GONE);

            // Cleared before the loop so the loop is allowed to start another entry.
            isEnterAnimShowing = false; //动画显示结束
            //开始判断下一条待显示的动画
            while (!isEnterAnimShowing && enterAnimEntryList.size() > 0) {
                // The head entry is shown first and removed afterwards under the list's own lock,
                // with a size check in case the list was emptied meanwhile.
                showEnterAnim(enterAnimEntryList.get(0));
                synchronized (enterAnimEntryList) {
                    if (enterAnimEntryList.size() > 0) {
                        enterAnimEntryList.remove(0);//移除已显示的数据
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示进场动画
     *
     * @param anims
     */
    private void showEnterAnim(final GiftAnimEntry anims) {
        // Rejected entries post no timer, so when called from createEnterItem nothing is left
        // pending and the next entry plays directly.
        if (TextUtils.isEmpty(anims.getgUrl()) || !anims.getgUrl().contains(".")) {
            //如果gif或者svga地址不存在 那么将不做展示动画
            isEnterAnimShowing = false;
            return;
        }
        isEnterAnimShowing = true;
        String bgType = anims.getgUrl().substring(anims.getgUrl().lastIndexOf("."));
        if (StringUtil.isEquals(bgType, ".gif") || StringUtil.isEquals(bgType, ".png")) {
            handlerGifAnim(anims);
        } else if (StringUtil.isEquals(bgType, ".svga")) {
            handlerSvgaAnim(anims);
        } else {
            isEnterAnimShowing = false;
        }
    }

    private void handlerSvgaAnim(final GiftAnimEntry anims) {
        try {
            mSVGAImageView.stopAnimation(true);

            ViewGroup.LayoutParams layoutParams = mSVGAImageView.getLayoutParams();
            // Type 2 fills the parent; any other type gets a fixed 210×440 dp box, and FIT_CENTER
            // keeps the aspect ratio inside it.
            if (anims.getGiftAnimationType() != 2) {
                //设置svga宽高
                layoutParams.width = SizeUtils.dp2px(210);
                layoutParams.height = SizeUtils.dp2px(440);
                mSVGAImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mSVGAImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            mSVGAImageView.setLayoutParams(layoutParams);

            enter_gif_view.setVisibility(View.VISIBLE);
            mSVGAImageView.setVisibility(View.VISIBLE);

            try {
                // Parsing is asynchronous, so the SVGA view is visible but empty until onComplete
                // sets the video item.
                handlerGiftPlay(anims);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * SVGA播放
     *
     * @param anims
     */
    private void handlerGiftPlay(final GiftAnimEntry anims) {
        try {
            SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            svgaParser.decodeFromURL(new URL(anims.getgUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // killer nulls this field, so a parse that finishes after teardown does
                    // nothing and posts no further step.
                    if (mSVGAImageView == null) {
                        return;
                    }
                    try {
                        mSVGAImageView.setVideoItem(videoItem);
                        mSVGAImageView.startAnimation();
                        // The 5500 ms timer starts when playback begins, not when the request was
                        // made.
                        setAnimData(enterAnimTimeOut);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    if (mSVGAImageView == null) {
                        return;
                    }
                    // A parse failure moves on immediately.
                    setAnimData(0);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A URL that java.net.URL rejects, such as one without a scheme, also moves on at
            // once.
            setAnimData(0);
        }
    }

    /**
     * 创建一条进场动画数据
     *
     * @param enterData 进场数据
     */
    public void createEnterItem(GiftAnimEntry enterData) {
        // A queued entry waits until nextAnimData reaches it in arrival order. Otherwise it starts
        // directly on the caller's thread, which touches views.
        if (isEnterAnimShowing) {
            //如果正在显示 那么就添加到备选栏
            synchronized (enterAnimEntryList) {
                enterAnimEntryList.add(enterData);
            }
        } else {
            showEnterAnim(enterData);//未显示动画 直接播放动画
        }

    }

    public void killer() {
        if (enter_gif_view != null) {
            // Cancels any pending next step so it cannot run after the views are released.
            enter_gif_view.removeCallbacks(nextAnimRunnable);
        }
        if (mSVGAImageView != null) {
            mSVGAImageView.clearAnimation();
            mSVGAImageView = null;
        }
        if (mGifImageView != null) {
            mGifImageView.clearAnimation();
            mGifImageView = null;
        }
        // Queued entries are dropped, and the overlay itself stays attached to its parent.
        mContext = null;
        if (enterAnimEntryList != null) {
            enterAnimEntryList.clear();
        }
    }
}
