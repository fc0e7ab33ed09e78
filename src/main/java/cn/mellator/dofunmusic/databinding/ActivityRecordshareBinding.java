/*
 * Binds the activity_recordshare layout, whose nine named child views are all required. The
 * inflate overloads create that layout and pass its root to bind. bind looks each id up in
 * declaration order, and the first null result aborts with a NullPointerException naming that id.
 * Because the views are checked in that order, only the first missing view is reported even if
 * several are absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRecordshareBinding {
  /**
   * Typed FrameLayout, so getRoot returns the root without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Declared as a plain View, so any view class with the recordshare_background1 id satisfies the
   * lookup.
   */
  @NonNull
  public final View recordshareBackground1;

  @NonNull
  public final LinearLayout recordshareBackground2;

  @NonNull
  public final LinearLayout recordshareCancel;

  @NonNull
  public final LinearLayout recordshareContainer;

  @NonNull
  public final TextView recordshareContent;

  @NonNull
  public final FrameLayout recordshareImageContainer;

  @NonNull
  public final TextView recordshareName;

  @NonNull
  public final LinearLayout recordshareShare;

  /**
   * Private; bind calls it only after all nine lookups have returned views.
   */
  private ActivityRecordshareBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv,
      @NonNull View recordshareBackground1, @NonNull LinearLayout recordshareBackground2,
      @NonNull LinearLayout recordshareCancel, @NonNull LinearLayout recordshareContainer,
      @NonNull TextView recordshareContent, @NonNull FrameLayout recordshareImageContainer,
      @NonNull TextView recordshareName, @NonNull LinearLayout recordshareShare) {
    this.rootView = rootView;
    this.iv = iv;
    this.recordshareBackground1 = recordshareBackground1;
    this.recordshareBackground2 = recordshareBackground2;
    this.recordshareCancel = recordshareCancel;
    this.recordshareContainer = recordshareContainer;
    this.recordshareContent = recordshareContent;
    this.recordshareImageContainer = recordshareImageContainer;
    this.recordshareName = recordshareName;
    this.recordshareShare = recordshareShare;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordshareBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches by hand when asked; parent must then be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_recordshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordshareBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any null lookup breaks out of this block, and the return inside is reached only when all
    // nine views are found.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // recordshare_background1 is requested as a plain View, so this check fails only if the id
      // is absent, not if the view class differs.
      id = R.id.recordshare_background1;
      View recordshareBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (recordshareBackground1 == null) {
        break missingId;
      }

      id = R.id.recordshare_background2;
      LinearLayout recordshareBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (recordshareBackground2 == null) {
        break missingId;
      }

      id = R.id.recordshare_cancel;
      LinearLayout recordshareCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordshareCancel == null) {
        break missingId;
      }

      id = R.id.recordshare_container;
      LinearLayout recordshareContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordshareContainer == null) {
        break missingId;
      }

      id = R.id.recordshare_content;
      TextView recordshareContent = ViewBindings.findChildViewById(rootView, id);
      if (recordshareContent == null) {
        break missingId;
      }

      id = R.id.recordshare_image_container;
      FrameLayout recordshareImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordshareImageContainer == null) {
        break missingId;
      }

      id = R.id.recordshare_name;
      TextView recordshareName = ViewBindings.findChildViewById(rootView, id);
      if (recordshareName == null) {
        break missingId;
      }

      id = R.id.recordshare_share;
      LinearLayout recordshareShare = ViewBindings.findChildViewById(rootView, id);
      if (recordshareShare == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityRecordshareBinding((FrameLayout) rootView, iv, recordshareBackground1,
          recordshareBackground2, recordshareCancel, recordshareContainer, recordshareContent,
          recordshareImageContainer, recordshareName, recordshareShare);
    }
    // For example, if recordshare_share is missing but all earlier ids are found, id still equals
    // R.id.recordshare_share and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
