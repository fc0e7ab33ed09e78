/*
 * Holds direct references to the views of the song details layout, so a screen can reach its three
 * text inputs, its picture, its labels and its two buttons without repeated id lookups. Either
 * inflate overload builds the layout and hands the new root to bind. bind looks up each required
 * child by id, checks that it is present, and only then calls the private constructor. bind can
 * also be called on its own for a view already inflated from the same layout, and the instance
 * keeps nothing but these final references.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentSongDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to NestedScrollView, so that view
   * must be the root of this layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btYes;

  @NonNull
  public final TextInputEditText edAlbumName;

  @NonNull
  public final TextInputEditText edSingerName;

  @NonNull
  public final TextInputEditText edSongName;

  /**
   * Guidelines are ConstraintLayout helpers that take no space on screen, yet bind still requires
   * both of them to be present.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivSongPicture;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvFilePathDetail;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSongPicture;

  /**
   * Only stores references. bind is the sole caller and has already null-checked every argument,
   * which keeps all public fields non-null.
   */
  private FragmentSongDetailsBinding(@NonNull NestedScrollView rootView, @NonNull Button btCancel,
      @NonNull Button btYes, @NonNull TextInputEditText edAlbumName,
      @NonNull TextInputEditText edSingerName, @NonNull TextInputEditText edSongName,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineTop,
      @NonNull ImageView ivSongPicture, @NonNull TextView tvAlbumName, @NonNull TextView tvDelete,
      @NonNull TextView tvFilePath, @NonNull TextView tvFilePathDetail,
      @NonNull TextView tvSingerName, @NonNull TextView tvSongName,
      @NonNull TextView tvSongPicture) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.edAlbumName = edAlbumName;
    this.edSingerName = edSingerName;
    this.edSongName = edSongName;
    this.guidelineLeft = guidelineLeft;
    this.guidelineTop = guidelineTop;
    this.ivSongPicture = ivSongPicture;
    this.tvAlbumName = tvAlbumName;
    this.tvDelete = tvDelete;
    this.tvFilePath = tvFilePath;
    this.tvFilePathDetail = tvFilePathDetail;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
    this.tvSongPicture = tvSongPicture;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * and the root stays unattached.
   */
  @NonNull
  public static FragmentSongDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets parent supply layout parameters while keeping the view
   * detached, and addView attaches it only when asked. With attachToParent true, parent must not
   * be null, because addView is called on it.
   */
  @NonNull
  public static FragmentSongDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_song_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fifteen child views in a fixed order, from bt_cancel to tv_song_picture. If both
   * ed_singer_name and tv_delete were missing, the lookups stop at ed_singer_name and only that id
   * is named in the exception.
   */
  @NonNull
  public static FragmentSongDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the id, and each null check relies on that.
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      Button btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.ed_album_name;
      TextInputEditText edAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (edAlbumName == null) {
        break missingId;
      }

      id = R.id.ed_singer_name;
      TextInputEditText edSingerName = ViewBindings.findChildViewById(rootView, id);
      if (edSingerName == null) {
        break missingId;
      }

      id = R.id.ed_song_name;
      TextInputEditText edSongName = ViewBindings.findChildViewById(rootView, id);
      if (edSongName == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_song_picture;
      ImageView ivSongPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivSongPicture == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_file_path_detail;
      TextView tvFilePathDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePathDetail == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_song_picture;
      TextView tvSongPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSongPicture == null) {
        break missingId;
      }

      // Runs after all children are found. The cast throws ClassCastException if rootView is not a
      // NestedScrollView.
      return new FragmentSongDetailsBinding((NestedScrollView) rootView, btCancel, btYes,
          edAlbumName, edSingerName, edSongName, guidelineLeft, guidelineTop, ivSongPicture,
          tvAlbumName, tvDelete, tvFilePath, tvFilePathDetail, tvSingerName, tvSongName,
          tvSongPicture);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
