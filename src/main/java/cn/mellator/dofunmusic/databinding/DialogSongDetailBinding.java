/*
 * Binds dialog_song_detail, a LinearLayout of seven text views for a song's name, path, size,
 * duration, MIME type, bit rate and sample rate. The binding only locates the views; it does not
 * fill them. Both inflate overloads end in bind. bind finds each text view in alphabetical field
 * order and throws, naming the first absent id, if any is missing. All fields are final, so a
 * caller rebinds only by calling bind again on a new root.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class DialogSongDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven fields share the type TextView, so a wrong id in the layout is caught only when it
   * is missing, not when it points at the wrong text.
   */
  @NonNull
  public final TextView songDetailBitRate;

  @NonNull
  public final TextView songDetailDuration;

  @NonNull
  public final TextView songDetailMime;

  @NonNull
  public final TextView songDetailName;

  @NonNull
  public final TextView songDetailPath;

  @NonNull
  public final TextView songDetailSampleRate;

  @NonNull
  public final TextView songDetailSize;

  /**
   * Every parameter after rootView is a TextView, so the compiler cannot detect two arguments
   * passed in swapped positions.
   */
  private DialogSongDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView songDetailBitRate, @NonNull TextView songDetailDuration,
      @NonNull TextView songDetailMime, @NonNull TextView songDetailName,
      @NonNull TextView songDetailPath, @NonNull TextView songDetailSampleRate,
      @NonNull TextView songDetailSize) {
    this.rootView = rootView;
    this.songDetailBitRate = songDetailBitRate;
    this.songDetailDuration = songDetailDuration;
    this.songDetailMime = songDetailMime;
    this.songDetailName = songDetailName;
    this.songDetailPath = songDetailPath;
    this.songDetailSampleRate = songDetailSampleRate;
    this.songDetailSize = songDetailSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout parameters from that container even when it is
    // not attached.
    View root = inflater.inflate(R.layout.dialog_song_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when nothing matches, which the null
      // check turns into a break.
      id = R.id.song_detail_bit_rate;
      TextView songDetailBitRate = ViewBindings.findChildViewById(rootView, id);
      if (songDetailBitRate == null) {
        break missingId;
      }

      id = R.id.song_detail_duration;
      TextView songDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (songDetailDuration == null) {
        break missingId;
      }

      id = R.id.song_detail_mime;
      TextView songDetailMime = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMime == null) {
        break missingId;
      }

      id = R.id.song_detail_name;
      TextView songDetailName = ViewBindings.findChildViewById(rootView, id);
      if (songDetailName == null) {
        break missingId;
      }

      id = R.id.song_detail_path;
      TextView songDetailPath = ViewBindings.findChildViewById(rootView, id);
      if (songDetailPath == null) {
        break missingId;
      }

      id = R.id.song_detail_sample_rate;
      TextView songDetailSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (songDetailSampleRate == null) {
        break missingId;
      }

      id = R.id.song_detail_size;
      TextView songDetailSize = ViewBindings.findChildViewById(rootView, id);
      if (songDetailSize == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; because all are
      // TextViews, a swap here would compile and silently show values in the wrong rows.
      return new DialogSongDetailBinding((LinearLayout) rootView, songDetailBitRate,
          songDetailDuration, songDetailMime, songDetailName, songDetailPath, songDetailSampleRate,
          songDetailSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, so for a layout lacking only song_detail_size the message
    // names that id after six successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
