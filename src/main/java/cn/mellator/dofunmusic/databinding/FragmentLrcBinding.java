/*
 * Binds the fragment_lrc layout, whose FrameLayout root holds an LrcView and eight other views, as
 * nine public final fields. inflate builds the views and passes the root to bind. bind looks up
 * each id in a fixed order and constructs the binding only after all nine are found. The first
 * absent id aborts with a NullPointerException carrying its resource name. The class only gathers
 * references; it attaches no listeners and changes no view state.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.lyric.LrcView;

import androidx.viewbinding.ViewBindings;

public final class FragmentLrcBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivOffsetAddArrow;

  @NonNull
  public final ImageView ivOffsetAddSecond;

  @NonNull
  public final ImageView ivOffsetReduceArrow;

  @NonNull
  public final ImageView ivOffsetReduceSecond;

  /**
   * Declared as LrcView, so bind throws ClassCastException if the lrcView id is carried by a view
   * of another class.
   */
  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final LinearLayout offsetAdd;

  @NonNull
  public final LinearLayout offsetContainer;

  @NonNull
  public final LinearLayout offsetReduce;

  @NonNull
  public final ImageView offsetReset;

  private FragmentLrcBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOffsetAddArrow,
      @NonNull ImageView ivOffsetAddSecond, @NonNull ImageView ivOffsetReduceArrow,
      @NonNull ImageView ivOffsetReduceSecond, @NonNull LrcView lrcView,
      @NonNull LinearLayout offsetAdd, @NonNull LinearLayout offsetContainer,
      @NonNull LinearLayout offsetReduce, @NonNull ImageView offsetReset) {
    this.rootView = rootView;
    this.ivOffsetAddArrow = ivOffsetAddArrow;
    this.ivOffsetAddSecond = ivOffsetAddSecond;
    this.ivOffsetReduceArrow = ivOffsetReduceArrow;
    this.ivOffsetReduceSecond = ivOffsetReduceSecond;
    this.lrcView = lrcView;
    this.offsetAdd = offsetAdd;
    this.offsetContainer = offsetContainer;
    this.offsetReduce = offsetReduce;
    this.offsetReset = offsetReset;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because true would make inflate return parent instead of the
    // FrameLayout root that bind expects. Attaching is left to addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLrcBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The nine lookups stop at the first miss. For example, if ivOffsetReduceArrow and offsetReset
    // were both absent, the block exits at ivOffsetReduceArrow, and only that id appears in the
    // message.
    missingId: {
      id = R.id.ivOffsetAddArrow;
      ImageView ivOffsetAddArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOffsetAddArrow == null) {
        break missingId;
      }

      id = R.id.ivOffsetAddSecond;
      ImageView ivOffsetAddSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivOffsetAddSecond == null) {
        break missingId;
      }

      id = R.id.ivOffsetReduceArrow;
      ImageView ivOffsetReduceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOffsetReduceArrow == null) {
        break missingId;
      }

      id = R.id.ivOffsetReduceSecond;
      ImageView ivOffsetReduceSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivOffsetReduceSecond == null) {
        break missingId;
      }

      id = R.id.lrcView;
      // The generic lookup casts its result to LrcView at this assignment.
      LrcView lrcView = ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.offsetAdd;
      LinearLayout offsetAdd = ViewBindings.findChildViewById(rootView, id);
      if (offsetAdd == null) {
        break missingId;
      }

      id = R.id.offsetContainer;
      LinearLayout offsetContainer = ViewBindings.findChildViewById(rootView, id);
      if (offsetContainer == null) {
        break missingId;
      }

      id = R.id.offsetReduce;
      LinearLayout offsetReduce = ViewBindings.findChildViewById(rootView, id);
      if (offsetReduce == null) {
        break missingId;
      }

      id = R.id.offsetReset;
      ImageView offsetReset = ViewBindings.findChildViewById(rootView, id);
      if (offsetReset == null) {
        break missingId;
      }

      // rootView must be this layout's FrameLayout root; a different root type fails this cast.
      return new FragmentLrcBinding((FrameLayout) rootView, ivOffsetAddArrow, ivOffsetAddSecond,
          ivOffsetReduceArrow, ivOffsetReduceSecond, lrcView, offsetAdd, offsetContainer,
          offsetReduce, offsetReset);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
