/*
 * Binds the item_playqueue layout: a ConstraintLayout root, also exposed as itemRoot, holding text
 * views for artist, name and a number. inflate builds the tree and hands it to bind. bind resolves
 * the three text children in turn and returns a binding with all of them, or throws naming the
 * first absent one. Each binding keeps final references only, so it belongs to one inflated tree.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPlayqueueBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final AppCompatTextView playlistItemArtist;

  @NonNull
  public final AppCompatTextView playlistItemName;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemPlayqueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull AppCompatTextView playlistItemArtist,
      @NonNull AppCompatTextView playlistItemName, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.playlistItemArtist = playlistItemArtist;
    this.playlistItemName = playlistItemName;
    this.tvNumber = tvNumber;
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
  public static ItemPlayqueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayqueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. addView below does the attaching, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_playqueue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayqueueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is set, so a wrong root type gives
      // ClassCastException and never reaches the message code.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.playlist_item_artist;
      AppCompatTextView playlistItemArtist = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemArtist == null) {
        break missingId;
      }

      id = R.id.playlist_item_name;
      AppCompatTextView playlistItemName = ViewBindings.findChildViewById(rootView, id);
      if (playlistItemName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemPlayqueueBinding((ConstraintLayout) rootView, itemRoot, playlistItemArtist,
          playlistItemName, tvNumber);
    }
    // If playlist_item_name is absent, id holds R.id.playlist_item_name and the message ends in
    // ":id/playlist_item_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
