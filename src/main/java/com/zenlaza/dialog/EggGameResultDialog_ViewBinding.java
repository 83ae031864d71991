/*
 * Connects EggGameResultDialog's six view fields to the inflated layout and gives both buttons
 * debouncing click listeners that forward to the dialog's single onClick. The constructor fills
 * the fields and keeps the two button views. unbind nulls the fields, detaches both listeners and
 * may be called only once.
 */
package com.zenlaza.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class EggGameResultDialog_ViewBinding implements Unbinder {
  private EggGameResultDialog target;

  private View closeView;

  private View sureView;

  public EggGameResultDialog_ViewBinding(EggGameResultDialog target, View source) {
    this.target = target;

    // viewLine is taken as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The close id feeds the field named dialogButtonLeft and the sure id feeds dialogButtonRight.
    // Both forward to the same onClick, which tells the buttons apart by view id.
    View view = Utils.findRequiredView(source, R.id.dialog_button_close, "field 'dialogButtonLeft' and method 'onClick'");
    target.dialogButtonLeft = Utils.castView(view, R.id.dialog_button_close, "field 'dialogButtonLeft'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local variable view is reused for the second button after the first has been stored in
    // closeView.
    view = Utils.findRequiredView(source, R.id.dialog_button_sure, "field 'dialogButtonRight' and method 'onClick'");
    target.dialogButtonRight = Utils.castView(view, R.id.dialog_button_sure, "field 'dialogButtonRight'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EggGameResultDialog target = this.target;
    // A repeated unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.dialogButtonLeft = null;
    target.dialogButtonRight = null;

    // The stored button views let the listeners be detached even though the dialog's fields were
    // nulled just above.
    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
