/*
 * Binds the picker's "more" item layout, a RelativeLayout root holding one TextView with the id
 * tv_camera. inflate inflates R.layout.picker_item_more and hands the new root to bind, which
 * throws if that TextView is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class PickerItemMoreBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only child bind requires. If it is absent, bind throws instead of returning a binding.
     */
    @NonNull
    public final TextView tvCamera;

    private PickerItemMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCamera) {
        this.rootView = rootView;
        this.tvCamera = tvCamera;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind gets the item root and not the parent. A non-null
        // parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.picker_item_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerItemMoreBinding bind(@NonNull View rootView) {
        int id;
        // The block holds a single lookup, so id always equals R.id.tv_camera when the error path
        // runs.
        missingId: {
            id = R.id.tv_camera;
            TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
            if (tvCamera == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after tv_camera is found, so a wrong root type
            // shows up as ClassCastException here.
            return new PickerItemMoreBinding((RelativeLayout) rootView, tvCamera);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
