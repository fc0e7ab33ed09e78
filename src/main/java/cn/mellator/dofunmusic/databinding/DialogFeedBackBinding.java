/*
 * Gives typed access to the feedback dialog layout: a close icon, a QR code image and a title
 * under a ConstraintLayout root. inflate builds the layout from the app's resources and passes the
 * root to bind. bind finds the three views in a fixed order and throws a NullPointerException
 * naming the first one that is missing. References are final and set once by the private
 * constructor.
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

public final class DialogFeedBackBinding {
    /**
     * Filled by casting the view handed to bind, which must therefore be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after all three views were found.
     */
    private DialogFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivQrCode, @NonNull TextView title) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivQrCode = ivQrCode;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static DialogFeedBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the app's own R class in full, since the imported R refers
        // to another package.
        View root = inflater.inflate(cn.mellator.dofunmusic.R.layout.dialog_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFeedBackBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Lookups run close icon, QR code, title; if iv_qr_code and title are both absent, only
        // iv_qr_code appears in the message.
        missingId: {
            id = cn.mellator.dofunmusic.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = cn.mellator.dofunmusic.R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            // Unlike the two ids above, this one is taken from the imported R class.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when none of the three lookups returned null.
            return new DialogFeedBackBinding((ConstraintLayout) rootView, ivClose, ivQrCode, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
