/*
 * Binds the play-queue dialog: a title, a LocationRecyclerView, an empty-state container and a
 * scan button under a RelativeLayout root. Inflation never attaches directly. The tree is
 * inflated, optionally added to the parent, then passed to bind. bind looks up the four children
 * in fixed order and builds the instance, or throws naming the first id it cannot find.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.LocationRecyclerView;

public final class DialogPlayqueueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btScan and layoutQueueEmpty are required like the list, so the layout must keep the
   * empty-state views even when the queue has items.
   */
  @NonNull
  public final Button btScan;

  @NonNull
  public final LinearLayout layoutQueueEmpty;

  @NonNull
  public final LocationRecyclerView playqueueRecyclerview;

  @NonNull
  public final TextView tvTitle;

  private DialogPlayqueueBinding(@NonNull RelativeLayout rootView, @NonNull Button btScan,
      @NonNull LinearLayout layoutQueueEmpty, @NonNull LocationRecyclerView playqueueRecyclerview,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btScan = btScan;
    this.layoutQueueEmpty = layoutQueueEmpty;
    this.playqueueRecyclerview = playqueueRecyclerview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayqueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayqueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playqueue, parent, false);
    // addView runs only after inflation with attach disabled, so the root is added to the parent
    // exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayqueueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_scan;
      Button btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      id = R.id.layout_queue_empty;
      LinearLayout layoutQueueEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueueEmpty == null) {
        break missingId;
      }

      id = R.id.playqueue_recyclerview;
      // The result is cast to LocationRecyclerView on assignment, so a view with this id but
      // another type throws ClassCastException instead of reaching the null check.
      LocationRecyclerView playqueueRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (playqueueRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; getRoot relies on this to return
      // that type.
      return new DialogPlayqueueBinding((RelativeLayout) rootView, btScan, layoutQueueEmpty,
          playqueueRecyclerview, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
