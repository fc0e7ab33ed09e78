/*
 * Binds the item_song_choose layout, a RelativeLayout root also exposed as itemRoot, to its
 * checkbox, artist text, song text and image view. inflate creates the tree and hands it to bind.
 * bind looks up the four children in order and returns the filled binding, or throws naming the
 * first absent one. All references are final and fixed at construction, so one binding serves one
 * view tree.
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
import androidx.appcompat.widget.AppCompatCheckBox;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemSongChooseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView itemArtist;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView itemSong;

  @NonNull
  public final ImageView iv;

  private ItemSongChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView itemArtist,
      @NonNull RelativeLayout itemRoot, @NonNull TextView itemSong, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.itemArtist = itemArtist;
    this.itemRoot = itemRoot;
    this.itemSong = itemSong;
    this.iv = iv;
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
  public static ItemSongChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent,
    // and bind receives that root. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.item_song_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.item_artist;
      TextView itemArtist = ViewBindings.findChildViewById(rootView, id);
      if (itemArtist == null) {
        break missingId;
      }

      // Cast after checkbox and item_artist were found; a different root type throws
      // ClassCastException here.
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

      return new ItemSongChooseBinding((RelativeLayout) rootView, checkbox, itemArtist, itemRoot,
          itemSong, iv);
    }
    // For example, a layout lacking item_song gives "Missing required view with ID:
    // <package>:id/item_song".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
