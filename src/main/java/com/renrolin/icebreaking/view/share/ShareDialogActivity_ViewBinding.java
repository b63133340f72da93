/*
 * Wires the share screen's buttons to ShareDialogActivity's click handlers and later unwires them.
 * The constructor looks up each required view in the source view, keeps it in a field and attaches
 * a DebouncingOnClickListener that forwards the click to the target. Seven ids go to
 * onViewClicked(View), and the sound id goes to the no-argument onViewClicked. unbind may run only
 * once after construction, and it releases the target and every view reference.
 */
package com.renrolin.icebreaking.view.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;

public class ShareDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ShareDialogActivity target;

  private View startView;

  private View endView;

  private View nextView;

  private View reStartView;

  private View pauseView;

  private View saltUseView;

  private View saltStopView;

  private View soundView;

  @UiThread
  public ShareDialogActivity_ViewBinding(final ShareDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the method, if the layout lacks the id. Every id listed in
    // the activity's @OnClick must therefore exist in the layout.
    view = Utils.findRequiredView(source, R.id.start, "method 'onViewClicked'");
    startView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it after
    // the current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "method 'onViewClicked'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reStart, "method 'onViewClicked'");
    reStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "method 'onViewClicked'");
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.salt_use, "method 'onViewClicked'");
    saltUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.salt_stop, "method 'onViewClicked'");
    saltStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound, "method 'onViewClicked'");
    soundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The sound button uses the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogActivity target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through their listeners.
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    reStartView.setOnClickListener(null);
    reStartView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    saltUseView.setOnClickListener(null);
    saltUseView = null;
    saltStopView.setOnClickListener(null);
    saltStopView = null;
    soundView.setOnClickListener(null);
    soundView = null;
  }
}
