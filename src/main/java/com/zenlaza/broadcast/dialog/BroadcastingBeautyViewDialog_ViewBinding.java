/*
 * Connects the beauty dialog's container field to its view in the layout and clears it again on
 * unbind.
 */
package com.zenlaza.broadcast.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alivc.live.beautyui.BeautyContainerView;
import com.zenlaza.R;

public class BroadcastingBeautyViewDialog_ViewBinding implements Unbinder {
  private BroadcastingBeautyViewDialog target;

  @UiThread
  public BroadcastingBeautyViewDialog_ViewBinding(BroadcastingBeautyViewDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a BeautyContainerView.
    target.mBeautyContainerView = Utils.findRequiredViewAsType(source, R.id.beauty_container_view, "field 'mBeautyContainerView'", BeautyContainerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastingBeautyViewDialog target = this.target;
    // A second unbind fails here because the target reference is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeautyContainerView = null;
  }
}
