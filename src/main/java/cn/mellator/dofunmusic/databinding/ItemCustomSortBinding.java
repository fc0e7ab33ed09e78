/*
 * Binds the item_custom_sort layout to typed fields. The inflate overloads build the view tree and
 * pass it to bind, which looks up two TextViews and an ImageView under the root. bind stores them
 * with the root in one immutable holder. The root must be a RelativeLayout, and rootView and
 * itemRoot hold the same object.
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

public final class ItemCustomSortBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemAlbum;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView itemSong;

  @NonNull
  public final ImageView iv;

  private ItemCustomSortBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemAlbum,
      @NonNull RelativeLayout itemRoot, @NonNull TextView itemSong, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.itemAlbum = itemAlbum;
    this.itemRoot = itemRoot;
    this.itemSong = itemSong;
    this.iv = iv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout params only, and the view is added
   * by hand afterwards. Passing attachToParent true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static ItemCustomSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSortBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Example: if item_album is found but item_song is not, id still holds R.id.item_song at the
      // break. The message then names item_song, and iv is never looked up.
      id = R.id.item_album;
      TextView itemAlbum = ViewBindings.findChildViewById(rootView, id);
      if (itemAlbum == null) {
        break missingId;
      }

      // The root itself is item_root, so no lookup is needed. The cast throws ClassCastException
      // if the layout root is another type.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.item_song;
      TextView itemSong = ViewBindings.findChildViewById(rootView, id);
      if (itemSong == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemCustomSortBinding((RelativeLayout) rootView, itemAlbum, itemRoot, itemSong,
          iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
