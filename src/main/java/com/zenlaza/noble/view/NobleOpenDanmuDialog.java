/*
 * Shows a short overlay announcing that a user opened or renewed a noble tier, then closes itself.
 * The caller's cid picks between two layouts: one for an event in the current room and one naming
 * the room where it happened. A positive height pins the window to the bottom of the screen,
 * otherwise it is centered. An SVGA animation is decoded from the event's URL and played once, and
 * the dialog dismisses itself when that animation finishes, fails to decode or the view setup
 * throws.
 */
package com.zenlaza.noble.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlaza.R;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.interfaces.OnSimpleSVGACallback;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

import java.net.URL;

public class NobleOpenDanmuDialog extends Dialog {
    private DanmakuDataEntity openVIPEntity;
    private String currentCid;
    /**
     * Positive values choose bottom gravity in setWindowAttributes; zero or negative centers the
     * window.
     */
    private final int height;

    public NobleOpenDanmuDialog(Context context, String cid, DanmakuDataEntity openVIPEntity, int height) {
        super(context, R.style.baseDialog);
        this.openVIPEntity = openVIPEntity;
        this.height = height;
        // A null or empty cid is stored as "", so the equals check in initView never runs on null;
        // an event whose cid is null then always gets the other-room layout.
        this.currentCid = TextUtils.isEmpty(cid) ? "" : cid;
    }

    /**
     * 设置弹框样式
     */
    private void setWindowAttributes() {
        Window window = getWindow();
        // A window feature must be requested before content is added, which is why this runs from
        // onCreate ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = height > 0 ? Gravity.BOTTOM : Gravity.CENTER;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The window spans the full display width in pixels, whatever the layout's own width.
        params.width = dm.widthPixels;
        window.setAttributes(params);
        // A zero dim amount keeps the content behind the overlay at full brightness.
        window.setDimAmount(0.0f);
    }

    private void resetWindowWidth() {
        try {
            View noble_opnen_danmu_root = findViewById(R.id.noble_opnen_danmu_root);
            ViewGroup.LayoutParams param = noble_opnen_danmu_root.getLayoutParams();
            param.height = height;
            noble_opnen_danmu_root.setLayoutParams(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowAttributes();
        // Content is set only after the window attributes, matching the order requestWindowFeature
        // requires.
        setContentView(R.layout.dialog_noble_open_danmu);
        initView();
    }

    private void initView() {
        try {
            ImageView noble_open_msg_bg = findViewById(R.id.noble_open_msg_bg);
            ImageView noble_open_user_icon = findViewById(R.id.noble_open_user_icon);
            ImageView noble_open_user_icon_bg = findViewById(R.id.noble_open_user_icon_bg);
            View noble_open_current = findViewById(R.id.noble_open_current);
            View noble_open_other = findViewById(R.id.noble_open_other);

            ImageLoaderUtil.loadCircleImg(noble_open_user_icon, openVIPEntity.getFigureurl(), R.drawable.avatar_default);
            ImageLoaderUtil.loadCacheImg(noble_open_user_icon_bg, openVIPEntity.getAvatarFrame(), R.drawable.noble_open_danmu_defualt_icon_bg);
            ImageLoaderUtil.loadCacheImg(noble_open_msg_bg, openVIPEntity.getOpenvipBarrageBackground(), R.drawable.noble_open_danmu_msg_defualt_bg);
            // A cid that differs from the caller's room selects the variant that also shows the
            // other room's name and whether the event was a renewal.
            if (!currentCid.equals(openVIPEntity.getCid())) {
                noble_open_current.setVisibility(View.GONE);
                noble_open_other.setVisibility(View.VISIBLE);
                TextView noble_open_user_o_name = findViewById(R.id.noble_open_user_o_name);
                TextView noble_open_user_o_vip_name = findViewById(R.id.noble_open_user_o_vip_name);
                TextView noble_open_user_o_cname = findViewById(R.id.noble_open_user_o_cname);
                TextView noble_open_user_o_open = findViewById(R.id.noble_open_user_o_open);
                // The viewer sees "您" when the event's uid matches the logged-in user's id,
                // otherwise the event's user name.
                noble_open_user_o_name.setText(AccountUtil.instance().getU_id().equals(openVIPEntity.getUid()) ? "您" : openVIPEntity.getUname());
                noble_open_user_o_cname.setText(openVIPEntity.getCname());
                noble_open_user_o_vip_name.setText(openVIPEntity.getVipName());
                noble_open_user_o_open.setText("的直播间" + (openVIPEntity.isContinue() ? "续费" : "开通"));
                textColorLinearGradient(noble_open_user_o_cname, R.color.color_ffb900, R.color.color_fee4b5);
                textColorLinearGradient(noble_open_user_o_vip_name, R.color.color_ffb900, R.color.color_fee4b5);
            } else {
                TextView noble_open_user_name = findViewById(R.id.noble_open_user_name);
                TextView noble_open_user_vip_name = findViewById(R.id.noble_open_user_vip_name);
                noble_open_current.setVisibility(View.VISIBLE);
                noble_open_other.setVisibility(View.GONE);
                noble_open_user_name.setText(AccountUtil.instance().getU_id().equals(openVIPEntity.getUid()) ? "您" : openVIPEntity.getUname() + (openVIPEntity.isContinue() ? " 续费" : " 开通") + "");
                noble_open_user_vip_name.setText(openVIPEntity.getVipName());
                textColorLinearGradient(noble_open_user_vip_name, R.color.color_ffb900, R.color.color_fee4b5);
            }

            // Plays once and keeps the last frame. If decoding fails, onError dismisses the dialog.
            final SVGAImageView mNobleFlag = findViewById(R.id.noble_right_icon);
            mNobleFlag.setLoops(1);
            // Single play with the last frame kept; the finish callback below then closes the
            // dialog once that one play ends.
            mNobleFlag.setClearsAfterStop(false);
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(openVIPEntity.getAnimation()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        mNobleFlag.setVideoItem(svgaVideoEntity);
                        mNobleFlag.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    // A failed decode closes the dialog instead of showing an overlay with no
                    // animation.
                    dismiss();
                }
            });
            mNobleFlag.setCallback(new OnSimpleSVGACallback() {
                @Override
                public void onFinished() {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or malformed animation URL lands here during onCreate, before the dialog
            // is showing, so the dismiss is posted to run once it is.
            getWindow().getDecorView().post(this::dismiss);
        }
    }

    //颜色渐变
    public void textColorLinearGradient(TextView tv, int startColor, int endColor) {
        try {
            Shader shader = new LinearGradient(0, 0, 0, tv.getPaint().getTextSize(), ContextCompat.getColor(tv.getContext(), startColor), ContextCompat.getColor(tv.getContext(), endColor), Shader.TileMode.CLAMP);
            TextPaint paint = tv.getPaint();
            paint.setShader(shader);
            tv.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
