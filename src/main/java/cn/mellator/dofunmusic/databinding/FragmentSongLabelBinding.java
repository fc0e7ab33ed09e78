/*
 * Gives typed access to the views of the song label layout: a back image, an IndicatorView, a
 * lyric search image, a song details text and a ViewPager2. The inflate overloads create the
 * layout and pass its root to bind. bind finds the five children by id and stops at the first
 * absent one; otherwise it builds an instance that holds the root as a ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.IndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSongLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * bind asks findChildViewById for exactly this type, so a view of another class under this id
   * would fail with ClassCastException at the assignment.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivLyricSearch;

  @NonNull
  public final TextView tvSongDetails;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentSongLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull IndicatorView indicator,
      @NonNull ImageView ivLyricSearch, @NonNull TextView tvSongDetails,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.back = back;
    this.indicator = indicator;
    this.ivLyricSearch = ivLyricSearch;
    this.tvSongDetails = tvSongDetails;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_song_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks back, indicator, iv_lyric_search, tv_song_details and viewpager2 in that order. If
   * indicator is the first absent view, the exception names indicator and the later views are
   * never looked up.
   */
  @NonNull
  public static FragmentSongLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_lyric_search;
      ImageView ivLyricSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivLyricSearch == null) {
        break missingId;
      }

      id = R.id.tv_song_details;
      TextView tvSongDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSongDetails == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new FragmentSongLabelBinding((ConstraintLayout) rootView, back, indicator, ivLyricSearch, tvSongDetails, viewpager2);
    }
    // id holds the missing view's id, because every successful lookup moves on to the next
    // assignment before the next check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
