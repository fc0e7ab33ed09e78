/*
 * Holds references to the views of the large notification layout. These are a background ImageView
 * and a cover ImageView, song and artist/album TextViews, and five ImageButtons for close, lyric,
 * previous, play and next. Callers either inflate R.layout.notification_big through inflate, which
 * forwards the new root to bind, or call bind on a view that is already inflated. bind looks up
 * the nine children by id, in alphabetical order of their ids. It builds the binding only when all
 * nine are present and keeps the FrameLayout root for getRoot.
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

public final class NotificationBigBinding {
    /**
     * This field is not looked up. bind casts the view it is given, so the layout's root must be a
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

    /**
     * NotificationBinding has no matching field, so code shared between the two notification
     * layouts cannot rely on a previous button.
     */
    @NonNull
    public final ImageButton notifyPrev;

    @NonNull
    public final TextView notifySong;

    /**
     * The constructor is private, so every instance comes from bind with all nine children already
     * resolved.
     */
    private NotificationBigBinding(@NonNull FrameLayout rootView, @NonNull TextView notifyArtistAlbum,
            @NonNull ImageView notifyBg, @NonNull ImageButton notifyClose, @NonNull ImageView notifyImage,
            @NonNull ImageButton notifyLyric, @NonNull ImageButton notifyNext, @NonNull ImageButton notifyPlay,
            @NonNull ImageButton notifyPrev, @NonNull TextView notifySong) {
        this.rootView = rootView;
        this.notifyArtistAlbum = notifyArtistAlbum;
        this.notifyBg = notifyBg;
        this.notifyClose = notifyClose;
        this.notifyImage = notifyImage;
        this.notifyLyric = notifyLyric;
        this.notifyNext = notifyNext;
        this.notifyPlay = notifyPlay;
        this.notifyPrev = notifyPrev;
        this.notifySong = notifySong;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and has no layout params from a container.
     */
    @NonNull
    public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that inflate returns the notification root and not the parent. The
     * root is added afterwards only when requested, and that step needs a non-null parent.
     */
    @NonNull
    public static NotificationBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below and stop at the first null. A view that has the right id but
     * a different class fails with ClassCastException at its assignment.
     */
    @NonNull
    public static NotificationBigBinding bind(@NonNull View rootView) {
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

            id = R.id.notify_play;
            ImageButton notifyPlay = ViewBindings.findChildViewById(rootView, id);
            if (notifyPlay == null) {
                break missingId;
            }

            id = R.id.notify_prev;
            ImageButton notifyPrev = ViewBindings.findChildViewById(rootView, id);
            if (notifyPrev == null) {
                break missingId;
            }

            // This lookup comes after notify_image, so if both notify_image and notify_song are
            // missing, the error names notify_image.
            id = R.id.notify_song;
            TextView notifySong = ViewBindings.findChildViewById(rootView, id);
            if (notifySong == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all lookups succeed, so a root of the wrong
            // type is reported only when no child is missing.
            return new NotificationBigBinding((FrameLayout) rootView, notifyArtistAlbum, notifyBg, notifyClose,
                    notifyImage, notifyLyric, notifyNext, notifyPlay, notifyPrev, notifySong);
        }
        // Reached only through a break. The resource name makes the message show a readable id
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
