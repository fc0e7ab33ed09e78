/*
 * Binds one row of a song list: inflate builds the row's view tree and passes it to bind, which
 * looks up the cover image, the menu and play-status icons and three text views by id, then wraps
 * them with the root in an immutable holder. The root ConstraintLayout is exposed twice, through
 * getRoot and as itemRoot, because itemRoot is the root itself and not a child. A missing child
 * stops construction with a NullPointerException naming the first absent id, so a caller either
 * gets every field filled or no binding.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.util.view.RoundImageView;

public final class ItemSongRecycleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivPlayStatus;

  @NonNull
  public final TextView songOther;

  @NonNull
  public final TextView songTime;

  @NonNull
  public final TextView songTitle;

  private ItemSongRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRoot, @NonNull RoundImageView iv, @NonNull ImageView ivMenu,
      @NonNull AppCompatImageView ivPlayStatus, @NonNull TextView songOther,
      @NonNull TextView songTime, @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.iv = iv;
    this.ivMenu = ivMenu;
    this.ivPlayStatus = ivPlayStatus;
    this.songOther = songOther;
    this.songTime = songTime;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout parameters, but the returned view is the row itself rather than the parent, which is
    // what bind needs. Attaching is then done by hand, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.item_song_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongRecycleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by cast, not by lookup, because the id search below covers only views beneath the
      // root. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.iv;
      // The lookup casts to the declared type on assignment, so a view with this id but not a
      // RoundImageView throws ClassCastException instead of reaching the missing-id message.
      RoundImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_play_status;
      AppCompatImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.song_other;
      TextView songOther = ViewBindings.findChildViewById(rootView, id);
      if (songOther == null) {
        break missingId;
      }

      id = R.id.song_time;
      TextView songTime = ViewBindings.findChildViewById(rootView, id);
      if (songTime == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      return new ItemSongRecycleBinding((ConstraintLayout) rootView, itemRoot, iv, ivMenu,
          ivPlayStatus, songOther, songTime, songTitle);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, a
    // row that has iv but lacks iv_menu reports iv_menu, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
