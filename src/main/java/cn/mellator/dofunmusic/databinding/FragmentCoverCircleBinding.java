/*
 * Binds the fragment_cover_circle layout, whose RelativeLayout root must contain one
 * CircleImageView with id coverImage. inflate builds the tree and hands the root to bind, which
 * finds the image and stores it with the root, or throws when it is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCoverCircleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView coverImage;

  private FragmentCoverCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which bind depends
    // on; attaching happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cover_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverCircleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.coverImage;
      // If the coverImage id belongs to a view of another class, this explicit cast fails with
      // ClassCastException rather than returning null.
      CircleImageView coverImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      return new FragmentCoverCircleBinding((RelativeLayout) rootView, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
