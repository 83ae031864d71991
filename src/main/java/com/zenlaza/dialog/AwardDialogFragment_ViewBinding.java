/*
 * Binds the award dialog's views to its fields and sends taps on the receive button, through a
 * debouncing listener, to the fragment's onClick. unbind undoes both and may run only once.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;
import com.zenlaza.ui.CircleBorderImageView;

public class AwardDialogFragment_ViewBinding implements Unbinder {
  private AwardDialogFragment target;

  /**
   * Keeps the receive button so that unbind can detach its click listener.
   */
  private View view7f0a06db;

  public AwardDialogFragment_ViewBinding(final AwardDialogFragment target, View source) {
    this.target = target;

    View view;
    target.figImg = Utils.findRequiredViewAsType(source, R.id.fig_img, "field 'figImg'", CircleBorderImageView.class);
    target.rewardsTitle = Utils.findRequiredViewAsType(source, R.id.rewards_title, "field 'rewardsTitle'", TextView.class);
    // One lookup serves both the field and the click handler, hence the combined description
    // passed for error reporting.
    view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'onClick'");
    target.receiveBtn = Utils.castView(view, R.id.receive_btn, "field 'receiveBtn'", TextView.class);
    view7f0a06db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.outDateTime = Utils.findRequiredViewAsType(source, R.id.out_date_time, "field 'outDateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AwardDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.figImg = null;
    target.rewardsTitle = null;
    target.receiveBtn = null;
    target.outDateTime = null;

    view7f0a06db.setOnClickListener(null);
    view7f0a06db = null;
  }
}
