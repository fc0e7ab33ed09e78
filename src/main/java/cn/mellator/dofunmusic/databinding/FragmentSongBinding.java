/*
 * Binds the views of the fragment_song layout. inflate creates the root and passes it to bind,
 * which looks up four required ids beneath it in order. bind throws a NullPointerException naming
 * the first id that is absent. The layout_song_progress view is wrapped in a
 * ViewScanProgressBinding, and the root must be a RelativeLayout.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.fastcroll_recyclerview.LocationRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSongBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ckSort;

    @NonNull
    public final LinearLayout layoutSongEmpty;

    /**
     * A nested binding, so the scan progress layout's inner views are reached through this object.
     */
    @NonNull
    public final ViewScanProgressBinding layoutSongProgress;

    @NonNull
    public final LocationRecyclerView locationRecyclerView;

    private FragmentSongBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ckSort,
               @NonNull LinearLayout layoutSongEmpty,
               @NonNull ViewScanProgressBinding layoutSongProgress,
               @NonNull LocationRecyclerView locationRecyclerView) {
        this.rootView = rootView;
        this.ckSort = ckSort;
        this.layoutSongEmpty = layoutSongEmpty;
        this.layoutSongProgress = layoutSongProgress;
        this.locationRecyclerView = locationRecyclerView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root, while attachment is left to attachToParent,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSongBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.ck_sort;
            ImageView ckSort = ViewBindings.findChildViewById(rootView, id);
            if (ckSort == null) {
                break missingId;
            }

            id = R.id.layout_song_empty;
            LinearLayout layoutSongEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutSongEmpty == null) {
                break missingId;
            }

            id = R.id.layout_song_progress;
            View layoutSongProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutSongProgress == null) {
                break missingId;
            }
            // This nested bind may throw for its own missing views before location_recycler_view
            // is checked.
            ViewScanProgressBinding binding_layoutSongProgress = ViewScanProgressBinding.bind(layoutSongProgress);

            id = R.id.location_recycler_view;
            LocationRecyclerView locationRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (locationRecyclerView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after all four
            // lookups have passed.
            return new FragmentSongBinding((RelativeLayout) rootView, ckSort, layoutSongEmpty,
                    binding_layoutSongProgress, locationRecyclerView);
        }
        // Here id holds the id of the failed lookup; for example, if layout_song_empty is absent,
        // the message names it and the remaining ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
