/*
 * Plays gift animations one at a time in an overlay inflated from gift_gif_anim_view, which holds
 * a GIF view, a caption text view and an SVGA view. The caller attaches the overlay with
 * addGiftView and submits entries through createGiftItem; while isGiftAnimShowing is true, new
 * entries join giftAnimEntryList. Each playback that reaches setAnimData, including failed loads,
 * posts nextAnimRunnable 5500 ms later on the content view. That runnable clears the flag, and
 * handlerSetAnimData then starts the next queued entry. SVGA files are decoded from their URL,
 * sized from the video's aspect ratio and can carry per-entry images and text, while GIFs come
 * only from a local cache folder.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.entity.GiftConfig;
import com.zenlaza.gift.GiftAnimEntry;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 礼物动画处理类
 */
public class ShowGiftAnimUtil {

    /**
     * Decides in createGiftItem whether an entry plays now or waits. It is set true in
     * showGiftAnim and cleared only by nextAnimRunnable or when an entry is rejected.
     */
    private boolean isGiftAnimShowing = false;//是否正在显示礼物动画
    private View gift_gif_view;//礼物动画
    private GifImageView portrait_gif_view;
    private TextView portrait_gift_anim_text;
    private SVGAImageView portrait_svga_view;
    private View portrait_gift_anim_content;
    private View portrait_anim_root;

    private Activity mContext;

    /**
     * Every entry that reaches setAnimData, GIF or SVGA, stays for this many milliseconds whatever
     * its own length.
     */
    private static final int giftAnimTimeOut = 5500;//礼物动画显示时间

    /**
     * Clearing the flag here is what lets handlerSetAnimData start another entry; the single
     * instance lets killer cancel it.
     */
    private final Runnable nextAnimRunnable = new Runnable() {
        @Override
        public void run() {
            isGiftAnimShowing = false;
            handlerSetAnimData();
        }
    };

    //待显示的礼物列表
    private List<GiftAnimEntry> giftAnimEntryList = Collections.synchronizedList(new ArrayList<GiftAnimEntry>());

    /**
     * Failures during inflation are only logged, which leaves the view fields null.
     */
    public ShowGiftAnimUtil(Activity mContext) {
        try {
            this.mContext = mContext;
            if (mContext != null) {
                initGifView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 礼物GIF视图
     */
    private void initGifView() {
        try {
            gift_gif_view = LayoutInflater.from(mContext).inflate(R.layout.gift_gif_anim_view, null);
            portrait_gif_view = gift_gif_view.findViewById(R.id.portrait_gif_view);
            portrait_svga_view = gift_gif_view.findViewById(R.id.portrait_svga_view);
            portrait_gift_anim_text = gift_gif_view.findViewById(R.id.portrait_gift_anim_text);
            portrait_svga_view.setLoops(1);
            // Plays once and clears its content once stopped, so an old SVGA frame is not left on
            // screen.
            portrait_svga_view.setClearsAfterStop(true);
            portrait_gift_anim_content = gift_gif_view.findViewById(R.id.portrait_gift_anim_content);
            portrait_anim_root = gift_gif_view.findViewById(R.id.portrait_anim_root);

            // The outer view stays visible; each entry shows or hides only the children it needs.
            gift_gif_view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加礼物视图
     *
     * @param view
     */
    public void addGiftView(View view) {
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);// layout_centerInParent="true"
            // A parent that is not a RelativeLayout fails this cast; the error is caught and
            // logged, and the overlay stays unattached.
            RelativeLayout parent = (RelativeLayout) view;
            parent.addView(gift_gif_view, layoutParams);
            // The content area stays hidden until a GIF entry shows it.
            portrait_gift_anim_content.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示礼物动画
     *
     * @param anims
     */
    private void showGiftAnim(final GiftAnimEntry anims) {
        try {
            // Entries with an empty URL or no dot are dropped with no timer posted, so the
            // caller's loop or createGiftItem goes straight on.
            if (TextUtils.isEmpty(anims.getgUrl()) || !anims.getgUrl().contains(".")) {
                //如果gif或者svga地址不存在 那么将不做礼物动画
                isGiftAnimShowing = false;
                return;
            }
            isGiftAnimShowing = true;
            // The extension runs from the last dot to the end, e.g. ".../rose.svga" gives ".svga";
            // ".gif" and ".png" both take the GIF route.
            String bgType = anims.getgUrl().substring(anims.getgUrl().lastIndexOf("."));
            if (StringUtil.isEquals(bgType, ".gif") || StringUtil.isEquals(bgType, ".png")) {
                handlerGifAnim(anims);
            } else if (StringUtil.isEquals(bgType, ".svga")) {
                handlerSvgaAnim(anims);
            } else {
                isGiftAnimShowing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerSvgaAnim(final GiftAnimEntry anims) {
        try {
            // Stops any previous SVGA and hides the GIF content; the SVGA view stays blank until
            // the asynchronous parse completes.
            portrait_svga_view.stopAnimation(true);

            portrait_gif_view.setVisibility(View.GONE);//礼物GIF画布
            portrait_gift_anim_content.setVisibility(View.GONE);//礼物图片跟文字展示内容view
            portrait_gift_anim_text.setVisibility(View.GONE);
            portrait_svga_view.setVisibility(View.VISIBLE);


            try {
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
                    videoItem.getVideoSize().getWidth();

                    // Size is applied before playback starts, so the first frame is drawn in the
                    // final box.
                    handlerSvgaSize(anims, videoItem);
                    svgaGiftPlay(anims, videoItem);
                }

                @Override
                public void onError() {
                    // Even after a parse error the next entry waits the full 5500 ms.
                    setAnimData();
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A URL that java.net.URL rejects is treated like a parse error and also waits 5500
            // ms.
            setAnimData();
        }
    }

    /**
     * 处理SVGA的大小
     *
     * @param anims
     */
    private void handlerSvgaSize(GiftAnimEntry anims, SVGAVideoEntity videoItem) {
        ViewGroup.LayoutParams layoutParams = portrait_svga_view.getLayoutParams();
        portrait_svga_view.setLayoutParams(layoutParams);
        SVGARect videoSize = videoItem.getVideoSize();
        // A missing size or a zero width or height selects the fixed fallback size instead of the
        // aspect-ratio height.
        double width = 0;
        double height = 0;
        if (videoSize != null) {
            width = videoItem.getVideoSize().getWidth();
        }
        if (videoSize != null) {
            height = videoItem.getVideoSize().getHeight();
        }
        if (anims.getGiftAnimationType() != 2) {
            //设置svga宽高
            layoutParams.width = SizeUtils.dp2px(210);

            if (width > 0 && height > 0) {
                //按视频宽高比调整高度
                layoutParams.height = (int) (height / width * layoutParams.width);
            } else {
                layoutParams.height = SizeUtils.dp2px(440);
                // The scale type is set only in this fallback; the aspect-ratio branch keeps
                // whatever scale type the view already had.
                portrait_svga_view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            try {
                // The root wrapper is matched to the SVGA box, so the overlay is the same size as
                // the animation.
                ViewGroup.LayoutParams rootParams = portrait_anim_root.getLayoutParams();
                rootParams.width = layoutParams.width;
                rootParams.height = layoutParams.height;
                portrait_anim_root.setLayoutParams(rootParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Type 2 spans the screen width, e.g. 1080 px with a 750×1334 video gives height 1334
            // / 750 × 1080 = 1920.96, truncated to 1920.
            layoutParams.width = ScreenUtils.getScreenWidth();
            if (width > 0 && height > 0) {
                //按视频宽高比调整高度
                layoutParams.height = (int) (height / width * layoutParams.width);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // CENTER_CROP with full parent height fills the area and crops the edges.
                portrait_svga_view.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }
            try {
                ViewGroup.LayoutParams rootParams = portrait_anim_root.getLayoutParams();
                // For type 2 the root takes the whole screen size, whatever height the SVGA view
                // got.
                rootParams.width = ScreenUtils.getScreenWidth();
                rootParams.height = ScreenUtils.getScreenHeight();
                portrait_anim_root.setLayoutParams(rootParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 渲染SVGA动画
     *
     * @param anims
     * @param videoItem
     */
    private void svgaGiftPlay(GiftAnimEntry anims, SVGAVideoEntity videoItem) {
        try {
            // Configs turn the SVGA into a dynamic drawable: "img" entries put the image given by
            // getData under the frame key, and "word" entries that have a style draw text there.
            if (anims.getConfigs() != null && anims.getConfigs().size() > 0) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();
                try {
                    for (GiftConfig itemData : anims.getConfigs()) {
                        if ("img".equals(itemData.getType())) {
                            dynamicItem.setDynamicImage(itemData.getData(), itemData.getFrame());
                        } else if ("word".equals(itemData.getType()) && itemData.getStyle() != null) {
                            TextPaint test = new TextPaint();
                            // Color.parseColor throws on a string it cannot parse. The inner catch
                            // then ends the loop, so later configs are skipped, but the drawable
                            // still plays with the ones already applied.
                            test.setColor(Color.parseColor(itemData.getStyle().getColor()));
                            // The font size is given in sp and converted to pixels.
                            test.setTextSize(SizeUtils.sp2px(itemData.getStyle().getFont()));
                            test.setAntiAlias(true);
                            String title = itemData.getData();
                            if (!TextUtils.isEmpty(title)) {
                                // Text longer than 9 characters is cut to its first 9, e.g.
                                // "HappyBirthday" becomes "HappyBirt".
                                if (itemData.getData().length() > 9) {
                                    title = itemData.getData().substring(0, 9);
                                }
                            }
                            dynamicItem.setDynamicText(title, test, itemData.getFrame());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
                portrait_svga_view.setImageDrawable(drawable);
            } else {
                // With no configs the plain video item is played.
                portrait_svga_view.setVideoItem(videoItem);
            }
            portrait_svga_view.startAnimation();
            // The 5500 ms timer starts once playback has begun.
            setAnimData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handlerGifAnim(GiftAnimEntry anims) {
        try {
            portrait_gif_view.clearAnimation();
            portrait_gif_view.setVisibility(View.VISIBLE);//礼物GIF画布
            portrait_gift_anim_content.setVisibility(View.VISIBLE);//礼物图片跟文字展示内容view
            portrait_gift_anim_text.setVisibility(View.GONE);
            portrait_svga_view.setVisibility(View.GONE);
            // The GIF is read only from entAnimCache under external storage, named by id plus
            // ".gif"; without that file the GIF view shows no new image.
            File diskCacheFile = FileUtils.getFileByPath(PathUtils.getExternalStoragePath() + "/" + "entAnimCache");
            if (diskCacheFile != null && diskCacheFile.exists()) {
                //取文件缓存
                File cacheEntry = new File(diskCacheFile, anims.get_id() + ".gif");
                if (cacheEntry.exists()) {
                    //加载本地缓存的文件
                    LogUtils.d("send_Gift_4-show_gif");
                    GifDrawable mGifDrawable = new GifDrawable(cacheEntry.toString());
                    portrait_gif_view.setImageDrawable(mGifDrawable);
                    // The caption is built from sender, receiver, gift name and count, but the
                    // text view was set GONE above and stays hidden.
                    portrait_gift_anim_text.setText(anims.getUname() + "送给了" + anims.getRuname() + anims.getGname() + anims.getGnum() + "!");
                }

            }
            // Runs whether or not a cached file was found, so a missing file still holds the slot
            // for 5500 ms.
            setAnimData();
        } catch (Exception e) {
            LogUtils.d("send_Gift_5-show_gif____error");
            e.printStackTrace();
            // A decode failure holds the slot for the same 5500 ms.
            setAnimData();
        }

    }

    /**
     * 获取PX值
     *
     * @param dpValue
     * @return
     */
    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel using the application's resources rather than mContext, e.g.
        // 210 dp at density 2.75 gives 577.5 + 0.5 = 578.
        final float scale = ZYTVApplication.instance.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置礼物展示动画数据
     */
    private void setAnimData() {
        try {
            // Posted on the content view, which is also the view killer uses to cancel it.
            portrait_gift_anim_content.postDelayed(nextAnimRunnable, giftAnimTimeOut);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void handlerSetAnimData() {
        try {
            // Only the content area is hidden here; the GIF and SVGA views keep their visibility
            // until the next entry sets it.
            portrait_gift_anim_content.setVisibility(View.GONE);
            //开始判断下一条待显示的礼物
            while (!isGiftAnimShowing && giftAnimEntryList.size() > 0) {
                showGiftAnim(giftAnimEntryList.get(0));
                if (giftAnimEntryList.size() > 0) {
                    giftAnimEntryList.remove(0);//移除已显示的数据
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建一条礼物显示数据
     *
     * @param giftData 显示数据
     */
    public void createGiftItem(GiftAnimEntry giftData) {
        // A queued entry waits until nextAnimRunnable fires for the current one; otherwise it
        // starts on the caller's thread.
        if (isGiftAnimShowing) {
            //如果正在显示礼物 那么就添加到备选礼物显示栏
            giftAnimEntryList.add(giftData);
        } else {
            //没有礼物动画 直接播放动画
            showGiftAnim(giftData);
        }
    }

    /**
     * 停止礼物动画
     */
    public void stopAnim() {
        try {
            // Acts only while an entry is flagged as playing, and it does not cancel the pending
            // runnable, so the queue still advances afterwards.
            if (isGiftAnimShowing) {
                portrait_gif_view.clearAnimation();
                portrait_svga_view.stopAnimation(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void killer() {
        try {
            // Cancels the pending next step before stopping playback; the queue is then emptied
            // and the field set to null.
            portrait_gift_anim_content.removeCallbacks(nextAnimRunnable);
            portrait_gif_view.clearAnimation();
            portrait_svga_view.stopAnimation(true);
            mContext = null;
            giftAnimEntryList.clear();
            giftAnimEntryList = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
