/*
 * Binds the fragment_folder_scan layout, whose root is a NestedScrollView, to eleven public final
 * fields. One field is a ViewScanProgressBinding for an included section; the other ten are plain
 * views. inflate builds the hierarchy and calls bind. bind walks the ids in a fixed order, binds
 * the included section partway through, and creates the binding only after the last lookup
 * succeeds. Any missing id ends the walk with an exception that names it, so callers never receive
 * a binding with unset fields.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFolderScanBinding {
  /**
   * Returned by getRoot with its NestedScrollView type intact, so callers get scrolling methods
   * without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchCompat autoScanSwitcher;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final SwitchCompat killFileSwitcher;

  @NonNull
  public final RelativeLayout layoutAutoScan;

  @NonNull
  public final RelativeLayout layoutKillFile;

  /**
   * Holds a nested binding rather than a View; it is built from the view found under the
   * layout_scan id.
   */
  @NonNull
  public final ViewScanProgressBinding layoutScan;

  @NonNull
  public final TextView tvAutoScan;

  @NonNull
  public final TextView tvKillFile;

  @NonNull
  public final TextView tvScanSongCount;

  @NonNull
  public final TextView tvScanSpecified;

  @NonNull
  public final TextView tvSet;

  private FragmentFolderScanBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat autoScanSwitcher, @NonNull AppCompatImageView back,
      @NonNull SwitchCompat killFileSwitcher, @NonNull RelativeLayout layoutAutoScan,
      @NonNull RelativeLayout layoutKillFile, @NonNull ViewScanProgressBinding layoutScan,
      @NonNull TextView tvAutoScan, @NonNull TextView tvKillFile,
      @NonNull TextView tvScanSongCount, @NonNull TextView tvScanSpecified,
      @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.autoScanSwitcher = autoScanSwitcher;
    this.back = back;
    this.killFileSwitcher = killFileSwitcher;
    this.layoutAutoScan = layoutAutoScan;
    this.layoutKillFile = layoutKillFile;
    this.layoutScan = layoutScan;
    this.tvAutoScan = tvAutoScan;
    this.tvKillFile = tvKillFile;
    this.tvScanSongCount = tvScanSongCount;
    this.tvScanSpecified = tvScanSpecified;
    this.tvSet = tvSet;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; attaching
    // through addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_folder_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderScanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are tried in this order and the first absent one leaves the block. For example, with
    // kill_file_switcher and tv_set both missing, the walk stops at kill_file_switcher, and tv_set
    // is never looked up or reported.
    missingId: {
      id = R.id.auto_scan_switcher;
      // The generic lookup casts to the declared type, so a SwitchCompat id attached to a
      // different view class throws ClassCastException here.
      SwitchCompat autoScanSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (autoScanSwitcher == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.kill_file_switcher;
      SwitchCompat killFileSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (killFileSwitcher == null) {
        break missingId;
      }

      id = R.id.layout_auto_scan;
      RelativeLayout layoutAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoScan == null) {
        break missingId;
      }

      id = R.id.layout_kill_file;
      RelativeLayout layoutKillFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutKillFile == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      // The include root is found as a plain View first, so its absence is reported under this
      // layout's own id.
      View layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }
      // Runs with no catch, so any exception from the nested bind propagates directly and the five
      // text view ids after it go unchecked.
      ViewScanProgressBinding binding_layoutScan = ViewScanProgressBinding.bind(layoutScan);

      id = R.id.tv_auto_scan;
      TextView tvAutoScan = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoScan == null) {
        break missingId;
      }

      id = R.id.tv_kill_file;
      TextView tvKillFile = ViewBindings.findChildViewById(rootView, id);
      if (tvKillFile == null) {
        break missingId;
      }

      id = R.id.tv_scan_song_count;
      TextView tvScanSongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSongCount == null) {
        break missingId;
      }

      id = R.id.tv_scan_specified;
      TextView tvScanSpecified = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSpecified == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      // rootView must be the NestedScrollView root of this layout, or this cast throws
      // ClassCastException.
      return new FragmentFolderScanBinding((NestedScrollView) rootView, autoScanSwitcher, back,
          killFileSwitcher, layoutAutoScan, layoutKillFile, binding_layoutScan, tvAutoScan,
          tvKillFile, tvScanSongCount, tvScanSpecified, tvSet);
    }
    // Turns the integer id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
