/*
 * Wraps the activity_custom_sort layout, a LinearLayout holding a fast-scroll list and a floating
 * save button. inflate creates the view tree without attaching it to a parent, optionally adds it
 * to the parent, and then delegates to bind. bind verifies both children and returns a holder
 * whose references never change afterwards.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCustomSortBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastScrollRecyclerView customSortRecyclerView;

  @NonNull
  public final FloatingActionButton customSortSave;

  private ActivityCustomSortBinding(@NonNull LinearLayout rootView,
      @NonNull FastScrollRecyclerView customSortRecyclerView,
      @NonNull FloatingActionButton customSortSave) {
    this.rootView = rootView;
    this.customSortRecyclerView = customSortRecyclerView;
    this.customSortSave = customSortSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSortBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing ID is reported.
    int id;
    // The list is checked before the save button. If both are absent, the message names
    // custom_sort_recycler_view.
    missingId: {
      id = R.id.custom_sort_recycler_view;
      // findChildViewById searches only below rootView, so the root itself can never satisfy this
      // lookup.
      FastScrollRecyclerView customSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customSortRecyclerView == null) {
        break missingId;
      }

      id = R.id.custom_sort_save;
      FloatingActionButton customSortSave = ViewBindings.findChildViewById(rootView, id);
      if (customSortSave == null) {
        break missingId;
      }

      // Casting here means a root of any other layout type raises ClassCastException instead of
      // returning a binding.
      return new ActivityCustomSortBinding((LinearLayout) rootView, customSortRecyclerView,
          customSortSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCustomSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. Passing true would return
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_custom_sort, parent, false);
    // Attachment is done by hand so the same root is used whether or not it joins parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
