/*
 * Binds the fragment_folder layout under a RelativeLayout root. It exposes an empty-state
 * LinearLayout, a RecyclerView, and an included scan-progress section wrapped as a nested
 * ViewScanProgressBinding. bind resolves these in order, hands the included section's own children
 * to ViewScanProgressBinding.bind, and builds this binding only when every step returns.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFolderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutFolderEmpty;

  /**
   * This field is a binding object rather than a View; it is built from the view found under the
   * layout_folder_progress id.
   */
  @NonNull
  public final ViewScanProgressBinding layoutFolderProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutFolderEmpty,
      @NonNull ViewScanProgressBinding layoutFolderProgress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutFolderEmpty = layoutFolderEmpty;
    this.layoutFolderProgress = layoutFolderProgress;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A false attachToRoot keeps the returned view the layout root that bind needs; attachToParent
    // true relies on addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFolderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_folder_empty;
      LinearLayout layoutFolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolderEmpty == null) {
        break missingId;
      }

      id = R.id.layout_folder_progress;
      // The included section is first found as a plain View, so its absence is reported under this
      // layout's own id before any of its children are examined.
      View layoutFolderProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutFolderProgress == null) {
        break missingId;
      }
      // This call sits inside the labeled block with no catch, so any exception it throws passes
      // straight out and recycler_view is never checked in that case.
      ViewScanProgressBinding binding_layoutFolderProgress = ViewScanProgressBinding.bind(layoutFolderProgress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be this layout's RelativeLayout root, or the cast throws ClassCastException.
      return new FragmentFolderBinding((RelativeLayout) rootView, layoutFolderEmpty,
          binding_layoutFolderProgress, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
