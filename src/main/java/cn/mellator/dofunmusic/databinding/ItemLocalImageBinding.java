/*
 * Binds the item_local_image layout to two ImageViews under a RelativeLayout root. inflate builds
 * the tree, and bind finds iv_local and then iv_select. bind returns both with the root, or throws
 * with the name of the first id not found.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLocalImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocal;

  @NonNull
  public final ImageView ivSelect;

  private ItemLocalImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLocal,
      @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.ivLocal = ivLocal;
    this.ivSelect = ivSelect;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root rather than parent. The manual add
    // that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_local_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalImageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_local;
      // Both fields are ImageView, so only the id tells them apart. Swapping the ids in the layout
      // would swap the fields with no error.
      ImageView ivLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLocal == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemLocalImageBinding((RelativeLayout) rootView, ivLocal, ivSelect);
    }
    // When iv_local is missing, id is still R.id.iv_local and iv_select is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
