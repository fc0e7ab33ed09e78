/*
 * Binds the fragment_request_lyric_details layout: a back image, two buttons, a guideline, a
 * RecyclerView and a title TextView under a ConstraintLayout root. inflate builds the tree and
 * hands the root to bind. bind resolves all six children by id in order and throws a
 * NullPointerException carrying the resource name of the first absent one. Because construction
 * happens only after every lookup succeeds, each public field of an instance is non-null.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentRequestLyricDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btFeedbackError;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final RecyclerView rvRequestSongLyric;

  @NonNull
  public final TextView tvTitle;

  private FragmentRequestLyricDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull Button btDownload,
      @NonNull Button btFeedbackError, @NonNull Guideline guidelineLeft,
      @NonNull RecyclerView rvRequestSongLyric, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.btDownload = btDownload;
    this.btFeedbackError = btFeedbackError;
    this.guidelineLeft = guidelineLeft;
    this.rvRequestSongLyric = rvRequestSongLyric;
    this.tvTitle = tvTitle;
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
  public static FragmentRequestLyricDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestLyricDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, so the returned view is always the inflated
    // layout root.
    View root = inflater.inflate(R.layout.fragment_request_lyric_details, parent, false);
    // attachToParent true is valid only with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestLyricDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookups follow the order back, bt_download, bt_feedback_error, guidelineLeft,
    // rvRequestSongLyric, tv_title; with both buttons missing, the message names bt_download.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bt_download;
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.bt_feedback_error;
      Button btFeedbackError = ViewBindings.findChildViewById(rootView, id);
      if (btFeedbackError == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.rvRequestSongLyric;
      RecyclerView rvRequestSongLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvRequestSongLyric == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; another root type throws ClassCastException
      // here.
      return new FragmentRequestLyricDetailsBinding((ConstraintLayout) rootView, back, btDownload,
          btFeedbackError, guidelineLeft, rvRequestSongLyric, tvTitle);
    }
    // getResourceName returns the package:type/entry form, for example a name ending in
    // id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
