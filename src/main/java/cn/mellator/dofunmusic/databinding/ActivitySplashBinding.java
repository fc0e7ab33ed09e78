/*
 * Binds the activity_splash layout: a ConstraintLayout root with one required AppCompatImageView
 * under R.id.ic_splash. inflate creates the layout and passes its root to bind, which either
 * constructs the binding or throws a NullPointerException naming the missing id.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class ActivitySplashBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icSplash;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView icSplash) {
        this.rootView = rootView;
        this.icSplash = icSplash;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Looks up the required child; if it is missing, it is reported by its resource name.
        int id;
        missingId: {
            id = R.id.ic_splash;
            AppCompatImageView icSplash = ViewBindings.findChildViewById(rootView, id);
            if (icSplash == null) {
                break missingId;
            }

            // Reached only when the lookup succeeded; the cast requires the bound root to be a
            // ConstraintLayout.
            return new ActivitySplashBinding((ConstraintLayout) rootView, icSplash);
        }
        // With a single lookup, id here is always R.id.ic_splash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is added to parent below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
