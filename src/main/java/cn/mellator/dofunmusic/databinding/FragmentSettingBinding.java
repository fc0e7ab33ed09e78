/*
 * Gives typed references to the views of the fragment_setting layout. Both inflate overloads end
 * in bind, and a caller can also pass an existing root straight to bind. bind looks up each
 * required id beneath the root in a fixed order. It stops at the first id that is absent and
 * throws a NullPointerException naming it. Only when every lookup succeeds does it call the
 * private constructor, so each public field holds a non-null view. The layout_problems view is
 * exposed as its own LayoutCommonProblemsBinding rather than as a plain view, and the root must be
 * a RelativeLayout.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every view reference is final and is assigned once in the constructor,
 * so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentSettingBinding {
    /**
     * Kept private and reached only through getRoot; it is the view given to bind, after the cast
     * to RelativeLayout succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View autoEnterPlayerDivider;

    @NonNull
    public final SwitchCompat autoEnterPlayerSwitcher;

    @NonNull
    public final View autoPlayDivider;

    @NonNull
    public final TextView autoPlayNameTv;

    @NonNull
    public final View autoPlayNextListDivider;

    @NonNull
    public final TextView autoPlayNextListNameTv;

    @NonNull
    public final SwitchCompat autoPlayNextListSwitcher;

    @NonNull
    public final SwitchCompat autoPlaySwitcher;

    @NonNull
    public final TextView autoStartContentTv;

    @NonNull
    public final View autoStartDivider;

    @NonNull
    public final TextView autoStartNameTv;

    @NonNull
    public final SwitchCompat autoStartSwitcher;

    @NonNull
    public final AppCompatImageView back;

    /**
     * divider1 to divider5 correspond to the ids divider_1 to divider_5; the underscore exists
     * only in the resource names.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final AppCompatImageView ivQuestion;

    @NonNull
    public final RelativeLayout layoutAutoEnterPlayer;

    @NonNull
    public final RelativeLayout layoutAutoPlay;

    @NonNull
    public final RelativeLayout layoutAutoPlayNextList;

    @NonNull
    public final RelativeLayout layoutAutoStart;

    @NonNull
    public final RelativeLayout layoutMirror;

    /**
     * A nested binding built from the view with id layout_problems, so the views inside that
     * layout are reached through this object and not as fields of this class.
     */
    @NonNull
    public final LayoutCommonProblemsBinding layoutProblems;

    @NonNull
    public final RelativeLayout layoutStatus;

    @NonNull
    public final View mirrorModeDivider;

    @NonNull
    public final SwitchCompat mirrorModeSwitcher;

    /**
     * The view with id parent found beneath the root. It is not the ViewGroup argument of inflate,
     * and it is never rootView itself, because lookups search only the root's descendants.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final View statusModeDivider;

    @NonNull
    public final SwitchCompat statusModeSwitcher;

    @NonNull
    public final TextView tvAboutUs;

    @NonNull
    public final TextView tvAutoEnterPlayer;

    @NonNull
    public final TextView tvDisplaySet;

    @NonNull
    public final TextView tvEqualizerSet;

    @NonNull
    public final TextView tvFolderScan;

    @NonNull
    public final TextView tvMirrorMode;

    @NonNull
    public final TextView tvPlaySetting;

    @NonNull
    public final TextView tvSet;

    @NonNull
    public final TextView tvStatusMode;

    private FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull View autoEnterPlayerDivider,
            @NonNull SwitchCompat autoEnterPlayerSwitcher, @NonNull View autoPlayDivider,
            @NonNull TextView autoPlayNameTv, @NonNull View autoPlayNextListDivider,
            @NonNull TextView autoPlayNextListNameTv, @NonNull SwitchCompat autoPlayNextListSwitcher,
            @NonNull SwitchCompat autoPlaySwitcher, @NonNull TextView autoStartContentTv,
            @NonNull View autoStartDivider, @NonNull TextView autoStartNameTv,
            @NonNull SwitchCompat autoStartSwitcher, @NonNull AppCompatImageView back,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull View divider4, @NonNull View divider5,
            @NonNull AppCompatImageView ivQuestion, @NonNull RelativeLayout layoutAutoEnterPlayer,
            @NonNull RelativeLayout layoutAutoPlay,
            @NonNull RelativeLayout layoutAutoPlayNextList,
            @NonNull RelativeLayout layoutAutoStart, @NonNull RelativeLayout layoutMirror,
            @NonNull LayoutCommonProblemsBinding layoutProblems,
            @NonNull RelativeLayout layoutStatus, @NonNull View mirrorModeDivider,
            @NonNull SwitchCompat mirrorModeSwitcher, @NonNull RelativeLayout parent,
            @NonNull View statusModeDivider, @NonNull SwitchCompat statusModeSwitcher,
            @NonNull TextView tvAboutUs, @NonNull TextView tvAutoEnterPlayer,
            @NonNull TextView tvDisplaySet, @NonNull TextView tvEqualizerSet,
            @NonNull TextView tvFolderScan, @NonNull TextView tvMirrorMode,
            @NonNull TextView tvPlaySetting, @NonNull TextView tvSet,
            @NonNull TextView tvStatusMode) {
        this.rootView = rootView;
        this.autoEnterPlayerDivider = autoEnterPlayerDivider;
        this.autoEnterPlayerSwitcher = autoEnterPlayerSwitcher;
        this.autoPlayDivider = autoPlayDivider;
        this.autoPlayNameTv = autoPlayNameTv;
        this.autoPlayNextListDivider = autoPlayNextListDivider;
        this.autoPlayNextListNameTv = autoPlayNextListNameTv;
        this.autoPlayNextListSwitcher = autoPlayNextListSwitcher;
        this.autoPlaySwitcher = autoPlaySwitcher;
        this.autoStartContentTv = autoStartContentTv;
        this.autoStartDivider = autoStartDivider;
        this.autoStartNameTv = autoStartNameTv;
        this.autoStartSwitcher = autoStartSwitcher;
        this.back = back;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.ivQuestion = ivQuestion;
        this.layoutAutoEnterPlayer = layoutAutoEnterPlayer;
        this.layoutAutoPlay = layoutAutoPlay;
        this.layoutAutoPlayNextList = layoutAutoPlayNextList;
        this.layoutAutoStart = layoutAutoStart;
        this.layoutMirror = layoutMirror;
        this.layoutProblems = layoutProblems;
        this.layoutStatus = layoutStatus;
        this.mirrorModeDivider = mirrorModeDivider;
        this.mirrorModeSwitcher = mirrorModeSwitcher;
        this.parent = parent;
        this.statusModeDivider = statusModeDivider;
        this.statusModeSwitcher = statusModeSwitcher;
        this.tvAboutUs = tvAboutUs;
        this.tvAutoEnterPlayer = tvAutoEnterPlayer;
        this.tvDisplaySet = tvDisplaySet;
        this.tvEqualizerSet = tvEqualizerSet;
        this.tvFolderScan = tvFolderScan;
        this.tvMirrorMode = tvMirrorMode;
        this.tvPlaySetting = tvPlaySetting;
        this.tvSet = tvSet;
        this.tvStatusMode = tvStatusMode;
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout on every call, so the fragment can use it as its view
        // and still keep the binding for field access.
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no ViewGroup from which to build layout params for
        // the root. The root's layout_ attributes from the XML are therefore not applied, and the
        // view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent is passed so the root receives layout params suited to that container.
        // Attachment is deferred by passing false, and is then decided only by attachToParent.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // bind runs after attachment, so if a required view is missing, the exception is thrown
        // while the root is already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A labeled block replaces deeply nested ifs. Any failed lookup breaks out past the
        // return, to the code after the block, where id still holds the id that failed.
        missingId: {
            id = R.id.auto_enter_player_divider;
            // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup, so
            // binding a leaf view fails at this first id. Otherwise it searches only the children
            // and their descendants.
            View autoEnterPlayerDivider = ViewBindings.findChildViewById(rootView, id);
            if (autoEnterPlayerDivider == null) {
                break missingId;
            }

            id = R.id.auto_enter_player_switcher;
            // The generic lookup result is cast to SwitchCompat at this assignment. A view with
            // this id but of another class throws ClassCastException instead of being reported as
            // missing.
            SwitchCompat autoEnterPlayerSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (autoEnterPlayerSwitcher == null) {
                break missingId;
            }

            id = R.id.auto_play_divider;
            View autoPlayDivider = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayDivider == null) {
                break missingId;
            }

            id = R.id.auto_play_name_tv;
            TextView autoPlayNameTv = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayNameTv == null) {
                break missingId;
            }

            id = R.id.auto_play_next_list_divider;
            View autoPlayNextListDivider = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayNextListDivider == null) {
                break missingId;
            }

            id = R.id.auto_play_next_list_name_tv;
            TextView autoPlayNextListNameTv = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayNextListNameTv == null) {
                break missingId;
            }

            id = R.id.auto_play_next_list_switcher;
            SwitchCompat autoPlayNextListSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayNextListSwitcher == null) {
                break missingId;
            }

            id = R.id.auto_play_switcher;
            SwitchCompat autoPlaySwitcher = ViewBindings.findChildViewById(rootView, id);
            if (autoPlaySwitcher == null) {
                break missingId;
            }

            id = R.id.auto_start_content_tv;
            TextView autoStartContentTv = ViewBindings.findChildViewById(rootView, id);
            if (autoStartContentTv == null) {
                break missingId;
            }

            id = R.id.auto_start_divider;
            View autoStartDivider = ViewBindings.findChildViewById(rootView, id);
            if (autoStartDivider == null) {
                break missingId;
            }

            id = R.id.auto_start_name_tv;
            TextView autoStartNameTv = ViewBindings.findChildViewById(rootView, id);
            if (autoStartNameTv == null) {
                break missingId;
            }

            id = R.id.auto_start_switcher;
            SwitchCompat autoStartSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (autoStartSwitcher == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            // Lookups run in this order and only the first absent id is reported. If divider_2 and
            // divider_4 are both missing, id equals R.id.divider_2 when the break fires, and
            // divider_4 is never checked.
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.divider_4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.divider_5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.iv_question;
            AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.layout_auto_enter_player;
            RelativeLayout layoutAutoEnterPlayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoEnterPlayer == null) {
                break missingId;
            }

            id = R.id.layout_auto_play;
            RelativeLayout layoutAutoPlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoPlay == null) {
                break missingId;
            }

            id = R.id.layout_auto_play_next_list;
            RelativeLayout layoutAutoPlayNextList = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoPlayNextList == null) {
                break missingId;
            }

            id = R.id.layout_auto_start;
            RelativeLayout layoutAutoStart = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoStart == null) {
                break missingId;
            }

            id = R.id.layout_mirror;
            RelativeLayout layoutMirror = ViewBindings.findChildViewById(rootView, id);
            if (layoutMirror == null) {
                break missingId;
            }

            id = R.id.layout_problems;
            // Held as a plain View because only the included layout's root is needed here; its own
            // children are resolved by the nested bind below.
            View layoutProblems = ViewBindings.findChildViewById(rootView, id);
            if (layoutProblems == null) {
                break missingId;
            }
            // The nested bind can throw for a view missing inside layout_problems. That happens
            // before layout_status and the later ids are checked, so such an error names an inner
            // id even if later ids here are also absent.
            LayoutCommonProblemsBinding binding_layoutProblems = LayoutCommonProblemsBinding.bind(layoutProblems);

            id = R.id.layout_status;
            RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.mirror_mode_divider;
            View mirrorModeDivider = ViewBindings.findChildViewById(rootView, id);
            if (mirrorModeDivider == null) {
                break missingId;
            }

            id = R.id.mirror_mode_switcher;
            SwitchCompat mirrorModeSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (mirrorModeSwitcher == null) {
                break missingId;
            }

            // This local parent is the RelativeLayout with id parent. It is unrelated to the
            // ViewGroup parameter of inflate, which is not in scope here.
            id = R.id.parent;
            RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.status_mode_divider;
            View statusModeDivider = ViewBindings.findChildViewById(rootView, id);
            if (statusModeDivider == null) {
                break missingId;
            }

            id = R.id.status_mode_switcher;
            SwitchCompat statusModeSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (statusModeSwitcher == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_auto_enter_player;
            TextView tvAutoEnterPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoEnterPlayer == null) {
                break missingId;
            }

            id = R.id.tv_display_set;
            TextView tvDisplaySet = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplaySet == null) {
                break missingId;
            }

            id = R.id.tv_equalizer_set;
            TextView tvEqualizerSet = ViewBindings.findChildViewById(rootView, id);
            if (tvEqualizerSet == null) {
                break missingId;
            }

            id = R.id.tv_folder_scan;
            TextView tvFolderScan = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderScan == null) {
                break missingId;
            }

            id = R.id.tv_mirror_mode;
            TextView tvMirrorMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMirrorMode == null) {
                break missingId;
            }

            id = R.id.tv_play_setting;
            TextView tvPlaySetting = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaySetting == null) {
                break missingId;
            }

            id = R.id.tv_set;
            TextView tvSet = ViewBindings.findChildViewById(rootView, id);
            if (tvSet == null) {
                break missingId;
            }

            // This is the last required lookup; once it succeeds, no break remains and control
            // reaches the return below.
            id = R.id.tv_status_mode;
            TextView tvStatusMode = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusMode == null) {
                break missingId;
            }

            // The cast requires the root of fragment_setting to be a RelativeLayout, otherwise
            // ClassCastException is thrown here after all lookups passed. Arguments must follow
            // the constructor's parameter order exactly. Many share the types View or TextView, so
            // swapping two of them compiles and silently binds fields to the wrong views.
            return new FragmentSettingBinding((RelativeLayout) rootView, autoEnterPlayerDivider,
                    autoEnterPlayerSwitcher, autoPlayDivider, autoPlayNameTv,
                    autoPlayNextListDivider, autoPlayNextListNameTv, autoPlayNextListSwitcher,
                    autoPlaySwitcher, autoStartContentTv, autoStartDivider, autoStartNameTv,
                    autoStartSwitcher, back, divider1, divider2, divider3, divider4, divider5,
                    ivQuestion, layoutAutoEnterPlayer, layoutAutoPlay, layoutAutoPlayNextList,
                    layoutAutoStart, layoutMirror, binding_layoutProblems, layoutStatus,
                    mirrorModeDivider, mirrorModeSwitcher, parent, statusModeDivider,
                    statusModeSwitcher, tvAboutUs, tvAutoEnterPlayer, tvDisplaySet,
                    tvEqualizerSet, tvFolderScan, tvMirrorMode, tvPlaySetting, tvSet,
                    tvStatusMode);
        }
        // Reached only through a break, since the block otherwise returns. The id is turned into a
        // name only on this failure path, so a successful bind never queries Resources.
        // getResourceName gives the full form, such as package:id/tv_set.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the resource name, for example
        // "Missing required view with ID: " followed by that package:id/tv_set form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
