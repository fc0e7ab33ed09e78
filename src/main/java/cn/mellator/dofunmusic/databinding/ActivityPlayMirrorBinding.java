/*
 * Gives typed access to the views of the activity_play_mirror layout, with the same fields, the
 * same required and optional split and the same lookup order as ActivityPlayBinding. The inflate
 * overloads inflate that layout and pass the root to bind. bind resolves each id once, stores the
 * results in final fields and wraps the nested player controls in a LayoutPlayerControlBinding. A
 * missing required view stops bind with a NullPointerException that names the first absent id.
 * frame, spectrumView and viewPager may come back null.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.AudioViewPager;
import cn.mellator.dofunmusic.ui.widget.SpectrumView;

import com.google.android.gms.ads.AdView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind or inflate; the constructor is private and every field is
 * final.
 */
public final class ActivityPlayMirrorBinding {
  /**
   * The root of the bound tree; playerContainer refers to the same view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout containerLyric;

  @NonNull
  public final FrameLayout containerPlayQueue;

  /**
   * Set to null when the tree lacks the frame id; bind does not treat that as an error.
   */
  @Nullable
  public final FrameLayout frame;

  /**
   * Typed as View, so the cover may be any view class with the iv_cover id.
   */
  @NonNull
  public final View ivCover;

  /**
   * Nested binding over the view with the layout_player_control id.
   */
  @NonNull
  public final LayoutPlayerControlBinding layoutPlayerControl;

  @NonNull
  public final RelativeLayout layoutPlayerSeekbar;

  /**
   * Assigned the root itself and not found by id, so it can never be missing.
   */
  @NonNull
  public final View playerContainer;

  @NonNull
  public final ConstraintLayout rlCover;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView songTitle;

  /**
   * Optional lookup: null when no view with the spectrum_view id exists in the tree.
   */
  @Nullable
  public final SpectrumView spectrumView;

  @NonNull
  public final TextView textHasplay;

  @NonNull
  public final TextView textRemain;

  /**
   * Optional lookup, like frame and spectrumView.
   */
  @Nullable
  public final AudioViewPager viewPager;

  /**
   * Called only from bind, after the required views have all been found.
   */
  private ActivityPlayMirrorBinding(@NonNull View rootView, @NonNull AdView adView,
      @NonNull ImageView btnBack, @NonNull FrameLayout containerLyric,
      @NonNull FrameLayout containerPlayQueue, @Nullable FrameLayout frame, @NonNull View ivCover,
      @NonNull LayoutPlayerControlBinding layoutPlayerControl,
      @NonNull RelativeLayout layoutPlayerSeekbar, @NonNull View playerContainer,
      @NonNull ConstraintLayout rlCover, @NonNull SeekBar seekbar, @NonNull TextView songTitle,
      @Nullable SpectrumView spectrumView, @NonNull TextView textHasplay,
      @NonNull TextView textRemain, @Nullable AudioViewPager viewPager) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnBack = btnBack;
    this.containerLyric = containerLyric;
    this.containerPlayQueue = containerPlayQueue;
    this.frame = frame;
    this.ivCover = ivCover;
    this.layoutPlayerControl = layoutPlayerControl;
    this.layoutPlayerSeekbar = layoutPlayerSeekbar;
    this.playerContainer = playerContainer;
    this.rlCover = rlCover;
    this.seekbar = seekbar;
    this.songTitle = songTitle;
    this.spectrumView = spectrumView;
    this.textHasplay = textHasplay;
    this.textRemain = textRemain;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so parent serves only for layout parameters; attaching happens
    // in the next step when requested.
    View root = inflater.inflate(R.layout.activity_play_mirror, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayMirrorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report which view was not found.
    int id;
    // A null from any required lookup breaks out of this block; only a full run of lookups reaches
    // the return inside it.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.containerLyric;
      FrameLayout containerLyric = ViewBindings.findChildViewById(rootView, id);
      if (containerLyric == null) {
        break missingId;
      }

      id = R.id.containerPlayQueue;
      FrameLayout containerPlayQueue = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayQueue == null) {
        break missingId;
      }

      // Looked up without a check and without setting id, so its absence never causes an error.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);

      id = R.id.iv_cover;
      View ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_player_control;
      View layoutPlayerControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerControl == null) {
        break missingId;
      }
      // The nested binding is created before the later lookups of this method run.
      LayoutPlayerControlBinding binding_layoutPlayerControl = LayoutPlayerControlBinding.bind(layoutPlayerControl);

      id = R.id.layout_player_seekbar;
      RelativeLayout layoutPlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerSeekbar == null) {
        break missingId;
      }

      // The root doubles as playerContainer, so no search is needed for this view.
      View playerContainer = rootView;

      id = R.id.rl_cover;
      ConstraintLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      // A missing spectrum view is stored as null instead of failing.
      SpectrumView spectrumView = ViewBindings.findChildViewById(rootView, R.id.spectrum_view);

      id = R.id.text_hasplay;
      TextView textHasplay = ViewBindings.findChildViewById(rootView, id);
      if (textHasplay == null) {
        break missingId;
      }

      id = R.id.text_remain;
      TextView textRemain = ViewBindings.findChildViewById(rootView, id);
      if (textRemain == null) {
        break missingId;
      }

      AudioViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);

      // Reached only after all required lookups have succeeded.
      return new ActivityPlayMirrorBinding(rootView, adView, btnBack, containerLyric,
          containerPlayQueue, frame, ivCover, binding_layoutPlayerControl, layoutPlayerSeekbar,
          playerContainer, rlCover, seekbar, songTitle, spectrumView, textHasplay, textRemain,
          viewPager);
    }
    // The resource name of the id left from the failed lookup. For example, a tree without
    // text_remain yields a message naming R.id.text_remain.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so that callers never hold a binding whose required fields are null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
