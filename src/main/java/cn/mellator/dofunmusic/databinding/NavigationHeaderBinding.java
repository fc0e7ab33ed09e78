/*
 * Binds the navigation header layout: a LinearLayout root, which getRoot returns and which is also
 * exposed as headerRoot, containing an ImageView and a TextView. inflate inflates
 * R.layout.navigation_header and passes the new root to bind. bind casts the root, looks up the
 * two children by id, and either returns a binding that holds all of them or throws, naming the
 * first missing id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

/**
 * NavigationHeaderBinding
 * 导航栏头部布局
 */
public final class NavigationHeaderBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView. bind assigns it by casting the root, not by an id lookup.
     */
    @NonNull
    public final LinearLayout headerRoot;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvHeader;

    private NavigationHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerRoot,
            @NonNull ImageView ivHeader, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.headerRoot = headerRoot;
        this.ivHeader = ivHeader;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params for that container
        // but returns the header root itself, which is what bind needs. Attaching is then done by
        // hand, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.navigation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before any missing child is checked.
            LinearLayout headerRoot = (LinearLayout) rootView;

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            return new NavigationHeaderBinding((LinearLayout) rootView, headerRoot, ivHeader, tvHeader);
        }
        // For example, if iv_header is present and tv_header is absent, id holds R.id.tv_header
        // here and the message ends in id/tv_header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
