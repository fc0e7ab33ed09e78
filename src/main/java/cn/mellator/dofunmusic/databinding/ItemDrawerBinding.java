/*
 * Binds the item_drawer layout. inflate builds the tree, and bind finds an ImageView and a
 * TextView under the root. bind returns them with the root in one immutable holder, or throws if
 * either is absent. rootView and itemRoot refer to the same RelativeLayout.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemDrawerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView itemText;

  private ItemDrawerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImg,
      @NonNull RelativeLayout itemRoot, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemRoot = itemRoot;
    this.itemText = itemText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is a separate step so that
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // If item_img is missing, id is R.id.item_img at the break and item_text is never searched
      // for.
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new ItemDrawerBinding((RelativeLayout) rootView, itemImg, itemRoot, itemText);
    }
    // getResourceName gives the full name for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
