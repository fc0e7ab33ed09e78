/*
 * Binds the player volume section: a RelativeLayout root holding a next_song TextView, a
 * volume_container RelativeLayout, volume_down and volume_up ImageButtons, and a volume_seekbar
 * SeekBar. inflate builds the tree from layout_player_volume and passes it to bind. bind looks up
 * the five children in that order and constructs the binding only when all are present, throwing
 * with the first missing id otherwise.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

/**
 * Each public field is final and set once by the private constructor, so the views a binding
 * exposes cannot change after bind returns.
 */
public final class LayoutPlayerVolumeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView nextSong;

    @NonNull
    public final RelativeLayout volumeContainer;

    @NonNull
    public final ImageButton volumeDown;

    @NonNull
    public final SeekBar volumeSeekbar;

    @NonNull
    public final ImageButton volumeUp;

    private LayoutPlayerVolumeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView nextSong, @NonNull RelativeLayout volumeContainer,
            @NonNull ImageButton volumeDown, @NonNull SeekBar volumeSeekbar,
            @NonNull ImageButton volumeUp) {
        this.rootView = rootView;
        this.nextSong = nextSong;
        this.volumeContainer = volumeContainer;
        this.volumeDown = volumeDown;
        this.volumeSeekbar = volumeSeekbar;
        this.volumeUp = volumeUp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlayerVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlayerVolumeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives root layout params from the parent
        // without attaching it, and attaching is left to the check below.
        View root = inflater.inflate(R.layout.layout_player_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlayerVolumeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The search stops at the first missing view. For example, if both volume_down and
        // volume_up are missing, id is volume_down at the break, so only that view is named and
        // volume_up is never searched.
        missingId: {
            id = R.id.next_song;
            TextView nextSong = ViewBindings.findChildViewById(rootView, id);
            if (nextSong == null) {
                break missingId;
            }

            id = R.id.volume_container;
            RelativeLayout volumeContainer = ViewBindings.findChildViewById(rootView, id);
            if (volumeContainer == null) {
                break missingId;
            }

            id = R.id.volume_down;
            ImageButton volumeDown = ViewBindings.findChildViewById(rootView, id);
            if (volumeDown == null) {
                break missingId;
            }

            id = R.id.volume_seekbar;
            SeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekbar == null) {
                break missingId;
            }

            id = R.id.volume_up;
            ImageButton volumeUp = ViewBindings.findChildViewById(rootView, id);
            if (volumeUp == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, which throws ClassCastException when the
            // inflated root has another type.
            return new LayoutPlayerVolumeBinding((RelativeLayout) rootView, nextSong,
                    volumeContainer, volumeDown, volumeSeekbar, volumeUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
