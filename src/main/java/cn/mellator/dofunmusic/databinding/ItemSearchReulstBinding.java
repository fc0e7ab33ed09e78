/*
 * Binds the item_search_reulst layout: a RelativeLayout root holding a CircleImageView, an image
 * button and two text views. inflate builds the tree and passes it to bind. bind resolves iv,
 * search_button, search_detail and search_name in that order and returns a binding with all four,
 * or throws naming the first one absent. The root is reachable only through getRoot and
 * getRootLayout, not through a public field.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemSearchReulstBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView iv;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final TextView searchDetail;

  @NonNull
  public final TextView searchName;

  private ItemSearchReulstBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView iv,
      @NonNull ImageButton searchButton, @NonNull TextView searchDetail,
      @NonNull TextView searchName) {
    this.rootView = rootView;
    this.iv = iv;
    this.searchButton = searchButton;
    this.searchDetail = searchDetail;
    this.searchName = searchName;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemSearchReulstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchReulstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for it. The view is only
    // added when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_reulst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchReulstBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      CircleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_detail;
      TextView searchDetail = ViewBindings.findChildViewById(rootView, id);
      if (searchDetail == null) {
        break missingId;
      }

      id = R.id.search_name;
      TextView searchName = ViewBindings.findChildViewById(rootView, id);
      if (searchName == null) {
        break missingId;
      }

      // The cast happens only after all four lookups, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new ItemSearchReulstBinding((RelativeLayout) rootView, iv, searchButton, searchDetail,
          searchName);
    }
    // If both search_detail and search_name are missing, only search_detail is reported, since the
    // block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
