/*
 * Binds the activity_scan layout: a FilterSizeSeekBar and a Toolbar under a LinearLayout root,
 * both required. inflate creates the layout and passes the root to bind. bind looks up the two ids
 * in order and throws a NullPointerException naming the first absent one.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.FilterSizeSeekBar;

import androidx.viewbinding.ViewBindings;

public final class ActivityScanBinding {
  /**
   * Typed LinearLayout, so getRoot returns the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilterSizeSeekBar customSeekbar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull FilterSizeSeekBar customSeekbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customSeekbar = customSeekbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when requested, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id for the error message.
    int id;
    missingId: {
      id = R.id.custom_seekbar;
      FilterSizeSeekBar customSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (customSeekbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityScanBinding((LinearLayout) rootView, customSeekbar, toolbar);
    }
    // If only the toolbar is missing, id still equals R.id.toolbar here, because the seekbar
    // lookup succeeded first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
