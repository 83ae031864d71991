/*
 * Connects BroadcastingSettingDialog to its layout. The constructor looks up the close icon and
 * the list by id, assigns them to the dialog's fields, and routes close-icon clicks to the
 * dialog's onClick through a debouncing listener. unbind reverses this by clearing the fields and
 * the listener, and it may run only once.
 */
package com.zenlaza.broadcast.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class BroadcastingSettingDialog_ViewBinding implements Unbinder {
  private BroadcastingSettingDialog target;

  private View ivCloseView;

  public BroadcastingSettingDialog_ViewBinding(final BroadcastingSettingDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BroadcastingSettingDialog target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerview = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
