/*
 * Connects EggGameFailResultDialog's three view fields to the inflated layout and routes taps on
 * the button row to the dialog's onClick through a debouncing listener. The constructor must run
 * before the dialog touches those fields. unbind reverses every assignment and may be called only
 * once.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class EggGameFailResultDialog_ViewBinding implements Unbinder {
  private EggGameFailResultDialog target;

  private View llBtnView;

  public EggGameFailResultDialog_ViewBinding(EggGameFailResultDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // A single lookup serves both the ll_btn field and the click handler; findRequiredView throws
    // if the id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.ll_btn, "field 'll_btn' and method 'onClick'");
    target.ll_btn = Utils.castView(view, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // The row is kept here so that unbind can detach its listener after the dialog's own field has
    // been nulled.
    llBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    EggGameFailResultDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ll_btn = null;
    target.tv_time = null;

    llBtnView.setOnClickListener(null);
    llBtnView = null;
  }
}
