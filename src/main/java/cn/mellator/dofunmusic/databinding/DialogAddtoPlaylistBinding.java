/*
 * Gives typed access to the two views of the add-to-playlist dialog layout: a RecyclerView for the
 * list and a TextView for the new entry. inflate builds the layout and passes its root to bind.
 * bind requires both views and throws a NullPointerException naming the first one it cannot find.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAddtoPlaylistBinding {
    /**
     * Root of the layout; bind casts the given view to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView playlistAddtoList;

    @NonNull
    public final TextView playlistAddtoNew;

    /**
     * Private, so instances come only from bind after both views were found.
     */
    private DialogAddtoPlaylistBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView playlistAddtoList, @NonNull TextView playlistAddtoNew) {
        this.rootView = rootView;
        this.playlistAddtoList = playlistAddtoList;
        this.playlistAddtoNew = playlistAddtoNew;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddtoPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, because the root is added to it with
     * addView.
     */
    @NonNull
    public static DialogAddtoPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which bind expects.
        View root = inflater.inflate(R.layout.dialog_addto_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddtoPlaylistBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // The list is checked before the new-entry view, so when both are missing only
        // playlist_addto_list is named.
        missingId: {
            id = R.id.playlist_addto_list;
            RecyclerView playlistAddtoList = ViewBindings.findChildViewById(rootView, id);
            if (playlistAddtoList == null) {
                break missingId;
            }

            id = R.id.playlist_addto_new;
            TextView playlistAddtoNew = ViewBindings.findChildViewById(rootView, id);
            if (playlistAddtoNew == null) {
                break missingId;
            }

            return new DialogAddtoPlaylistBinding((LinearLayout) rootView, playlistAddtoList,
                    playlistAddtoNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
