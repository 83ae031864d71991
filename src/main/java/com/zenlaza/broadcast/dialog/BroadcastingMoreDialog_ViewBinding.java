/*
 * Looks up the close button and the grid list in the more dialog's layout, routes close clicks to
 * the dialog's onClick, and undoes all of it on unbind.
 */
package com.zenlaza.broadcast.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class BroadcastingMoreDialog_ViewBinding implements Unbinder {
  private BroadcastingMoreDialog target;

  /**
   * Kept separately so unbind can still detach the click listener after the dialog's own field is
   * cleared.
   */
  private View ivCloseView;

  @UiThread
  public BroadcastingMoreDialog_ViewBinding(BroadcastingMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on close does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastingMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerview = null;

    // Removing the listener stops the view from keeping the dialog reachable through the anonymous
    // click handler.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
