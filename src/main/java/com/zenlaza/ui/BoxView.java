/*
 * Builds a box widget from an inflated layout that can show a closed box, an opened box, a
 * countdown number and up to four avatars. showBox and showOpenedBox restore the box image to the
 * opened-box bitmap's size, measured at construction. startBoxShakeAnimation and
 * stopBoxShakeAnimation hand the image to BoxAnimUtil, and showBoxOpenAnimation plays a GIF once.
 * When the GIF is ready, its frame delays are summed through reflection, and message 1 is posted
 * to the handler from setHandler after that many milliseconds. setHandler therefore has to be
 * called first.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.blurutil.BoxAnimUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;

public class BoxView extends RelativeLayout {
    private final String BOX_TAG = "fireworks";

    /**
     * This what code is posted to dispatchHandler once the open GIF has finished playing.
     */
    private final int ACTION_SHOW_REDPACKET_WINDOW = 1;
    private ImageView boxGif;
    private Handler dispatchHandler;
    private TextView boxCountdown;
    private Context context;
    private RelativeLayout avatarArea;

    private CircleImageView avatar1;
    private CircleImageView avatar2;
    private CircleImageView avatar3;
    private CircleImageView avatar4;
    private RelativeLayout boxRoot;
    /**
     * Pixel size of the box_opened bitmap, filled by calSize and reapplied by resetBoxSize.
     */
    private int width;
    private int height;
    public BoxAnimUtil boxAnimUtil = new BoxAnimUtil();;

    public BoxView(Context context) {
        this(context,null);
    }

    public BoxView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors chain here with a null attribute set and a default
     * style of 0.
     */
    public BoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

        calSize();
    }

    private void calSize() {
        // decodeResource scales the bitmap to the screen density, so the recorded width and height
        // are already in device pixels.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.box_opened);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    private void initView(Context context) {
        // With attachToRoot true the layout is added under this view, and the returned view is
        // this, so the lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.box_view_layout, this, true);
        boxGif = view.findViewById(R.id.box);
        boxRoot = view.findViewById(R.id.box_root);
        boxCountdown = view.findViewById(R.id.box_count_down);
        avatar1 = view.findViewById(R.id.avatar1);
        avatar1.setVisibility(VISIBLE);
        avatar2 = view.findViewById(R.id.avatar2);
        avatar2.setVisibility(VISIBLE);
        avatar3 = view.findViewById(R.id.avatar3);
        avatar3.setVisibility(VISIBLE);
        avatar4 = view.findViewById(R.id.avatar4);
        avatar4.setVisibility(VISIBLE);
        avatarArea = view.findViewById(R.id.avatar_area);
        // The avatars start VISIBLE but their container is GONE, so none of them shows until
        // updateUserAvatar reveals the area.
        avatarArea.setVisibility(GONE);
    }

    public void setHandler(Handler handler) {
        dispatchHandler = handler;
    }

    /**
     * 显示用户头像
     */
    private void showAvatar1(String avatarUrl) {
        DisplayImageOptions options = ImageLoaderUtil.getDisplayCircleAvatarOptions();
        ImageLoader.getInstance().displayImage(avatarUrl, avatar1, options);
    }

    /**
     * 开出盒子, 出现对应头像
     */
    public void updateUserAvatar(int number, String avatarUrl) {
        // A negative number leaves the avatar area unchanged. A number of 0 shows the area with
        // every avatar hidden.
        if (number < 0) {
            return;
        }
        avatarArea.setVisibility(VISIBLE);
        // number is how many avatar slots show, filled from avatar1 upward, and anything above 4
        // shows all four. Example: 2 shows avatar1 and avatar2 and hides the other two.
        switch (number) {
            case 0:
                avatar1.setVisibility(GONE);
                avatar2.setVisibility(GONE);
                avatar3.setVisibility(GONE);
                avatar4.setVisibility(GONE);
                break;
            case 1:
                avatar1.setVisibility(VISIBLE);
                avatar2.setVisibility(GONE);
                avatar3.setVisibility(GONE);
                avatar4.setVisibility(GONE);
                break;
            case 2:
                avatar1.setVisibility(VISIBLE);
                avatar2.setVisibility(VISIBLE);
                avatar3.setVisibility(GONE);
                avatar4.setVisibility(GONE);
                break;
            case 3:
                avatar1.setVisibility(VISIBLE);
                avatar2.setVisibility(VISIBLE);
                avatar3.setVisibility(VISIBLE);
                avatar4.setVisibility(GONE);
                break;
            case 4:
                avatar1.setVisibility(VISIBLE);
                avatar2.setVisibility(VISIBLE);
                avatar3.setVisibility(VISIBLE);
                avatar4.setVisibility(VISIBLE);
                break;
                default:
                    avatar1.setVisibility(VISIBLE);
                    avatar2.setVisibility(VISIBLE);
                    avatar3.setVisibility(VISIBLE);
                    avatar4.setVisibility(VISIBLE);
                    break;
        }

        // Only avatar1 receives the image from avatarUrl, whatever number was; the other slots
        // keep what the layout gives them.
        showAvatar1(avatarUrl);
    }

    public void hideBox() {
        boxRoot.setVisibility(GONE);
    }

    private void resetBoxSize() {
        // Edits the ImageView's current params object in place. This undoes the density-based size
        // that showBoxOpenAnimation sets.
        ViewGroup.LayoutParams layoutParams = boxGif.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public void showBox() {
        boxRoot.setVisibility(VISIBLE);
        resetBoxSize();
        boxGif.setImageResource(R.drawable.close_box);
    }

    public void showOpenedBox() {
        boxRoot.setVisibility(VISIBLE);
        resetBoxSize();
        boxGif.setImageResource(R.drawable.box_opened);
    }

    public void notShowCountdown() {
        boxCountdown.setVisibility(GONE);
    }

    public void updateCountdownUI(long number) {
        boxCountdown.setVisibility(VISIBLE);
        boxCountdown.setText(String.valueOf(number));
    }

    public void startBoxShakeAnimation() {
        // The closed-box image is set first so the shake animates it rather than whatever image
        // was shown before.
        boxGif.setImageResource(R.drawable.close_box); //底图
        boxAnimUtil.setBoxShakeAnim(boxGif);
    }

    public void stopBoxShakeAnimation() {
        boxAnimUtil.stopBoxShakeAnimator();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. Example: a density of 2.75
        // and 1 dp give 2.75 + 0.5 = 3.25, so 3.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void showBoxOpenAnimation(String url) {
        ViewGroup.LayoutParams params = boxGif.getLayoutParams();

        int dp2px = dip2px(context, 1F);
        LogUtils.d(BOX_TAG, "dp to px :: " + dip2px(context, 1F));
        // The pixel count for 1 dp picks a fixed size: 2 gives 266 by 400, 3 gives 400 by 600, and
        // 4 gives 532 by 800. Any other result, such as 1 on a density of 1.0, leaves the current
        // params as they are.
        switch (dp2px) {
            case 2: //低分辨率
                params.width = 266;
                params.height = 400;
                break;
            case 3: //中分辨率
                params.width = 400;
                params.height = 600;
                break;
            case 4: //高分辨率
                params.width = 532;
                params.height = 800;
                break;
        }


        boxGif.setLayoutParams(params);

        // The request is built from the application instance. DiskCacheStrategy.AUTOMATIC lets
        // Glide pick the disk cache strategy for the source.
        Glide.with(ZYTVApplication.instance)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // A loop count of 1 plays the GIF once, so the frame delays summed
                            // below add up to its playing time.
                            resource.setLoopCount(1);
                            Drawable.ConstantState constantState = resource.getConstantState();
                            if (null != constantState) {
                                // 累加 gif 所有帧的时长, 播放完毕后再通知弹出红包窗口
                                Object frameLoader = getValue(constantState, "frameLoader");
                                int delay = 0;
                                if (null != frameLoader) {
                                    Object gifDecoder = getValue(frameLoader, "gifDecoder");
                                    if (null != gifDecoder && gifDecoder instanceof GifDecoder) {
                                        for (int i = 0; i < resource.getFrameCount(); i++) {
                                            delay += ((GifDecoder) gifDecoder).getDelay(i);
                                        }
                                    }
                                }
                                // No message is sent when constantState is null. Any exception,
                                // including one from a handler that was never set, is caught below
                                // and also leaves the message unsent.
                                dispatchHandler.sendEmptyMessageDelayed(ACTION_SHOW_REDPACKET_WINDOW, delay);
                            }
                        } catch (Throwable t) {
                        }

                        // Returning false lets Glide still place the GIF into boxGif.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // A failed load goes only through Glide's normal failure handling, and
                        // message 1 is never posted for it.
                        return false;
                    }

                }).into(boxGif);
    }

    /**
     * Searches the runtime class, then each superclass up to but not including Object, for a
     * declared field with that name and returns its value from o. Where names repeat, the nearest
     * class's field wins. Returns null for a null object, an empty name or a name found nowhere.
     * Lookup and access errors at each level are swallowed and the search moves up.
     */
    public static Object getValue(Object o, String fieldName) throws Exception {
        if (o == null) {
            return null;
        }
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }
        Field field = null;
        Class<?> cl = o.getClass();
        while (cl != Object.class) {
            try {
                field = cl.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(o);
            } catch (Exception e) {
            }
            cl = cl.getSuperclass();
        }
        return null;
    }
}
