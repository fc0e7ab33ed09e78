/*
 * Binds the fragment_album layout: a RelativeLayout root holding a LinearLayout, a RecyclerView
 * and a view found under layout_album_progress that gets its own ViewScanProgressBinding. bind
 * finds each by id and nests the second binding, so the views of that part are reached through
 * layoutAlbumProgress instead of through fields here. A missing id throws a NullPointerException
 * naming it.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAlbumEmpty;

  /**
   * A nested binding, not a view: bind wraps the view found under layout_album_progress with
   * ViewScanProgressBinding.bind.
   */
  @NonNull
  public final ViewScanProgressBinding layoutAlbumProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAlbumEmpty,
      @NonNull ViewScanProgressBinding layoutAlbumProgress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutAlbumEmpty = layoutAlbumEmpty;
    this.layoutAlbumProgress = layoutAlbumProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the view is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves id on the first missing view; lookups run empty layout, progress,
    // recyclerView.
    missingId: {
      id = R.id.layout_album_empty;
      LinearLayout layoutAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumEmpty == null) {
        break missingId;
      }

      id = R.id.layout_album_progress;
      // Typed as plain View because only the nested binding needs its concrete type.
      View layoutAlbumProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlbumProgress == null) {
        break missingId;
      }
      // This nested bind runs before recyclerView is looked up.
      ViewScanProgressBinding binding_layoutAlbumProgress = ViewScanProgressBinding.bind(layoutAlbumProgress);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAlbumBinding((RelativeLayout) rootView, layoutAlbumEmpty,
          binding_layoutAlbumProgress, recyclerView);
    }
    // The message names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
