/*
 * Connects the notice dialog's two buttons to its onClick method through debouncing listeners,
 * keeping the views so unbind can detach them. findRequiredView fails when an id is missing from
 * the inflated layout. unbind clears the listeners and references; a second call throws
 * IllegalStateException because target is already null.
 */
package com.zenlaza.dialog.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class PayNoticeDialog_ViewBinding implements Unbinder {
  private PayNoticeDialog target;

  private View slPayView;
  private View slContactView;

  public PayNoticeDialog_ViewBinding(PayNoticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sl_pay, "method 'onClick'");
    slPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_contact, "method 'onClick'");
    slContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    slPayView.setOnClickListener(null);
    slPayView = null;
    slContactView.setOnClickListener(null);
    slContactView = null;
  }
}
