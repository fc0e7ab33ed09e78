/*
 * Binds the item_folder_recycle layout to one ImageView and two TextViews under a LinearLayout
 * root. inflate builds the tree, and bind checks each child in turn. bind either returns a filled
 * holder or throws with the name of the first absent id. The root is reachable only through
 * getRoot.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemFolderRecycleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView folderCover;

  @NonNull
  public final TextView folderMusicCount;

  @NonNull
  public final TextView folderName;

  /**
   * Private, so every instance holds three non-null children found by bind.
   */
  private ItemFolderRecycleBinding(@NonNull LinearLayout rootView, @NonNull ImageView folderCover,
      @NonNull TextView folderMusicCount, @NonNull TextView folderName) {
    this.rootView = rootView;
    this.folderCover = folderCover;
    this.folderMusicCount = folderMusicCount;
    this.folderName = folderName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new LinearLayout rather than parent. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_folder_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderRecycleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Children are checked in the order cover, count, name. If folder_cover and
      // folder_music_count exist but folder_name does not, the message names folder_name.
      id = R.id.folder_cover;
      ImageView folderCover = ViewBindings.findChildViewById(rootView, id);
      if (folderCover == null) {
        break missingId;
      }

      id = R.id.folder_music_count;
      TextView folderMusicCount = ViewBindings.findChildViewById(rootView, id);
      if (folderMusicCount == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ItemFolderRecycleBinding((LinearLayout) rootView, folderCover, folderMusicCount,
          folderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
