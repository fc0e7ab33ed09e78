/*
 * Binds the color chooser dialog layout, whose only exposed view is its ScrollView root. inflate
 * builds the tree and passes it to bind, and bind looks up no children, so it cannot report a
 * missing view.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.mellator.dofunmusic.R;

public final class MdDialogColorchooserBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    private MdDialogColorchooserBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdDialogColorchooserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdDialogColorchooserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater uses parent only for layout params, and attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.md_dialog_colorchooser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdDialogColorchooserBinding bind(@NonNull View rootView) {
        // This null check is the only validation bind performs, because there are no child ids to
        // look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ScrollView.
        return new MdDialogColorchooserBinding((ScrollView) rootView);
    }
}
