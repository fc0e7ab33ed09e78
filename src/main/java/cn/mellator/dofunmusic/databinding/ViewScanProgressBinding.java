/*
 * Typed handle on the scan progress layout: inflate builds the view tree, bind looks up every
 * required child by id, and the constructor only stores the results, so each public field is
 * non-null once an instance exists. Any missing child makes bind throw rather than return a
 * partial binding.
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
 * Binding for the scan progress panel included by the library lists and the folder scan page:
 * a tap target to start a scan, the circular progress with its number and percent sign, and the
 * scanning / completed labels.
 */
public final class ViewScanProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView tvClickScan;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvScanning;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private ViewScanProgressBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView tvClickScan,
      @NonNull TextView tvCompleted, @NonNull TextView tvPercent, @NonNull TextView tvProgress,
      @NonNull TextView tvScanning) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.circularProgressBar = circularProgressBar;
    this.tvClickScan = tvClickScan;
    this.tvCompleted = tvCompleted;
    this.tvPercent = tvPercent;
    this.tvProgress = tvProgress;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The layout's root, the view to add to a screen.
    return rootView;
  }

  @NonNull
  public static ViewScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so inflate returns the layout root rather than
    // parent; the root is added by hand instead.
    View root = inflater.inflate(R.layout.view_scan_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id naming the first view not found, and
    // later ones are not checked.
    missingId: {
      id = R.id.bg_view;
      // findChildViewById searches the root's descendants, not the root itself.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_click_scan;
      TextView tvClickScan = ViewBindings.findChildViewById(rootView, id);
      if (tvClickScan == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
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

      id = R.id.tv_scanning;
      TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewScanProgressBinding((ConstraintLayout) rootView, bgView, circularProgressBar,
          tvClickScan, tvCompleted, tvPercent, tvProgress, tvScanning);
    }
    // getResourceName gives the package:type/entry form, so the message names the layout id that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
