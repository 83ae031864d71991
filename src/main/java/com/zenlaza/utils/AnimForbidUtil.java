/*
 * Keeps three persisted on/off flags that hide gift effects, entry effects and room-entry notices,
 * and shows a popup with three checkable items that flip them. A lazily created singleton loads
 * the flags once from the "zy_common_data" preferences in its constructor. After that, the setters
 * and popup clicks change the in-memory flag and write it back under the same key, so later reads
 * come from memory. Each popup click also refreshes up to two anchor icons, which show a
 * "selected" image whenever any flag is on. The icon getters turn one flag plus a white/non-white
 * choice into a drawable id. destroy clears the singleton, so the next instance() call reloads the
 * flags from preferences.
 */
package com.zenlaza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenlaza.R;
import com.zenlaza.ZYTVApplication;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AnimForbidUtil {
    /**
     * Created on the first instance() call and set back to null by destroy().
     */
    private static AnimForbidUtil mInstance;
    /**
     * The single popup shared by both show methods; each of them returns early while it is
     * showing, so at most one is visible from this instance.
     */
    private PopupWindow sForbidWindow = null;
    /**
     * Context from the most recent show call; the popup click handlers save through it rather than
     * the application context.
     */
    private Context sContext;

    /**
     * These three flags are the in-memory copies of the keys forbid_gift_effect,
     * forbid_enter_effect and forbid_enter_room_effect; every write path updates a flag and its
     * key together so the two stay equal.
     */
    private boolean sIsForbidGiftChecked = false;//屏蔽礼物特效
    private boolean sIsForbidEnterChecked = false;//屏蔽进入特效
    private boolean sIsForbidEnterRoomChecked = false;//屏蔽进入房间提示

    public AnimForbidUtil() {
        // Each flag defaults to false when its key is absent, so on a fresh install no effect is
        // hidden.
        sIsForbidGiftChecked = SharedPreferenceUtil.getBoolean(ZYTVApplication.instance, "zy_common_data", "forbid_gift_effect", false);
        sIsForbidEnterChecked = SharedPreferenceUtil.getBoolean(ZYTVApplication.instance, "zy_common_data", "forbid_enter_effect", false);
        sIsForbidEnterRoomChecked = SharedPreferenceUtil.getBoolean(ZYTVApplication.instance, "zy_common_data", "forbid_enter_room_effect", false);
    }

    /**
     * Returns the cached instance, building it and loading the flags from preferences on the first
     * call or on the first call after destroy().
     */
    public static AnimForbidUtil instance() {
        if (mInstance == null) {
            mInstance = new AnimForbidUtil();
        }
        return mInstance;
    }

    public boolean issIsForbidGiftChecked() {
        return sIsForbidGiftChecked;
    }

    /**
     * Writes through to preferences right away using the application context, so it works even if
     * no popup has ever been shown.
     */
    public void setsIsForbidGiftChecked(boolean sIsForbidGiftChecked) {
        this.sIsForbidGiftChecked = sIsForbidGiftChecked;
        SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance, "zy_common_data", "forbid_gift_effect", sIsForbidGiftChecked);
    }

    public boolean issIsForbidEnterChecked() {
        return sIsForbidEnterChecked;
    }

    public void setsIsForbidEnterChecked(boolean sIsForbidEnterChecked) {
        this.sIsForbidEnterChecked = sIsForbidEnterChecked;
        SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance, "zy_common_data", "forbid_enter_effect", sIsForbidEnterChecked);
    }

    public boolean issIsForbidEnterRoomChecked() {
        return sIsForbidEnterRoomChecked;
    }

    public void setsIsForbidEnterRoomChecked(boolean sIsForbidEnterRoomChecked) {
        this.sIsForbidEnterRoomChecked = sIsForbidEnterRoomChecked;
        SharedPreferenceUtil.saveBoolean(ZYTVApplication.instance, "zy_common_data", "forbid_enter_room_effect", sIsForbidEnterRoomChecked);
    }

    /**
     * Inflates the settings layout and shows it as a drop-down below parent, moved left by
     * distance pixels and up by 330 pixels. The three-argument PopupWindow constructor makes it
     * non-focusable. parent_other may be null or a non-ImageView, since setAnimSettingImage skips
     * those.
     */
    public void showForbidWindow(final Context context, final View parent, final View parent_other, int distance) {
        try {
            // A dismissed popup is not reused: every call that passes this guard inflates and
            // shows a fresh one.
            if (sForbidWindow != null && sForbidWindow.isShowing()) return;
            sContext = context;
            View view = LayoutInflater.from(context).inflate(R.layout.popup_anim_setting_window_layout, null);
            final CheckedTextView forbidGiftImg = view.findViewById(R.id.forbid_gift_check);
            final CheckedTextView forbidEnterImg = view.findViewById(R.id.forbid_enter_check);
            final CheckedTextView forbidEnterRoomImg = view.findViewById(R.id.forbid_enter_room_check);


            // Checked states are set from the current flags before the listeners are attached, so
            // the popup opens showing the stored choices.
            setTextColor(forbidGiftImg, sIsForbidGiftChecked);
            setTextColor(forbidEnterImg, sIsForbidEnterChecked);
            setTextColor(forbidEnterRoomImg, sIsForbidEnterRoomChecked);
            // Brings both anchor icons in line with the flags even if the user never clicks.
            setAnimSettingImage(parent, sContext);
            setAnimSettingImage(parent_other, sContext);

            forbidGiftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order per click: flip the flag, update the checked state, persist it, then
                    // refresh both anchor icons, whose image depends on all three flags together.
                    sIsForbidGiftChecked = !sIsForbidGiftChecked;
                    setTextColor(forbidGiftImg, sIsForbidGiftChecked);
                    SharedPreferenceUtil.saveBoolean(sContext, "zy_common_data", "forbid_gift_effect", sIsForbidGiftChecked);
                    setAnimSettingImage(parent, sContext);
                    setAnimSettingImage(parent_other, sContext);
                    // Reports the click to the Sensors Data analytics library.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            forbidEnterImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sIsForbidEnterChecked = !sIsForbidEnterChecked;
                    setTextColor(forbidEnterImg, sIsForbidEnterChecked);
                    SharedPreferenceUtil.saveBoolean(sContext, "zy_common_data", "forbid_enter_effect", sIsForbidEnterChecked);
                    setAnimSettingImage(parent, sContext);
                    setAnimSettingImage(parent_other, sContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            forbidEnterRoomImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sIsForbidEnterRoomChecked = !sIsForbidEnterRoomChecked;
                    setTextColor(forbidEnterRoomImg, sIsForbidEnterRoomChecked);
                    SharedPreferenceUtil.saveBoolean(sContext, "zy_common_data", "forbid_enter_room_effect", sIsForbidEnterRoomChecked);
                    setAnimSettingImage(parent, sContext);
                    setAnimSettingImage(parent_other, sContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // measure(0, 0) passes MeasureSpec value 0, which is UNSPECIFIED with size 0, so the
            // popup is sized to the content's natural width and height.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            sForbidWindow = new PopupWindow(view, width, height);
            sForbidWindow.setOutsideTouchable(true);
            // A non-null background is what lets setOutsideTouchable dismiss the popup on touches
            // outside it on older platform versions.
            sForbidWindow.setBackgroundDrawable(new BitmapDrawable());
            // Offsets are in pixels relative to the anchor's bottom-left; for example distance 40
            // puts the popup 40 px left of parent and 330 px above its bottom edge.
            sForbidWindow.showAsDropDown(parent, -distance, -330);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Landscape variant with the same toggles: the x offset is fixed at -50 instead of coming from
     * a parameter, and the popup is focusable.
     */
    public void showLandForbidWindow(final Context context, final View parent, final View parent_other) {
        try {
            if (sForbidWindow != null && sForbidWindow.isShowing())
                return;
            sContext = context;
            View view = LayoutInflater.from(context).inflate(R.layout.popup_anim_setting_window_layout, null);
            final CheckedTextView forbidGiftImg = view.findViewById(R.id.forbid_gift_check);
            final CheckedTextView forbidEnterImg = view.findViewById(R.id.forbid_enter_check);
            final CheckedTextView forbidEnterRoomImg = view.findViewById(R.id.forbid_enter_room_check);


            setTextColor(forbidGiftImg, sIsForbidGiftChecked);
            setTextColor(forbidEnterImg, sIsForbidEnterChecked);
            setTextColor(forbidEnterRoomImg, sIsForbidEnterRoomChecked);
            setAnimSettingImage(parent, sContext);
            setAnimSettingImage(parent_other, sContext);

            forbidGiftImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sIsForbidGiftChecked = !sIsForbidGiftChecked;
                    setTextColor(forbidGiftImg, sIsForbidGiftChecked);
                    SharedPreferenceUtil.saveBoolean(sContext, "zy_common_data", "forbid_gift_effect", sIsForbidGiftChecked);
                    setAnimSettingImage(parent, sContext);
                    setAnimSettingImage(parent_other, sContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            forbidEnterImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sIsForbidEnterChecked = !sIsForbidEnterChecked;
                    setTextColor(forbidEnterImg, sIsForbidEnterChecked);
                    SharedPreferenceUtil.saveBoolean(sContext, "zy_common_data", "forbid_enter_effect", sIsForbidEnterChecked);
                    setAnimSettingImage(parent, sContext);
                    setAnimSettingImage(parent_other, sContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            forbidEnterRoomImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sIsForbidEnterRoomChecked = !sIsForbidEnterRoomChecked;
                    setTextColor(forbidEnterRoomImg, sIsForbidEnterRoomChecked);
                    SharedPreferenceUtil.saveBoolean(sContext, "zy_common_data", "forbid_enter_room_effect", sIsForbidEnterRoomChecked);
                    setAnimSettingImage(parent, sContext);
                    setAnimSettingImage(parent_other, sContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // The fourth argument true makes the popup focusable, so it takes key events such as
            // back while open.
            sForbidWindow = new PopupWindow(view, width, height, true);
            sForbidWindow.setOutsideTouchable(true);
            sForbidWindow.setBackgroundDrawable(new BitmapDrawable());
            sForbidWindow.showAsDropDown(parent, -50, -330);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ImageView anchors change. The tag "portrait" picks the dark icon, and any other tag or
     * no tag picks the white one; for example, tag "portrait" with only the gift flag on gives
     * anim_setting_seclected_icon. Any exception while doing this is printed and ignored.
     */
    public void setAnimSettingImage(View forbidAnimView, Context context) {
        try {
            if (forbidAnimView != null && context != null && forbidAnimView instanceof ImageView) {
                ImageView iv = (ImageView) forbidAnimView;
                if (sIsForbidEnterChecked || sIsForbidGiftChecked || sIsForbidEnterRoomChecked) {
                    iv.setImageResource("portrait".equals(iv.getTag()) ? R.drawable.anim_setting_seclected_icon : R.drawable.anim_setting_seclected_white_icon);
                } else {
                    iv.setImageResource("portrait".equals(iv.getTag()) ? R.drawable.anim_setting_unseclected_icon : R.drawable.anim_setting_white_icon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, it only sets the checked state; a null view is ignored.
     */
    private void setTextColor(CheckedTextView forbidTv, boolean ischecked) {
        if (forbidTv == null) {
            return;
        }
        forbidTv.setChecked(ischecked);
    }

    /**
     * The popup is dismissed only if it is still showing. Clearing mInstance makes the next
     * instance() call build a new object that rereads the flags from preferences.
     */
    public void destroy() {
        if (sForbidWindow != null && sForbidWindow.isShowing()) {
            sForbidWindow.dismiss();
            sForbidWindow = null;
        }
        sContext = null;
        mInstance = null;
    }

    /**
     * is_white picks the white icon set and the entry-effect flag picks the forbid variant; for
     * example, true with the flag on returns icon_live_more_enter_effect_forbid_white.
     */
    public int getIconEnterEffect(boolean is_white) {
        if (is_white) {
            if (issIsForbidEnterChecked()) {
                return R.drawable.icon_live_more_enter_effect_forbid_white;
            } else {
                return R.drawable.icon_live_more_enter_effect_white;
            }
        } else {
            if (issIsForbidEnterChecked()) {
                return R.drawable.icon_live_more_enter_effect_forbid;
            } else {
                return R.drawable.icon_live_more_enter_effect;
            }
        }
    }

    /**
     * Same two-way choice as getIconEnterEffect, driven by the gift-effect flag.
     */
    public int getIconGiftEffect(boolean is_white) {
        if (is_white) {
            if (issIsForbidGiftChecked()) {
                return R.drawable.icon_live_more_gif_effect_forbid_white;
            } else {
                return R.drawable.icon_live_more_gif_effect_white;
            }
        } else {
            if (issIsForbidGiftChecked()) {
                return R.drawable.icon_live_more_gif_effect_forbid;
            } else {
                return R.drawable.icon_live_more_gif_effect;
            }
        }
    }

    /**
     * Same two-way choice, driven by the room-entry-notice flag.
     */
    public int getIconEnterMsg(boolean is_white) {
        if (is_white) {
            if (issIsForbidEnterRoomChecked()) {
                return R.drawable.icon_live_more_msg_enter_forbid_white;
            } else {
                return R.drawable.icon_live_more_msg_enter_white;
            }
        } else {
            if (issIsForbidEnterRoomChecked()) {
                return R.drawable.icon_live_more_msg_enter_forbid;
            } else {
                return R.drawable.icon_live_more_msg_enter;
            }
        }
    }
}
