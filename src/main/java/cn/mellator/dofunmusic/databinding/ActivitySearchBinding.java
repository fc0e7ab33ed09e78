/*
 * Binds the activity_search layout under a LinearLayout root: a blank-result TextView, a result
 * FrameLayout, a RecyclerView and a Toolbar, all required. The inflate overloads inflate that
 * layout and pass the root to bind. bind looks up the four ids in order, stores them in final
 * fields and throws a NullPointerException naming the first one not found.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding {
  /**
   * Typed LinearLayout, so getRoot returns the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchResultBlank;

  @NonNull
  public final FrameLayout searchResultContainer;

  @NonNull
  public final RecyclerView searchResultNative;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind creates instances, once all four views have been found.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView searchResultBlank,
      @NonNull FrameLayout searchResultContainer, @NonNull RecyclerView searchResultNative,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchResultBlank = searchResultBlank;
    this.searchResultContainer = searchResultContainer;
    this.searchResultNative = searchResultNative;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can report the view that was not
    // found.
    int id;
    // Each null lookup leaves this labeled block early; the return inside runs only when all four
    // views are present.
    missingId: {
      id = R.id.search_result_blank;
      TextView searchResultBlank = ViewBindings.findChildViewById(rootView, id);
      if (searchResultBlank == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      FrameLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.search_result_native;
      RecyclerView searchResultNative = ViewBindings.findChildViewById(rootView, id);
      if (searchResultNative == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a root of
      // another type.
      return new ActivitySearchBinding((LinearLayout) rootView, searchResultBlank,
          searchResultContainer, searchResultNative, toolbar);
    }
    // For example, if search_result_native is absent, the two earlier lookups have passed and id
    // names R.id.search_result_native in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
