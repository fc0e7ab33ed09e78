/*
 * Binds an item built on a RelativeLayout with an image, an index text and a selection view. bind
 * looks up those three children in order and reuses the root for the public rootView field, so
 * rootView and the private rootView_ returned by getRoot are the same object. A missing child ends
 * construction with a NullPointerException that names the first absent id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class LayoutCustomItemBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field that
   * refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView mTvIndex;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View vSelect;

  private LayoutCustomItemBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView ivImage,
      @NonNull TextView mTvIndex, @NonNull RelativeLayout rootView, @NonNull View vSelect) {
    this.rootView_ = rootView_;
    this.ivImage = ivImage;
    this.mTvIndex = mTvIndex;
    this.rootView = rootView;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item and not parent. parent, when given, supplies
    // layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.m_tv_index;
      TextView mTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (mTvIndex == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup only scans beneath it.
      // A root that is not a RelativeLayout throws ClassCastException here, after the image and
      // index lookups but before v_select is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.v_select;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Both RelativeLayout arguments are the same root, once for getRoot and once for the public
      // field.
      return new LayoutCustomItemBinding((RelativeLayout) rootView, ivImage, mTvIndex, rootView_,
          vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
