/*
 * Binds the item_playlist_recycle_grid layout, a LinearLayout root also used as itemContainer,
 * which holds a button, a half-circle image, a WidthFitSquareLayout container, two text views and
 * an image view. inflate creates the tree and feeds it to bind. bind looks up each of the six
 * children in a fixed order and either returns a binding with all of them or throws, naming the
 * first one absent. The fields are final and set once, so the binding stays tied to the view tree
 * it was made from.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.WidthFitSquareLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistRecycleGridBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton itemButton;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView itemHalfCircle;

  @NonNull
  public final WidthFitSquareLayout itemSimpleiviewContainer;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final ImageView iv;

  private ItemPlaylistRecycleGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton itemButton, @NonNull LinearLayout itemContainer,
      @NonNull ImageView itemHalfCircle,
      @NonNull WidthFitSquareLayout itemSimpleiviewContainer, @NonNull TextView itemText1,
      @NonNull TextView itemText2, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.itemButton = itemButton;
    this.itemContainer = itemContainer;
    this.itemHalfCircle = itemHalfCircle;
    this.itemSimpleiviewContainer = itemSimpleiviewContainer;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.iv = iv;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistRecycleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistRecycleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. With attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_playlist_recycle_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistRecycleGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.item_button;
      ImageButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type fails with ClassCastException
      // only after item_button was found.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.item_half_circle;
      ImageView itemHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemHalfCircle == null) {
        break missingId;
      }

      id = R.id.item_simpleiview_container;
      WidthFitSquareLayout itemSimpleiviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSimpleiviewContainer == null) {
        break missingId;
      }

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

      return new ItemPlaylistRecycleGridBinding((LinearLayout) rootView, itemButton, itemContainer,
          itemHalfCircle, itemSimpleiviewContainer, itemText1, itemText2, iv);
    }
    // For example, if item_text2 is absent, id holds R.id.item_text2 and the message reads
    // "Missing required view with ID: <package>:id/item_text2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
