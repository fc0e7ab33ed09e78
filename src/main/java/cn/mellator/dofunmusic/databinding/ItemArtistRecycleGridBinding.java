/*
 * Binds one grid cell for an artist: a cover image, a name, a music count text and the cell
 * container. inflate creates the cell and calls bind. bind looks up the three children by id and
 * throws on the first missing one; the container is taken from the root rather than looked up.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class ItemArtistRecycleGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView artistCover;

  @NonNull
  public final TextView artistMusicCount;

  @NonNull
  public final TextView artistName;

  /**
   * The same LinearLayout object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout itemContainer;

  private ItemArtistRecycleGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView artistCover, @NonNull TextView artistMusicCount,
      @NonNull TextView artistName, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.artistCover = artistCover;
    this.artistMusicCount = artistMusicCount;
    this.artistName = artistName;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistRecycleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters only, unless attachToParent is true. In that case the
   * cell is added to parent, which then must be non-null.
   */
  @NonNull
  public static ItemArtistRecycleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artist_recycle_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If artist_cover is found but artist_music_count is not, the search stops there and the
   * exception names artist_music_count. artist_name is then never checked.
   */
  @NonNull
  public static ItemArtistRecycleGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.artist_cover;
      ImageView artistCover = ViewBindings.findChildViewById(rootView, id);
      if (artistCover == null) {
        break missingId;
      }

      id = R.id.artist_music_count;
      TextView artistMusicCount = ViewBindings.findChildViewById(rootView, id);
      if (artistMusicCount == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      // Unlike the list bindings, the root cast comes after every lookup, so a missing child is
      // reported before a wrong root type would be.
      LinearLayout itemContainer = (LinearLayout) rootView;

      return new ItemArtistRecycleGridBinding((LinearLayout) rootView, artistCover,
          artistMusicCount, artistName, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
