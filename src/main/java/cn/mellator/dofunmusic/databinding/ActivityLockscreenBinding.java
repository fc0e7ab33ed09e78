/*
 * Binds the activity_lockscreen layout under a RelativeLayout root. It exposes song and artist
 * text, a lyric view, background and image views, three image buttons and several containers. bind
 * resolves twelve children one after another in the order the fields are declared, and stops at
 * the first missing one. inflate builds the tree, optionally attaches it, and passes the new root
 * to bind. Every reference in a returned instance is non-null and final, so callers can use them
 * without checks.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.VerticalScrollTextView;

public final class ActivityLockscreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first of the twelve required children. If it is absent, no other lookup runs.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout lockscreenArrowContainer;

  @NonNull
  public final TextView lockscreenArtist;

  @NonNull
  public final ImageView lockscreenBackground;

  @NonNull
  public final RelativeLayout lockscreenButtonContainer;

  @NonNull
  public final LinearLayout lockscreenDetailContainer;

  @NonNull
  public final RelativeLayout lockscreenImgageContainer;

  @NonNull
  public final VerticalScrollTextView lockscreenLyric;

  @NonNull
  public final ImageButton lockscreenNext;

  @NonNull
  public final ImageButton lockscreenPlay;

  @NonNull
  public final ImageButton lockscreenPrev;

  @NonNull
  public final TextView lockscreenSong;

  /**
   * The parameter order must match the positional arguments in bind. Swapping two views of the
   * same type, such as the three ImageButtons, would still compile but wire the wrong buttons.
   */
  private ActivityLockscreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout lockscreenArrowContainer, @NonNull TextView lockscreenArtist,
      @NonNull ImageView lockscreenBackground, @NonNull RelativeLayout lockscreenButtonContainer,
      @NonNull LinearLayout lockscreenDetailContainer,
      @NonNull RelativeLayout lockscreenImgageContainer,
      @NonNull VerticalScrollTextView lockscreenLyric, @NonNull ImageButton lockscreenNext,
      @NonNull ImageButton lockscreenPlay, @NonNull ImageButton lockscreenPrev,
      @NonNull TextView lockscreenSong) {
    this.rootView = rootView;
    this.iv = iv;
    this.lockscreenArrowContainer = lockscreenArrowContainer;
    this.lockscreenArtist = lockscreenArtist;
    this.lockscreenBackground = lockscreenBackground;
    this.lockscreenButtonContainer = lockscreenButtonContainer;
    this.lockscreenDetailContainer = lockscreenDetailContainer;
    this.lockscreenImgageContainer = lockscreenImgageContainer;
    this.lockscreenLyric = lockscreenLyric;
    this.lockscreenNext = lockscreenNext;
    this.lockscreenPlay = lockscreenPlay;
    this.lockscreenPrev = lockscreenPrev;
    this.lockscreenSong = lockscreenSong;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockscreenBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing ID is reported.
    int id;
    // Lookups run in a fixed sequence. Each one reassigns id before testing for null, so the error
    // names the earliest missing child even when later ones are absent too.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lockscreen_arrow_container;
      LinearLayout lockscreenArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenArrowContainer == null) {
        break missingId;
      }

      id = R.id.lockscreen_artist;
      TextView lockscreenArtist = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenArtist == null) {
        break missingId;
      }

      id = R.id.lockscreen_background;
      ImageView lockscreenBackground = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenBackground == null) {
        break missingId;
      }

      id = R.id.lockscreen_button_container;
      // The containers are looked up and checked like the leaf views. Removing any of them from
      // the layout makes bind throw, not return a partial binding.
      RelativeLayout lockscreenButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenButtonContainer == null) {
        break missingId;
      }

      id = R.id.lockscreen_detail_container;
      LinearLayout lockscreenDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenDetailContainer == null) {
        break missingId;
      }

      id = R.id.lockscreen_imgage_container;
      RelativeLayout lockscreenImgageContainer = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenImgageContainer == null) {
        break missingId;
      }

      id = R.id.lockscreen_lyric;
      // The generic lookup infers VerticalScrollTextView from the assignment. A view with this ID
      // but of another type fails with ClassCastException here, not with a null.
      VerticalScrollTextView lockscreenLyric = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenLyric == null) {
        break missingId;
      }

      id = R.id.lockscreen_next;
      // next, play and prev are checked in that order. If only prev is missing, the message names
      // id/lockscreen_prev.
      ImageButton lockscreenNext = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenNext == null) {
        break missingId;
      }

      id = R.id.lockscreen_play;
      ImageButton lockscreenPlay = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenPlay == null) {
        break missingId;
      }

      id = R.id.lockscreen_prev;
      ImageButton lockscreenPrev = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenPrev == null) {
        break missingId;
      }

      id = R.id.lockscreen_song;
      TextView lockscreenSong = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenSong == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityLockscreenBinding((RelativeLayout) rootView, iv,
          lockscreenArrowContainer, lockscreenArtist, lockscreenBackground,
          lockscreenButtonContainer, lockscreenDetailContainer, lockscreenImgageContainer,
          lockscreenLyric, lockscreenNext, lockscreenPlay, lockscreenPrev, lockscreenSong);
    }
    // For a missing lyric view, the message ends in id/lockscreen_lyric, using the
    // "package:type/entry" form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLockscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate keeps attachToRoot false so that it returns the inflated root, which bind requires.
    // Parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_lockscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
