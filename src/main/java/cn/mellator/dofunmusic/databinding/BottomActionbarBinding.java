/*
 * Binds the views of the bottom_actionbar layout to typed final fields. inflate builds the tree
 * and calls bind, which finds each required child by ID in a fixed order. bind stops at the first
 * missing child and throws with its resource name; otherwise it passes all views to the private
 * constructor. The root must be a LinearLayout and is stored both as bottomActionbarRoot and as
 * the value getRoot returns.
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

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class BottomActionbarBinding {

    /**
     * A child RelativeLayout found by ID bottom_action_bar. It is a different view from
     * bottomActionbarRoot, which is the root itself.
     */
    @NonNull
    public final RelativeLayout bottomActionBar;

    /**
     * Not looked up by ID: bind assigns the root view here, so it is the same object getRootLayout
     * returns.
     */
    @NonNull
    public final LinearLayout bottomActionbarRoot;

    @NonNull
    public final TextView bottomArtist;

    @NonNull
    public final TextView bottomTitle;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivCoverBackground;

    /**
     * Found by ID ll_control. The three playbar buttons are searched from the root, so they are
     * not required to sit inside this container.
     */
    @NonNull
    public final LinearLayout llControl;

    @NonNull
    public final ImageView playbarNext;

    @NonNull
    public final ImageView playbarPlay;

    @NonNull
    public final ImageView playbarPrev;

    /**
     * Kept private; callers reach it through getRoot or getRootLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so only bind creates instances, after confirming that every view exists.
     */
    private BottomActionbarBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bottomActionBar, @NonNull LinearLayout bottomActionbarRoot,
            @NonNull TextView bottomArtist, @NonNull TextView bottomTitle,
            @NonNull ImageView ivCover, @NonNull ImageView ivCoverBackground,
            @NonNull LinearLayout llControl, @NonNull ImageView playbarNext,
            @NonNull ImageView playbarPlay, @NonNull ImageView playbarPrev) {
        this.rootView = rootView;
        this.bottomActionBar = bottomActionBar;
        this.bottomActionbarRoot = bottomActionbarRoot;
        this.bottomArtist = bottomArtist;
        this.bottomTitle = bottomTitle;
        this.ivCover = ivCover;
        this.ivCoverBackground = ivCoverBackground;
        this.llControl = llControl;
        this.playbarNext = playbarNext;
        this.playbarPlay = playbarPlay;
        this.playbarPrev = playbarPrev;
    }

    /**
     * Returns the same LinearLayout as getRootLayout, typed as View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Looks up children of rootView one by one, leaving the labeled block on the first null while
     * id still names the ID that failed. Example: if iv_cover is missing, bottom_action_bar,
     * bottom_artist and bottom_title are found, id holds R.id.iv_cover, and the five remaining
     * lookups never run.
     */
    @NonNull
    public static BottomActionbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_action_bar;
            RelativeLayout bottomActionBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomActionBar == null) {
                break missingId;
            }

            // Comes after the bottom_action_bar check. A root that is not a LinearLayout throws
            // ClassCastException here, not the missing-view exception.
            LinearLayout bottomActionbarRoot = (LinearLayout) rootView;

            id = R.id.bottom_artist;
            TextView bottomArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomArtist == null) {
                break missingId;
            }

            id = R.id.bottom_title;
            TextView bottomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomTitle == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_background;
            ImageView ivCoverBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCoverBackground == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.playbar_next;
            ImageView playbarNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playbarNext == null) {
                break missingId;
            }

            id = R.id.playbar_play;
            ImageView playbarPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playbarPlay == null) {
                break missingId;
            }

            id = R.id.playbar_prev;
            ImageView playbarPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playbarPrev == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned non-null. The root is cast again for
            // the private field and is the same object as bottomActionbarRoot.
            return new BottomActionbarBinding((LinearLayout) rootView, bottomActionBar,
                    bottomActionbarRoot, bottomArtist, bottomTitle, ivCover, ivCoverBackground,
                    llControl, playbarNext, playbarPlay, playbarPrev);
        }
        // getResourceName expands the numeric ID into a name like package:id/iv_cover for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's root and bind can
        // look up its children. Attachment, if requested, happens below.
        View root = inflater.inflate(R.layout.bottom_actionbar, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
