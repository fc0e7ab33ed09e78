/*
 * Binds the fragment_lyric_details layout to typed fields so callers reach its views without
 * repeated id lookups. inflate builds the view tree and passes its root to bind. bind can also be
 * used alone on a tree inflated elsewhere. bind looks up a button, two guidelines, the lyric
 * RecyclerView and the empty-data text, and throws if any one is absent. A binding object exists
 * only when all five were found, so every public field is non-null.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentLyricDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownloadLyric;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final RecyclerView rvSongLyric;

  @NonNull
  public final AppCompatTextView tvEmptyData;

  private FragmentLyricDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownloadLyric, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull RecyclerView rvSongLyric,
      @NonNull AppCompatTextView tvEmptyData) {
    this.rootView = rootView;
    this.btnDownloadLyric = btnDownloadLyric;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.rvSongLyric = rvSongLyric;
    this.tvEmptyData = tvEmptyData;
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
  public static FragmentLyricDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent without attaching lets the inflater derive layout parameters from it, and
    // keeps the returned view the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lyric_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups run in field order, so only the first absent id is reported: if guidelineLeft and
    // rvSongLyric are both missing, the message names guidelineLeft.
    missingId: {
      id = R.id.btnDownloadLyric;
      Button btnDownloadLyric = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadLyric == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.rvSongLyric;
      RecyclerView rvSongLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvSongLyric == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      AppCompatTextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type ends in a
      // ClassCastException instead of the missing-view error.
      return new FragmentLyricDetailsBinding((ConstraintLayout) rootView, btnDownloadLyric,
          guidelineBottom, guidelineLeft, rvSongLyric, tvEmptyData);
    }
    // getResourceName yields the package:type/entry form, so a missing empty-data text is reported
    // as a name ending in id/tv_empty_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
