/*
 * Binds the extended toast layout, which has a ConstraintLayout root and one AppCompatTextView for
 * the hint. The root is exposed through both getRoot and the root field. inflate inflates
 * R.layout.toast_more_content and forwards the result to bind, which throws if tv_hint is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ToastMoreContentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind takes it by casting the bound view, not by looking up an
     * id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView tvHint;

    private ToastMoreContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tvHint) {
        this.rootView = rootView;
        this.root = root;
        this.tvHint = tvHint;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastMoreContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastMoreContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the toast root layout params that suit the
        // container while returning the root for bind. Attaching by hand then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.toast_more_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastMoreContentBinding bind(@NonNull View rootView) {
        // This cast runs before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when tv_hint exists.
        ConstraintLayout root = (ConstraintLayout) rootView;

        int id = R.id.tv_hint;
        AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
        // With only one required child there is no labeled block. The error is thrown in place,
        // and the message names tv_hint.
        if (tvHint == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ToastMoreContentBinding((ConstraintLayout) rootView, root, tvHint);
    }
}
