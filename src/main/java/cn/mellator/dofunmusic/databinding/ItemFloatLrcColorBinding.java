/*
 * Binds the item_float_lrc_color layout, whose only required child is one ImageView. inflate
 * builds the tree, and bind wraps that ImageView and the RelativeLayout root, which is exposed
 * both through getRoot and as itemRoot.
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

public final class ItemFloatLrcColorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemColor;

  @NonNull
  public final RelativeLayout itemRoot;

  private ItemFloatLrcColorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemColor,
      @NonNull RelativeLayout itemRoot) {
    this.rootView = rootView;
    this.itemColor = itemColor;
    this.itemRoot = itemRoot;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatLrcColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatLrcColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent, which is what
    // bind needs. The view is added to parent by hand only when attachToParent is true, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_float_lrc_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatLrcColorBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_color;
      // The search covers the views under rootView. A layout with no item_color child leads to the
      // throw below.
      ImageView itemColor = ViewBindings.findChildViewById(rootView, id);
      if (itemColor == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the layout root doubles as item_root. A root of any
      // other type throws ClassCastException.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      return new ItemFloatLrcColorBinding((RelativeLayout) rootView, itemColor, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
