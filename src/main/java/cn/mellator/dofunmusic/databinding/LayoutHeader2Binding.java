/*
 * Binds a header layout whose RelativeLayout root holds three ImageViews: divider, grid_model and
 * list_model. inflate builds the view tree and passes it to bind. bind finds each child in that
 * order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found at bind time.
 */
public final class LayoutHeader2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final ImageView gridModel;

    @NonNull
    public final ImageView listModel;

    private LayoutHeader2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView divider,
            @NonNull ImageView gridModel, @NonNull ImageView listModel) {
        this.rootView = rootView;
        this.divider = divider;
        this.gridModel = gridModel;
        this.listModel = listModel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeader2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeader2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params, because attachToRoot is
        // false; attaching happens below when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_header2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeader2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // If both grid_model and list_model are absent, only grid_model is reported, because the
        // break happens at the first failed check.
        missingId: {
            id = R.id.divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.grid_model;
            ImageView gridModel = ViewBindings.findChildViewById(rootView, id);
            if (gridModel == null) {
                break missingId;
            }

            id = R.id.list_model;
            ImageView listModel = ViewBindings.findChildViewById(rootView, id);
            if (listModel == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, which throws ClassCastException if the layout's
            // root has another type.
            return new LayoutHeader2Binding((RelativeLayout) rootView, divider, gridModel,
                    listModel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
