/*
 * Binds the specified-directory layout, whose root is a LinearLayoutCompat holding a back image,
 * an ExpandableListView and two TextViews. inflate builds the layout and passes the root to bind.
 * bind fetches the four children by id and throws on the first absent one, and the constructor
 * just keeps the references.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentSpecifiedDirBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * An ExpandableListView needs an ExpandableListAdapter to show its groups and children; this
   * binding only supplies the view itself.
   */
  @NonNull
  public final ExpandableListView pathListView;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private FragmentSpecifiedDirBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView back, @NonNull ExpandableListView pathListView,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.pathListView = pathListView;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecifiedDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here. When attachToParent is true, the view is added with addView,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentSpecifiedDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_specified_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up back, path_list_view, tv_sure and tv_title in that order. The root is cast to
   * LinearLayoutCompat only after all four succeed, so a wrong root type throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static FragmentSpecifiedDirBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.path_list_view;
      ExpandableListView pathListView = ViewBindings.findChildViewById(rootView, id);
      if (pathListView == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentSpecifiedDirBinding((LinearLayoutCompat) rootView, back, pathListView,
          tvSure, tvTitle);
    }
    // The message names the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
