/*
 * Binds the item_lyric_text layout to one TextView under a ConstraintLayout root. inflate builds
 * the tree, and bind returns both in one holder, or throws naming tv_song_lyric if it is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLyricTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSongLyric;

  private ItemLyricTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSongLyric) {
    this.rootView = rootView;
    this.tvSongLyric = tvSongLyric;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyricTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the ConstraintLayout root for bind. A
    // requested attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lyric_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricTextBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_song_lyric;
      TextView tvSongLyric = ViewBindings.findChildViewById(rootView, id);
      if (tvSongLyric == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemLyricTextBinding((ConstraintLayout) rootView, tvSongLyric);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
