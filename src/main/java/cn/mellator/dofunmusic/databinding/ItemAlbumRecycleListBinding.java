/*
 * Binds one row of the album list layout, exposing an image button, two text lines, an image and
 * the row container. Either inflate overload produces the row and runs bind. bind resolves each
 * child by id and fails with the first missing id; the container is taken from the root rather
 * than looked up.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class ItemAlbumRecycleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemButton;

  /**
   * Points to the same ConstraintLayout object as rootView, so getRoot and itemContainer can be
   * used interchangeably.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final ImageView iv;

  private ItemAlbumRecycleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemButton, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView itemText1, @NonNull TextView itemText2, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemContainer = itemContainer;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only supplies layout parameters for the row. With true, the
   * row is added to parent directly, which needs a non-null parent.
   */
  @NonNull
  public static ItemAlbumRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_album_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks item_button, item_text_1, item_text_2 and iv in that order. itemContainer needs no
   * lookup because it is the root itself.
   */
  @NonNull
  public static ItemAlbumRecycleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_button;
      ImageButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if later views are missing.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.item_text_1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item_text_2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemAlbumRecycleListBinding((ConstraintLayout) rootView, itemButton,
          itemContainer, itemText1, itemText2, iv);
    }
    // id is the one whose lookup returned null, because each successful lookup is followed by a
    // new assignment before the next check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
