/*
 * Binds the app_widget_medium_transparent layout to typed fields. It has the same thirteen
 * children, types and lookup order as AppWidgetMediumBinding and differs only in the layout
 * resource it inflates. The root is a FrameLayout; the children are artist, progress and title
 * TextViews, clickable and image ImageViews, a seekbar ProgressBar and seven ImageButtons. inflate
 * creates the layout, optionally adds it to a parent and hands the root to bind. bind either
 * returns a binding with every view set or throws a NullPointerException naming the first id it
 * could not find.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class AppWidgetMediumTransparentBinding {
    /**
     * Private; callers reach it through getRoot, typed as the FrameLayout produced by the cast in
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView appwidgetArtist;

    @NonNull
    public final ImageView appwidgetClickable;

    @NonNull
    public final ImageView appwidgetImage;

    @NonNull
    public final ImageButton appwidgetLove;

    @NonNull
    public final ImageButton appwidgetModel;

    @NonNull
    public final ImageButton appwidgetNext;

    @NonNull
    public final ImageButton appwidgetPrev;

    @NonNull
    public final TextView appwidgetProgress;

    @NonNull
    public final ProgressBar appwidgetSeekbar;

    @NonNull
    public final ImageButton appwidgetSkin;

    @NonNull
    public final ImageButton appwidgetTimer;

    /**
     * Present here as in AppWidgetMediumBinding but absent from AppWidgetBigBinding, so this
     * layout must contain an appwidget_title child or bind fails.
     */
    @NonNull
    public final TextView appwidgetTitle;

    @NonNull
    public final ImageButton appwidgetToggle;

    private AppWidgetMediumTransparentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView appwidgetArtist,
            @NonNull ImageView appwidgetClickable,
            @NonNull ImageView appwidgetImage,
            @NonNull ImageButton appwidgetLove,
            @NonNull ImageButton appwidgetModel,
            @NonNull ImageButton appwidgetNext,
            @NonNull ImageButton appwidgetPrev,
            @NonNull TextView appwidgetProgress,
            @NonNull ProgressBar appwidgetSeekbar,
            @NonNull ImageButton appwidgetSkin,
            @NonNull ImageButton appwidgetTimer,
            @NonNull TextView appwidgetTitle,
            @NonNull ImageButton appwidgetToggle) {
        this.rootView = rootView;
        this.appwidgetArtist = appwidgetArtist;
        this.appwidgetClickable = appwidgetClickable;
        this.appwidgetImage = appwidgetImage;
        this.appwidgetLove = appwidgetLove;
        this.appwidgetModel = appwidgetModel;
        this.appwidgetNext = appwidgetNext;
        this.appwidgetPrev = appwidgetPrev;
        this.appwidgetProgress = appwidgetProgress;
        this.appwidgetSeekbar = appwidgetSeekbar;
        this.appwidgetSkin = appwidgetSkin;
        this.appwidgetTimer = appwidgetTimer;
        this.appwidgetTitle = appwidgetTitle;
        this.appwidgetToggle = appwidgetToggle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppWidgetMediumTransparentBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A null lookup leaves this labeled block early, skipping the return so the code after the
        // block runs with id equal to the id that was not found.
        missingId: {
            id = R.id.appwidget_artist;
            // The generic lookup's type comes from this local, so a view of an unrelated class
            // under this id throws ClassCastException at this point instead of reaching the
            // missing-view message.
            TextView appwidgetArtist = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetArtist == null) {
                break missingId;
            }

            id = R.id.appwidget_clickable;
            ImageView appwidgetClickable = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetClickable == null) {
                break missingId;
            }

            id = R.id.appwidget_image;
            ImageView appwidgetImage = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetImage == null) {
                break missingId;
            }

            id = R.id.appwidget_love;
            ImageButton appwidgetLove = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetLove == null) {
                break missingId;
            }

            id = R.id.appwidget_model;
            ImageButton appwidgetModel = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetModel == null) {
                break missingId;
            }

            id = R.id.appwidget_next;
            ImageButton appwidgetNext = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetNext == null) {
                break missingId;
            }

            id = R.id.appwidget_prev;
            ImageButton appwidgetPrev = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetPrev == null) {
                break missingId;
            }

            id = R.id.appwidget_progress;
            TextView appwidgetProgress = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetProgress == null) {
                break missingId;
            }

            id = R.id.appwidget_seekbar;
            ProgressBar appwidgetSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetSeekbar == null) {
                break missingId;
            }

            id = R.id.appwidget_skin;
            ImageButton appwidgetSkin = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetSkin == null) {
                break missingId;
            }

            id = R.id.appwidget_timer;
            ImageButton appwidgetTimer = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetTimer == null) {
                break missingId;
            }

            // Looked up after timer and before toggle, so when both title and toggle are missing,
            // the exception names appwidget_title.
            id = R.id.appwidget_title;
            TextView appwidgetTitle = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetTitle == null) {
                break missingId;
            }

            id = R.id.appwidget_toggle;
            ImageButton appwidgetToggle = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetToggle == null) {
                break missingId;
            }

            // All thirteen lookups succeeded; the cast requires the root given to bind to be a
            // FrameLayout.
            return new AppWidgetMediumTransparentBinding((FrameLayout) rootView, appwidgetArtist,
                    appwidgetClickable, appwidgetImage, appwidgetLove, appwidgetModel, appwidgetNext,
                    appwidgetPrev, appwidgetProgress, appwidgetSeekbar, appwidgetSkin, appwidgetTimer,
                    appwidgetTitle, appwidgetToggle);
        }
        // Example: if only appwidget_toggle, the last id, is missing, all twelve earlier lookups
        // succeed, id ends as R.id.appwidget_toggle, and the message carries its full name in
        // package:id/appwidget_toggle form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppWidgetMediumTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot generate layout params, so the root comes back
        // with none taken from its layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWidgetMediumTransparentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent with attachToRoot false yields layout params matching parent,
        // while the actual attach is left to the check below.
        View root = inflater.inflate(R.layout.app_widget_medium_transparent, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is invoked on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
