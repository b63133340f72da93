/*
 * Connects SetttingUI to its layout. The constructor finds each required view by id, casts it into
 * the activity's fields, and sends clicks on login_out, bind_phone and view_close to onViewClicked
 * through debouncing listeners. It keeps those three views so unbind can detach their listeners,
 * null the activity's fields, and then let the base class clear its own bindings. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.renrolin.icebreaking.view.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseActivity_ViewBinding;

public class SetttingUI_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind checks this to detect a second call.
   */
  private SetttingUI target;

  private View loginOutView;
  private View bindPhoneView;
  private View viewCloseView;

  @UiThread
  public SetttingUI_ViewBinding(SetttingUI target, View source) {
    super(target, source);

    this.target = target;

    View loginOut;
    // Fails with an error naming this field and method when the layout has no login_out view.
    loginOut = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(loginOut, R.id.login_out, "field 'loginOut'", Button.class);
    loginOutView = loginOut;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    loginOut.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mSound_state = Utils.findRequiredViewAsType(source, R.id.sound, "field 'mSound_state'", Switch.class);
    target.mBackground_music_state = Utils.findRequiredViewAsType(source, R.id.music, "field 'mBackground_music_state'", Switch.class);
    View bp;
    bp = Utils.findRequiredView(source, R.id.bind_phone, "field 'btn_bind_phone' and method 'onViewClicked'");
    target.btn_bind_phone = Utils.castView(bp, R.id.bind_phone, "field 'btn_bind_phone'", Button.class);
    bindPhoneView = bp;
    bp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View magic;
    // view_close gets only a click listener; the activity has no field for it.
    magic = Utils.findRequiredView(source, R.id.view_close, "method 'onViewClicked'");
    viewCloseView = magic;
    magic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    SetttingUI target = this.target;
    // The target is read and cleared before anything else, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginOut = null;
    target.mSound_state = null;
    target.mBackground_music_state = null;
    target.btn_bind_phone = null;

    // Each listener is removed and its view reference dropped, so the views no longer point back
    // at the activity after unbind.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;

    super.unbind();
  }
}
