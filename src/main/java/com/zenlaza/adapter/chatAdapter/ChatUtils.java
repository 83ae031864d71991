/*
 * Builds the badge icons and name colors shown with chat messages and with the current user's
 * input box. Each icon load is wrapped in a single-item Observable. The list builders join these
 * with zip, so the icons come back in the order they were added. Loads run on Schedulers.io() and
 * results are delivered to the listener on the main thread. A null list or drawable tells the
 * listener that some load failed.
 */
package com.zenlaza.adapter.chatAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.glide.GlideApp;
import com.lihang.ShadowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatUtils {

    /**
     * Name colors for noble levels 1 to 3, and for level 4 and above, read by both nick-name color
     * methods.
     */
    private static String nickNameColor_vip1 = "#1AFFC6";
    private static String nickNameColor_vip2 = "#4DD3FF";
    private static String nickNameColor_vip3 = "#E699FF";
    private static String nickNameColor_vip4 = "#FFD173";
    /**
     * This is the default name color for users with no noble level; it is public and non-final, so
     * a change here affects every later call.
     */
    public static String nickNameColor = "#B2E6FF";

    /**
     * Delivers a 20dp gift icon through the listener, or null if loading fails or yields something
     * other than a Drawable; an empty URL loads the default gift image instead.
     */
    public static void getGiftDrawable(Context context, String giftUrl, DrawableListener drawableListener) {
        int iconWidth = SizeUtils.dp2px(20);

        executeUrl(context, giftUrl, R.drawable.gift_default_img, iconWidth, iconWidth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        if (o != null && o instanceof Drawable) {
                            drawableListener.getDrawable((Drawable) o);
                        } else {
                            drawableListener.getDrawable(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        drawableListener.getDrawable(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sets the message background on shadowLayout right away, on the calling thread, then loads
     * the sender's badges asynchronously. The badges come in a fixed order: level, noble,
     * first-recharge medal, sign-in medal, then operator or manager tag.
     */
    public static void getStartDrawableList(Context context, ChatContent chatContent, ShadowLayout shadowLayout, boolean iscUseVipFrame, DrawableListListener drawableListListener) {
        int iconWidth = SizeUtils.dp2px(20);
        List<Observable> list = new ArrayList();
        //加载用户等级
        int userLeverId = chatContent.getUserlevel() > 0 ? (chatContent.getUserlevel() > 50 ? 50 : chatContent.getUserlevel()) : 1;
        // This level icon is always added, so the zip below never runs with an empty source list.
        list.add(executeRes(context, "icon_tag_user_level_" + userLeverId));
        //加载 贵族标识
        int vipLevel = chatContent.getViplevel();
        int firstRechargeFrame = chatContent.firstRechargeFrame;
        // Noble levels start at 1 and configs at index 0, so noble level 3 reads config 2; a
        // missing config skips both the badge and the noble background.
        if (vipLevel > 0 && BarrageUtil.instance().getBarrageConfig(vipLevel - 1) != null) {
            list.add(executeUrl(context, BarrageUtil.instance().getBarrageConfig(vipLevel - 1).getBedge(), R.drawable.im_default_noble_icon, iconWidth, iconWidth));
            // With the vip frame in use, a non-negative frame picks the noble gradient, otherwise
            // the first-recharge gradient, otherwise a plain dark background. Without it, the
            // noble gradient is always used.
            if (iscUseVipFrame) {
                if (chatContent.getFrame() >= 0) {
                    shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                    // Color.parseColor throws IllegalArgumentException on a malformed color
                    // string, and that would happen here on the calling thread, before any icon
                    // loads.
                    shadowLayout.setGradientColor(ColorUtils.getColor(R.color.black_25_alpha), Color.parseColor(BarrageUtil.instance().getBarrageConfig(vipLevel - 1).getBgColor()));
                } else {
                    if (firstRechargeFrame > 0) {
                        // 使用首充背景
                        shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                        shadowLayout.setGradientColor(ColorUtils.getColor(R.color.black_25_alpha), Color.parseColor(AccountUtil.instance().getFirstRechargeBgColor()));
                    } else {
                        shadowLayout.setBackgroundColor(ColorUtils.getColor(R.color.black_25_alpha));
                    }
                }
            } else {
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                shadowLayout.setGradientColor(ColorUtils.getColor(R.color.black_25_alpha), Color.parseColor(BarrageUtil.instance().getBarrageConfig(vipLevel - 1).getBgColor()));
            }
        } else {
            // Senders without a usable noble config still get the first-recharge gradient when
            // firstRechargeFrame is positive.
            if (firstRechargeFrame > 0) {
                // 使用首充背景
                shadowLayout.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
                shadowLayout.setGradientColor(ColorUtils.getColor(R.color.black_25_alpha), Color.parseColor(AccountUtil.instance().getFirstRechargeBgColor()));
            } else {
                shadowLayout.setBackgroundColor(ColorUtils.getColor(R.color.black_25_alpha));
            }
        }


        if (chatContent.firstRechargeMedal > 0) {
            list.add(executeUrl(context, AccountUtil.instance().getFirstRechargeBedge(), R.drawable.first_recharge_xinxiu_icon, iconWidth, iconWidth));
        }

        // The literal text "null" is treated the same as an empty medal URL.
        if (!TextUtils.isEmpty(chatContent.signMedal) && !chatContent.signMedal.equals("null")) {
            list.add(executeUrl(context, chatContent.signMedal, R.drawable.sign_in_default_medal_icon, iconWidth, iconWidth));
        }

        // An operator gets only the super-manager tag, even if it is also a manager.
        if (chatContent.isOperator()) {
            list.add(executeRes(context, R.drawable.icon_tag_super_room_manager));
        } else if (chatContent.isManager()) {
            list.add(executeRes(context, R.drawable.icon_tag_room_manager));
        }


        // zip waits for one item from every source and casts each to Drawable in list order; an
        // error from any source cancels the rest and reaches onError.
        Observable.zip((List) list, new Function<Object[], List<Drawable>>() {
            @Override
            public List<Drawable> apply(Object[] objects) throws Exception {
                List<Drawable> drawables = new ArrayList<>();
                for (Object obj : objects) {
                    drawables.add((Drawable) obj);
                }
                return drawables;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Drawable>>() {
                    @Override
                    public void onNext(List<Drawable> list) {
                        if (drawableListListener != null) {
                            drawableListListener.getDrawableList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This log tag names GiftItemProvider even though the code runs here.
                        LogUtils.i("GiftItemProvider:convert:Throwable:" + e.toString());
                        if (drawableListListener != null) {
                            drawableListListener.getDrawableList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Maps the sender's noble level to a name color: 1, 2 and 3 each get their own color, any
     * level of 4 or more (for example 7) shares the vip4 color, and 0 or a negative level keeps
     * the default.
     */
    public static int getNickNameColor(ChatContent chatContent) {
        int nickNameColorInt = Color.parseColor(nickNameColor);
        int vipLevel = chatContent.getViplevel();
        if (vipLevel > 0) {
            switch (vipLevel) {
                case 1:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip1);
                    break;
                case 2:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip2);
                    break;
                case 3:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip3);
                    break;
                default:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip4);
                    break;
            }
        }
        return nickNameColorInt;
    }

    /**
     * Same mapping as getNickNameColor, but it reads the logged-in account's noble level instead
     * of a message's.
     */
    public static int getUserNickNameColor() {
        int nickNameColorInt = Color.parseColor(nickNameColor);
        int vipLevel = AccountUtil.instance().getNobleLevel();
        if (vipLevel > 0) {
            switch (vipLevel) {
                case 1:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip1);
                    break;
                case 2:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip2);
                    break;
                case 3:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip3);
                    break;
                default:
                    nickNameColorInt = Color.parseColor(nickNameColor_vip4);
                    break;
            }
        }
        return nickNameColorInt;
    }

    /**
     * Loads badges for the logged-in account (level, then noble badge if configured) for the input
     * area; unlike getStartDrawableList, it changes no background and logs nothing on error.
     */
    public static void getEditStartDrawableList(Context context, DrawableListListener drawableListListener) {
        int iconWidth = SizeUtils.dp2px(20);
        List<Observable> list = new ArrayList();
        //加载用户等级
        int userLeverId = AccountUtil.instance().getUserLevel() > 0 ? (AccountUtil.instance().getUserLevel() > 50 ? 50 : AccountUtil.instance().getUserLevel()) : 1;
        list.add(executeRes(context, "icon_tag_user_level_" + userLeverId));

        int vipLevel = AccountUtil.instance().getNobleLevel();
        if (vipLevel > 0 && BarrageUtil.instance().getBarrageConfig(vipLevel - 1) != null) {
            list.add(executeUrl(context, BarrageUtil.instance().getBarrageConfig(vipLevel - 1).getBedge(), R.drawable.im_default_noble_icon, iconWidth, iconWidth));
        }


        Observable.zip((List) list, new Function<Object[], List<Drawable>>() {
            @Override
            public List<Drawable> apply(Object[] objects) throws Exception {
                List<Drawable> drawables = new ArrayList<>();
                for (Object obj : objects) {
                    drawables.add((Drawable) obj);
                }
                return drawables;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Drawable>>() {
                    @Override
                    public void onNext(List<Drawable> list) {
                        if (drawableListListener != null) {
                            drawableListListener.getDrawableList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null list means at least one icon failed to load.
                        if (drawableListListener != null) {
                            drawableListListener.getDrawableList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Returns a single-Drawable Observable for a remote image scaled to width by height. A null or
     * empty URL loads defaultRes at the same size instead.
     */
    public static Observable executeUrl(Context mContext, String url, int defaultRes, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return executeRes(mContext, defaultRes, width, height);
        }
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                // submit(...).get() blocks until Glide finishes, which is why every caller
                // subscribes on Schedulers.io(); an exception from get() becomes onError.
                emitter.onNext(GlideApp.with(mContext)
                        .load(url)
                        .placeholder(defaultRes)
                        .error(defaultRes)
                        .submit(width, height).get());
            }
        });
    }


    /**
     * Loads a drawable resource through Glide at the given size, so it matches the size of
     * URL-loaded icons.
     */
    public static Observable executeRes(Context mContext, int res, int width, int height) {
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                emitter.onNext(GlideApp.with(mContext)
                        .load(Integer.valueOf(res))
                        .submit(width, height).get());
            }
        });
    }

    /**
     * Reads the resource directly at its own size, with no scaling to the icon width.
     */
    public static Observable executeRes(Context mContext, int res) {
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                emitter.onNext(mContext.getResources().getDrawable(res));
            }
        });
    }


    /**
     * Looks up a drawable by resource name in the app package.
     */
    public static Observable executeRes(Context mContext, String name) {
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) throws Exception {
                // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
                // Resources.NotFoundException, which fails the whole zip and yields a null list.
                emitter.onNext(mContext.getResources().getDrawable(mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName())));
            }
        });
    }


    /**
     * Receives the zipped icons in the order they were added, or null on failure.
     */
    public interface DrawableListListener {
        void getDrawableList(List<Drawable> list);
    }


    /**
     * Receives a single loaded icon, or null when loading failed.
     */
    public interface DrawableListener {
        void getDrawable(Drawable drawable);
    }


}
