/*
 * Connects the bind-phone layout to BindPhoneActivity. It looks up each required view by id,
 * stores it in the activity's fields and routes clicks on the code button, the confirm button and
 * the country chooser to onViewClicked. unbind reverses this, so the activity no longer references
 * the views.
 */
package com.renrolin.icebreaking.view.bindphonenone;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseCustomeBarActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseCustomeBarActivity_ViewBinding {
  private BindPhoneActivity target;

  private View viewGetVerificationCode;

  private View viewEnsure;

  private View viewChooseCountry;

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    // The base binding runs first, so the superclass's views are bound before this class's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.bind_account, "field 'mAccount'", EditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.bind_verification_code, "field 'mVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_get_verification_code, "field 'btnGetVerificationCode' and method 'onViewClicked'");
    target.btnGetVerificationCode = Utils.castView(view, R.id.bind_get_verification_code, "field 'btnGetVerificationCode'", TextView.class);
    viewGetVerificationCode = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_ensure, "field 'btnEnsure' and method 'onViewClicked'");
    target.btnEnsure = Utils.castView(view, R.id.bind_ensure, "field 'btnEnsure'", Button.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textPrePhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_fore_num, "field 'textPrePhoneNumber'", TextView.class);
    // The country chooser gets only a listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.choose_country, "method 'onViewClicked'");
    viewChooseCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails instead of clearing twice; target is set to null first to mark the
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.btnEnsure = null;
    target.textPrePhoneNumber = null;

    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
    viewChooseCountry.setOnClickListener(null);
    viewChooseCountry = null;

    super.unbind();
  }
}
