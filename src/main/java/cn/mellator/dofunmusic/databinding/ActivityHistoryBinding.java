/*
 * Binds the activity_history layout, whose LinearLayout root holds a single fast-scroll list. Use
 * inflate to create it, or bind on an existing root. bind performs one lookup and throws if it is
 * absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.FastScrollRecyclerView;

public final class ActivityHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastScrollRecyclerView recyclerview;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FastScrollRecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing ID is reported.
    int id;
    // Only one required child exists, so a failure always reports id/recyclerview.
    missingId: {
      id = R.id.recyclerview;
      FastScrollRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast means the root passed to bind must be a LinearLayout.
      return new ActivityHistoryBinding((LinearLayout) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // When this is true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
