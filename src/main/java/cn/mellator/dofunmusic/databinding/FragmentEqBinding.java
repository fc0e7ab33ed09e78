/*
 * Collects nine required child views of the fragment_eq layout, under a LinearLayout root, into
 * public final fields. inflate builds the hierarchy and hands its root to bind. bind resolves the
 * nine ids in one fixed order and constructs the binding only after the last one is found, so
 * every field is non-null on any binding that exists. The class holds references only; it sets no
 * listeners and changes no view state.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEqBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout eqContainer;

  @NonNull
  public final Button eqReset;

  @NonNull
  public final Button eqSave;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final AppCompatSeekBar virtualizerSeekbar;

  private FragmentEqBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull LinearLayout eqContainer, @NonNull Button eqReset, @NonNull Button eqSave,
      @NonNull TextView tvMax, @NonNull TextView tvMin, @NonNull TextView tvSet,
      @NonNull TextView tvZero, @NonNull AppCompatSeekBar virtualizerSeekbar) {
    this.rootView = rootView;
    this.back = back;
    this.eqContainer = eqContainer;
    this.eqReset = eqReset;
    this.eqSave = eqSave;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvSet = tvSet;
    this.tvZero = tvZero;
    this.virtualizerSeekbar = virtualizerSeekbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the caller must place
    // getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; attaching
    // is then done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if eq_save and tv_max
    // were both absent, the block exits at eq_save, so only eq_save is reported.
    missingId: {
      id = R.id.back;
      // findChildViewById is generic, so the result is cast to the declared variable type; an id
      // attached to a different view class throws ClassCastException at this assignment.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.eq_container;
      LinearLayout eqContainer = ViewBindings.findChildViewById(rootView, id);
      if (eqContainer == null) {
        break missingId;
      }

      id = R.id.eq_reset;
      Button eqReset = ViewBindings.findChildViewById(rootView, id);
      if (eqReset == null) {
        break missingId;
      }

      id = R.id.eq_save;
      Button eqSave = ViewBindings.findChildViewById(rootView, id);
      if (eqSave == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.virtualizer_seekbar;
      AppCompatSeekBar virtualizerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (virtualizerSeekbar == null) {
        break missingId;
      }

      // Requires rootView to be the LinearLayout root of this layout; another root type fails the
      // cast.
      return new FragmentEqBinding((LinearLayout) rootView, back, eqContainer, eqReset, eqSave,
          tvMax, tvMin, tvSet, tvZero, virtualizerSeekbar);
    }
    // getResourceName yields the full package:type/entry form of the id, which gives the exception
    // a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
