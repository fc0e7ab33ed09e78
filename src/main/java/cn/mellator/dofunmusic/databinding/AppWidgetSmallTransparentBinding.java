/*
 * Gives typed access to the views of the transparent small app widget layout, with the same
 * thirteen view ids and view types as the plain small widget binding. inflate builds the layout
 * from its own resource and hands the root to bind. bind finds each child view by id in a fixed
 * order and creates the instance only when none is missing. If one is absent, it throws a
 * NullPointerException that names the first id that failed. Every reference is final, set once by
 * the private constructor, and never reassigned.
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

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class AppWidgetSmallTransparentBinding {
    /**
     * The root view passed to bind; it must be a FrameLayout, since bind casts it without checking
     * first.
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

    @NonNull
    public final TextView appwidgetTitle;

    @NonNull
    public final ImageButton appwidgetToggle;

    /**
     * Only bind calls this, after confirming each view exists, so every field is non-null from the
     * start.
     */
    private AppWidgetSmallTransparentBinding(@NonNull FrameLayout rootView,
            @NonNull TextView appwidgetArtist, @NonNull ImageView appwidgetClickable,
            @NonNull ImageView appwidgetImage, @NonNull ImageButton appwidgetLove,
            @NonNull ImageButton appwidgetModel, @NonNull ImageButton appwidgetNext,
            @NonNull ImageButton appwidgetPrev, @NonNull TextView appwidgetProgress,
            @NonNull ProgressBar appwidgetSeekbar, @NonNull ImageButton appwidgetSkin,
            @NonNull ImageButton appwidgetTimer, @NonNull TextView appwidgetTitle,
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

    /**
     * Returns the same root that bind stored.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    @NonNull
    public static AppWidgetSmallTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the root is added to parent after inflation, so parent must be
     * non-null in that case or addView throws a NullPointerException.
     */
    @NonNull
    public static AppWidgetSmallTransparentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the root layout params from parent
        // and still returns the root itself.
        View root = inflater.inflate(R.layout.app_widget_small_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is assigned before its lookup, so when a lookup returns null the label break leaves
     * id holding exactly the view that was not found; with appwidget_clickable missing, the
     * message names appwidget_clickable even if later ids are missing too.
     */
    @NonNull
    public static AppWidgetSmallTransparentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        missingId: {
            id = R.id.appwidget_artist;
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

            // Reached only when every lookup above succeeded; a root that is not a FrameLayout
            // fails here with a ClassCastException.
            return new AppWidgetSmallTransparentBinding((FrameLayout) rootView, appwidgetArtist,
                    appwidgetClickable, appwidgetImage, appwidgetLove, appwidgetModel, appwidgetNext,
                    appwidgetPrev, appwidgetProgress, appwidgetSeekbar, appwidgetSkin, appwidgetTimer,
                    appwidgetTitle, appwidgetToggle);
        }
        // getResourceName turns the int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
