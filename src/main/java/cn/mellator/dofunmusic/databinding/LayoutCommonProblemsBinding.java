/*
 * Wraps a layout whose only bound view is its LinearLayoutCompat root. inflate creates it, and
 * bind merely checks and casts that root, since no child views are looked up.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.mellator.dofunmusic.R;

public final class LayoutCommonProblemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutCommonProblemsBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonProblemsBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is what turns a null root into a
    // NullPointerException labelled rootView instead of a binding holding null. A non-null root of
    // another class throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCommonProblemsBinding((LinearLayoutCompat) rootView);
  }
}
