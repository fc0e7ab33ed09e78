/*
 * Wraps the sort-mode item, whose only bound child is the tvMode text view. inflate builds the
 * LinearLayout tree and hands it to bind, which fetches tvMode or fails with a
 * NullPointerException naming its id.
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

public final class ItemSortModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMode;

  private ItemSortModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching separately keeps root as the item
    // itself for bind, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_sort_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortModeBinding bind(@NonNull View rootView) {
    TextView tvMode = ViewBindings.findChildViewById(rootView, R.id.tvMode);
    if (tvMode == null) {
      // getResourceName turns the int id into its package:type/name form, so the message names the
      // view rather than a bare number.
      int id = R.id.tvMode;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemSortModeBinding((LinearLayout) rootView, tvMode);
  }
}
