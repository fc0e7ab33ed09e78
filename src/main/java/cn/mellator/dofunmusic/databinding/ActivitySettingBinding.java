/*
 * Binds the settings screen layout (R.layout.activity_setting) to typed, final view references, so
 * callers reach its views without repeated id lookups. A caller gets an instance from inflate,
 * which inflates the layout and can attach it to a parent, or from bind, when the root is already
 * inflated. bind looks up every required child id in a fixed order and calls the private
 * constructor only after all of them are found, so a returned object has every field filled. If
 * any id is not found, bind throws a NullPointerException naming the first missing id, and no
 * object is created. Instances hold view references and no other state.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import cn.mellator.dofunmusic.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one public final field for each id the settings layout must contain, plus the private
 * root. Only the private constructor assigns these fields, so a binding never changes after bind
 * returns. A fresh inflation of the layout needs a fresh binding.
 */
public final class ActivitySettingBinding {
  /**
   * Private, so callers reach the root only through getRoot. It holds the same object as the
   * public root field below, because bind passes the one inflated LinearLayout for both
   * constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the layout root as an ordinary field. It is the same instance that getRoot returns, so
   * a change made through either one affects the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView settingAboutArrow;

  @NonNull
  public final RelativeLayout settingAboutContainer;

  @NonNull
  public final RelativeLayout settingAccentColorContainer;

  @NonNull
  public final LinearLayout settingAlbumCoverContainer;

  @NonNull
  public final TextView settingAlbumCoverText;

  @NonNull
  public final RelativeLayout settingAudioFocusContainer;

  /**
   * Switches are typed as SwitchCompat. bind's lookup is generic and casts to the declared type.
   * If the layout puts a different view class under the matching id, bind fails with a
   * ClassCastException, not with the missing-id exception.
   */
  @NonNull
  public final SwitchCompat settingAudioFocusSwitch;

  @NonNull
  public final LinearLayout settingAutoPlayHeadsetContainer;

  @NonNull
  public final RelativeLayout settingBlackThemeContainer;

  @NonNull
  public final SwitchCompat settingBlackThemeSwitch;

  @NonNull
  public final LinearLayout settingBlacklistContainer;

  @NonNull
  public final RelativeLayout settingBreakpointContainer;

  @NonNull
  public final SwitchCompat settingBreakpointSwitch;

  @NonNull
  public final RelativeLayout settingClassicNotifyContainer;

  @NonNull
  public final RelativeLayout settingClearContainer;

  @NonNull
  public final TextView settingClearText;

  @NonNull
  public final ImageView settingColorAccentIndicator;

  @NonNull
  public final ImageView settingColorPrimaryIndicator;

  @NonNull
  public final TextView settingColorTitle;

  @NonNull
  public final TextView settingCommonTitle;

  @NonNull
  public final LinearLayout settingCoverSourceContainer;

  @NonNull
  public final TextView settingCoverSourceText;

  @NonNull
  public final TextView settingCoverTitle;

  @NonNull
  public final LinearLayout settingDarkThemeContainer;

  @NonNull
  public final TextView settingDarkThemeText;

  @NonNull
  public final RelativeLayout settingDisplaynameContainer;

  @NonNull
  public final SwitchCompat settingDisplaynameSwitch;

  @NonNull
  public final ImageView settingEqArrow;

  @NonNull
  public final RelativeLayout settingEqContainer;

  @NonNull
  public final LinearLayout settingExportPlaylistContainer;

  @NonNull
  public final ImageView settingFeedbackArrow;

  @NonNull
  public final RelativeLayout settingFeedbackContainer;

  @NonNull
  public final LinearLayout settingFilterContainer;

  @NonNull
  public final RelativeLayout settingForceSortContainer;

  @NonNull
  public final SwitchCompat settingForceSortSwitch;

  @NonNull
  public final RelativeLayout settingIgnoreMediastoreContainer;

  @NonNull
  public final SwitchCompat settingIgnoreMediastoreSwitch;

  @NonNull
  public final RelativeLayout settingImmersiveContainer;

  @NonNull
  public final SwitchCompat settingImmersiveSwitch;

  @NonNull
  public final LinearLayout settingImportPlaylistContainer;

  @NonNull
  public final LinearLayout settingLanguageContainer;

  @NonNull
  public final LinearLayout settingLibraryCategoryContainer;

  @NonNull
  public final TextView settingLibraryCategoryText;

  @NonNull
  public final TextView settingLibraryTitle;

  @NonNull
  public final LinearLayout settingLockscreenContainer;

  @NonNull
  public final TextView settingLockscreenText;

  @NonNull
  public final RelativeLayout settingLrcFloatContainer;

  @NonNull
  public final SwitchCompat settingLrcFloatSwitch;

  /**
   * A TextView like the titles around it, but it sits beside a switch and its container rather
   * than heading a section. bind requires it as strictly as the others, so it must stay in the
   * layout even when hidden.
   */
  @NonNull
  public final TextView settingLrcFloatTip;

  @NonNull
  public final LinearLayout settingLrcPriorityContainer;

  @NonNull
  public final TextView settingLrcTitle;

  /**
   * Looked up under R.id.setting_navaigation_switch, and the field name follows that id exactly,
   * so code that uses it must keep this spelling. The container it sits beside has a differently
   * spelled id and is a separate field.
   */
  @NonNull
  public final SwitchCompat settingNavaigationSwitch;

  @NonNull
  public final RelativeLayout settingNavigationContainer;

  @NonNull
  public final LinearLayout settingNotifyColorContainer;

  @NonNull
  public final SwitchCompat settingNotifySwitch;

  @NonNull
  public final TextView settingNotifyTitle;

  @NonNull
  public final TextView settingNowPlayingScreenText;

  @NonNull
  public final TextView settingOtherTitle;

  @NonNull
  public final TextView settingPlayTitle;

  /**
   * Typed as LinearLayout. Unlike most neighbouring row views, its id has no container or text
   * suffix, so the declared type here is the only guide to what class the layout must use for it.
   */
  @NonNull
  public final LinearLayout settingPlayerBackground;

  @NonNull
  public final LinearLayout settingPlayerBottomContainer;

  @NonNull
  public final TextView settingPlayerTitle;

  @NonNull
  public final RelativeLayout settingPrimaryColorContainer;

  @NonNull
  public final LinearLayout settingRestoreDeleteContainer;

  @NonNull
  public final LinearLayout settingScanContainer;

  @NonNull
  public final TextView settingScanText;

  @NonNull
  public final RelativeLayout settingScreenContainer;

  @NonNull
  public final SwitchCompat settingScreenSwitch;

  @NonNull
  public final RelativeLayout settingShakeContainer;

  @NonNull
  public final SwitchCompat settingShakeSwitch;

  @NonNull
  public final RelativeLayout settingStatusbarLrcContainer;

  @NonNull
  public final SwitchCompat settingStatusbarLrcSwitch;

  @NonNull
  public final ImageView settingUpdateArrow;

  @NonNull
  public final RelativeLayout settingUpdateContainer;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. bind's cast requires the view under
   * R.id.toolbar to be this class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores references; it does no lookups and no checks of its own. Most parameters share a
   * type with their neighbours, so swapping two same-typed arguments in bind's call would still
   * compile but attach the wrong views to fields. The argument order in bind must match this
   * parameter list exactly.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull ImageView settingAboutArrow, @NonNull RelativeLayout settingAboutContainer,
      @NonNull RelativeLayout settingAccentColorContainer,
      @NonNull LinearLayout settingAlbumCoverContainer, @NonNull TextView settingAlbumCoverText,
      @NonNull RelativeLayout settingAudioFocusContainer,
      @NonNull SwitchCompat settingAudioFocusSwitch,
      @NonNull LinearLayout settingAutoPlayHeadsetContainer,
      @NonNull RelativeLayout settingBlackThemeContainer,
      @NonNull SwitchCompat settingBlackThemeSwitch,
      @NonNull LinearLayout settingBlacklistContainer,
      @NonNull RelativeLayout settingBreakpointContainer,
      @NonNull SwitchCompat settingBreakpointSwitch,
      @NonNull RelativeLayout settingClassicNotifyContainer,
      @NonNull RelativeLayout settingClearContainer, @NonNull TextView settingClearText,
      @NonNull ImageView settingColorAccentIndicator,
      @NonNull ImageView settingColorPrimaryIndicator, @NonNull TextView settingColorTitle,
      @NonNull TextView settingCommonTitle, @NonNull LinearLayout settingCoverSourceContainer,
      @NonNull TextView settingCoverSourceText, @NonNull TextView settingCoverTitle,
      @NonNull LinearLayout settingDarkThemeContainer, @NonNull TextView settingDarkThemeText,
      @NonNull RelativeLayout settingDisplaynameContainer,
      @NonNull SwitchCompat settingDisplaynameSwitch, @NonNull ImageView settingEqArrow,
      @NonNull RelativeLayout settingEqContainer,
      @NonNull LinearLayout settingExportPlaylistContainer,
      @NonNull ImageView settingFeedbackArrow, @NonNull RelativeLayout settingFeedbackContainer,
      @NonNull LinearLayout settingFilterContainer,
      @NonNull RelativeLayout settingForceSortContainer,
      @NonNull SwitchCompat settingForceSortSwitch,
      @NonNull RelativeLayout settingIgnoreMediastoreContainer,
      @NonNull SwitchCompat settingIgnoreMediastoreSwitch,
      @NonNull RelativeLayout settingImmersiveContainer,
      @NonNull SwitchCompat settingImmersiveSwitch,
      @NonNull LinearLayout settingImportPlaylistContainer,
      @NonNull LinearLayout settingLanguageContainer,
      @NonNull LinearLayout settingLibraryCategoryContainer,
      @NonNull TextView settingLibraryCategoryText, @NonNull TextView settingLibraryTitle,
      @NonNull LinearLayout settingLockscreenContainer, @NonNull TextView settingLockscreenText,
      @NonNull RelativeLayout settingLrcFloatContainer,
      @NonNull SwitchCompat settingLrcFloatSwitch, @NonNull TextView settingLrcFloatTip,
      @NonNull LinearLayout settingLrcPriorityContainer, @NonNull TextView settingLrcTitle,
      @NonNull SwitchCompat settingNavaigationSwitch,
      @NonNull RelativeLayout settingNavigationContainer,
      @NonNull LinearLayout settingNotifyColorContainer,
      @NonNull SwitchCompat settingNotifySwitch, @NonNull TextView settingNotifyTitle,
      @NonNull TextView settingNowPlayingScreenText, @NonNull TextView settingOtherTitle,
      @NonNull TextView settingPlayTitle, @NonNull LinearLayout settingPlayerBackground,
      @NonNull LinearLayout settingPlayerBottomContainer, @NonNull TextView settingPlayerTitle,
      @NonNull RelativeLayout settingPrimaryColorContainer,
      @NonNull LinearLayout settingRestoreDeleteContainer,
      @NonNull LinearLayout settingScanContainer, @NonNull TextView settingScanText,
      @NonNull RelativeLayout settingScreenContainer, @NonNull SwitchCompat settingScreenSwitch,
      @NonNull RelativeLayout settingShakeContainer, @NonNull SwitchCompat settingShakeSwitch,
      @NonNull RelativeLayout settingStatusbarLrcContainer,
      @NonNull SwitchCompat settingStatusbarLrcSwitch, @NonNull ImageView settingUpdateArrow,
      @NonNull RelativeLayout settingUpdateContainer, @NonNull Toolbar toolbar) {
    // rootView and root receive the same reference, so the private and public views of the root
    // can never differ.
    this.rootView = rootView;
    this.root = root;
    this.settingAboutArrow = settingAboutArrow;
    this.settingAboutContainer = settingAboutContainer;
    this.settingAccentColorContainer = settingAccentColorContainer;
    this.settingAlbumCoverContainer = settingAlbumCoverContainer;
    this.settingAlbumCoverText = settingAlbumCoverText;
    this.settingAudioFocusContainer = settingAudioFocusContainer;
    this.settingAudioFocusSwitch = settingAudioFocusSwitch;
    this.settingAutoPlayHeadsetContainer = settingAutoPlayHeadsetContainer;
    this.settingBlackThemeContainer = settingBlackThemeContainer;
    this.settingBlackThemeSwitch = settingBlackThemeSwitch;
    this.settingBlacklistContainer = settingBlacklistContainer;
    this.settingBreakpointContainer = settingBreakpointContainer;
    this.settingBreakpointSwitch = settingBreakpointSwitch;
    this.settingClassicNotifyContainer = settingClassicNotifyContainer;
    this.settingClearContainer = settingClearContainer;
    this.settingClearText = settingClearText;
    this.settingColorAccentIndicator = settingColorAccentIndicator;
    this.settingColorPrimaryIndicator = settingColorPrimaryIndicator;
    this.settingColorTitle = settingColorTitle;
    this.settingCommonTitle = settingCommonTitle;
    this.settingCoverSourceContainer = settingCoverSourceContainer;
    this.settingCoverSourceText = settingCoverSourceText;
    this.settingCoverTitle = settingCoverTitle;
    this.settingDarkThemeContainer = settingDarkThemeContainer;
    this.settingDarkThemeText = settingDarkThemeText;
    this.settingDisplaynameContainer = settingDisplaynameContainer;
    this.settingDisplaynameSwitch = settingDisplaynameSwitch;
    this.settingEqArrow = settingEqArrow;
    this.settingEqContainer = settingEqContainer;
    this.settingExportPlaylistContainer = settingExportPlaylistContainer;
    this.settingFeedbackArrow = settingFeedbackArrow;
    this.settingFeedbackContainer = settingFeedbackContainer;
    this.settingFilterContainer = settingFilterContainer;
    this.settingForceSortContainer = settingForceSortContainer;
    this.settingForceSortSwitch = settingForceSortSwitch;
    this.settingIgnoreMediastoreContainer = settingIgnoreMediastoreContainer;
    this.settingIgnoreMediastoreSwitch = settingIgnoreMediastoreSwitch;
    this.settingImmersiveContainer = settingImmersiveContainer;
    this.settingImmersiveSwitch = settingImmersiveSwitch;
    this.settingImportPlaylistContainer = settingImportPlaylistContainer;
    this.settingLanguageContainer = settingLanguageContainer;
    this.settingLibraryCategoryContainer = settingLibraryCategoryContainer;
    this.settingLibraryCategoryText = settingLibraryCategoryText;
    this.settingLibraryTitle = settingLibraryTitle;
    this.settingLockscreenContainer = settingLockscreenContainer;
    this.settingLockscreenText = settingLockscreenText;
    this.settingLrcFloatContainer = settingLrcFloatContainer;
    this.settingLrcFloatSwitch = settingLrcFloatSwitch;
    this.settingLrcFloatTip = settingLrcFloatTip;
    this.settingLrcPriorityContainer = settingLrcPriorityContainer;
    this.settingLrcTitle = settingLrcTitle;
    this.settingNavaigationSwitch = settingNavaigationSwitch;
    this.settingNavigationContainer = settingNavigationContainer;
    this.settingNotifyColorContainer = settingNotifyColorContainer;
    this.settingNotifySwitch = settingNotifySwitch;
    this.settingNotifyTitle = settingNotifyTitle;
    this.settingNowPlayingScreenText = settingNowPlayingScreenText;
    this.settingOtherTitle = settingOtherTitle;
    this.settingPlayTitle = settingPlayTitle;
    this.settingPlayerBackground = settingPlayerBackground;
    this.settingPlayerBottomContainer = settingPlayerBottomContainer;
    this.settingPlayerTitle = settingPlayerTitle;
    this.settingPrimaryColorContainer = settingPrimaryColorContainer;
    this.settingRestoreDeleteContainer = settingRestoreDeleteContainer;
    this.settingScanContainer = settingScanContainer;
    this.settingScanText = settingScanText;
    this.settingScreenContainer = settingScreenContainer;
    this.settingScreenSwitch = settingScreenSwitch;
    this.settingShakeContainer = settingShakeContainer;
    this.settingShakeSwitch = settingShakeSwitch;
    this.settingStatusbarLrcContainer = settingStatusbarLrcContainer;
    this.settingStatusbarLrcSwitch = settingStatusbarLrcSwitch;
    this.settingUpdateArrow = settingUpdateArrow;
    this.settingUpdateContainer = settingUpdateContainer;
    this.toolbar = toolbar;
  }

  /**
   * Returns the inflated top-level LinearLayout. That is the view a caller hands to the screen or
   * adds to a container; the child fields all live inside it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Layout parameters on the root element are therefore
   * not resolved against any container until the caller adds the returned root somewhere.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only guides the root's layout parameters. Attachment is done
   * separately below, so the same path serves both attach and no-attach callers. With
   * attachToParent true, parent must be non-null, because parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asked to attach. This way inflate
    // returns the layout's own root rather than the parent, and bind then receives the
    // LinearLayout it expects.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching manually after inflation keeps the returned root the same in both cases. If
    // inflate attached it instead, it would return the parent, and the cast in bind would then
    // target the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind checks its children. If bind then throws because
    // an id is missing, the root stays attached to the parent.
    return bind(root);
  }

  /**
   * Resolves every required view by id in one pass. It returns a binding only when all are present
   * and otherwise throws, so callers never see a partly filled object. It suits a root inflated
   * elsewhere from the same layout, but that root must be a LinearLayout.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the last attempted id after a break.
    // The error message after the block reads it to name the missing view.
    int id;
    // Each failed lookup leaves this labelled block through break, which skips the constructor
    // call and lands on the throw. The only normal exit is the return at the end of the block.
    missingId: {
      // The cast happens before any lookup. A root of another class fails here with a
      // ClassCastException instead of the missing-id exception.
      LinearLayout root = (LinearLayout) rootView;
      // Each step sets id before searching, so that if the search fails, id already names the view
      // that was not found. Moving a lookup without its id assignment would make the error message
      // name the wrong view.
      id = R.id.setting_about_arrow;
      // findChildViewById returns null when rootView is not a ViewGroup or when none of its
      // descendants carries the id. The assignment also casts the result, so a view of another
      // class under this id throws a ClassCastException.
      ImageView settingAboutArrow = ViewBindings.findChildViewById(rootView, id);
      // Every view in this layout is treated as required. There is no optional branch, so a single
      // absent id stops the whole bind.
      if (settingAboutArrow == null) {
        break missingId;
      }

      id = R.id.setting_about_container;
      RelativeLayout settingAboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutContainer == null) {
        break missingId;
      }

      id = R.id.setting_accent_color_container;
      RelativeLayout settingAccentColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingAccentColorContainer == null) {
        break missingId;
      }

      id = R.id.setting_album_cover_container;
      LinearLayout settingAlbumCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingAlbumCoverContainer == null) {
        break missingId;
      }

      id = R.id.setting_album_cover_text;
      TextView settingAlbumCoverText = ViewBindings.findChildViewById(rootView, id);
      if (settingAlbumCoverText == null) {
        break missingId;
      }

      id = R.id.setting_audio_focus_container;
      RelativeLayout settingAudioFocusContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingAudioFocusContainer == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, sorted by id name. When several ids are
      // missing, only the first one in this order is reported. For example, if
      // setting_audio_focus_switch and toolbar are both absent, the message names
      // setting_audio_focus_switch.
      id = R.id.setting_audio_focus_switch;
      SwitchCompat settingAudioFocusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingAudioFocusSwitch == null) {
        break missingId;
      }

      id = R.id.setting_auto_play_headset_container;
      LinearLayout settingAutoPlayHeadsetContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoPlayHeadsetContainer == null) {
        break missingId;
      }

      id = R.id.setting_black_theme_container;
      RelativeLayout settingBlackThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingBlackThemeContainer == null) {
        break missingId;
      }

      id = R.id.setting_black_theme_switch;
      SwitchCompat settingBlackThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingBlackThemeSwitch == null) {
        break missingId;
      }

      id = R.id.setting_blacklist_container;
      LinearLayout settingBlacklistContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingBlacklistContainer == null) {
        break missingId;
      }

      id = R.id.setting_breakpoint_container;
      RelativeLayout settingBreakpointContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingBreakpointContainer == null) {
        break missingId;
      }

      id = R.id.setting_breakpoint_switch;
      SwitchCompat settingBreakpointSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingBreakpointSwitch == null) {
        break missingId;
      }

      id = R.id.setting_classic_notify_container;
      RelativeLayout settingClassicNotifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingClassicNotifyContainer == null) {
        break missingId;
      }

      id = R.id.setting_clear_container;
      RelativeLayout settingClearContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingClearContainer == null) {
        break missingId;
      }

      // TextViews are cast the same way as the containers. A subclass of TextView placed under
      // this id in the layout would still pass the cast.
      id = R.id.setting_clear_text;
      TextView settingClearText = ViewBindings.findChildViewById(rootView, id);
      if (settingClearText == null) {
        break missingId;
      }

      id = R.id.setting_color_accent_indicator;
      ImageView settingColorAccentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingColorAccentIndicator == null) {
        break missingId;
      }

      id = R.id.setting_color_primary_indicator;
      ImageView settingColorPrimaryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (settingColorPrimaryIndicator == null) {
        break missingId;
      }

      id = R.id.setting_color_title;
      TextView settingColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingColorTitle == null) {
        break missingId;
      }

      id = R.id.setting_common_title;
      TextView settingCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingCommonTitle == null) {
        break missingId;
      }

      id = R.id.setting_cover_source_container;
      LinearLayout settingCoverSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingCoverSourceContainer == null) {
        break missingId;
      }

      id = R.id.setting_cover_source_text;
      TextView settingCoverSourceText = ViewBindings.findChildViewById(rootView, id);
      if (settingCoverSourceText == null) {
        break missingId;
      }

      id = R.id.setting_cover_title;
      TextView settingCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingCoverTitle == null) {
        break missingId;
      }

      id = R.id.setting_dark_theme_container;
      LinearLayout settingDarkThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingDarkThemeContainer == null) {
        break missingId;
      }

      id = R.id.setting_dark_theme_text;
      TextView settingDarkThemeText = ViewBindings.findChildViewById(rootView, id);
      if (settingDarkThemeText == null) {
        break missingId;
      }

      id = R.id.setting_displayname_container;
      RelativeLayout settingDisplaynameContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaynameContainer == null) {
        break missingId;
      }

      id = R.id.setting_displayname_switch;
      SwitchCompat settingDisplaynameSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingDisplaynameSwitch == null) {
        break missingId;
      }

      // The arrow image and its container are separate ids and separate checks. A layout that
      // drops the arrow but keeps the container still fails here, before the container is looked
      // up.
      id = R.id.setting_eq_arrow;
      ImageView settingEqArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingEqArrow == null) {
        break missingId;
      }

      id = R.id.setting_eq_container;
      RelativeLayout settingEqContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingEqContainer == null) {
        break missingId;
      }

      id = R.id.setting_export_playlist_container;
      LinearLayout settingExportPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingExportPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.setting_feedback_arrow;
      ImageView settingFeedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedbackArrow == null) {
        break missingId;
      }

      id = R.id.setting_feedback_container;
      RelativeLayout settingFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.setting_filter_container;
      LinearLayout settingFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingFilterContainer == null) {
        break missingId;
      }

      id = R.id.setting_force_sort_container;
      RelativeLayout settingForceSortContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingForceSortContainer == null) {
        break missingId;
      }

      id = R.id.setting_force_sort_switch;
      SwitchCompat settingForceSortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingForceSortSwitch == null) {
        break missingId;
      }

      id = R.id.setting_ignore_mediastore_container;
      RelativeLayout settingIgnoreMediastoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingIgnoreMediastoreContainer == null) {
        break missingId;
      }

      // This switch is looked up after its container. If both are missing, the reported id is the
      // container's, set in the step above, not this one.
      id = R.id.setting_ignore_mediastore_switch;
      SwitchCompat settingIgnoreMediastoreSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingIgnoreMediastoreSwitch == null) {
        break missingId;
      }

      id = R.id.setting_immersive_container;
      RelativeLayout settingImmersiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingImmersiveContainer == null) {
        break missingId;
      }

      id = R.id.setting_immersive_switch;
      SwitchCompat settingImmersiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingImmersiveSwitch == null) {
        break missingId;
      }

      id = R.id.setting_import_playlist_container;
      LinearLayout settingImportPlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingImportPlaylistContainer == null) {
        break missingId;
      }

      id = R.id.setting_language_container;
      LinearLayout settingLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageContainer == null) {
        break missingId;
      }

      id = R.id.setting_library_category_container;
      LinearLayout settingLibraryCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLibraryCategoryContainer == null) {
        break missingId;
      }

      id = R.id.setting_library_category_text;
      TextView settingLibraryCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (settingLibraryCategoryText == null) {
        break missingId;
      }

      id = R.id.setting_library_title;
      TextView settingLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingLibraryTitle == null) {
        break missingId;
      }

      id = R.id.setting_lockscreen_container;
      LinearLayout settingLockscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLockscreenContainer == null) {
        break missingId;
      }

      id = R.id.setting_lockscreen_text;
      TextView settingLockscreenText = ViewBindings.findChildViewById(rootView, id);
      if (settingLockscreenText == null) {
        break missingId;
      }

      id = R.id.setting_lrc_float_container;
      RelativeLayout settingLrcFloatContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLrcFloatContainer == null) {
        break missingId;
      }

      id = R.id.setting_lrc_float_switch;
      SwitchCompat settingLrcFloatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingLrcFloatSwitch == null) {
        break missingId;
      }

      id = R.id.setting_lrc_float_tip;
      TextView settingLrcFloatTip = ViewBindings.findChildViewById(rootView, id);
      if (settingLrcFloatTip == null) {
        break missingId;
      }

      id = R.id.setting_lrc_priority_container;
      LinearLayout settingLrcPriorityContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLrcPriorityContainer == null) {
        break missingId;
      }

      id = R.id.setting_lrc_title;
      TextView settingLrcTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingLrcTitle == null) {
        break missingId;
      }

      // setting_navaigation_switch sorts before setting_navigation_container, so this switch is
      // checked before the container that follows it. That order only decides which id is named
      // when both are missing.
      id = R.id.setting_navaigation_switch;
      SwitchCompat settingNavaigationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingNavaigationSwitch == null) {
        break missingId;
      }

      id = R.id.setting_navigation_container;
      RelativeLayout settingNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingNavigationContainer == null) {
        break missingId;
      }

      id = R.id.setting_notify_color_container;
      LinearLayout settingNotifyColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyColorContainer == null) {
        break missingId;
      }

      id = R.id.setting_notify_switch;
      SwitchCompat settingNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingNotifySwitch == null) {
        break missingId;
      }

      id = R.id.setting_notify_title;
      TextView settingNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingNotifyTitle == null) {
        break missingId;
      }

      id = R.id.setting_now_playing_screen_text;
      TextView settingNowPlayingScreenText = ViewBindings.findChildViewById(rootView, id);
      if (settingNowPlayingScreenText == null) {
        break missingId;
      }

      id = R.id.setting_other_title;
      TextView settingOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingOtherTitle == null) {
        break missingId;
      }

      id = R.id.setting_play_title;
      TextView settingPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout. Changing this element to another layout class in the XML would
      // make this assignment throw a ClassCastException during bind.
      id = R.id.setting_player_background;
      LinearLayout settingPlayerBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerBackground == null) {
        break missingId;
      }

      id = R.id.setting_player_bottom_container;
      LinearLayout settingPlayerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerBottomContainer == null) {
        break missingId;
      }

      id = R.id.setting_player_title;
      TextView settingPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingPlayerTitle == null) {
        break missingId;
      }

      id = R.id.setting_primary_color_container;
      RelativeLayout settingPrimaryColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingPrimaryColorContainer == null) {
        break missingId;
      }

      id = R.id.setting_restore_delete_container;
      LinearLayout settingRestoreDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingRestoreDeleteContainer == null) {
        break missingId;
      }

      id = R.id.setting_scan_container;
      LinearLayout settingScanContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingScanContainer == null) {
        break missingId;
      }

      id = R.id.setting_scan_text;
      TextView settingScanText = ViewBindings.findChildViewById(rootView, id);
      if (settingScanText == null) {
        break missingId;
      }

      id = R.id.setting_screen_container;
      RelativeLayout settingScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenContainer == null) {
        break missingId;
      }

      id = R.id.setting_screen_switch;
      SwitchCompat settingScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingScreenSwitch == null) {
        break missingId;
      }

      id = R.id.setting_shake_container;
      RelativeLayout settingShakeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingShakeContainer == null) {
        break missingId;
      }

      id = R.id.setting_shake_switch;
      SwitchCompat settingShakeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingShakeSwitch == null) {
        break missingId;
      }

      id = R.id.setting_statusbar_lrc_container;
      RelativeLayout settingStatusbarLrcContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingStatusbarLrcContainer == null) {
        break missingId;
      }

      id = R.id.setting_statusbar_lrc_switch;
      SwitchCompat settingStatusbarLrcSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingStatusbarLrcSwitch == null) {
        break missingId;
      }

      // The last few lookups follow the same pattern. A missing id here is reported only after all
      // earlier ids have been found, so a late failure means everything before it bound
      // successfully.
      id = R.id.setting_update_arrow;
      ImageView settingUpdateArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingUpdateArrow == null) {
        break missingId;
      }

      id = R.id.setting_update_container;
      RelativeLayout settingUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingUpdateContainer == null) {
        break missingId;
      }

      // The toolbar id is checked last. Its cast requires the AppCompat Toolbar class, so a
      // framework Toolbar in the layout fails here even though the id is present.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. rootView is cast again for
      // the private root, so the same LinearLayout is passed twice and the argument list must stay
      // in the constructor's parameter order.
      return new ActivitySettingBinding((LinearLayout) rootView, root, settingAboutArrow,
          settingAboutContainer, settingAccentColorContainer, settingAlbumCoverContainer,
          settingAlbumCoverText, settingAudioFocusContainer, settingAudioFocusSwitch,
          settingAutoPlayHeadsetContainer, settingBlackThemeContainer, settingBlackThemeSwitch,
          settingBlacklistContainer, settingBreakpointContainer, settingBreakpointSwitch,
          settingClassicNotifyContainer, settingClearContainer, settingClearText,
          settingColorAccentIndicator, settingColorPrimaryIndicator, settingColorTitle,
          settingCommonTitle, settingCoverSourceContainer, settingCoverSourceText,
          settingCoverTitle, settingDarkThemeContainer, settingDarkThemeText,
          settingDisplaynameContainer, settingDisplaynameSwitch, settingEqArrow, settingEqContainer,
          settingExportPlaylistContainer, settingFeedbackArrow, settingFeedbackContainer,
          settingFilterContainer, settingForceSortContainer, settingForceSortSwitch,
          settingIgnoreMediastoreContainer, settingIgnoreMediastoreSwitch, settingImmersiveContainer,
          settingImmersiveSwitch, settingImportPlaylistContainer, settingLanguageContainer,
          settingLibraryCategoryContainer, settingLibraryCategoryText, settingLibraryTitle,
          settingLockscreenContainer, settingLockscreenText, settingLrcFloatContainer,
          settingLrcFloatSwitch, settingLrcFloatTip, settingLrcPriorityContainer, settingLrcTitle,
          settingNavaigationSwitch, settingNavigationContainer, settingNotifyColorContainer,
          settingNotifySwitch, settingNotifyTitle, settingNowPlayingScreenText, settingOtherTitle,
          settingPlayTitle, settingPlayerBackground, settingPlayerBottomContainer,
          settingPlayerTitle, settingPrimaryColorContainer, settingRestoreDeleteContainer,
          settingScanContainer, settingScanText, settingScreenContainer, settingScreenSwitch,
          settingShakeContainer, settingShakeSwitch, settingStatusbarLrcContainer,
          settingStatusbarLrcSwitch, settingUpdateArrow, settingUpdateContainer, toolbar);
    }
    // Reached only through a break, so id holds the resource that was not found. getResourceName
    // returns a name of the form package:type/entry, for example
    // cn.mellator.dofunmusic:id/toolbar, which reads more clearly than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every caller either gets a complete binding or an
    // exception that names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
