/*
 * Connects CommonButtonNoticeDialog's annotated fields to views in the source view and sends both
 * button clicks to its onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses this by clearing the fields and click listeners, and it throws if the bindings
 * were already cleared.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class CommonButtonNoticeDialog_ViewBinding implements Unbinder {
  private CommonButtonNoticeDialog target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View view7f0a0228;

  private View view7f0a022b;

  public CommonButtonNoticeDialog_ViewBinding(CommonButtonNoticeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field in that error.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_button_close, "field 'dialogButtonLeft' and method 'onClick'");
    target.dialogButtonLeft = Utils.castView(view, R.id.dialog_button_close, "field 'dialogButtonLeft'", TextView.class);
    view7f0a0228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_button_sure, "field 'dialogButtonRight' and method 'onClick'");
    target.dialogButtonRight = Utils.castView(view, R.id.dialog_button_sure, "field 'dialogButtonRight'", TextView.class);
    view7f0a022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonButtonNoticeDialog target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.dialogButtonLeft = null;
    target.dialogButtonRight = null;

    // Clearing the listeners drops their reference to the dialog.
    view7f0a0228.setOnClickListener(null);
    view7f0a0228 = null;
    view7f0a022b.setOnClickListener(null);
    view7f0a022b = null;
  }
}
