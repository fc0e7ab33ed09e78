/*
 * Binds the activity_main layout, whose ConstraintLayout root also serves as the drawer. bind
 * requires the action player, the fragment container and an included small scan progress view. It
 * treats frame_layout and top_layout as optional, leaving them null when the layout lacks them.
 * The included view is wrapped in its own ViewSmallScanProgressBinding, so its children are
 * reached through layoutSmallProgress rather than directly. inflate creates the tree and delegates
 * to bind.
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

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout actionPlayer;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout drawer;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * May be null. Callers must check it before use, because bind never fails on its absence.
   */
  @Nullable
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewSmallScanProgressBinding layoutSmallProgress;

  @Nullable
  public final ConstraintLayout topLayout;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout actionPlayer, @NonNull ConstraintLayout drawer,
      @NonNull FrameLayout fragmentLayout, @Nullable FrameLayout frameLayout,
      @NonNull ViewSmallScanProgressBinding layoutSmallProgress,
      @Nullable ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.actionPlayer = actionPlayer;
    this.drawer = drawer;
    this.fragmentLayout = fragmentLayout;
    this.frameLayout = frameLayout;
    this.layoutSmallProgress = layoutSmallProgress;
    this.topLayout = topLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Required children must be present; frame_layout and top_layout are optional.
    int id;
    missingId: {
      id = R.id.action_player;
      FrameLayout actionPlayer = ViewBindings.findChildViewById(rootView, id);
      if (actionPlayer == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup or null check is needed for it.
      ConstraintLayout drawer = (ConstraintLayout) rootView;

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // This lookup has no break. The next required lookup reassigns id before its own check, so
      // an error message is never attributed to this optional ID.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_small_progress;
      // The include is found as a plain View and typed afterwards by wrapping it in its own
      // binding.
      View layoutSmallProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallProgress == null) {
        break missingId;
      }
      // Any requirement on the included layout's children is enforced by
      // ViewSmallScanProgressBinding.bind, not by this method.
      ViewSmallScanProgressBinding binding_layoutSmallProgress = ViewSmallScanProgressBinding.bind(layoutSmallProgress);

      id = R.id.top_layout;
      // top_layout is the last lookup and is left unchecked, so a null result here still produces
      // a binding.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);

      return new ActivityMainBinding((ConstraintLayout) rootView, actionPlayer, drawer,
          fragmentLayout, frameLayout, binding_layoutSmallProgress, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated ConstraintLayout is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
