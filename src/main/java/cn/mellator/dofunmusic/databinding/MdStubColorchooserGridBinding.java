/*
 * Wraps the color chooser grid layout, whose root is itself a FillGridView, so getRoot and mdGrid
 * return the same view.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.dialog.color.FillGridView;

public final class MdStubColorchooserGridBinding {
    @NonNull
    private final FillGridView rootView;

    /**
     * The same object as rootView. bind does no child lookup for it.
     */
    @NonNull
    public final FillGridView mdGrid;

    private MdStubColorchooserGridBinding(@NonNull FillGridView rootView, @NonNull FillGridView mdGrid) {
        this.rootView = rootView;
        this.mdGrid = mdGrid;
    }

    @NonNull
    public FillGridView getRoot() {
        return rootView;
    }

    @NonNull
    public static MdStubColorchooserGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MdStubColorchooserGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the grid itself and not the parent. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.md_stub_colorchooser_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MdStubColorchooserGridBinding bind(@NonNull View rootView) {
        // Without this check, the cast below would accept null and the constructor would build a
        // binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a FillGridView.
        FillGridView mdGrid = (FillGridView) rootView;

        return new MdStubColorchooserGridBinding((FillGridView) rootView, mdGrid);
    }
}
