/*
 * Binds the fragment_record layout, exposing an AutoFitSquareFrameLayout, a PagerEditText and a
 * PagerButton found under a RelativeLayout root. inflate creates the tree from the layout and
 * passes the root to bind. bind checks each child in turn and throws a NullPointerException naming
 * the first missing id. A binding is built only after all three lookups succeed.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.AutoFitSquareFrameLayout;
import cn.mellator.dofunmusic.ui.widget.PagerButton;
import cn.mellator.dofunmusic.ui.widget.PagerEditText;

public final class FragmentRecordBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitSquareFrameLayout coverContainer;

  @NonNull
  public final PagerEditText editRecord;

  @NonNull
  public final PagerButton sharebtn;

  private FragmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitSquareFrameLayout coverContainer, @NonNull PagerEditText editRecord,
      @NonNull PagerButton sharebtn) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.editRecord = editRecord;
    this.sharebtn = sharebtn;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root while still using the parent's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Checks go cover_container, edit_record, sharebtn; a layout missing both edit_record and
    // sharebtn reports edit_record.
    missingId: {
      id = R.id.cover_container;
      AutoFitSquareFrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.edit_record;
      PagerEditText editRecord = ViewBindings.findChildViewById(rootView, id);
      if (editRecord == null) {
        break missingId;
      }

      id = R.id.sharebtn;
      PagerButton sharebtn = ViewBindings.findChildViewById(rootView, id);
      if (sharebtn == null) {
        break missingId;
      }

      // Casting needs a RelativeLayout root; a different root type throws ClassCastException even
      // when all three children exist.
      return new FragmentRecordBinding((RelativeLayout) rootView, coverContainer, editRecord,
          sharebtn);
    }
    // The id is turned into its package:type/entry resource name so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
