/*
 * Binds dialog_song_details, a ConstraintLayout for viewing and editing one song. It holds three
 * text inputs for song, singer and album names, labels for each, an image with its label, a file
 * path pair, a delete text, a title, a guideline and cancel and confirm buttons. inflate creates
 * the tree and passes its root to bind. bind checks all fifteen children in field order before
 * building the instance, so a partly bound object is never returned. The first missing id ends the
 * search and is named in the thrown exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

import com.google.android.material.textfield.TextInputEditText;

public final class DialogSongDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btCancel and btYes are bound by the same ids as in DialogScanBinding; each binding searches
   * only its own root, so the shared ids do not collide.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btYes;

  /**
   * The three inputs are TextInputEditText, so each lookup also casts to that type; a plain
   * EditText with the same id would throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText edAlbumName;

  @NonNull
  public final TextInputEditText edSingerName;

  @NonNull
  public final TextInputEditText edSongName;

  /**
   * The guideline is required even though it only positions other views; deleting it from the
   * layout breaks bind.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView ivSongPicture;

  @NonNull
  public final TextView title;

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
   * Eleven of the fifteen view parameters are TextView or TextInputEditText, so argument order is
   * the only thing tying each view to its field.
   */
  private DialogSongDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btYes, @NonNull TextInputEditText edAlbumName,
      @NonNull TextInputEditText edSingerName, @NonNull TextInputEditText edSongName,
      @NonNull Guideline guidelineTop, @NonNull ImageView ivSongPicture, @NonNull TextView title,
      @NonNull TextView tvAlbumName, @NonNull TextView tvDelete, @NonNull TextView tvFilePath,
      @NonNull TextView tvFilePathDetail, @NonNull TextView tvSingerName,
      @NonNull TextView tvSongName, @NonNull TextView tvSongPicture) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.edAlbumName = edAlbumName;
    this.edSingerName = edSingerName;
    this.edSongName = edSongName;
    this.guidelineTop = guidelineTop;
    this.ivSongPicture = ivSongPicture;
    this.title = title;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself, which bind must
    // receive; parent may then be null.
    View root = inflater.inflate(R.layout.dialog_song_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields. A layout missing several views reports only
      // the earliest one in this order, so fixes may take more than one pass.
      id = R.id.bt_cancel;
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

      // The title id comes from the material progress bar library's R class instead of the app's;
      // on failure, the message names that library's resource.
      id = me.zhanghai.android.materialprogressbar.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The argument order mirrors the constructor exactly; reordering the fields requires
      // changing both places together.
      return new DialogSongDetailsBinding((ConstraintLayout) rootView, btCancel, btYes, edAlbumName,
          edSingerName, edSongName, guidelineTop, ivSongPicture, title, tvAlbumName, tvDelete,
          tvFilePath, tvFilePathDetail, tvSingerName, tvSongName, tvSongPicture);
    }
    // getResourceName maps id back to its package:type/entry form for the message; this line runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
