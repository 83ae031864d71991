/*
 * Wraps two image libraries behind static helpers. Universal Image Loader is configured by init
 * and used through the DisplayImageOptions builders and displayBlurImage. Glide is called directly
 * by the load methods. init must run before any Universal Image Loader display call, because
 * displayBlurImage goes through ImageLoader.getInstance(). Each options builder uses one drawable
 * for the stub, the empty URI and the failure, and decodes in RGB_565. The Glide methods tie each
 * request to the ImageView's context, and the loadCacheImg URL overloads share the static
 * preSignature, which changes the cache key no more often than every five minutes.
 */
package com.zenlaza.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.zenlaza.R;
import com.zenlaza.utils.help.BlurTransformation;
import com.zenlaza.utils.help.GlideCircleTransform;
import com.zenlaza.utils.help.GlideRoundTransform;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * ImageLoader封装类
 *
 */
public class ImageLoaderUtil {

    /**
     * Read by init; while it is true, init returns without building a configuration.
     */
    private static boolean isInit;

    /**
     * 初始化
     * @param context
     */
    public static void init(Context context) {
        if (isInit)
            return;
        // The memory cache is an LRU sized by getDefaultMemoryCacheSize. The disk cache is capped
        // at 50 * 1024 * 1024 = 52,428,800 bytes, and files are named by the MD5 hash of the image
        // URI, so any URL maps to a fixed-length file name. The application context keeps the
        // configuration from holding on to an Activity.
        final ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(context.getApplicationContext()).memoryCache(
                new LruMemoryCache(getDefaultMemoryCacheSize(context))).discCacheSize(50 * 1024 * 1024).discCacheFileNameGenerator(
                new Md5FileNameGenerator()).build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every
        // Universal Image Loader display call in the app, including displayBlurImage.
        ImageLoader.getInstance().init(imageLoaderConfiguration);
    }

    /**
     * Avatar options. The avatar drawable is shown as the stub while loading, for a null or empty
     * URI, and on failure. resetViewBeforeLoading clears a reused view before the load, images
     * fade in over 300 ms, and they are cached in memory and on disk. RGB_565 takes 2 bytes per
     * pixel instead of 4 for ARGB_8888, which halves bitmap memory but drops transparency.
     */
    public static DisplayImageOptions getDisplayCircleAvatarOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.avatar_default)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .showImageForEmptyUri(R.drawable.avatar_default)
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showStubImage(R.drawable.avatar_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Same settings as the avatar options, with the classify drawable as the placeholder.
     */
    public static DisplayImageOptions getDisplayClassifyImgOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.classify_img_default)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .showImageForEmptyUri(R.drawable.classify_img_default)
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showStubImage(R.drawable.classify_img_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Builds exactly the same options as getDisplayCircleAvatarOptions.
     */
    public static DisplayImageOptions getDisplayCircleDefaultAvatarOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.avatar_default)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .showImageForEmptyUri(R.drawable.avatar_default)
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showStubImage(R.drawable.avatar_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * General-purpose variant with default_bg as the placeholder in all three cases.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_bg)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .showImageForEmptyUri(R.drawable.default_bg)
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showStubImage(R.drawable.default_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Same settings, with the banner default drawable as the placeholder.
     */
    public static DisplayImageOptions getDisplayBannerImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_banner_bg)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .showImageForEmptyUri(R.drawable.default_banner_bg)
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showStubImage(R.drawable.default_banner_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    /**
     * Same settings, with the gift default drawable as the placeholder.
     */
    public static DisplayImageOptions getDisplayGiftImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.gift_default_img)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .showImageForEmptyUri(R.drawable.gift_default_img)
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showStubImage(R.drawable.gift_default_img)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Same settings with the team icon drawable; only the order of builder calls differs, and the
     * result does not depend on it.
     */
    public static DisplayImageOptions getDisplayImageTeamIconOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_team_icon)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showImageForEmptyUri(R.drawable.default_team_icon)
                .showStubImage(R.drawable.default_team_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Parameterised form of the presets above: errorImgId serves as the stub, the empty-URI image
     * and the failure image, so passing R.drawable.default_bg gives the same options as
     * getDisplayImageOptions.
     */
    public static DisplayImageOptions getDisplayOptions(int errorImgId) {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(errorImgId)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new FadeInBitmapDisplayer(300))
                .showImageForEmptyUri(errorImgId)
                .showStubImage(errorImgId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Keeps both caches but drops resetViewBeforeLoading and the fade-in displayer, so the bitmap
     * is set without animation.
     */
    public static DisplayImageOptions getNoLoadingImageDisplayOptions(int errorImgId) {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(errorImgId)
                .cacheInMemory()
                .cacheOnDisc()
                .showImageForEmptyUri(errorImgId)
                .showStubImage(errorImgId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Keeps the fade-in but sets neither cacheInMemory nor cacheOnDisc, so each display fetches
     * and decodes the image again.
     */
    public static DisplayImageOptions getNoCacheDisplayOptions(int errorImgId) {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(errorImgId)
                .resetViewBeforeLoading()
                .displayer(new FadeInBitmapDisplayer(300))
                .showImageForEmptyUri(errorImgId)
                .showStubImage(errorImgId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * No caching and no displayer, so the library's default displayer sets the bitmap at once;
     * displayBlurImage uses these options before applying its own blur in the listener.
     */
    public static DisplayImageOptions getNoCacheDisplayOptionsNoDisplayer(int errorImgId) {
        return new DisplayImageOptions.Builder()
                .showImageOnFail(errorImgId)
                .resetViewBeforeLoading()
                .showImageForEmptyUri(errorImgId)
                .showStubImage(errorImgId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }


    // 动态显示ImageView高斯模糊效果
    public static void displayBlurImage (String imageUrl, ImageView imageView, int errorImgId){
        // Loads the image without caching, then onLoadingComplete replaces the displayed bitmap
        // with a blurred copy. The callback's view is the ImageView passed here, hence the cast.
        // On failure the options show errorImgId.
        ImageLoader.getInstance().displayImage(imageUrl, imageView
                , ImageLoaderUtil.getNoCacheDisplayOptionsNoDisplayer(errorImgId), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }
                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // A null bitmap leaves nothing to blur, so the view keeps what the loader
                        // already showed.
                        if (bitmap == null)
                            return;
                        // FastBlurUtil.toBlur is called with 5 as its second argument, and its
                        // result, not the loaded bitmap, is what ends up in the view.
                        Bitmap blurBitmap = FastBlurUtil.toBlur(bitmap, 5);
                        ImageView imageView = (ImageView) view;
                        // CENTER_CROP fills the whole view with the blurred image and crops the
                        // overflowing side.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(blurBitmap);
                    }
                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
    }

    /**
     * Memory cache size in bytes is screen pixels times 8, enough for two full-screen ARGB_8888
     * bitmaps at 4 bytes per pixel. Example: 1080 × 1920 = 2,073,600 pixels × 8 = 16,588,800
     * bytes, about 15.8 MB.
     */
    public static int getDefaultMemoryCacheSize(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels * context.getResources().getDisplayMetrics().widthPixels * 8;
    }

    /**
     * 圆形图片
     *
     * @param imageView 加载到的view
     * @param url       图片路径
     */
    public static void loadCircleImg(ImageView imageView, String url, int errorImgId) {
        // CenterCrop runs before the circle transform, so the image is cropped to the view's
        // bounds first and then cut to a circle. RESOURCE writes only the decoded, transformed
        // result to disk, not the original download.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop(), new GlideCircleTransform(imageView.getContext()))
                .error(errorImgId)
                .into(imageView);
    }

    /**
     * 圆形图片带边框
     *
     * @param imageView   图片加载到的view
     * @param url         图片地址
     * @param errorImgId  出错默认图片
     * @param borderSize border尺寸
     * @param borderColor  border颜色
     */
    public static void loadBorderCircleImg(ImageView imageView, String url, int errorImgId, float borderSize, int borderColor) {
        // Same as loadCircleImg but passes borderSize and borderColor to GlideCircleTransform.
        // AUTOMATIC lets Glide choose what to write to disk based on the data source.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CenterCrop(), new GlideCircleTransform(imageView.getContext(), borderSize, borderColor))
                .error(errorImgId)
                .into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param imageView   图片加载到的view
     * @param url         图片地址
     * @param errorImgId  出错默认图片
     */
    public static void loadRoundImg(ImageView imageView, String url, int errorImgId) {
        // Uses GlideRoundTransform's default corner radius, and unlike the circle loaders applies
        // no CenterCrop first.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(imageView.getContext()))
                .error(errorImgId)
                .into(imageView);
    }

    /**
     * Overload that passes an explicit radius to GlideRoundTransform.
     */
    public static void loadRoundImg(ImageView imageView, String url, int radius, int errorImgId) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(imageView.getContext(), radius))
                .error(errorImgId)
                .into(imageView);
    }

    /**
     * Loads a local drawable resource instead of a URL, with the given corner radius and no error
     * drawable.
     */
    public static void loadRoundImg(ImageView imageView, int resId, int radius) {
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(imageView.getContext(), radius))
                .into(imageView);

    }


    /**
     * Shared by both loadCacheImg URL overloads as the Glide signature. It starts at class-load
     * time and moves forward only when a call finds it at least five minutes old, so all loads
     * within one window share a cache key.
     */
    private static long preSignature = System.currentTimeMillis();

    /**
     * 给url 添加 统计的时间戳，缓存时间5分钟，超过才会重新请求，减少不必要的图片请求
     *
     * @param imageView   加载到的view
     * @param url         图片的全路径
     * @param errorImgId  当图片加载完成以前显示的图片，和出错以后显示的图片
     */
    public static void loadCacheImg(ImageView imageView, String url, int errorImgId) {
        // Glide.with throws for a destroyed Activity, so a load for a finishing or destroyed
        // screen is skipped; any other context type goes straight through.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }
        long nowTime = System.currentTimeMillis();
        // 5 * 60 * 1000 = 300,000 ms. Example: with preSignature = T, a call at T + 4 min reuses
        // key T and hits the cache. A call at T + 6 min moves preSignature to T + 6 min, so that
        // call and later ones miss the old entries and fetch again.
        if (nowTime - preSignature >= 5 * 60 * 1000) {//5分钟缓存超过时间
            preSignature = nowTime;

        }
        // The signature is part of Glide's cache key, so a new preSignature makes both memory and
        // disk lookups miss. errorImgId serves as both the placeholder and the error drawable.
        Glide.with(imageView.getContext())
                .load(url)
                .signature(new ObjectKey(preSignature))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(errorImgId)
                .error(errorImgId)
                .into(imageView);

    }

    /**
     * 给url 添加 统计的时间戳，缓存时间5分钟，超过才会重新请求，减少不必要的图片请求
     *
     * @param imageView 加载到的view
     * @param url       图片的全路径
     */
    public static void loadCacheImg(ImageView imageView, String url) {
        // Same Activity guard and signature rotation as the overload above, but with no
        // placeholder or error drawable.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }
        long nowTime = System.currentTimeMillis();
        if (nowTime - preSignature >= 5 * 60 * 1000) {//5分钟缓存超过时间
            preSignature = nowTime;

        }

        Glide.with(imageView.getContext())
                .load(url)
                .signature(new ObjectKey(preSignature))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);

    }

    /**
     * 加载资源图片，出错时同样显示该资源
     *
     * @param imageView   加载到的view
     * @param resId       图片资源id
     */
    public static void loadCacheImg(ImageView imageView, int resId) {
        // A resource load needs no signature rotation; resId also serves as the error drawable.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isFinishing() || activity.isDestroyed())
                return;
        }
        Glide.with(imageView.getContext())
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(resId)
                .into(imageView);

    }

    /**
     * 按指定尺寸加载网络图片，带淡入效果
     *
     * @param imageView   加载到的view
     * @param url         图片的全路径
     * @param width       图片宽度
     * @param height      图片高度
     * @param errorImgId  出错以后显示的图片
     */
    public static void loadCacheImg(ImageView imageView, String url, int width, int height, int errorImgId) {
        // A width or height below 1 returns without starting a load, which leaves the view
        // unchanged.
        if (width < 1 || height < 1)
            return;

        // Cross-fade mode fades the previous drawable out while the new one fades in, instead of
        // drawing the new one on top.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Glide.with(imageView.getContext())
                .load(url)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(errorImgId)
                .transition(DrawableTransitionOptions.with(factory))
                .into(imageView);

    }

    /**
     * 图片截取
     * @param context Context
     * @param name url
     * @return 图片
     */
    public static Bitmap getBitmap(Context context, String name){
        try {
            // Blocks until a 100 × 100 center-cropped bitmap is ready, so it has to run off the
            // main thread. Glide rejects get() on the main thread, and that exception is swallowed
            // like any load error or interruption, giving null.
            return Glide.with(context).asBitmap().load(name).centerCrop().into(100, 100).get();
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 加载网络图片但不进行缓存
     *
     * @param imageView   加载到的view
     * @param url         图片的全路径
     * @param errorImgId  出错以后显示的图片
     */
    public static void loadNoCacheImg(ImageView imageView, String url, int errorImgId) {
        // skipMemoryCache together with DiskCacheStrategy.NONE means every call downloads the
        // image again and nothing is stored.
        Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(errorImgId)
                .into(imageView);

    }

    /**
     * 加载网络图片但不进行缓存
     *
     * @param imageView   加载到的view
     * @param url         图片的全路径
     * @param width         图片宽度
     * @param height        图片高度
     * @param errorImgId  当图片加载完成以前显示的图片，和出错以后显示的图片
     */
    public static void loadNoCacheImg(ImageView imageView, String url, int width, int height, int errorImgId) {

        // The same drawable is the placeholder during the load, the fallback for a null url and
        // the error image. width and height go to override as given.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(errorImgId)
                .fallback(errorImgId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(errorImgId)
                .override(width, height)
                .into(imageView);

    }

    /**
     * 加载网络图片模糊效果
     *
     * @param imageView   加载到的view
     * @param url         图片的全路径
     * @param errorImgId  出错以后显示的图片
     */
    public static void loadBlurImg(ImageView imageView, String url, int errorImgId) {
        // Returns without loading when there is no view or no context, because Glide.with needs a
        // context.
        if (imageView==null ||imageView.getContext()==null){
            return;
        }
        // bitmapTransform applies only the blur in place of Glide's default scale-type
        // transformation, and DiskCacheStrategy.NONE keeps the blurred result off the disk.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(imageView.getContext())))
                .error(errorImgId)
                .into(imageView);

    }

    /**
     * 加载gif
     * @param imageView   加载到的view
     * @param resId       gif资源id
     */
    public static void loadGifImg(ImageView imageView, int resId) {
        // asGif expects GIF data; no error drawable is set and nothing is written to disk.
        Glide.with(imageView.getContext())
                .asGif()
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 加载gif
     * @param imageView   加载到的view
     * @param url         图片的全路径
     * @param errorImgId  当图片加载完成以前显示的图片，和出错以后显示的图片
     */
    public static void loadGifImg(ImageView imageView, String url, int errorImgId) {
        // The same drawable is used as the placeholder, as the fallback for a null url and as the
        // error image.
        Glide.with(imageView.getContext())
                .asGif()
                .load(url)
                .placeholder(errorImgId)
                .fallback(errorImgId)
                .error(errorImgId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * 通过资源名获取Drawable对象
     *
     * @param resName 资源名字
     */
    public static Drawable getDrawableByResName(Context context, String resName) {
        // getIdentifier returns 0 when this package has no drawable of that name, and
        // getDrawable(0) then throws Resources.NotFoundException, so callers must pass a name that
        // exists.
        int drawableID = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        return context.getResources().getDrawable(drawableID);
    }
}
