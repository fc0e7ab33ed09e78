/*
 * Binds the player control bar: a ConstraintLayout root holding a RelativeLayout with id ll_mid
 * and five ImageButtons with ids playbar_model, playbar_next, playbar_play_pause,
 * playbar_playinglist and playbar_prev. inflate builds the tree from layout_player_control and
 * hands it to bind. bind checks the six ids in that order and constructs the binding only when
 * every one is found. Callers reach the buttons through the public final fields and the root
 * through getRoot.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

/**
 * Instances come only from bind, so all six child fields are non-null when a caller holds a
 * binding.
 */
public final class LayoutPlayerControlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout llMid;

    @NonNull
    public final ImageButton playbarModel;

    @NonNull
    public final ImageButton playbarNext;

    @NonNull
    public final ImageButton playbarPlayPause;

    @NonNull
    public final ImageButton playbarPlayinglist;

    @NonNull
    public final ImageButton playbarPrev;

    /**
     * The argument order matches the order of the lookups in bind, which passes each found view
     * straight through.
     */
    private LayoutPlayerControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout llMid, @NonNull ImageButton playbarModel,
            @NonNull ImageButton playbarNext, @NonNull ImageButton playbarPlayPause,
            @NonNull ImageButton playbarPlayinglist, @NonNull ImageButton playbarPrev) {
        this.rootView = rootView;
        this.llMid = llMid;
        this.playbarModel = playbarModel;
        this.playbarNext = playbarNext;
        this.playbarPlayPause = playbarPlayPause;
        this.playbarPlayinglist = playbarPlayinglist;
        this.playbarPrev = playbarPrev;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater still uses parent to build root's layout params,
        // and the addView below then attaches it only on request.
        View root = inflater.inflate(R.layout.layout_player_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlayerControlBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Six lookups share one exit. Each sets id before calling findChildViewById, and that call
        // returns null when no view under the root has the id. For example, if playbar_play_pause
        // is missing, the search breaks after finding three views, and the message names
        // playbar_play_pause.
        missingId: {
            id = R.id.ll_mid;
            RelativeLayout llMid = ViewBindings.findChildViewById(rootView, id);
            if (llMid == null) {
                break missingId;
            }

            id = R.id.playbar_model;
            ImageButton playbarModel = ViewBindings.findChildViewById(rootView, id);
            if (playbarModel == null) {
                break missingId;
            }

            id = R.id.playbar_next;
            ImageButton playbarNext = ViewBindings.findChildViewById(rootView, id);
            if (playbarNext == null) {
                break missingId;
            }

            id = R.id.playbar_play_pause;
            ImageButton playbarPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (playbarPlayPause == null) {
                break missingId;
            }

            id = R.id.playbar_playinglist;
            ImageButton playbarPlayinglist = ViewBindings.findChildViewById(rootView, id);
            if (playbarPlayinglist == null) {
                break missingId;
            }

            id = R.id.playbar_prev;
            ImageButton playbarPrev = ViewBindings.findChildViewById(rootView, id);
            if (playbarPrev == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // inflated root is some other view type.
            return new LayoutPlayerControlBinding((ConstraintLayout) rootView, llMid, playbarModel,
                    playbarNext, playbarPlayPause, playbarPlayinglist, playbarPrev);
        }
        // This is reached only through a break, so id always holds the id of the view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
