/*
 * Binds the tab label layout, a ConstraintLayout root with a single AppCompatTextView whose id is
 * tab_tv. inflate builds the tree and passes it to bind. bind finds the one child and throws a
 * NullPointerException naming tab_tv if it is absent.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class LayoutTabTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tabTv;

    private LayoutTabTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tabTv) {
        this.rootView = rootView;
        this.tabTv = tabTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params here, and the addView below
        // attaches the root when asked.
        View root = inflater.inflate(R.layout.layout_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabTextBinding bind(@NonNull View rootView) {
        // With only one view to find, a single if does the job that the labelled block does in the
        // larger bindings.
        int id = R.id.tab_tv;
        AppCompatTextView tabTv = ViewBindings.findChildViewById(rootView, id);
        if (tabTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root view is not a ConstraintLayout.
        return new LayoutTabTextBinding((ConstraintLayout) rootView, tabTv);
    }
}
