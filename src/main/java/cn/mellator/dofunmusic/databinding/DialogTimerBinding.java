/*
 * Binds the dialog_timer layout to typed fields for its seek bar, two text views, two switches, an
 * image button and several containers. Both inflate methods end in bind, which looks up nine
 * children by id in a fixed order and calls the private constructor only when all are found, so no
 * instance holds a null field. timerContentContainer is not looked up: it is the root view itself,
 * so it and getRoot return the same LinearLayout.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.CircleSeekBar;

public final class DialogTimerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleSeekBar closeSeekbar;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView second;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout timerContentContainer;

  @NonNull
  public final ImageButton timerDefaultInfo;

  @NonNull
  public final SwitchCompat timerDefaultSwitch;

  @NonNull
  public final RelativeLayout timerMinuteContainer;

  @NonNull
  public final SwitchCompat timerPendingSwitch;

  @NonNull
  public final RelativeLayout timerSecondContainer;

  @NonNull
  public final LinearLayout timerTimeContainer;

  private DialogTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekBar closeSeekbar, @NonNull TextView minute, @NonNull TextView second,
      @NonNull LinearLayout timerContentContainer, @NonNull ImageButton timerDefaultInfo,
      @NonNull SwitchCompat timerDefaultSwitch, @NonNull RelativeLayout timerMinuteContainer,
      @NonNull SwitchCompat timerPendingSwitch, @NonNull RelativeLayout timerSecondContainer,
      @NonNull LinearLayout timerTimeContainer) {
    this.rootView = rootView;
    this.closeSeekbar = closeSeekbar;
    this.minute = minute;
    this.second = second;
    this.timerContentContainer = timerContentContainer;
    this.timerDefaultInfo = timerDefaultInfo;
    this.timerDefaultSwitch = timerDefaultSwitch;
    this.timerMinuteContainer = timerMinuteContainer;
    this.timerPendingSwitch = timerPendingSwitch;
    this.timerSecondContainer = timerSecondContainer;
    this.timerTimeContainer = timerTimeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the view afterwards and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break here leaves id naming the first missing view, which
    // the code after the block reports.
    missingId: {
      id = R.id.close_seekbar;
      CircleSeekBar closeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (closeSeekbar == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // No id is checked for this field; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining six lookups run.
      LinearLayout timerContentContainer = (LinearLayout) rootView;

      id = R.id.timer_default_info;
      ImageButton timerDefaultInfo = ViewBindings.findChildViewById(rootView, id);
      if (timerDefaultInfo == null) {
        break missingId;
      }

      id = R.id.timer_default_switch;
      SwitchCompat timerDefaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerDefaultSwitch == null) {
        break missingId;
      }

      id = R.id.timer_minute_container;
      RelativeLayout timerMinuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerMinuteContainer == null) {
        break missingId;
      }

      id = R.id.timer_pending_switch;
      SwitchCompat timerPendingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timerPendingSwitch == null) {
        break missingId;
      }

      id = R.id.timer_second_container;
      RelativeLayout timerSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerSecondContainer == null) {
        break missingId;
      }

      id = R.id.timer_time_container;
      LinearLayout timerTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerTimeContainer == null) {
        break missingId;
      }

      // The cast of rootView gives the same object already held in timerContentContainer.
      return new DialogTimerBinding((LinearLayout) rootView, closeSeekbar, minute, second,
          timerContentContainer, timerDefaultInfo, timerDefaultSwitch, timerMinuteContainer,
          timerPendingSwitch, timerSecondContainer, timerTimeContainer);
    }
    // The message carries the resource name of the missing id, e.g. the entry for
    // timer_pending_switch if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
