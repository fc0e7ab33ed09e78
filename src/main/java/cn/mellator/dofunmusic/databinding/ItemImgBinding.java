/*
 * Binds the item_img layout to an AutoFitSquareCardView and an ImageView under a RelativeLayout
 * root. inflate builds the tree, and bind finds both views. bind returns them with the root, or
 * throws on the first one that is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.AutoFitSquareCardView;

import androidx.viewbinding.ViewBindings;

public final class ItemImgBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitSquareCardView coverContainer;

  @NonNull
  public final ImageView coverImage;

  private ItemImgBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitSquareCardView coverContainer, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.coverImage = coverImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params, while
    // bind still gets the root itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // The container is checked first, so a layout missing both ids reports cover_container.
      id = R.id.cover_container;
      AutoFitSquareCardView coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.cover_image;
      // The search starts from rootView, not from coverContainer, so the lookup does not depend on
      // which view contains cover_image.
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      return new ItemImgBinding((RelativeLayout) rootView, coverContainer, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
