/*
 * Measures danmaku items and draws each one onto the frame canvas from a cached bitmap that
 * belongs to that item. measure sizes an item using a fresh TextPaint from getPaint. On first use,
 * drawDanmaku asks the cache manager to build the bitmap, and the manager calls drawDanmakuCache
 * to paint text and icons into it; later frames reuse that bitmap. update records the frame canvas
 * and its size. The static flags isShadow and ANTI_ALIAS are shared by all instances and read each
 * time a paint is built, and clear drops the cache manager, so it belongs after the last draw.
 */
package com.zenlaza.danmaku;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenlaza.R;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.glide.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * <des> 弹幕的展示
 */
public class DanmakuDisplayer {
    /**
     * Read whenever a paint is built, so a change affects items measured or cached later, not
     * bitmaps already rendered.
     */
    public static boolean isShadow = false;

    // 动画帧绘制的画布
    public Canvas canvas;

    public static TextPaint STATICPAINT;
    /**
     * A plain default Paint used to draw every cached bitmap onto the frame canvas.
     */
    private static Paint ALPHA_STATICPAINT = new Paint();  // 用来透明 Alpha 透明度
    private Paint mPaint = null;

    public static boolean ANTI_ALIAS = true;

    // 缓存管理器
    public DanmakuDrawingCacheManager mDanmakuDrawingCacheManager = null;

    /**
     * width and height are copied from the canvas passed to update.
     */
    public int width;   // 画布宽度
    public int height; // 画布高度

    // 静态代码块
    static {
        STATICPAINT = new TextPaint();
        STATICPAINT.setColor(Color.WHITE);
        STATICPAINT.setTextSize(80);// 默认
    }

    public DanmakuDisplayer(){
         mPaint = new Paint();
         mPaint.setColor(0x66FF0000);
        ActivityManager activityManager = (ActivityManager) GlobalConfig.instance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in megabytes, e.g. 256 gives 268,435,456, and a third of that is
        // 89,478,485 bytes. The manager turns this limit into pixels and counts width × height of
        // each bitmap against it.
        int iMaxMemory = activityManager.getMemoryClass() * 1024 * 1024;   // 最大缓存大小
        mDanmakuDrawingCacheManager = new DanmakuDrawingCacheManager(iMaxMemory / 3);
    }
    /**
     * Builds a new paint on each call from the item's textSize and newColor: 0 or below gives
     * white, and a positive value goes through BarrageUtil's color lookup, whose result must be a
     * string that Color.parseColor accepts; it uses a monospace typeface, and shadow and
     * anti-aliasing follow the static flags.
     */
    private static TextPaint getPaint(DanmakuChat chat){
        TextPaint paint =new TextPaint();
        paint.setTextSize(chat.textSize);
        if (chat.newColor<=0){
            paint.setColor(Color.parseColor("#ffffff"));
        }else{
            paint.setColor(Color.parseColor(BarrageUtil.instance().getBarrageColor(chat.newColor)));
        }
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setAntiAlias(ANTI_ALIAS);
        if (isShadow){
            paint.setShadowLayer(2, 2, 2, Color.BLACK);
        }else{
            paint.clearShadowLayer();
        }
        return paint;
    }

    /**
     * Same setup as getPaint, but it takes a color int that has already been resolved instead of
     * looking one up.
     */
    private static TextPaint getTrumpetPaintByColor(DanmakuChat chat,int newColor){
        TextPaint paint =new TextPaint();
        paint.setTextSize(chat.textSize);
        paint.setColor(newColor);

        paint.setTypeface(Typeface.MONOSPACE);
        paint.setAntiAlias(ANTI_ALIAS);
        if (isShadow){
            paint.setShadowLayer(2, 2, 2, Color.BLACK);
        }else{
            paint.clearShadowLayer();
        }
        return paint;
    }

    /**
     * Width covers "nickname:text" when there is a nickname, otherwise the text alone; height is
     * the font's descent minus its ascent.
     */
    public void measure(DanmakuChat danmaku){
        final TextPaint paint = getPaint(danmaku);

        float[] nameWH;
        if (!StringUtil.isEmpty(danmaku.nickName)) {
            String showText = danmaku.nickName + ":" + danmaku.chatText;
            nameWH = calcPaintWH(showText, paint);
            // nameWidth measures the nickname alone, without the colon.
            danmaku.nameWidth = paint.measureText(danmaku.nickName);
        } else {
            nameWH = calcPaintWH(danmaku.chatText, paint);
            danmaku.nameWidth = 0;
        }

        if (StringUtil.isEquals(danmaku.danmakuChatType, DanmakuChat.DANMAKU_CHAT_TYPE_NORMAL)) {
            danmaku.width = nameWH[0];
        } else {
            // Other types add 9/4 of the line height plus the trumpet margin, for example text
            // width 200 and height 16 give 200 + 36 + margin.
            danmaku.width = nameWH[0] + nameWH[1] / 4 * 9 + GlobalConfig.instance().getResources()
                    .getDimensionPixelSize(R.dimen.danmaku_trumpet_text_margin);
        }

        danmaku.height = nameWH[1];
    }

    // 通过画笔和文本段 计算出其所占的宽和高
    private float[] calcPaintWH(String string, TextPaint textPaint) {
        // 返回结果集
        float[] wh = new float[2];

        // 获取文字的字体度量对象
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        wh[0] = textPaint.measureText(string);

        // 字体高度 descent 表示字体的下降部分， 到baseline的距离
        // ascent 字体上升部分， 从baseline到字体最顶部的距离
        wh[1] = fm.descent - fm.ascent;
        return wh;
    }

    // 传入绘制的画布 (一般都是帧绘制画布，它只是用来执行画操作)
    public void update(Canvas canvas) {
        this.canvas = canvas;
        // A null canvas is stored, but the previous width and height are kept.
        if (canvas!=null){
            width = canvas.getWidth();
            height = canvas.getHeight();
        }
    }


    /**
     * Draws at the item's x and y; with no cache yet it builds one, and if the budget is spent or
     * the bitmap fails, nothing is drawn this frame and the next call tries again.
     */
    public void drawDanmaku(DanmakuChat chat,Canvas item_canvas){

        if (chat.drawingCache == null) {
            boolean success = mDanmakuDrawingCacheManager.BuildDrawingCache(chat);
            if (success) {
                item_canvas.drawBitmap(chat.drawingCache, chat.x, chat.y, ALPHA_STATICPAINT);
            }
        } else {
            item_canvas.drawBitmap(chat.drawingCache, chat.x, chat.y, ALPHA_STATICPAINT);
        }
    }

    /**
     * Paints into the item's own bitmap canvas with its top-left corner at 0,0; text baselines sit
     * at -ascent so the glyphs start at the top edge.
     */
    public static void drawDanmakuCache(DanmakuChat danmaku, Canvas canvas) {
        final TextPaint paint = getPaint(danmaku);

        if (TextUtils.equals(danmaku.getChatType(), "normal") || TextUtils.equals(danmaku.getChatType(), "chat")) {//处理弹幕
            int vipLevel = danmaku.vipLevel;

            // vipLevel counts from 1 while the config lookup counts from 0, so vipLevel 2 reads
            // entry 1.
            if (vipLevel > 0 && BarrageUtil.instance().getBarrageConfig(vipLevel-1) != null) {
                // The 20dp badge loads asynchronously and the text is drawn only when loading
                // succeeds or fails, so a newly cached bitmap may be drawn blank until then and
                // fill in on later frames.
                GlideApp.with(GlobalConfig.instance().getApplicationContext())
                        .asBitmap()
                        .load(BarrageUtil.instance().getBarrageConfig(vipLevel-1).getBedge())
                        .override(SizeUtils.dp2px(20), SizeUtils.dp2px(20))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap level, Transition<? super Bitmap> transition) {

                                if (level != null) {
                                    canvas.drawBitmap(level, 0, 0, null);
                                }
                                // The text starts after the badge, offset by dimen_25.
                                setDrawText(true, canvas, danmaku, paint);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                setDrawText(true, canvas, danmaku, paint);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            } else {
                setDrawText(false, canvas, danmaku, paint);
            }

        } else if(TextUtils.equals(danmaku.getChatType(), "sendhorn")) {    // 喇叭消息
            // Scales the notice icon to a square whose side equals height so it fits the line; a
            // 48-pixel icon with height 24 is scaled by 0.5.
            Bitmap noticeImgBmp = BitmapFactory.decodeResource(GlobalConfig.instance().getResources(),
                    R.drawable.icon_chat_system_note);
            Matrix matrix = new Matrix();
            matrix.postScale(danmaku.height/noticeImgBmp.getWidth(), danmaku.height/noticeImgBmp.getHeight());
            Bitmap noticeImg = Bitmap.createBitmap(noticeImgBmp, 0, 0, noticeImgBmp.getWidth(), noticeImgBmp.getHeight(), matrix, true);
            canvas.drawBitmap(noticeImg, 0, 0, null);
            // Items with a link get underlined text.
            if(StringUtil.isNotEmpty(danmaku.danmakuLink)) {
                paint.setUnderlineText(true);
            }
            // The x offset is the scaled icon's width, which equals height, plus the trumpet
            // margin.
            canvas.drawText(danmaku.chatText,danmaku.height+GlobalConfig.instance()
                    .getResources().getDimensionPixelSize(R.dimen.danmaku_trumpet_text_margin),-paint.ascent(), paint);
        } else {
            // Any other chat type is drawn exactly like sendhorn.
            Bitmap noticeImgBmp = BitmapFactory.decodeResource(GlobalConfig.instance().getResources(),
                    R.drawable.icon_chat_system_note);
            Matrix matrix = new Matrix();
            matrix.postScale(danmaku.height/noticeImgBmp.getWidth(), danmaku.height/noticeImgBmp.getHeight());
            Bitmap noticeImg = Bitmap.createBitmap(noticeImgBmp, 0, 0, noticeImgBmp.getWidth(), noticeImgBmp.getHeight(), matrix, true);
            canvas.drawBitmap(noticeImg, 0, 0, null);
            if(StringUtil.isNotEmpty(danmaku.danmakuLink)) {
                paint.setUnderlineText(true);
            }
            canvas.drawText(danmaku.chatText,danmaku.height+GlobalConfig.instance().
                    getResources().getDimensionPixelSize(R.dimen.danmaku_trumpet_text_margin),-paint.ascent(), paint);
        }

    }

    private static void setDrawText(boolean hasLabel, Canvas canvas, DanmakuChat danmaku, TextPaint paint) {
        // Guards the asynchronous badge callbacks, which reach here with the canvas and item
        // captured earlier.
        if (canvas == null || danmaku == null){
            return;
        }
        if (hasLabel) {
            canvas.drawText(danmaku.chatText,GlobalConfig.instance().getResources().getDimensionPixelSize(R.dimen.dimen_25),-paint.ascent(), paint);
        } else {
            canvas.drawText(danmaku.chatText,0,-paint.ascent(), paint);
        }
    }

    // 释放缓存管理器
    public void clear() {
        // Only drops the reference; bitmaps already stored on items stay with those items.
        mDanmakuDrawingCacheManager = null;
    }

    /**
     * Loads the URL as a bitmap through the application context and hands it to the given target.
     */
    public static void getBitmapGlide(String url, CustomTarget<Bitmap> target) {
        GlideApp.with(GlobalConfig.instance().getApplicationContext())
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * Blocks on submit().get() inside subscribe, so it has to be subscribed on a background thread
     * because Glide forbids that blocking call on the main thread; a load failure is thrown out of
     * subscribe and reaches onError.
     */
    public static Observable executeUrl(String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap level = GlideApp.with(GlobalConfig.instance().getApplicationContext())
                        .asBitmap().load(url).submit().get();
                emitter.onNext(level);
            }
        });
    }

    /**
     * Same as above, but the bitmap is requested at the given width and height.
     */
    public static Observable executeUrl(String url,int width,int height) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap level = GlideApp.with(GlobalConfig.instance().getApplicationContext())
                        .asBitmap().load(url).override(width,height).submit().get();
                emitter.onNext(level);
            }
        });
    }
}
