/*
 * Keeps typed references to the views of the small app widget layout so callers need no repeated
 * id lookups. A caller either inflates the layout through inflate, which passes the new root to
 * bind, or hands an already inflated root straight to bind. bind looks up thirteen child views by
 * id in a fixed order and builds the instance only when every one is found. The first missing view
 * stops it with a NullPointerException that names that view's resource. All references are final
 * and set once by the private constructor.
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

public final class AppWidgetSmallBinding {
    /**
     * Root of the layout as bind received it; bind casts it to FrameLayout, so a root of any other
     * class fails there with a ClassCastException.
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
     * Private, so instances come only from bind, which has already checked each view for null
     * before calling; arguments follow the field order.
     */
    private AppWidgetSmallBinding(@NonNull FrameLayout rootView, @NonNull TextView appwidgetArtist,
            @NonNull ImageView appwidgetClickable, @NonNull ImageView appwidgetImage,
            @NonNull ImageButton appwidgetLove, @NonNull ImageButton appwidgetModel,
            @NonNull ImageButton appwidgetNext, @NonNull ImageButton appwidgetPrev,
            @NonNull TextView appwidgetProgress, @NonNull ProgressBar appwidgetSeekbar,
            @NonNull ImageButton appwidgetSkin, @NonNull ImageButton appwidgetTimer,
            @NonNull TextView appwidgetTitle, @NonNull ImageButton appwidgetToggle) {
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
     * Returns the stored root itself, the view a caller adds to a container or sets as content.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout attributes get no container to build
     * layout params from; same as inflate(inflater, null, false).
     */
    @NonNull
    public static AppWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build suitable layout params for the root even though
     * attaching happens later; if attachToParent is true, parent must not be null or addView
     * throws a NullPointerException.
     */
    @NonNull
    public static AppWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root rather than parent, and bind needs
        // that root.
        View root = inflater.inflate(R.layout.app_widget_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the order below, so the error names only the first absent one: if
     * appwidget_love and appwidget_timer are both missing, the message names appwidget_love.
     */
    @NonNull
    public static AppWidgetSmallBinding bind(@NonNull View rootView) {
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

            // Reached only after all thirteen lookups returned a view.
            return new AppWidgetSmallBinding((FrameLayout) rootView, appwidgetArtist,
                    appwidgetClickable, appwidgetImage, appwidgetLove, appwidgetModel,
                    appwidgetNext, appwidgetPrev, appwidgetProgress, appwidgetSeekbar,
                    appwidgetSkin, appwidgetTimer, appwidgetTitle, appwidgetToggle);
        }
        // getResourceName turns the int id into package:type/entry form, such as
        // cn.mellator.dofunmusic:id/appwidget_love, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
