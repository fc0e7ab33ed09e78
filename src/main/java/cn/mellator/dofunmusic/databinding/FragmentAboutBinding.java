/*
 * Binds the fragment_about layout, rooted at a NestedScrollView, to fourteen typed child views:
 * image views, two RelativeLayout rows and text views. Both inflate methods end in bind, which
 * looks up each child by id in field order and builds the instance only if all are found. A
 * missing id throws a NullPointerException naming it; a root that is not a NestedScrollView throws
 * ClassCastException at the final cast, after every lookup has passed.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.util.view.ReverseImageView;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView ivAd;

  /**
   * Typed as ReverseImageView, so the view under iv_feedback_more must be that class or a
   * subclass; any other type fails with ClassCastException when the generic lookup result is
   * assigned, and the same holds for every typed lookup in bind.
   */
  @NonNull
  public final ReverseImageView ivFeedbackMore;

  @NonNull
  public final ReverseImageView ivUpdateMore;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutUpdate;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final AppCompatTextView version;

  /**
   * Private and called only from bind after all fourteen null checks, so every field is non-null.
   */
  private FragmentAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView back, @NonNull ImageView ivAd,
      @NonNull ReverseImageView ivFeedbackMore, @NonNull ReverseImageView ivUpdateMore,
      @NonNull RelativeLayout layoutFeedback, @NonNull RelativeLayout layoutUpdate,
      @NonNull AppCompatImageView logo, @NonNull AppCompatTextView name, @NonNull TextView tvAuth,
      @NonNull TextView tvEmail, @NonNull TextView tvFeedback, @NonNull TextView tvSet,
      @NonNull TextView tvUpdate, @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.back = back;
    this.ivAd = ivAd;
    this.ivFeedbackMore = ivFeedbackMore;
    this.ivUpdateMore = ivUpdateMore;
    this.layoutFeedback = layoutFeedback;
    this.layoutUpdate = layoutUpdate;
    this.logo = logo;
    this.name = name;
    this.tvAuth = tvAuth;
    this.tvEmail = tvEmail;
    this.tvFeedback = tvFeedback;
    this.tvSet = tvSet;
    this.tvUpdate = tvUpdate;
    this.version = version;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view
    // in field order; e.g. if only tv_email is absent, the ten lookups before it pass and tv_email
    // is reported.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_feedback_more;
      ReverseImageView ivFeedbackMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackMore == null) {
        break missingId;
      }

      id = R.id.iv_update_more;
      ReverseImageView ivUpdateMore = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateMore == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_update;
      RelativeLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all lookups found a view.
      return new FragmentAboutBinding((NestedScrollView) rootView, back, ivAd, ivFeedbackMore,
          ivUpdateMore, layoutFeedback, layoutUpdate, logo, name, tvAuth, tvEmail, tvFeedback,
          tvSet, tvUpdate, version);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
