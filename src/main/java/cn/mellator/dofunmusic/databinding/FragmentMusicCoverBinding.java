/*
 * Binds the fragment_music_cover layout: an ImageView for the empty case and a RecyclerView under
 * a ConstraintLayout root. inflate builds the tree and hands it to bind, which fetches both
 * children by id. bind throws a NullPointerException naming the first one absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentMusicCoverBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoverEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMusicCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCoverEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivCoverEmpty = ivCoverEmpty;
    this.recyclerView = recyclerView;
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
  public static FragmentMusicCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The image is checked before the list, so a layout lacking both reports iv_cover_empty.
    missingId: {
      id = R.id.iv_cover_empty;
      ImageView ivCoverEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type fails with
      // ClassCastException after both lookups succeed.
      return new FragmentMusicCoverBinding((ConstraintLayout) rootView, ivCoverEmpty, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
