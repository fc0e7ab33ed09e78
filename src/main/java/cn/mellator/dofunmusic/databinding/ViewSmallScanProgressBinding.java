/*
 * Holds the three views of the small scan badge layout, found by bind and exposed as non-null
 * fields; inflate creates the tree, and a missing child makes bind throw NullPointerException
 * naming its id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Binding for the small scan progress badge of the main window: the circular progress with its
 * number and percent sign.
 */
public final class ViewSmallScanProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgress;

  /**
   * Reached only through bind once all three views exist.
   */
  private ViewSmallScanProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView tvPercent,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallScanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the badge root itself, which bind needs; attaching happens
    // afterwards by hand.
    View root = inflater.inflate(R.layout.view_small_scan_progress, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallScanProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first missing one leaves its id set and skips to the throw.
    missingId: {
      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new ViewSmallScanProgressBinding((ConstraintLayout) rootView, circularProgressBar,
          tvPercent, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking tv_percent fails with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
