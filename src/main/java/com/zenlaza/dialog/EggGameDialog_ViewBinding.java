/*
 * Connects EggGameDialog's view fields to the inflated layout and later disconnects them. The
 * constructor looks up each view in source by id, checks that it has the expected type, and writes
 * it into the matching field of the dialog. unbind sets every one of those fields back to null,
 * and the dialog's null checks on its views then make its public methods return early.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlaza.R;
import com.zenlaza.ui.NumberDanceTextView;
import com.lihang.ShadowLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class EggGameDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are bound; set to null by unbind, which marks that the bindings have
   * been cleared.
   */
  private EggGameDialog target;

  public EggGameDialog_ViewBinding(EggGameDialog target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source, or the view has a different type,
    // findRequiredViewAsType throws and uses the quoted field name in its message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTimeH1 = Utils.findRequiredViewAsType(source, R.id.tv_time_h1, "field 'tvTimeH1'", TextView.class);
    target.tvTimeH2 = Utils.findRequiredViewAsType(source, R.id.tv_time_h2, "field 'tvTimeH2'", TextView.class);
    target.tvTimeM1 = Utils.findRequiredViewAsType(source, R.id.tv_time_m1, "field 'tvTimeM1'", TextView.class);
    target.tvTimeM2 = Utils.findRequiredViewAsType(source, R.id.tv_time_m2, "field 'tvTimeM2'", TextView.class);
    target.tvTimeS1 = Utils.findRequiredViewAsType(source, R.id.tv_time_s1, "field 'tvTimeS1'", TextView.class);
    target.tvTimeS2 = Utils.findRequiredViewAsType(source, R.id.tv_time_s2, "field 'tvTimeS2'", TextView.class);
    target.ivLiefeng = Utils.findRequiredViewAsType(source, R.id.iv_liefeng, "field 'ivLiefeng'", ImageView.class);
    target.svgaHammer = Utils.findRequiredViewAsType(source, R.id.svga_hammer, "field 'svgaHammer'", SVGAImageView.class);
    target.svgaPromotion = Utils.findRequiredViewAsType(source, R.id.svga_promotion, "field 'svgaPromotion'", SVGAImageView.class);
    target.llAward = Utils.findRequiredViewAsType(source, R.id.ll_award, "field 'llAward'", LinearLayout.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvAwardRate = Utils.findRequiredViewAsType(source, R.id.tv_award_rate, "field 'tvAwardRate'", TextView.class);
    target.tvEggGain = Utils.findRequiredViewAsType(source, R.id.tv_egg_gain, "field 'tvEggGain'", NumberDanceTextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.btn_hit = Utils.findRequiredViewAsType(source, R.id.btn_hit, "field 'btn_hit'", ImageView.class);
    target.sl_egg_gain = Utils.findRequiredViewAsType(source, R.id.sl_egg_gain, "field 'sl_egg_gain'", ShadowLayout.class);
    target.btn_coin = Utils.findRequiredViewAsType(source, R.id.btn_coin, "field 'btn_coin'", ImageView.class);
    target.svga_gain_complete = Utils.findRequiredViewAsType(source, R.id.svga_gain_complete, "field 'svga_gain_complete'", SVGAImageView.class);
    target.rl_btn_hit = Utils.findRequiredViewAsType(source, R.id.rl_btn_hit, "field 'rl_btn_hit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EggGameDialog target = this.target;
    // A second call to unbind fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call to unbind hits the
    // check above.
    this.target = null;

    target.viewpager = null;
    target.tvTimeH1 = null;
    target.tvTimeH2 = null;
    target.tvTimeM1 = null;
    target.tvTimeM2 = null;
    target.tvTimeS1 = null;
    target.tvTimeS2 = null;
    target.ivLiefeng = null;
    target.svgaHammer = null;
    target.svgaPromotion = null;
    target.llAward = null;
    target.tvAward = null;
    target.tvAwardRate = null;
    target.tvEggGain = null;
    target.tvCost = null;
    target.btn_hit = null;
    target.sl_egg_gain = null;
    target.btn_coin = null;
    target.svga_gain_complete = null;
    target.rl_btn_hit = null;
  }
}
