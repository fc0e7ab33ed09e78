/*
 * Binds the item_playlist_recycle_list layout, whose ConstraintLayout root is exposed both as the
 * root and as itemContainer, with a button, two text views and an image view below it. inflate
 * creates the tree and passes it to bind. bind finds the four children in a fixed order and builds
 * the binding, or throws naming the first one it could not find. The references are final, so the
 * binding always points at the tree it was built from.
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

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistRecycleListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemButton;

  /**
   * Alias of rootView; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final ImageView iv;

  private ItemPlaylistRecycleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemButton, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView itemText1, @NonNull TextView itemText2, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemContainer = itemContainer;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.iv = iv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the returned binding's root is the same view whether
    // or not it was added to the parent.
    View root = inflater.inflate(R.layout.item_playlist_recycle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistRecycleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.item_button;
      ImageButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view error.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.item_text2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemPlaylistRecycleListBinding((ConstraintLayout) rootView, itemButton,
          itemContainer, itemText1, itemText2, iv);
    }
    // getResourceName yields the package:type/entry form, so a missing iv is reported as
    // "...:id/iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
