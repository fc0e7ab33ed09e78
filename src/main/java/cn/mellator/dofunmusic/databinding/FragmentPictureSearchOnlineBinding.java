/*
 * Binds the fragment_picture_search_online layout, exposing an AppCompatImageView, a RecyclerView
 * and two TextViews found under a ConstraintLayout root. inflate builds the tree and forwards it
 * to bind. bind resolves each child by id and stops at the first one missing with a
 * NullPointerException that carries its resource name. An instance is created only after all four
 * lookups succeed, so none of its public fields is null.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentPictureSearchOnlineBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RecyclerView rvOnlinePic;

  @NonNull
  public final TextView tvSongDetails;

  @NonNull
  public final TextView tvSure;

  private FragmentPictureSearchOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RecyclerView rvOnlinePic,
      @NonNull TextView tvSongDetails, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.back = back;
    this.rvOnlinePic = rvOnlinePic;
    this.tvSongDetails = tvSongDetails;
    this.tvSure = tvSure;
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
  public static FragmentPictureSearchOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureSearchOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use its layout parameters while returning
    // the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_picture_search_online, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureSearchOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Order is back, rv_online_pic, tv_song_details, tv_sure; if tv_song_details and tv_sure are
    // both absent, only tv_song_details is reported.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_online_pic;
      RecyclerView rvOnlinePic = ViewBindings.findChildViewById(rootView, id);
      if (rvOnlinePic == null) {
        break missingId;
      }

      id = R.id.tv_song_details;
      TextView tvSongDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSongDetails == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPictureSearchOnlineBinding((ConstraintLayout) rootView, back, rvOnlinePic,
          tvSongDetails, tvSure);
    }
    // Resolves the stored id to its package:type/entry name, for example one ending in id/tv_sure
    // when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
