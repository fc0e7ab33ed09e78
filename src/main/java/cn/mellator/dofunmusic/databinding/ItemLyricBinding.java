/*
 * Binds the item_lyric layout to two TextViews and a plain View under a RelativeLayout root.
 * inflate builds the tree, and bind resolves item_content, item_indicator and item_translation in
 * that order. bind returns one holder or throws on the first id not found.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemLyricBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemContent;

  /**
   * Typed as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View itemIndicator;

  @NonNull
  public final TextView itemTranslation;

  private ItemLyricBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemContent,
      @NonNull View itemIndicator, @NonNull TextView itemTranslation) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.itemIndicator = itemIndicator;
    this.itemTranslation = itemTranslation;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new RelativeLayout instead of parent, which is
    // what bind needs. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLyricBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_content;
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      // Example: with item_content present and item_indicator absent, the break leaves id as
      // R.id.item_indicator. The message then names item_indicator, and item_translation is not
      // checked.
      id = R.id.item_indicator;
      View itemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemIndicator == null) {
        break missingId;
      }

      id = R.id.item_translation;
      TextView itemTranslation = ViewBindings.findChildViewById(rootView, id);
      if (itemTranslation == null) {
        break missingId;
      }

      return new ItemLyricBinding((RelativeLayout) rootView, itemContent, itemIndicator,
          itemTranslation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
