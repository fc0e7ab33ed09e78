/*
 * Binds a picker title bar: a confirm text, a back icon and a title text inside a ConstraintLayout
 * root. inflate builds the tree and calls bind, which validates the children one by one. The root
 * is exposed both through getRoot and as topBar, two references to one view. At the first child
 * that cannot be found, bind throws a NullPointerException carrying that id's resource name.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class LayoutCustomPickerTitlebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomPickerTitlebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSure, @NonNull ImageView ivBack, @NonNull ConstraintLayout topBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivBack = ivBack;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPickerTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPickerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated bar, not parent, is returned. parent, when given,
    // supplies layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_picker_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPickerTitlebarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // topBar is the root itself, taken by cast because the child lookup does not match the root.
      // A root of another type throws ClassCastException here, before tv_title is looked up.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCustomPickerTitlebarBinding((ConstraintLayout) rootView, btnSure, ivBack,
          topBar, tvTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, tv_title is named when the back and confirm views exist but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
