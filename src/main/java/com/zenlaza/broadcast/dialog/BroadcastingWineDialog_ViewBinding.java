/*
 * Connects BroadcastingWineDialog to its layout. The constructor finds each required view by id,
 * checks its type and stores it in the dialog's matching field. The close icon, start button and
 * tip text also get debouncing click listeners that pass the clicked view to the dialog's single
 * onClick, which tells the three apart by id. These three views are also kept in their own fields,
 * so unbind can remove their listeners after it has nulled every view field on the dialog.
 */
package com.zenlaza.broadcast.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;
import com.lihang.ShadowLayout;

public class BroadcastingWineDialog_ViewBinding implements Unbinder {
  private BroadcastingWineDialog target;

  /**
   * Separate references to the clickable views, kept so unbind can still reach them to remove
   * listeners after the dialog's fields are nulled.
   */
  private View ivCloseView;

  private View slButtonView;

  private View tvTipView;

  public BroadcastingWineDialog_ViewBinding(final BroadcastingWineDialog target, View source) {
    this.target = target;

    View view;
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ShadowLayout.class);
    target.sl_tip = Utils.findRequiredViewAsType(source, R.id.sl_tip, "field 'sl_tip'", ShadowLayout.class);
    // findRequiredView fails with the quoted description if the layout lacks this id, and castView
    // then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap on close
    // or the start button runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCaskName = Utils.findRequiredViewAsType(source, R.id.tv_caskName, "field 'tvCaskName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sl_button, "field 'slButton' and method 'onClick'");
    target.slButton = Utils.castView(view, R.id.sl_button, "field 'slButton'", ShadowLayout.class);
    slButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only found and typed; findRequiredViewAsType combines the lookup and
    // cast steps used above for the clickable views.
    target.tvTipLand = Utils.findRequiredViewAsType(source, R.id.tv_tip_land, "field 'tvTipLand'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvContentLand = Utils.findRequiredViewAsType(source, R.id.tv_content_land, "field 'tvContentLand'", TextView.class);
    target.tvTimeH1 = Utils.findRequiredViewAsType(source, R.id.tv_time_h1, "field 'tvTimeH1'", TextView.class);
    target.tvTimeH2 = Utils.findRequiredViewAsType(source, R.id.tv_time_h2, "field 'tvTimeH2'", TextView.class);
    target.tvTimeM1 = Utils.findRequiredViewAsType(source, R.id.tv_time_m1, "field 'tvTimeM1'", TextView.class);
    target.tvTimeM2 = Utils.findRequiredViewAsType(source, R.id.tv_time_m2, "field 'tvTimeM2'", TextView.class);
    target.tvTimeS1 = Utils.findRequiredViewAsType(source, R.id.tv_time_s1, "field 'tvTimeS1'", TextView.class);
    target.tvTimeS2 = Utils.findRequiredViewAsType(source, R.id.tv_time_s2, "field 'tvTimeS2'", TextView.class);
  }

  @Override
  public void unbind() {
    BroadcastingWineDialog target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_root = null;
    target.sl_tip = null;
    target.ivClose = null;
    target.ivIcon = null;
    target.tvCount = null;
    target.tvCaskName = null;
    target.recyclerview = null;
    target.slButton = null;
    target.tvTip = null;
    target.tvTipLand = null;
    target.llTime = null;
    target.tvContentLand = null;
    target.tvTimeH1 = null;
    target.tvTimeH2 = null;
    target.tvTimeM1 = null;
    target.tvTimeM2 = null;
    target.tvTimeS1 = null;
    target.tvTimeS2 = null;

    // Listeners are removed after the fields are cleared, using the references saved in the
    // constructor.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    slButtonView.setOnClickListener(null);
    slButtonView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
