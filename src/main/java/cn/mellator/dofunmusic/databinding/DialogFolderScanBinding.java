/*
 * Gives typed access to the folder scan dialog layout: cancel and scan buttons, three checkboxes
 * and a title under a ConstraintLayout root. A caller inflates the layout through inflate or binds
 * an existing root with bind. bind looks up the six views in a fixed order and builds the instance
 * only when all of them exist. The first absent view ends the call with a NullPointerException
 * naming its id. Every reference is final and set once by the private constructor.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import me.zhanghai.android.materialprogressbar.R;

public final class DialogFolderScanBinding {
    /**
     * bind casts the given root to ConstraintLayout, so a root of another class fails with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btScan;

    @NonNull
    public final CheckBox checkboxOne;

    @NonNull
    public final CheckBox checkboxThree;

    @NonNull
    public final CheckBox checkboxTwo;

    @NonNull
    public final TextView title;

    /**
     * The parameters list checkboxThree before checkboxTwo, so a caller of this private
     * constructor must keep that order; bind does.
     */
    private DialogFolderScanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
            @NonNull Button btScan, @NonNull CheckBox checkboxOne, @NonNull CheckBox checkboxThree,
            @NonNull CheckBox checkboxTwo, @NonNull TextView title) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btScan = btScan;
        this.checkboxOne = checkboxOne;
        this.checkboxThree = checkboxThree;
        this.checkboxTwo = checkboxTwo;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static DialogFolderScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent given here supplies layout params for the root; with attachToParent true it must
     * not be null, as addView is called on it.
     */
    @NonNull
    public static DialogFolderScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs, not
        // parent.
        View root = inflater.inflate(cn.mellator.dofunmusic.R.layout.dialog_folder_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFolderScanBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // Each id is stored before its lookup, so a break leaves id on the view that was not found
        // and the code after the block can name it.
        missingId: {
            id = cn.mellator.dofunmusic.R.id.bt_cancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = cn.mellator.dofunmusic.R.id.bt_scan;
            Button btScan = ViewBindings.findChildViewById(rootView, id);
            if (btScan == null) {
                break missingId;
            }

            // Checkboxes are checked in the order one, three, two, so when checkbox_two and
            // checkbox_three are both missing, the message names checkbox_three.
            id = cn.mellator.dofunmusic.R.id.checkbox_one;
            CheckBox checkboxOne = ViewBindings.findChildViewById(rootView, id);
            if (checkboxOne == null) {
                break missingId;
            }

            id = cn.mellator.dofunmusic.R.id.checkbox_three;
            CheckBox checkboxThree = ViewBindings.findChildViewById(rootView, id);
            if (checkboxThree == null) {
                break missingId;
            }

            id = cn.mellator.dofunmusic.R.id.checkbox_two;
            CheckBox checkboxTwo = ViewBindings.findChildViewById(rootView, id);
            if (checkboxTwo == null) {
                break missingId;
            }

            // The title id comes from the imported R class, while the ids above use
            // cn.mellator.dofunmusic.R.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all six lookups returned a view.
            return new DialogFolderScanBinding((ConstraintLayout) rootView, btCancel, btScan,
                    checkboxOne, checkboxThree, checkboxTwo, title);
        }
        // getResourceName turns the id that failed into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
