/*
 * Links CommonNoticeDialog's annotated fields to views found in the dialog's root view, and routes
 * both button clicks to its onClick. The constructor looks up each id as a required view, keeps
 * the two clickable views in fields and gives them debouncing listeners. unbind undoes all of
 * this.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class CommonNoticeDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private CommonNoticeDialog target;

  /**
   * Kept only so unbind can remove the left button's listener; view7f0a022a does the same for the
   * right button.
   */
  private View view7f0a0229;

  private View view7f0a022a;

  public CommonNoticeDialog_ViewBinding(CommonNoticeDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the field named in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_message, "field 'dialogMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_button_left, "field 'dialogButtonLeft' and method 'onClick'");
    target.dialogButtonLeft = Utils.castView(view, R.id.dialog_button_left, "field 'dialogButtonLeft'", TextView.class);
    view7f0a0229 = view;
    // The debouncing listener ignores a click that arrives right after another, so one tap cannot
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.dialog_button_right, "field 'dialogButtonRight' and method 'onClick'");
    target.dialogButtonRight = Utils.castView(view, R.id.dialog_button_right, "field 'dialogButtonRight'", TextView.class);
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonNoticeDialog target = this.target;
    // A second call to unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.dialogMessage = null;
    target.dialogButtonLeft = null;
    target.viewLine = null;
    target.dialogButtonRight = null;

    // Removing the listeners lets the views drop the inner listener objects, which hold a
    // reference to the dialog.
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
  }
}
