/*
 * Holds typed references to the views of the custom color chooser layout: four rows for A, R, G
 * and B, each with a SeekBar, a label TextView and a value TextView, plus a color indicator view
 * and a hex EditText. There are two ways to get an instance. The inflate overloads inflate
 * R.layout.md_stub_colorchooser_custom and pass the new root to bind, or a caller can call bind
 * directly on a view that is already inflated. bind finds the fourteen children by id, takes the
 * root itself as the frame, and builds the binding only when every lookup succeeds. All fields are
 * final and are set once at bind time.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;

import androidx.viewbinding.ViewBindings;

public final class MdStubColorchooserCustomBinding {
    /**
     * The inflated root. It is the same object as mdColorChooserCustomFrame, because bind casts
     * rootView for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar mdColorA;

    @NonNull
    public final TextView mdColorALabel;

    @NonNull
    public final TextView mdColorAValue;

    @NonNull
    public final SeekBar mdColorB;

    @NonNull
    public final TextView mdColorBLabel;

    @NonNull
    public final TextView mdColorBValue;

    /**
     * This field is not found by a child lookup: bind sets it to the root view itself, so the
     * layout's root must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout mdColorChooserCustomFrame;

    @NonNull
    public final SeekBar mdColorG;

    @NonNull
    public final TextView mdColorGLabel;

    @NonNull
    public final TextView mdColorGValue;

    /**
     * The type is only View, so any view class with this id in the layout satisfies bind.
     */
    @NonNull
    public final View mdColorIndicator;

    @NonNull
    public final SeekBar mdColorR;

    @NonNull
    public final TextView mdColorRLabel;

    @NonNull
    public final TextView mdColorRValue;

    /**
     * This is the last lookup in bind, so a missing hex field is reported only when every earlier
     * child was found.
     */
    @NonNull
    public final EditText mdHexInput;

    /**
     * The constructor is private, so instances come only from bind, which passes a non-null value
     * for every argument.
     */
    private MdStubColorchooserCustomBinding(@NonNull LinearLayout rootView, @NonNull SeekBar mdColorA,
            @NonNull TextView mdColorALabel, @NonNull TextView mdColorAValue, @NonNull SeekBar mdColorB,
            @NonNull TextView mdColorBLabel, @NonNull TextView mdColorBValue,
            @NonNull LinearLayout mdColorChooserCustomFrame, @NonNull SeekBar mdColorG,
            @NonNull TextView mdColorGLabel, @NonNull TextView mdColorGValue, @NonNull View mdColorIndicator,
            @NonNull SeekBar mdColorR, @NonNull TextView mdColorRLabel, @NonNull TextView mdColorRValue,
            @NonNull EditText mdHexInput) {
        this.rootView = rootView;
        this.mdColorA = mdColorA;
        this.mdColorALabel = mdColorALabel;
        this.mdColorAValue = mdColorAValue;
        this.mdColorB = mdColorB;
        this.mdColorBLabel = mdColorBLabel;
        this.mdColorBValue = mdColorBValue;
        this.mdColorChooserCustomFrame = mdColorChooserCustomFrame;
        this.mdColorG = mdColorG;
        this.mdColorGLabel = mdColorGLabel;
        this.mdColorGValue = mdColorGValue;
        this.mdColorIndicator = mdColorIndicator;
        this.mdColorR = mdColorR;
        this.mdColorRLabel = mdColorRLabel;
        this.mdColorRValue = mdColorRValue;
        this.mdHexInput = mdHexInput;
    }

    /**
     * Returns the LinearLayout stored at bind time. It is the view a caller attaches or displays
     * for this layout.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static MdStubColorchooserCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attaching. With true, inflate would return the
     * parent instead of the new layout, and bind must get the layout's own root. Passing parent
     * still lets the inflater build layout params that suit that container. When attachToParent is
     * true, parent must be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static MdStubColorchooserCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.md_stub_colorchooser_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException that names the first missing id. For example, if md_colorB is
     * absent, the three A lookups pass, id becomes R.id.md_colorB, the block is left, and the
     * message reads "Missing required view with ID: <package>:id/md_colorB". A view that has the
     * right id but a different class fails with ClassCastException at its assignment.
     */
    @NonNull
    public static MdStubColorchooserCustomBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that failed. Only a complete set of views reaches the return inside the
        // block.
        missingId: {
            id = R.id.md_colorA;
            SeekBar mdColorA = ViewBindings.findChildViewById(rootView, id);
            if (mdColorA == null) {
                break missingId;
            }

            id = R.id.md_colorALabel;
            TextView mdColorALabel = ViewBindings.findChildViewById(rootView, id);
            if (mdColorALabel == null) {
                break missingId;
            }

            id = R.id.md_colorAValue;
            TextView mdColorAValue = ViewBindings.findChildViewById(rootView, id);
            if (mdColorAValue == null) {
                break missingId;
            }

            id = R.id.md_colorB;
            SeekBar mdColorB = ViewBindings.findChildViewById(rootView, id);
            if (mdColorB == null) {
                break missingId;
            }

            id = R.id.md_colorBLabel;
            TextView mdColorBLabel = ViewBindings.findChildViewById(rootView, id);
            if (mdColorBLabel == null) {
                break missingId;
            }

            id = R.id.md_colorBValue;
            TextView mdColorBValue = ViewBindings.findChildViewById(rootView, id);
            if (mdColorBValue == null) {
                break missingId;
            }

            // The frame is the root itself. This cast runs after the A and B lookups, so a root
            // that is not a LinearLayout but is also missing one of those children reports the
            // missing id and not a ClassCastException.
            LinearLayout mdColorChooserCustomFrame = (LinearLayout) rootView;

            id = R.id.md_colorG;
            SeekBar mdColorG = ViewBindings.findChildViewById(rootView, id);
            if (mdColorG == null) {
                break missingId;
            }

            id = R.id.md_colorGLabel;
            TextView mdColorGLabel = ViewBindings.findChildViewById(rootView, id);
            if (mdColorGLabel == null) {
                break missingId;
            }

            id = R.id.md_colorGValue;
            TextView mdColorGValue = ViewBindings.findChildViewById(rootView, id);
            if (mdColorGValue == null) {
                break missingId;
            }

            id = R.id.md_colorIndicator;
            View mdColorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mdColorIndicator == null) {
                break missingId;
            }

            id = R.id.md_colorR;
            SeekBar mdColorR = ViewBindings.findChildViewById(rootView, id);
            if (mdColorR == null) {
                break missingId;
            }

            id = R.id.md_colorRLabel;
            TextView mdColorRLabel = ViewBindings.findChildViewById(rootView, id);
            if (mdColorRLabel == null) {
                break missingId;
            }

            id = R.id.md_colorRValue;
            TextView mdColorRValue = ViewBindings.findChildViewById(rootView, id);
            if (mdColorRValue == null) {
                break missingId;
            }

            id = R.id.md_hexInput;
            EditText mdHexInput = ViewBindings.findChildViewById(rootView, id);
            if (mdHexInput == null) {
                break missingId;
            }

            return new MdStubColorchooserCustomBinding((LinearLayout) rootView, mdColorA, mdColorALabel,
                    mdColorAValue, mdColorB, mdColorBLabel, mdColorBValue, mdColorChooserCustomFrame, mdColorG,
                    mdColorGLabel, mdColorGValue, mdColorIndicator, mdColorR, mdColorRLabel, mdColorRValue,
                    mdHexInput);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
