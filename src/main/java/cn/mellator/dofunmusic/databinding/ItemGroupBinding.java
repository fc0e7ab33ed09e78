/*
 * Binds the item_group layout to a plain View, a TextView and a SwitchCompat under a
 * RelativeLayout root. inflate creates the tree, and bind resolves the three ids in order. bind
 * returns one immutable holder or throws on the first id that is missing.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemGroupBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods from this field without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemGroupNameTv;

  @NonNull
  public final SwitchCompat switcher;

  private ItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView itemGroupNameTv, @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemGroupNameTv = itemGroupNameTv;
    this.switcher = switcher;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params, while inflate still
    // returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // If divider is missing, the later ids are never searched and the message names divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_group_name_tv;
      TextView itemGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGroupNameTv == null) {
        break missingId;
      }

      id = R.id.switcher;
      // findChildViewById is generic, so a view with this id but of another type fails here with
      // ClassCastException rather than returning null.
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new ItemGroupBinding((RelativeLayout) rootView, divider, itemGroupNameTv, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
