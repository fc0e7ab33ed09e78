/*
 * Binds the activity_main_mirror layout: a ConstraintLayout root that doubles as the drawer, an
 * action player, a fragment container and an included small scan progress view. All of these are
 * required, and no optional children are declared. bind looks them up in order and throws on the
 * first one absent. The included view is exposed through its own ViewSmallScanProgressBinding.
 * inflate builds the tree, attaches it if asked, and then calls bind.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class ActivityMainMirrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionPlayer;

  /**
   * This references the root view itself, so drawer and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ViewSmallScanProgressBinding layoutSmallProgress;

  private ActivityMainMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionPlayer, @NonNull ConstraintLayout drawer,
      @NonNull FrameLayout fragmentLayout,
      @NonNull ViewSmallScanProgressBinding layoutSmallProgress) {
    this.rootView = rootView;
    this.actionPlayer = actionPlayer;
    this.drawer = drawer;
    this.fragmentLayout = fragmentLayout;
    this.layoutSmallProgress = layoutSmallProgress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMirrorBinding bind(@NonNull View rootView) {
    // Every required child must be present; the first missing ID is reported.
    int id;
    // A break jumps straight to the throw. id then still holds the ID of the lookup that returned
    // null.
    missingId: {
      id = R.id.action_player;
      FrameLayout actionPlayer = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be the missing view.
      ConstraintLayout drawer = (ConstraintLayout) rootView;

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The included layout is required. Without it, the error names id/layout_small_progress.
      id = R.id.layout_small_progress;
      View layoutSmallProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallProgress == null) {
        break missingId;
      }
      // The included view's own children are checked inside ViewSmallScanProgressBinding.bind.
      ViewSmallScanProgressBinding binding_layoutSmallProgress = ViewSmallScanProgressBinding.bind(layoutSmallProgress);

      // The root is cast twice, once here and once above, and both casts require a
      // ConstraintLayout.
      return new ActivityMainMirrorBinding((ConstraintLayout) rootView, actionPlayer, drawer,
          fragmentLayout, binding_layoutSmallProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMirrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, and attachment is then done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_main_mirror, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
