/*
 * Wraps the equalizer band layout, a ConstraintLayout holding a VerticalSeekBar and a TextView, as
 * typed fields. inflate builds the view tree and passes it to bind, and bind can also be called on
 * a tree that already exists. bind looks up each child once, so the fields never change after
 * construction.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.VerticalSeekBar;

/**
 * The constructor is private, so an instance only comes from bind, which means both child views
 * were found.
 */
public final class LayoutEqSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final VerticalSeekBar eqSeekbar;

    @NonNull
    public final TextView tvFreq;

    private LayoutEqSeekbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull VerticalSeekBar eqSeekbar, @NonNull TextView tvFreq) {
        this.rootView = rootView;
        this.eqSeekbar = eqSeekbar;
        this.tvFreq = tvFreq;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEqSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEqSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give root layout params from
        // the parent, while the addView below decides whether it is attached.
        View root = inflater.inflate(R.layout.layout_eq_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEqSeekbarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup sets id before searching. A null result breaks out with id still naming that
        // view; for example, a layout without tv_freq breaks at the second check and the message
        // names tv_freq.
        missingId: {
            id = R.id.eq_seekbar;
            VerticalSeekBar eqSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (eqSeekbar == null) {
                break missingId;
            }

            id = R.id.tv_freq;
            TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvFreq == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new LayoutEqSeekbarBinding((ConstraintLayout) rootView, eqSeekbar, tvFreq);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
