/*
 * Binds the item_recycle_grid layout to typed references for its cover, ivPlay, name, playLayout
 * and tvSongNum children. The layout's ConstraintLayout root is also exposed as itemContainer.
 * inflate creates the tree and passes it to bind. bind finds the five children in the order cover,
 * iv_play, name, play_layout, tv_song_num and builds the binding, or throws naming the first one
 * missing. All fields are final, so each binding stays fixed to one inflated tree.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.util.view.RoundImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemRecycleGridBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView cover;

  /**
   * Alias of rootView, taken from the root itself rather than looked up.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayoutCompat playLayout;

  @NonNull
  public final AppCompatTextView tvSongNum;

  private ItemRecycleGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView cover, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView ivPlay, @NonNull TextView name,
      @NonNull LinearLayoutCompat playLayout, @NonNull AppCompatTextView tvSongNum) {
    this.rootView = rootView;
    this.cover = cover;
    this.itemContainer = itemContainer;
    this.ivPlay = ivPlay;
    this.name = name;
    this.playLayout = playLayout;
    this.tvSongNum = tvSongNum;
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
  public static ItemRecycleGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if asked, happens through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_recycle_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cover;
      RoundImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Cast after cover was found; a root of another type throws ClassCastException here instead
      // of the missing-view exception.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayoutCompat playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.tv_song_num;
      AppCompatTextView tvSongNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSongNum == null) {
        break missingId;
      }

      return new ItemRecycleGridBinding((ConstraintLayout) rootView, cover, itemContainer, ivPlay,
          name, playLayout, tvSongNum);
    }
    // With cover, iv_play and name present but play_layout absent, id was last set to
    // R.id.play_layout. The message then names play_layout even if tv_song_num is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
