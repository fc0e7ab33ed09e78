/*
 * Binds one row of the artist list layout with the same five view roles as the album row: an image
 * button, two TextViews, an ImageView and the row container. The inflate overloads create the row
 * and hand its root to bind. bind resolves each child and throws on the first missing id.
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

public final class ItemArtistRecycleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemButton;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final ImageView iv;

  private ItemArtistRecycleListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemArtistRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false applies the parent's layout parameters without adding the
   * row. Passing true adds the row to parent, so parent must be non-null.
   */
  @NonNull
  public static ItemArtistRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artist_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up item_button, item_text_1, item_text_2 and iv in that order. For a layout lacking only
   * iv, the first three succeed and iv is the id named in the exception.
   */
  @NonNull
  public static ItemArtistRecycleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.item_button;
      ImageButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The cast runs after item_button is found but before the text lookups. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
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

      return new ItemArtistRecycleListBinding((ConstraintLayout) rootView, itemButton,
          itemContainer, itemText1, itemText2, iv);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
