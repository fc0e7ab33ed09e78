/*
 * Binds the activity_recently layout: a placeholder LinearLayout and a FastScrollRecyclerView,
 * both required. inflate creates the layout and hands the root to bind. bind looks up both ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityRecentlyBinding {
  /**
   * Typed LinearLayout, so getRoot returns the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recentlyPlaceholder;

  @NonNull
  public final FastScrollRecyclerView recyclerview;

  private ActivityRecentlyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recentlyPlaceholder, @NonNull FastScrollRecyclerView recyclerview) {
    this.rootView = rootView;
    this.recentlyPlaceholder = recentlyPlaceholder;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only provides layout parameters; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that a break reports the right view.
    int id;
    missingId: {
      id = R.id.recently_placeholder;
      LinearLayout recentlyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (recentlyPlaceholder == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      FastScrollRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind throws ClassCastException for a root of any other
      // type.
      return new ActivityRecentlyBinding((LinearLayout) rootView, recentlyPlaceholder, recyclerview);
    }
    // The full resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
