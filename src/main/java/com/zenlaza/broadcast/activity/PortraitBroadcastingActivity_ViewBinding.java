/*
 * Binds five views of PortraitBroadcastingActivity by id and sends each view's clicks, through the
 * library's debouncing listener, to the activity's single onClick with the clicked view as
 * argument. Each bound view is kept in its own field so unbind can remove its listener. unbind
 * also drops the target and can run only once.
 */
package com.zenlaza.broadcast.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlaza.R;

public class PortraitBroadcastingActivity_ViewBinding implements Unbinder {
  private PortraitBroadcastingActivity target;

  private View view7f0a04f6;

  private View view7f0a03c8;

  private View view7f0a0467;

  private View view7f0a02e0;

  private View view7f0a04a9;

  public PortraitBroadcastingActivity_ViewBinding(PortraitBroadcastingActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PortraitBroadcastingActivity_ViewBinding(final PortraitBroadcastingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the bound method if the id is not in the layout,
    // so a missing view fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    view7f0a04f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view7f0a03c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_red_packet, "method 'onClick'");
    view7f0a0467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_acknowledgments, "method 'onClick'");
    view7f0a02e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anchor_rank, "method 'onClick'");
    view7f0a04a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed so the views no longer reach the activity through the captured
    // target.
    view7f0a04f6.setOnClickListener(null);
    view7f0a04f6 = null;
    view7f0a03c8.setOnClickListener(null);
    view7f0a03c8 = null;
    view7f0a0467.setOnClickListener(null);
    view7f0a0467 = null;
    view7f0a02e0.setOnClickListener(null);
    view7f0a02e0 = null;
    view7f0a04a9.setOnClickListener(null);
    view7f0a04a9 = null;
  }
}
