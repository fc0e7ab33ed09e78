/*
 * Binds the activity_song_choose layout to typed fields: a LinearLayout root holding cancel,
 * confirm and title TextViews, a RelativeLayout header and a RecyclerView. The inflate overloads
 * create the layout and hand its root to bind. bind looks the five children up by id in a fixed
 * order and either builds the object or throws naming the first id not found, so a caller never
 * receives a partly filled binding.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class ActivitySongChooseBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView title;

    private ActivitySongChooseBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cancel,
            @NonNull TextView confirm,
            @NonNull RelativeLayout header,
            @NonNull RecyclerView recyclerview,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.header = header;
        this.recyclerview = recyclerview;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySongChooseBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other View type fails
            // here with ClassCastException, even though all five children were found.
            return new ActivitySongChooseBinding((LinearLayout) rootView, cancel, confirm, header,
                    recyclerview, title);
        }
        // id still holds the value set just before the failing lookup. For example, if confirm is
        // absent it is R.id.confirm, and getResourceName turns it into a full name of the form
        // package:id/confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySongChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySongChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to parent without adding it, so attaching is left to the flag below.
        View root = inflater.inflate(R.layout.activity_song_choose, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
