/*
 * Binds the fragment_main_left layout, which holds image buttons, a seek bar, two text views, a
 * LrcView and a VerticalScrollTextView under a ConstraintLayout root. inflate builds the tree and
 * hands it to bind. bind looks up ten required children by id in a fixed order and throws a
 * NullPointerException naming the first absent one. tv_divider is also looked up but may be
 * missing, which leaves its field null. actionbarRoot is not a child lookup: it is the root view
 * itself, so it and rootView refer to one object.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.lyric.LrcView;
import cn.mellator.dofunmusic.ui.widget.VerticalScrollTextView;

public final class FragmentMainLeftBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionbarRoot;

  /**
   * Typed as plain View, so callers must cast it before using anything beyond View methods;
   * llControl is typed the same way.
   */
  @NonNull
  public final View ivCover;

  @NonNull
  public final View llControl;

  @NonNull
  public final VerticalScrollTextView lockscreenLyric;

  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final ImageView playbarNext;

  @NonNull
  public final ImageView playbarPlay;

  @NonNull
  public final ImageView playbarPrev;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView songArtist;

  @NonNull
  public final TextView songTitle;

  /**
   * The only nullable field; callers must test it for null, since bind stores whatever the lookup
   * returned, including null.
   */
  @Nullable
  public final TextView tvDivider;

  private FragmentMainLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionbarRoot, @NonNull View ivCover, @NonNull View llControl,
      @NonNull VerticalScrollTextView lockscreenLyric, @NonNull LrcView lrcView,
      @NonNull ImageView playbarNext, @NonNull ImageView playbarPlay, @NonNull ImageView playbarPrev,
      @NonNull SeekBar seekbar, @NonNull TextView songArtist, @NonNull TextView songTitle,
      @Nullable TextView tvDivider) {
    this.rootView = rootView;
    this.actionbarRoot = actionbarRoot;
    this.ivCover = ivCover;
    this.llControl = llControl;
    this.lockscreenLyric = lockscreenLyric;
    this.lrcView = lrcView;
    this.playbarNext = playbarNext;
    this.playbarPlay = playbarPlay;
    this.playbarPrev = playbarPrev;
    this.seekbar = seekbar;
    this.songArtist = songArtist;
    this.songTitle = songTitle;
    this.tvDivider = tvDivider;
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
  public static FragmentMainLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout parameters while the
    // returned view stays the layout's root.
    View root = inflater.inflate(R.layout.fragment_main_left, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Required lookups run from iv_cover to song_title, so when seekbar and song_artist are both
    // missing the exception names seekbar.
    missingId: {
      // The root is cast before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when every child exists.
      ConstraintLayout actionbarRoot = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      View ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_control;
      View llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.lockscreen_lyric;
      VerticalScrollTextView lockscreenLyric = ViewBindings.findChildViewById(rootView, id);
      if (lockscreenLyric == null) {
        break missingId;
      }

      id = R.id.lrcView;
      LrcView lrcView = ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.playbar_next;
      ImageView playbarNext = ViewBindings.findChildViewById(rootView, id);
      if (playbarNext == null) {
        break missingId;
      }

      id = R.id.playbar_play;
      ImageView playbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (playbarPlay == null) {
        break missingId;
      }

      id = R.id.playbar_prev;
      ImageView playbarPrev = ViewBindings.findChildViewById(rootView, id);
      if (playbarPrev == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.song_artist;
      TextView songArtist = ViewBindings.findChildViewById(rootView, id);
      if (songArtist == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      TextView tvDivider = ViewBindings.findChildViewById(rootView, R.id.tv_divider);

      // Each required view passed here has cleared its null check, while tvDivider is passed
      // exactly as found and may be null.
      return new FragmentMainLeftBinding((ConstraintLayout) rootView, actionbarRoot, ivCover,
          llControl, lockscreenLyric, lrcView, playbarNext, playbarPlay, playbarPrev, seekbar,
          songArtist, songTitle, tvDivider);
    }
    // The name comes back as package:type/entry, for example one ending in id/lrcView when that
    // view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
