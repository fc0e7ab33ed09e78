/*
 * Binds the item_playlist_addto layout, whose RelativeLayout root doubles as itemRoot and contains
 * one required text view. inflate creates the tree and passes it to bind. bind checks for the text
 * child and packs both references into a binding, throwing when that child is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistAddtoBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView playlistAddtoText;

  private ItemPlaylistAddtoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRoot, @NonNull TextView playlistAddtoText) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.playlistAddtoText = playlistAddtoText;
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
  public static ItemPlaylistAddtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistAddtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_addto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistAddtoBinding bind(@NonNull View rootView) {
    // The root view itself serves as the item root.
    RelativeLayout itemRoot = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.playlist_addto_text;
      TextView playlistAddtoText = ViewBindings.findChildViewById(rootView, id);
      if (playlistAddtoText == null) {
        break missingId;
      }

      return new ItemPlaylistAddtoBinding((RelativeLayout) rootView, itemRoot, playlistAddtoText);
    }
    // Only the text view can be missing here, so the message always names playlist_addto_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
