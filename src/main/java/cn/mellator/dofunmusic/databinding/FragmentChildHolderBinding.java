/*
 * Wraps the fragment_child_holder layout, whose root is a RelativeLayout, and keeps four of its
 * child views as public final fields. Both inflate overloads build the view tree and pass its root
 * to bind, which looks up each child by id and only then calls the private constructor. A binding
 * therefore exists only when every lookup succeeded, so its fields are never null. A missing view
 * throws instead of producing a partly filled object.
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

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.LocationRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentChildHolderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LocationRecyclerView childHolderRecyclerView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView title;

  private FragmentChildHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LocationRecyclerView childHolderRecyclerView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.childHolderRecyclerView = childHolderRecyclerView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because a true value would make inflate return
    // parent instead of the layout root that bind needs. Attaching is done by addView instead, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_child_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildHolderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Ids are checked in a fixed order and the first absent one leaves the labeled block, so the
    // exception names only that first id even if later ones are also missing.
    missingId: {
      id = R.id.childHolderRecyclerView;
      LocationRecyclerView childHolderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childHolderRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be this layout's RelativeLayout root; any other root type makes this cast
      // throw ClassCastException.
      return new FragmentChildHolderBinding((RelativeLayout) rootView, childHolderRecyclerView,
          ivBack, layoutTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
