/*
 * Binds a RelativeLayout-rooted panel with twenty-two child views looked up by id. Among them are
 * a DesktopLyricTextView line and a second text line, eight image views and buttons, a
 * RecyclerView, nested containers and three seek bars with text views suffixed R, G and B. inflate
 * creates the tree and passes it to bind, which searches for each child in a fixed order and stops
 * at the first missing one with a NullPointerException naming it. The root appears twice, through
 * getRoot and as widgetRoot, because it is taken by cast instead of by lookup.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.desktop.DesktopLyricTextView;

public final class LayoutDesktopLyricBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetClose;

  @NonNull
  public final RecyclerView widgetColorRecyclerview;

  @NonNull
  public final RelativeLayout widgetControlContainer;

  @NonNull
  public final View widgetDivider;

  /**
   * Typed as DesktopLyricTextView, so bind's lookup casts to that class. A plain TextView carrying
   * this id would fail with ClassCastException rather than with the missing-id exception.
   */
  @NonNull
  public final DesktopLyricTextView widgetLine1;

  @NonNull
  public final TextView widgetLine2;

  @NonNull
  public final LinearLayout widgetLineContainer;

  @NonNull
  public final ImageButton widgetLock;

  @NonNull
  public final ImageButton widgetLrcBigger;

  @NonNull
  public final RelativeLayout widgetLrcContainer;

  @NonNull
  public final ImageButton widgetLrcSmaller;

  @NonNull
  public final ImageButton widgetNext;

  @NonNull
  public final RelativeLayout widgetPanel;

  @NonNull
  public final ImageButton widgetPlay;

  @NonNull
  public final ImageButton widgetPrev;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final RelativeLayout widgetRoot;

  /**
   * Each of the three seek bars and three text views suffixed B, G and R is a separate required
   * lookup in bind, so a layout missing any one of the six cannot be bound.
   */
  @NonNull
  public final SeekBar widgetSeekbarB;

  @NonNull
  public final SeekBar widgetSeekbarG;

  @NonNull
  public final SeekBar widgetSeekbarR;

  @NonNull
  public final ImageButton widgetSetting;

  @NonNull
  public final TextView widgetTextB;

  @NonNull
  public final TextView widgetTextG;

  @NonNull
  public final TextView widgetTextR;

  /**
   * Private and reached only from bind, whose argument order must match this parameter list
   * exactly. With seven ImageButton parameters, swapping two of them would still compile but would
   * bind the wrong controls.
   */
  private LayoutDesktopLyricBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetClose, @NonNull RecyclerView widgetColorRecyclerview,
      @NonNull RelativeLayout widgetControlContainer, @NonNull View widgetDivider,
      @NonNull DesktopLyricTextView widgetLine1, @NonNull TextView widgetLine2,
      @NonNull LinearLayout widgetLineContainer, @NonNull ImageButton widgetLock,
      @NonNull ImageButton widgetLrcBigger, @NonNull RelativeLayout widgetLrcContainer,
      @NonNull ImageButton widgetLrcSmaller, @NonNull ImageButton widgetNext,
      @NonNull RelativeLayout widgetPanel, @NonNull ImageButton widgetPlay,
      @NonNull ImageButton widgetPrev, @NonNull RelativeLayout widgetRoot,
      @NonNull SeekBar widgetSeekbarB, @NonNull SeekBar widgetSeekbarG,
      @NonNull SeekBar widgetSeekbarR, @NonNull ImageButton widgetSetting,
      @NonNull TextView widgetTextB, @NonNull TextView widgetTextG, @NonNull TextView widgetTextR) {
    this.rootView = rootView;
    this.widgetClose = widgetClose;
    this.widgetColorRecyclerview = widgetColorRecyclerview;
    this.widgetControlContainer = widgetControlContainer;
    this.widgetDivider = widgetDivider;
    this.widgetLine1 = widgetLine1;
    this.widgetLine2 = widgetLine2;
    this.widgetLineContainer = widgetLineContainer;
    this.widgetLock = widgetLock;
    this.widgetLrcBigger = widgetLrcBigger;
    this.widgetLrcContainer = widgetLrcContainer;
    this.widgetLrcSmaller = widgetLrcSmaller;
    this.widgetNext = widgetNext;
    this.widgetPanel = widgetPanel;
    this.widgetPlay = widgetPlay;
    this.widgetPrev = widgetPrev;
    this.widgetRoot = widgetRoot;
    this.widgetSeekbarB = widgetSeekbarB;
    this.widgetSeekbarG = widgetSeekbarG;
    this.widgetSeekbarR = widgetSeekbarR;
    this.widgetSetting = widgetSetting;
    this.widgetTextB = widgetTextB;
    this.widgetTextG = widgetTextG;
    this.widgetTextR = widgetTextR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the panel itself rather than parent. parent, if
    // given, still supplies layout parameters, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_desktop_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopLyricBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field-declaration order, and id is updated before each one, so a break leaves
    // it naming the view that failed. For example, if widget_panel is absent, the message names
    // widget_panel and the lookups from widget_play onward never run.
    missingId: {
      id = R.id.widget_close;
      ImageView widgetClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetClose == null) {
        break missingId;
      }

      id = R.id.widget_color_recyclerview;
      // The generic lookup casts to the variable's declared type on assignment. A view with the
      // right id but the wrong class throws ClassCastException here instead of reaching the
      // missing-id message.
      RecyclerView widgetColorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (widgetColorRecyclerview == null) {
        break missingId;
      }

      id = R.id.widget_control_container;
      // findChildViewById searches the subtree of every child of the root, so controls nested
      // inside containers such as this one are found by the same call from the root.
      RelativeLayout widgetControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetControlContainer == null) {
        break missingId;
      }

      id = R.id.widget_divider;
      View widgetDivider = ViewBindings.findChildViewById(rootView, id);
      if (widgetDivider == null) {
        break missingId;
      }

      id = R.id.widget_line1;
      DesktopLyricTextView widgetLine1 = ViewBindings.findChildViewById(rootView, id);
      if (widgetLine1 == null) {
        break missingId;
      }

      id = R.id.widget_line2;
      TextView widgetLine2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetLine2 == null) {
        break missingId;
      }

      id = R.id.widget_line_container;
      LinearLayout widgetLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLineContainer == null) {
        break missingId;
      }

      id = R.id.widget_lock;
      ImageButton widgetLock = ViewBindings.findChildViewById(rootView, id);
      if (widgetLock == null) {
        break missingId;
      }

      id = R.id.widget_lrc_bigger;
      ImageButton widgetLrcBigger = ViewBindings.findChildViewById(rootView, id);
      if (widgetLrcBigger == null) {
        break missingId;
      }

      id = R.id.widget_lrc_container;
      RelativeLayout widgetLrcContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetLrcContainer == null) {
        break missingId;
      }

      id = R.id.widget_lrc_smaller;
      ImageButton widgetLrcSmaller = ViewBindings.findChildViewById(rootView, id);
      if (widgetLrcSmaller == null) {
        break missingId;
      }

      id = R.id.widget_next;
      ImageButton widgetNext = ViewBindings.findChildViewById(rootView, id);
      if (widgetNext == null) {
        break missingId;
      }

      id = R.id.widget_panel;
      RelativeLayout widgetPanel = ViewBindings.findChildViewById(rootView, id);
      if (widgetPanel == null) {
        break missingId;
      }

      id = R.id.widget_play;
      ImageButton widgetPlay = ViewBindings.findChildViewById(rootView, id);
      if (widgetPlay == null) {
        break missingId;
      }

      id = R.id.widget_prev;
      ImageButton widgetPrev = ViewBindings.findChildViewById(rootView, id);
      if (widgetPrev == null) {
        break missingId;
      }

      // widgetRoot is taken by cast, since the lookup searches only beneath the root. A root that
      // is not a RelativeLayout throws ClassCastException here, before the seek bar lookups.
      RelativeLayout widgetRoot = (RelativeLayout) rootView;

      id = R.id.widget_seekbar_b;
      SeekBar widgetSeekbarB = ViewBindings.findChildViewById(rootView, id);
      if (widgetSeekbarB == null) {
        break missingId;
      }

      id = R.id.widget_seekbar_g;
      SeekBar widgetSeekbarG = ViewBindings.findChildViewById(rootView, id);
      if (widgetSeekbarG == null) {
        break missingId;
      }

      id = R.id.widget_seekbar_r;
      SeekBar widgetSeekbarR = ViewBindings.findChildViewById(rootView, id);
      if (widgetSeekbarR == null) {
        break missingId;
      }

      id = R.id.widget_setting;
      ImageButton widgetSetting = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetting == null) {
        break missingId;
      }

      id = R.id.widget_text_b;
      TextView widgetTextB = ViewBindings.findChildViewById(rootView, id);
      if (widgetTextB == null) {
        break missingId;
      }

      id = R.id.widget_text_g;
      TextView widgetTextG = ViewBindings.findChildViewById(rootView, id);
      if (widgetTextG == null) {
        break missingId;
      }

      id = R.id.widget_text_r;
      TextView widgetTextR = ViewBindings.findChildViewById(rootView, id);
      if (widgetTextR == null) {
        break missingId;
      }

      // All twenty-two looked-up views are non-null at this point, and the first argument and
      // widgetRoot are the same root object.
      return new LayoutDesktopLyricBinding((RelativeLayout) rootView, widgetClose,
          widgetColorRecyclerview, widgetControlContainer, widgetDivider, widgetLine1, widgetLine2,
          widgetLineContainer, widgetLock, widgetLrcBigger, widgetLrcContainer, widgetLrcSmaller,
          widgetNext, widgetPanel, widgetPlay, widgetPrev, widgetRoot, widgetSeekbarB, widgetSeekbarG,
          widgetSeekbarR, widgetSetting, widgetTextB, widgetTextG, widgetTextR);
    }
    // getResourceName gives the package:type/name string of the failing id, so the exception
    // identifies the view in the layout instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
