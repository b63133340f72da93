/*
 * Binds MainActivity's view fields to views found in the source layout, wires their click
 * handlers, and later undoes both. The constructor runs on the UI thread. It first runs the base
 * binding, then fills the target's fields with lookups that require each view to exist and have
 * the stated type. Six clickable views are also kept in private fields so unbind can detach their
 * listeners, and every click goes through a debouncing listener to target.onViewClicked. unbind
 * clears the target fields, removes the listeners and then hands over to the base binding's own
 * unbind.
 */
package com.renrolin.icebreaking.view.mian;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.view.base.BaseActivity_ViewBinding;
import com.renrolin.icebreaking.weiget.EmojiRainLayout;
import com.renrolin.icebreaking.weiget.MDragView;
import com.renrolin.icebreaking.weiget.NumberView;
import com.renrolin.icebreaking.weiget.ice.interfac.IceImageView;
import com.mopub.mobileads.MoPubView;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set by the constructor and nulled by unbind, which uses the null to
   * refuse a second call.
   */
  private MainActivity target;

  private View viewIconHotWater;

  private View viewIconSalt;

  private View viewIconFire;

  private View viewIconDiary;

  /**
   * caos and tree_back_room are bound only for clicks and have no field on the target, so these
   * two fields are the binding's only handle on them when unbind detaches the listeners.
   */
  private View viewCaos;

  private View viewTreeBackRoom;

  /**
   * Precondition: every listed id must be present in source with a compatible type, or the Utils
   * lookups throw, so removing or retyping one of these views in the layout fails here at bind
   * time rather than later.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id in source and casts the result; the quoted
    // string only names the field and method in the error message if that fails.
    target.moPubView = Utils.findRequiredViewAsType(source, R.id.mopub_adview, "field 'moPubView'", MoPubView.class);
    target.mIconWaterTips = Utils.findRequiredViewAsType(source, R.id.tipview, "field 'mIconWaterTips'", NumberView.class);
    target.mIconSaltTips = Utils.findRequiredViewAsType(source, R.id.icon_salt_tips, "field 'mIconSaltTips'", NumberView.class);
    target.mIconFireTips = Utils.findRequiredViewAsType(source, R.id.icon_fire_tips, "field 'mIconFireTips'", NumberView.class);
    target.mIconMessageTips = Utils.findRequiredViewAsType(source, R.id.icon_message_tips, "field 'mIconMessageTips'", NumberView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", ViewGroup.class);
    target.rootView2 = Utils.findRequiredViewAsType(source, R.id.rootView2, "field 'rootView2'", RelativeLayout.class);
    target.background_floor = Utils.findRequiredViewAsType(source, R.id.background_floor, "field 'background_floor'", ImageView.class);
    // Views that are both a field and a click target are looked up once with findRequiredView and
    // then cast with castView, so the same instance backs the field, the saved reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.icon_hot_water, "field 'mIconHotWater' and method 'onViewClicked'");
    target.mIconHotWater = Utils.castView(view, R.id.icon_hot_water, "field 'mIconHotWater'", ImageView.class);
    viewIconHotWater = view;
    // The debouncing listener ignores clicks that arrive before it has re-enabled itself, which
    // keeps a fast double tap from firing twice; all bound views share onViewClicked, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_salt, "field 'mIconSalt' and method 'onViewClicked'");
    target.mIconSalt = Utils.castView(view, R.id.icon_salt, "field 'mIconSalt'", ImageView.class);
    viewIconSalt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_fire, "field 'mIconFire' and method 'onViewClicked'");
    target.mIconFire = Utils.castView(view, R.id.icon_fire, "field 'mIconFire'", ImageView.class);
    viewIconFire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_diary, "field 'mIconDiary' and method 'onViewClicked'");
    target.mIconDiary = Utils.castView(view, R.id.icon_diary, "field 'mIconDiary'", ImageView.class);
    viewIconDiary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolContain = Utils.findRequiredViewAsType(source, R.id.tool_contain, "field 'mToolContain'", LinearLayout.class);
    target.mIcon_Pan = Utils.findRequiredViewAsType(source, R.id.pan, "field 'mIcon_Pan'", ImageView.class);
    target.mIcon_Woods = Utils.findRequiredViewAsType(source, R.id.woods, "field 'mIcon_Woods'", ImageView.class);
    target.mIcon_Ice = Utils.findRequiredViewAsType(source, R.id.ice, "field 'mIcon_Ice'", IceImageView.class);
    target.to_lucky_game = Utils.findRequiredViewAsType(source, R.id.to_lucky_game, "field 'to_lucky_game'", MDragView.class);
    target.ice_animation_wood = Utils.findRequiredViewAsType(source, R.id.ice_animation_wood, "field 'ice_animation_wood'", ImageView.class);
    target.open_chat = Utils.findRequiredViewAsType(source, R.id.open_chat, "field 'open_chat'", ImageView.class);
    target.chat_window = Utils.findRequiredViewAsType(source, R.id.chat_window, "field 'chat_window'", RelativeLayout.class);
    target.small_et = Utils.findRequiredViewAsType(source, R.id.small_et, "field 'small_et'", RelativeLayout.class);
    target.woos_num_tips = Utils.findRequiredViewAsType(source, R.id.woos_num_tips, "field 'woos_num_tips'", TextView.class);
    target.ice_value = Utils.findRequiredViewAsType(source, R.id.ice_value, "field 'ice_value'", TextView.class);
    target.mTime_cut = Utils.findRequiredViewAsType(source, R.id.time_cut, "field 'mTime_cut'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar_circle, "field 'progressBarLoading'", ProgressBar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.group_emoji_container, "field 'mContainer'", EmojiRainLayout.class);
    // Only a click is bound here, no target field, and the view is kept in viewCaos so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.caos, "method 'onViewClicked'");
    viewCaos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tree_back_room, "method 'onViewClicked'");
    viewTreeBackRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once: a second call finds target null and throws IllegalStateException.
   * Target fields are cleared first so the activity holds no bound views, then the click listeners
   * are removed, and the base class cleans up last.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest of the cleanup, so the binding already counts as cleared
    // even if a step below throws.
    this.target = null;

    target.moPubView = null;
    target.mIconWaterTips = null;
    target.mIconSaltTips = null;
    target.mIconFireTips = null;
    target.mIconMessageTips = null;
    target.root_view = null;
    target.rootView2 = null;
    target.background_floor = null;
    target.mIconHotWater = null;
    target.mIconSalt = null;
    target.mIconFire = null;
    target.mIconDiary = null;
    target.mToolContain = null;
    target.mIcon_Pan = null;
    target.mIcon_Woods = null;
    target.mIcon_Ice = null;
    target.to_lucky_game = null;
    target.ice_animation_wood = null;
    target.open_chat = null;
    target.chat_window = null;
    target.small_et = null;
    target.woos_num_tips = null;
    target.ice_value = null;
    target.mTime_cut = null;
    target.progressBar = null;
    target.progressBarLoading = null;
    target.mContainer = null;

    // The anonymous listeners capture target, so removing them drops the reference each view holds
    // back to the activity.
    viewIconHotWater.setOnClickListener(null);
    viewIconHotWater = null;
    viewIconSalt.setOnClickListener(null);
    viewIconSalt = null;
    viewIconFire.setOnClickListener(null);
    viewIconFire = null;
    viewIconDiary.setOnClickListener(null);
    viewIconDiary = null;
    viewCaos.setOnClickListener(null);
    viewCaos = null;
    viewTreeBackRoom.setOnClickListener(null);
    viewTreeBackRoom = null;

    // The base cleanup runs after this class's own references are gone.
    super.unbind();
  }
}
