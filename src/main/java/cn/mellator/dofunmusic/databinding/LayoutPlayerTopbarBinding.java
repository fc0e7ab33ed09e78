/*
 * Binds the player top bar, whose RelativeLayout root contains two TextViews, top_title and
 * top_detail, and two ImageButtons, top_hide and top_more. inflate builds the tree and passes it
 * to bind, which requires all four children and throws naming the first one missing. The
 * topActionbar field is the root itself, so it and getRoot return the same object.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.mellator.dofunmusic.R;

public final class LayoutPlayerTopbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Assigned from the root view in bind rather than found by id, so it can never be the view
     * reported as missing.
     */
    @NonNull
    public final RelativeLayout topActionbar;

    @NonNull
    public final TextView topDetail;

    @NonNull
    public final ImageButton topHide;

    @NonNull
    public final ImageButton topMore;

    @NonNull
    public final TextView topTitle;

    private LayoutPlayerTopbarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout topActionbar, @NonNull TextView topDetail,
            @NonNull ImageButton topHide, @NonNull ImageButton topMore,
            @NonNull TextView topTitle) {
        this.rootView = rootView;
        this.topActionbar = topActionbar;
        this.topDetail = topDetail;
        this.topHide = topHide;
        this.topMore = topMore;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlayerTopbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlayerTopbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only uses parent for layout params, and the
        // addView below decides whether to attach.
        View root = inflater.inflate(R.layout.layout_player_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlayerTopbarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The root cast comes first and throws ClassCastException before any lookup if the root is
        // not a RelativeLayout. After it, the lookups run in the order top_detail, top_hide,
        // top_more, top_title, and the first null breaks out with that id.
        missingId: {
            RelativeLayout topActionbar = (RelativeLayout) rootView;

            id = R.id.top_detail;
            TextView topDetail = ViewBindings.findChildViewById(rootView, id);
            if (topDetail == null) {
                break missingId;
            }

            id = R.id.top_hide;
            ImageButton topHide = ViewBindings.findChildViewById(rootView, id);
            if (topHide == null) {
                break missingId;
            }

            id = R.id.top_more;
            ImageButton topMore = ViewBindings.findChildViewById(rootView, id);
            if (topMore == null) {
                break missingId;
            }

            id = R.id.top_title;
            TextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as topActionbar.
            return new LayoutPlayerTopbarBinding((RelativeLayout) rootView, topActionbar,
                    topDetail, topHide, topMore, topTitle);
        }
        // getResourceName gives the full name for the int id, so the message identifies which of
        // the four views was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
