/*
 * Runs a hammer-the-egg game inside a dialog: a nine-page ViewPager of egg images, a countdown
 * clock, award and cost texts, and SVGA animations for the hammer strike, level promotion and
 * final gain. The host creates it with newInstance and then drives it from outside by calling
 * setLevel, setCountDown and the start and stop animation methods. Every button tap is passed to
 * the EggGameDialogListener instead of being acted on here. The field level is the shared state:
 * showEggGameLevel uses it to pick the pager page, the texts from eggGameConfigs, and whether the
 * completed state (level 9 or more) is shown. The hit button and the promotion asset also branch
 * on level, and the ends of the hammer and promotion animations are reported back through the
 * listener.
 */
package com.zenlaza.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.SimplePagerAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.EggGameConfig;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.ui.NumberDanceTextView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.IsFastClickUtils;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class EggGameDialog extends BaseDialog {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_time_h1)
    TextView tvTimeH1;
    @BindView(R.id.tv_time_h2)
    TextView tvTimeH2;
    @BindView(R.id.tv_time_m1)
    TextView tvTimeM1;
    @BindView(R.id.tv_time_m2)
    TextView tvTimeM2;
    @BindView(R.id.tv_time_s1)
    TextView tvTimeS1;
    @BindView(R.id.tv_time_s2)
    TextView tvTimeS2;
    @BindView(R.id.iv_liefeng)
    ImageView ivLiefeng;
    @BindView(R.id.svga_hammer)
    SVGAImageView svgaHammer;
    @BindView(R.id.svga_promotion)
    SVGAImageView svgaPromotion;
    @BindView(R.id.ll_award)
    LinearLayout llAward;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.tv_award_rate)
    TextView tvAwardRate;
    @BindView(R.id.tv_egg_gain)
    NumberDanceTextView tvEggGain;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.btn_hit)
    ImageView btn_hit;
    @BindView(R.id.sl_egg_gain)
    ShadowLayout sl_egg_gain;
    @BindView(R.id.btn_coin)
    ImageView btn_coin;
    @BindView(R.id.svga_gain_complete)
    SVGAImageView svga_gain_complete;
    @BindView(R.id.rl_btn_hit)
    RelativeLayout rl_btn_hit;

    /**
     * Index of the page last reported by onPageSelected.
     */
    private int currentPosition;
    /**
     * Current egg level, kept non-negative by setLevel; values 0 to 8 index both the pager page
     * and eggGameConfigs, and 9 or more means the top egg has been reached.
     */
    private int level;
    /**
     * Award, rate and cost for each level, indexed by level; in the completed state the last entry
     * supplies the award shown.
     */
    private ArrayList<EggGameConfig> eggGameConfigs;
    public LiveChannelInfo currentChannel;
    private ScaleAnimation btnAnimation;
    /**
     * Held so onDestroy can cancel the shake animation, which repeats forever.
     */
    private ObjectAnimator eggsShakeAnimator;

    /**
     * Puts the channel, level and config list into the fragment arguments, which convertView reads
     * back; the listener is set directly on the instance and does not go into the Bundle.
     */
    public static EggGameDialog newInstance(LiveChannelInfo currentChannel, int level, ArrayList<EggGameConfig> eggGameConfigs, EggGameDialogListener eggGameDialogListener){
        EggGameDialog eggGameDialog = new EggGameDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", currentChannel);
        bundle.putInt("level", level);
        bundle.putParcelableArrayList("eggGameConfigs", eggGameConfigs);
        eggGameDialog.setArguments(bundle);
        eggGameDialog.setEggGameDialogListener(eggGameDialogListener);
        return eggGameDialog;
    }
    private void setEggGameDialogListener(EggGameDialogListener eggGameDialogListener) {
        this.eggGameDialogListener = eggGameDialogListener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_egg_game;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        Bundle bundle = getArguments();
        currentChannel = bundle.getParcelable("channel");
        level = bundle.getInt("level");
        // The configs must be read before setLevel below, because showEggGameLevel indexes
        // eggGameConfigs by level.
        eggGameConfigs = bundle.getParcelableArrayList("eggGameConfigs");
        setEggsShakeAnim(llAward);
        // The adapter must be in place before setLevel, since showEggGameLevel calls
        // setCurrentItem(level) on the pager.
        setEggAdapter();
        setLevel(level);

        holder.setOnClickListener(R.id.btn_hit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that comes too soon after the previous one is still tracked but does
                // nothing else, not even the press animation.
                if (IsFastClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // At level 9 or above no egg is left to hit, so the same button asks the host to
                // show the gain tip instead of calling hitEgg.
                if(level >= 9){
                    if(eggGameDialogListener!=null){
                        eggGameDialogListener.showGainTip();
                    }
                }else{
                    if(eggGameDialogListener!=null){
                        eggGameDialogListener.hitEgg();
                    }
                }
                // Built on the first tap, once btn_hit has been laid out, so its width and height
                // give a real centre for the scale pivot.
                if(btnAnimation==null){
                    initAnimation();
                }
                rl_btn_hit.startAnimation(btnAnimation);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.btn_coin, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggGameDialogListener!=null){
                    eggGameDialogListener.showGainTip();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.sl_egg_game_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggGameDialogListener!=null){
                    eggGameDialogListener.showAboutDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.iv_rank_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eggGameDialogListener!=null){
                    eggGameDialogListener.showRankDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        AccountUtil.instance().setDinProTypeface(tvTimeH1, tvTimeH2, tvTimeM1, tvTimeM2, tvTimeS2, tvTimeS1);
    }

    private void setEggAdapter(){
        // Declared final so the page listener below can reach these nine egg views, one page for
        // each level from 0 to 8.
        final ArrayList<View> views = new ArrayList<>();
        View eggView_0 = new ImageView(getActivity());
        eggView_0.setBackgroundResource(R.drawable.icon_egg_game_0);
        views.add(eggView_0);
        View eggView_1 = new ImageView(getActivity());
        eggView_1.setBackgroundResource(R.drawable.icon_egg_game_1);
        views.add(eggView_1);
        View eggView_2 = new ImageView(getActivity());
        eggView_2.setBackgroundResource(R.drawable.icon_egg_game_2);
        views.add(eggView_2);
        View eggView_3 = new ImageView(getActivity());
        eggView_3.setBackgroundResource(R.drawable.icon_egg_game_3);
        views.add(eggView_3);
        View eggView_4 = new ImageView(getActivity());
        eggView_4.setBackgroundResource(R.drawable.icon_egg_game_4);
        views.add(eggView_4);
        View eggView_5 = new ImageView(getActivity());
        eggView_5.setBackgroundResource(R.drawable.icon_egg_game_5);
        views.add(eggView_5);
        View eggView_6 = new ImageView(getActivity());
        eggView_6.setBackgroundResource(R.drawable.icon_egg_game_6);
        views.add(eggView_6);
        View eggView_7 = new ImageView(getActivity());
        eggView_7.setBackgroundResource(R.drawable.icon_egg_game_7);
        views.add(eggView_7);
        View eggView_8 = new ImageView(getActivity());
        eggView_8.setBackgroundResource(R.drawable.icon_egg_game_8);
        views.add(eggView_8);
        viewpager.setAdapter(new SimplePagerAdapter(views));
        // Keeps two pages on each side of the current one attached, so the neighbour pages shown
        // or hidden in onPageSelected stay in the layout.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setPageMargin(SizeUtils.dp2px(20));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Hides the page just before the selected one and makes the selected page and the next
            // one visible. For example, selecting page 3 hides page 2 and shows pages 3 and 4 if
            // they were gone; pages further back keep whatever visibility they already had.
            @Override
            public void onPageSelected(int position) {
                //记录当前的位置
                currentPosition = position;
                if(views != null && !views.isEmpty()){
                    if(currentPosition > 0){
                        views.get(currentPosition - 1).setVisibility(View.GONE);
                    }
                    if(views.get(currentPosition).getVisibility() == View.GONE){
                        views.get(currentPosition).setVisibility(View.VISIBLE);
                    }
                    if(currentPosition + 1 < views.size() && views.get(currentPosition + 1).getVisibility() == View.GONE){
                        views.get(currentPosition + 1).setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showEggGameLevel(){
        if(viewpager == null){
            return;
        }
        if(viewpager != null){
            viewpager.setCurrentItem(level);
        }
        // Completed state: the pager and level texts are hidden, the hit button switches to the
        // collect image, and the gain animation plays.
        if(level >= 9){
            viewpager.setVisibility(View.INVISIBLE);
            sl_egg_gain.setVisibility(View.GONE);
            btn_coin.setVisibility(View.GONE);
            tvCost.setVisibility(View.GONE);
            tvEggGain.setVisibility(View.GONE);
            svga_gain_complete.setVisibility(View.VISIBLE);
            btn_hit.setImageResource(R.drawable.btn_egg_get_coin_big);
            startGainAnim();
            if(eggGameConfigs != null){
                // Shows the award of the last config entry, whatever the exact level above 8.
                tvAward.setText(eggGameConfigs.get(eggGameConfigs.size() - 1).getAward() + " 米粒");
                tvAwardRate.setText("恭喜你砸到最高等级金蛋，快收米粒吧！");
            }
        }else{
            viewpager.setVisibility(View.VISIBLE);
            sl_egg_gain.setVisibility(View.VISIBLE);
            btn_coin.setVisibility(View.VISIBLE);
            tvCost.setVisibility(View.VISIBLE);
            tvEggGain.setVisibility(View.VISIBLE);
            svga_gain_complete.setVisibility(View.GONE);
            btn_hit.setImageResource(R.drawable.btn_egg_hit);
            // Below level 9 the award, rate and cost all come from eggGameConfigs.get(level), so
            // the list needs more than level entries.
            if(eggGameConfigs != null){
                tvAward.setText("砸中可得 " + eggGameConfigs.get(level).getAward() +  " 米粒");
                tvAwardRate.setText("砸中可获得 " + eggGameConfigs.get(level).getAward() + " 米粒，中奖概率 " + eggGameConfigs.get(level).getRate() + "%");
                tvCost.setText("本次砸蛋消耗 " + eggGameConfigs.get(level).getCost() + " 米粒");
                // The gain counter shows the award of the level just cleared. For level 3 it
                // animates over 1000 ms from the award of config 1 to that of config 2. It is
                // skipped when the text already equals the target, so calling setLevel again with
                // the same level does not replay it.
                if(level > 1){
                    String text = tvEggGain.getText().toString().trim();
                    String needSetText = String.valueOf(eggGameConfigs.get(level - 1).getAward());
                    if(!TextUtils.equals(text, needSetText)){
                        tvEggGain.setNumberText(String.valueOf(eggGameConfigs.get(level - 1).getAward()), 1000, true, String.valueOf(eggGameConfigs.get(level - 2).getAward()), 0);
                    }
                }else if(level == 1){
                    String text = tvEggGain.getText().toString().trim();
                    String needSetText = String.valueOf(eggGameConfigs.get(level - 1).getAward());
                    if(!TextUtils.equals(text, needSetText)){
                        tvEggGain.setNumberText(String.valueOf(eggGameConfigs.get(level - 1).getAward()), 1000, true, "0", 0);
                    }
                }else{
                    // At level 0 nothing has been won yet, so the counter is set to 0 without
                    // animation.
                    tvEggGain.setText("0");
                }
            }
        }
    }

    /**
     * Expects "HH:MM:SS"; empty input, fewer than three colon-separated parts, or views already
     * unbound leave the clock unchanged. The first two characters of each part fill its pair of
     * digit views, so "05:30:09" shows 0 5, 3 0 and 0 9.
     */
    public void setCountDown(String countDown){
        if(tvTimeH2 == null){
            return;
        }
        if(TextUtils.isEmpty(countDown)){
            return;
        }
        String[] times = countDown.split(":");
        if(times.length < 3){
            return;
        }
        String h = times[0];
        String m = times[1];
        String s = times[2];
        if(h.length() > 0){
            tvTimeH1.setText(h.substring(0, 1));
            tvTimeH2.setText(h.substring(1, 2));
        }
        if(m.length() > 0){
            tvTimeM1.setText(m.substring(0, 1));
            tvTimeM2.setText(m.substring(1, 2));
        }
        if(s.length() > 0){
            tvTimeS1.setText(s.substring(0, 1));
            tvTimeS2.setText(s.substring(1, 2));
        }
    }

    /**
     * Loads the hammer SVGA from assets and plays it once when it has loaded. Its callback shows
     * the crack image near the end of the swing and tells the host through hammerAnimFinish when
     * it stops.
     */
    public void startHammerAnim(){
        if(svgaHammer == null){
            return;
        }
        svgaHammer.setLoops(1);
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets("egg_game_hammer.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if(svgaHammer != null){
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaHammer.setImageDrawable(drawable);
                    svgaHammer.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
        svgaHammer.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {
                if (ivLiefeng == null) return;
                // Once the animation passes 90 percent of its progress, the crack image appears
                // before the strike has finished.
                if(v > 0.9){
                    if(ivLiefeng.getVisibility() != View.VISIBLE){
                        ivLiefeng.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinished() {
                // The host is told the hammer is done before the crack check, so the callback
                // still fires even if the views are already unbound.
                if(eggGameDialogListener != null){
                    eggGameDialogListener.hammerAnimFinish();
                }
                if (ivLiefeng == null) return;
                // Makes sure the crack is showing even if no step went past 0.9.
                if(ivLiefeng.getVisibility() != View.VISIBLE){
                    ivLiefeng.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    public void startGainAnim(){
        if(svga_gain_complete == null){
            return;
        }
        // A single loop with clearsAfterStop off and FillMode.Forward keeps the last frame of the
        // gain animation on screen after it stops.
        svga_gain_complete.setLoops(1);
        svga_gain_complete.setClearsAfterStop(false);
        svga_gain_complete.setFillMode(SVGAImageView.FillMode.Forward);
        SVGAParser parser = new SVGAParser(getActivity());
        parser.decodeFromAssets("egg_game_complete_gain.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if(svga_gain_complete != null){
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svga_gain_complete.setImageDrawable(drawable);
                    svga_gain_complete.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Hides the crack image by posting to the UI thread, so callers on any thread can use it; it
     * does nothing when the view is unbound or no activity is attached.
     */
    public void stopHammerAnim(){
        if(ivLiefeng == null || getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ivLiefeng == null) return;
                ivLiefeng.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays the promotion SVGA once and reports animFinish to the host when it ends.
     */
    public void startPromotionAnim(){
        if(svgaPromotion == null){
            return;
        }
        svgaPromotion.setLoops(1);

        SVGAParser parser = new SVGAParser(getActivity());
        // Level 9 or above plays the completed-promotion asset; lower levels play the normal
        // promotion asset.
        parser.decodeFromAssets((level >= 9 ? "egg_game_promotion_complete.svga" : "egg_game_promotion.svga"), new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if(svgaPromotion != null){
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaPromotion.setImageDrawable(drawable);
                    svgaPromotion.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
        svgaPromotion.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                if(eggGameDialogListener != null){
                    eggGameDialogListener.animFinish();
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onRepeat() {

            }
        });
    }

    public void stopPromotionAnim(){

    }

    /**
     * Clamps negative levels to 0 but not high ones, so any value of 9 or more leads to the
     * completed state, then refreshes the whole level display.
     */
    public void setLevel(int level){
        this.level = level;
        if(this.level < 0){
            this.level = 0;
        }
        showEggGameLevel();
    }
    private EggGameDialogListener eggGameDialogListener;
    /**
     * Callbacks to the host: hammerAnimFinish and animFinish fire when the hammer and promotion
     * animations end; hitEgg comes from the hit button below level 9; showGainTip comes from the
     * coin button or from the hit button at level 9 or above; showAboutDialog and showRankDialog
     * come from the rule and rank views.
     */
    public interface EggGameDialogListener{
        void hammerAnimFinish();
        void animFinish();
        void hitEgg();
        void showGainTip();
        void showAboutDialog();
        void showRankDialog();
    }

    /**
     * Moves the view on translationY from -4 to 4 and back to -4 pixels, one cycle every 800 ms,
     * repeating without end; the animator is stored so it can be cancelled later.
     */
    public void setEggsShakeAnim(View view){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -4, 4, -4);
        objectAnimator.setDuration(800);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.INFINITE);
        objectAnimator.start();
        eggsShakeAnimator = objectAnimator;
    }

    /**
     * 初始化按钮动画
     */
    private void initAnimation() {
        // Shrinks the hit area to 80 percent around the button centre over 400 ms, with ease in
        // and out. Because fillAfter is false, the view goes back to full size when the animation
        // ends.
        btnAnimation = new ScaleAnimation(
                1.0f, 0.8f,
                1.0f, 0.8f,
                btn_hit.getWidth() / 2f,
                btn_hit.getHeight() / 2f);
        btnAnimation.setDuration(400);
        btnAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        btnAnimation.setFillAfter(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both animations are cancelled and dropped so they stop running after the dialog is
        // destroyed, and the next tap builds a fresh button animation.
        if (btnAnimation != null){
            btnAnimation.cancel();
            btnAnimation = null;
        }
        if (eggsShakeAnimator != null){
            eggsShakeAnimator.cancel();
            eggsShakeAnimator = null;
        }
    }
}
