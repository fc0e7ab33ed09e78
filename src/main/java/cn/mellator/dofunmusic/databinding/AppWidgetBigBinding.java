/*
 * Binds the app_widget_big layout, a FrameLayout root with twelve required children. These are the
 * artist and progress TextViews, the clickable and image ImageViews, a seekbar ProgressBar, and
 * seven ImageButtons: love, model, next, prev, skin, timer and toggle. inflate builds the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks the children up one by
 * one in alphabetical id order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first missing id. Unlike the medium bindings it has no
 * appwidget_title lookup, so a layout without that id still binds.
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

public final class AppWidgetBigBinding {
    /**
     * Kept private and exposed through getRoot, typed as the FrameLayout that bind casts its
     * argument to.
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
    public final ImageButton appwidgetToggle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private AppWidgetBigBinding(@NonNull FrameLayout rootView, @NonNull TextView appwidgetArtist,
            @NonNull ImageView appwidgetClickable, @NonNull ImageView appwidgetImage,
            @NonNull ImageButton appwidgetLove, @NonNull ImageButton appwidgetModel,
            @NonNull ImageButton appwidgetNext, @NonNull ImageButton appwidgetPrev,
            @NonNull TextView appwidgetProgress, @NonNull ProgressBar appwidgetSeekbar,
            @NonNull ImageButton appwidgetSkin, @NonNull ImageButton appwidgetTimer,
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
        this.appwidgetToggle = appwidgetToggle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppWidgetBigBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw with id left at the lookup that failed.
        missingId: {
            id = R.id.appwidget_artist;
            // findChildViewById infers its result type from the local variable. A view of an
            // unrelated class at this id therefore raises ClassCastException here rather than the
            // missing-view exception.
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

            id = R.id.appwidget_toggle;
            ImageButton appwidgetToggle = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetToggle == null) {
                break missingId;
            }

            // All twelve checks passed; the cast assumes the root is a FrameLayout.
            return new AppWidgetBigBinding((FrameLayout) rootView, appwidgetArtist,
                    appwidgetClickable, appwidgetImage, appwidgetLove, appwidgetModel, appwidgetNext,
                    appwidgetPrev, appwidgetProgress, appwidgetSeekbar, appwidgetSkin, appwidgetTimer,
                    appwidgetToggle);
        }
        // Example: if only appwidget_skin is absent, the nine earlier lookups succeed and id is
        // R.id.appwidget_skin. The message ends with its full name in package:id/appwidget_skin
        // form, and timer and toggle are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppWidgetBigBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the returned
        // root carries none taken from its layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppWidgetBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root params suited to parent,
        // while leaving the attaching to the check below.
        View root = inflater.inflate(R.layout.app_widget_big, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
