/*
 * Gives typed access to the close icon and title of the common problem dialog layout, whose root
 * is a ConstraintLayout. inflate builds the layout from the app's own resources and passes its
 * root to bind. bind looks up the close icon first and the title second, then builds the instance.
 * The first view it cannot find ends the call with a NullPointerException naming that id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.R;

public final class DialogCommonProblemBinding {
    /**
     * bind casts the given view to ConstraintLayout to fill this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView title;

    /**
     * Private; bind calls it only after both views were found.
     */
    private DialogCommonProblemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView title) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, a null parent makes addView throw a NullPointerException.
     */
    @NonNull
    public static DialogCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is spelled out in full because the imported R class belongs to another
        // package.
        View root = inflater.inflate(cn.mellator.dofunmusic.R.layout.dialog_common_problem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonProblemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // The close icon is checked first, so when both views are missing only iv_close is named.
        missingId: {
            id = cn.mellator.dofunmusic.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This id is read from the imported R class, whereas the layout and iv_close come from
            // cn.mellator.dofunmusic.R.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogCommonProblemBinding((ConstraintLayout) rootView, ivClose, title);
        }
        // getResourceName turns whichever id failed into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
