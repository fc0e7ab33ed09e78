/*
 * Binds the fragment_cover_round layout: inflate creates the views and passes the RelativeLayout
 * root to bind, which finds an AutoFitSquareCardView container and an ImageView before building
 * the binding. The container is looked up first, so when both views are absent the exception names
 * coverContainer. Both fields are set only after both lookups succeed.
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

public final class FragmentCoverRoundBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitSquareCardView coverContainer;

  @NonNull
  public final ImageView coverImage;

  private FragmentCoverRoundBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCoverRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Inflating with attachToRoot true would return
    // parent, not the root, so attaching is left to addView below.
    View root = inflater.inflate(R.layout.fragment_cover_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverRoundBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.coverContainer;
      // Either explicit cast here throws ClassCastException if its id is carried by a view of
      // another type.
      AutoFitSquareCardView coverContainer = (AutoFitSquareCardView) ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Succeeds only when rootView is the RelativeLayout root of this layout; another root type
      // fails this cast.
      return new FragmentCoverRoundBinding((RelativeLayout) rootView, coverContainer, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
