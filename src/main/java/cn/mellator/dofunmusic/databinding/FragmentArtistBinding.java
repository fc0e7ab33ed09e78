/*
 * Binds the fragment_artist layout: a RelativeLayout root with a LinearLayout, the app's
 * FastScrollRecyclerView and a view found under layout_artist_progress, which is wrapped in its
 * own ViewScanProgressBinding. bind finds each by id, nests that binding, and calls the private
 * constructor only when all are present. The views inside the progress part are reached through
 * layoutArtistProgress; a missing id throws a NullPointerException naming it.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.FastScrollRecyclerView;

public final class FragmentArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutArtistEmpty;

  /**
   * A nested binding built from the view found under layout_artist_progress, not the view itself.
   */
  @NonNull
  public final ViewScanProgressBinding layoutArtistProgress;

  /**
   * Typed as FastScrollRecyclerView, so the view under recyclerView must be that class or a
   * subclass or the lookup throws ClassCastException.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  private FragmentArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutArtistEmpty,
      @NonNull ViewScanProgressBinding layoutArtistProgress,
      @NonNull FastScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutArtistEmpty = layoutArtistEmpty;
    this.layoutArtistProgress = layoutArtistProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout parameters, and attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves id on the first missing view; the order is empty layout, progress,
    // recyclerView.
    missingId: {
      id = R.id.layout_artist_empty;
      LinearLayout layoutArtistEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtistEmpty == null) {
        break missingId;
      }

      id = R.id.layout_artist_progress;
      View layoutArtistProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtistProgress == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is looked up.
      ViewScanProgressBinding binding_layoutArtistProgress = ViewScanProgressBinding.bind(layoutArtistProgress);

      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentArtistBinding((RelativeLayout) rootView, layoutArtistEmpty,
          binding_layoutArtistProgress, recyclerView);
    }
    // The message names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
