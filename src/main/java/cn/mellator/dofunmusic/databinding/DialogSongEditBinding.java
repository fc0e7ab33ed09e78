/*
 * Binds the dialog_song_edit layout to typed fields holding its six TextInputLayout children. The
 * inflate methods build the view tree and pass it to bind, which finds each child by id and only
 * then calls the private constructor. Because bind is the only caller of that constructor, every
 * field of an instance is non-null; a missing id ends in a NullPointerException instead.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogSongEditBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; a root of another type makes bind throw
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout albumLayout;

  @NonNull
  public final TextInputLayout artistLayout;

  @NonNull
  public final TextInputLayout genreLayout;

  @NonNull
  public final TextInputLayout songLayout;

  @NonNull
  public final TextInputLayout trackLayout;

  @NonNull
  public final TextInputLayout yearLayout;

  private DialogSongEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout albumLayout, @NonNull TextInputLayout artistLayout,
      @NonNull TextInputLayout genreLayout, @NonNull TextInputLayout songLayout,
      @NonNull TextInputLayout trackLayout, @NonNull TextInputLayout yearLayout) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.artistLayout = artistLayout;
    this.genreLayout = genreLayout;
    this.songLayout = songLayout;
    this.trackLayout = trackLayout;
    this.yearLayout = yearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the view is
    // added by hand; passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_song_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id still naming that view; e.g. if
    // artist_layout is absent, album_layout passes and the message reports artist_layout.
    missingId: {
      id = R.id.album_layout;
      TextInputLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.artist_layout;
      TextInputLayout artistLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistLayout == null) {
        break missingId;
      }

      id = R.id.genre_layout;
      TextInputLayout genreLayout = ViewBindings.findChildViewById(rootView, id);
      if (genreLayout == null) {
        break missingId;
      }

      id = R.id.song_layout;
      TextInputLayout songLayout = ViewBindings.findChildViewById(rootView, id);
      if (songLayout == null) {
        break missingId;
      }

      id = R.id.track_layout;
      TextInputLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.year_layout;
      TextInputLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      return new DialogSongEditBinding((LinearLayout) rootView, albumLayout, artistLayout,
          genreLayout, songLayout, trackLayout, yearLayout);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
