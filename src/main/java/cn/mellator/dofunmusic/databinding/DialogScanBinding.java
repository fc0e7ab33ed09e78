/*
 * Binds dialog_scan, a ConstraintLayout holding title, content and explanation texts plus cancel
 * and confirm buttons. Every inflate path ends in bind. bind resolves the five children in turn
 * and either returns a filled instance or throws with the name of the first missing id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class DialogScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btYes;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView explain;

  @NonNull
  public final TextView title;

  private DialogScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btYes, @NonNull TextView content, @NonNull TextView explain,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btYes = btYes;
    this.content = content;
    this.explain = explain;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    // A null parent is only allowed when attachToParent is false, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // content and explain are both TextViews, so only their ids tell them apart; swapping the
      // ids in the layout would bind each field to the other text.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      // The title id is taken from the material progress bar library's R class rather than the
      // app's. The search still runs inside this dialog's tree, and a failure reports that
      // resource's name.
      id = me.zhanghai.android.materialprogressbar.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogScanBinding((ConstraintLayout) rootView, btCancel, btYes, content, explain,
          title);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
