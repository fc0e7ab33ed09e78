/*
 * Binds the header layout whose RelativeLayout root holds a divider image, a shuffle row with its
 * button, and a shuffle count label. inflate builds the tree and hands it to bind, which looks up
 * the four child ids in order and throws for the first one that is missing. The topBar field is
 * the root itself, so topBar and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class LayoutHeader1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final LinearLayout playShuffle;

    @NonNull
    public final ImageView playShuffleButton;

    /**
     * Holds the same object as rootView, because bind assigns the cast root here instead of
     * looking up a child.
     */
    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView tvShuffleCount;

    private LayoutHeader1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView divider,
            @NonNull LinearLayout playShuffle, @NonNull ImageView playShuffleButton,
            @NonNull RelativeLayout topBar, @NonNull TextView tvShuffleCount) {
        this.rootView = rootView;
        this.divider = divider;
        this.playShuffle = playShuffle;
        this.playShuffleButton = playShuffleButton;
        this.topBar = topBar;
        this.tvShuffleCount = tvShuffleCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeader1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeader1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so its layout params apply to root, while
        // attaching is left to the addView below.
        View root = inflater.inflate(R.layout.layout_header1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeader1Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The checks run in the order divider, play_shuffle, play_shuffle_button,
        // tv_shuffle_count, and the first null stops the search with id still set to that view.
        missingId: {
            id = R.id.divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.play_shuffle;
            LinearLayout playShuffle = ViewBindings.findChildViewById(rootView, id);
            if (playShuffle == null) {
                break missingId;
            }

            id = R.id.play_shuffle_button;
            ImageView playShuffleButton = ViewBindings.findChildViewById(rootView, id);
            if (playShuffleButton == null) {
                break missingId;
            }

            // No id lookup happens here, so topBar can never be reported missing. The cast throws
            // ClassCastException for a root that is not a RelativeLayout, and it does so before
            // tv_shuffle_count is checked.
            RelativeLayout topBar = (RelativeLayout) rootView;

            id = R.id.tv_shuffle_count;
            TextView tvShuffleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvShuffleCount == null) {
                break missingId;
            }

            return new LayoutHeader1Binding((RelativeLayout) rootView, divider, playShuffle,
                    playShuffleButton, topBar, tvShuffleCount);
        }
        // getResourceName turns the int id back into its full resource name, so the exception says
        // which view was absent rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
