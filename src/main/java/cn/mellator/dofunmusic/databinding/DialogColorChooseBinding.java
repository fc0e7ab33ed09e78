/*
 * Holds the single color container view of the color choosing dialog layout, typed as a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind fails with a
 * NullPointerException naming color_container when that view is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

/**
 * Both the root and the container are LinearLayouts; bind casts the root without checking its
 * class.
 */
public final class DialogColorChooseBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout colorContainer;

    private DialogColorChooseBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout colorContainer) {
        this.rootView = rootView;
        this.colorContainer = colorContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogColorChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since otherwise addView is called on
     * it.
     */
    @NonNull
    public static DialogColorChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_color_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogColorChooseBinding bind(@NonNull View rootView) {
        // With only one view to find, a direct check replaces the labeled block used where several
        // views are looked up.
        LinearLayout colorContainer = ViewBindings.findChildViewById(rootView, R.id.color_container);
        if (colorContainer == null) {
            // The resource name of color_container goes into the message so a layout without that
            // id is easy to identify.
            String missingId = rootView.getResources().getResourceName(R.id.color_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DialogColorChooseBinding((LinearLayout) rootView, colorContainer);
    }
}
