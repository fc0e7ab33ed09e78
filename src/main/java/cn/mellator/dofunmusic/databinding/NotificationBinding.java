/*
 * Holds references to the views of the standard notification layout. It has the same views as the
 * large layout but no previous button: background and cover images, song and artist/album text,
 * and close, lyric, play and next buttons. inflate inflates R.layout.notification and passes its
 * root to bind, and bind can also be called on an existing view. bind resolves the eight children
 * by id in a fixed order and throws on the first missing one. Otherwise it returns a binding whose
 * FrameLayout root is available from getRoot.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationBinding {
    /**
     * Not looked up by id. bind casts the passed view, so the notification layout's root must be a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView notifyArtistAlbum;

    @NonNull
    public final ImageView notifyBg;

    @NonNull
    public final ImageButton notifyClose;

    @NonNull
    public final ImageView notifyImage;

    @NonNull
    public final ImageButton notifyLyric;

    @NonNull
    public final ImageButton notifyNext;

    @NonNull
    public final ImageButton notifyPlay;

    @NonNull
    public final TextView notifySong;

    /**
     * The constructor is private, so only bind creates instances, after all eight lookups have
     * succeeded.
     */
    private NotificationBinding(@NonNull FrameLayout rootView, @NonNull TextView notifyArtistAlbum,
            @NonNull ImageView notifyBg, @NonNull ImageButton notifyClose, @NonNull ImageView notifyImage,
            @NonNull ImageButton notifyLyric, @NonNull ImageButton notifyNext, @NonNull ImageButton notifyPlay,
            @NonNull TextView notifySong) {
        this.rootView = rootView;
        this.notifyArtistAlbum = notifyArtistAlbum;
        this.notifyBg = notifyBg;
        this.notifyClose = notifyClose;
        this.notifyImage = notifyImage;
        this.notifyLyric = notifyLyric;
        this.notifyNext = notifyNext;
        this.notifyPlay = notifyPlay;
        this.notifySong = notifySong;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The no-parent form inflates a detached root with no container layout params.
     */
    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot true would return parent, so bind would search the wrong view.
     * The layout is inflated detached and then added only on request, which requires a non-null
     * parent.
     */
    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A child found with the right id but a different class fails with ClassCastException at its
     * assignment, not with the missing-view error.
     */
    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = R.id.notify_artist_album;
            TextView notifyArtistAlbum = ViewBindings.findChildViewById(rootView, id);
            if (notifyArtistAlbum == null) {
                break missingId;
            }

            id = R.id.notify_bg;
            ImageView notifyBg = ViewBindings.findChildViewById(rootView, id);
            if (notifyBg == null) {
                break missingId;
            }

            id = R.id.notify_close;
            ImageButton notifyClose = ViewBindings.findChildViewById(rootView, id);
            if (notifyClose == null) {
                break missingId;
            }

            id = R.id.notify_image;
            ImageView notifyImage = ViewBindings.findChildViewById(rootView, id);
            if (notifyImage == null) {
                break missingId;
            }

            id = R.id.notify_lyric;
            ImageButton notifyLyric = ViewBindings.findChildViewById(rootView, id);
            if (notifyLyric == null) {
                break missingId;
            }

            id = R.id.notify_next;
            ImageButton notifyNext = ViewBindings.findChildViewById(rootView, id);
            if (notifyNext == null) {
                break missingId;
            }

            // If notify_play is absent and every earlier view is present, the break here leaves id
            // as R.id.notify_play. The message names id/notify_play, and notify_song is never
            // looked up.
            id = R.id.notify_play;
            ImageButton notifyPlay = ViewBindings.findChildViewById(rootView, id);
            if (notifyPlay == null) {
                break missingId;
            }

            id = R.id.notify_song;
            TextView notifySong = ViewBindings.findChildViewById(rootView, id);
            if (notifySong == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after every child is found, so a missing id is
            // reported before a root of the wrong type.
            return new NotificationBinding((FrameLayout) rootView, notifyArtistAlbum, notifyBg, notifyClose,
                    notifyImage, notifyLyric, notifyNext, notifyPlay, notifySong);
        }
        // Reached only through a break. getResourceName turns the int id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
