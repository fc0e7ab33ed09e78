/*
 * Binds one child row of the item_child layout: a name TextView, an ImageView and the LinearLayout
 * root. inflate builds the row and calls bind. bind finds the two children by id, throws naming
 * the first missing one, and passes the root twice, as rootView and as root.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class ItemChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChildNameTv;

  @NonNull
  public final ImageView rbScan;

  /**
   * Same object as rootView. Not to be confused with the local View named root inside inflate.
   */
  @NonNull
  public final LinearLayout root;

  private ItemChildBinding(@NonNull LinearLayout rootView, @NonNull TextView itemChildNameTv,
      @NonNull ImageView rbScan, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.itemChildNameTv = itemChildNameTv;
    this.rbScan = rbScan;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the row is added with addView, so parent must then be non-null.
   */
  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // item_child_name_tv is checked before rb_scan, so if both are absent only item_child_name_tv
    // is reported.
    missingId: {
      id = R.id.item_child_name_tv;
      TextView itemChildNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChildNameTv == null) {
        break missingId;
      }

      id = R.id.rb_scan;
      ImageView rbScan = ViewBindings.findChildViewById(rootView, id);
      if (rbScan == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new ItemChildBinding((LinearLayout) rootView, itemChildNameTv, rbScan, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
