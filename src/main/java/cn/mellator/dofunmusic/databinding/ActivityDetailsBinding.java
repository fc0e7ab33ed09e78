/*
 * Binds the views of the activity_details layout to typed final fields. The inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by ID in a fixed
 * order. If a child is missing, it fails with that view's resource name; otherwise it passes every
 * view to the private constructor. The root must be a RelativeLayout, and it is exposed both as
 * drawer and through getRoot and getRootLayout.
 */
package cn.mellator.dofunmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.mellator.dofunmusic.R;
import cn.mellator.dofunmusic.ui.widget.CustomViewPager;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance wraps exactly one inflated tree, and its references never change after
 * construction.
 */
public final class ActivityDetailsBinding {

    @NonNull
    public final ImageView btnAdd;

    /**
     * Not looked up by ID: bind stores the root view itself here, so this is the same object
     * getRootLayout returns.
     */
    @NonNull
    public final RelativeLayout drawer;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbAbout;

    @NonNull
    public final RadioButton rbAlbum;

    @NonNull
    public final RadioButton rbArtist;

    @NonNull
    public final RadioButton rbEqualizer;

    @NonNull
    public final RadioButton rbFolder;

    @NonNull
    public final RadioButton rbFolderScan;

    @NonNull
    public final RadioButton rbSong;

    /**
     * Typed as the app's CustomViewPager, so the view with ID viewPager must be that class or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final CustomViewPager viewPager;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAdd, @NonNull RelativeLayout drawer, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAbout, @NonNull RadioButton rbAlbum, @NonNull RadioButton rbArtist, @NonNull RadioButton rbEqualizer, @NonNull RadioButton rbFolder, @NonNull RadioButton rbFolderScan, @NonNull RadioButton rbSong, @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.drawer = drawer;
        this.radioGroup = radioGroup;
        this.rbAbout = rbAbout;
        this.rbAlbum = rbAlbum;
        this.rbArtist = rbArtist;
        this.rbEqualizer = rbEqualizer;
        this.rbFolder = rbFolder;
        this.rbFolderScan = rbFolderScan;
        this.rbSong = rbSong;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same object as getRootLayout, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Searches rootView's children in a fixed order, from bt_add to viewPager. A failed lookup
     * breaks out of the labeled block while id still holds the ID just tried, so only the first
     * missing view is reported. Example: if rb_album is absent, bt_add, radioGroup and rb_about
     * succeed, id equals R.id.rb_album, and the remaining lookups are skipped.
     */
    @NonNull
    public static ActivityDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bt_add;
            ImageView btnAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            // Runs after the bt_add check. A missing bt_add is therefore reported first, while a
            // root that is not a RelativeLayout throws ClassCastException instead of the
            // missing-view error.
            RelativeLayout drawer = (RelativeLayout) rootView;

            id = R.id.radioGroup;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_about;
            RadioButton rbAbout = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbAbout == null) {
                break missingId;
            }

            id = R.id.rb_album;
            RadioButton rbAlbum = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbAlbum == null) {
                break missingId;
            }

            id = R.id.rb_artist;
            RadioButton rbArtist = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbArtist == null) {
                break missingId;
            }

            id = R.id.rb_equalizer;
            RadioButton rbEqualizer = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbEqualizer == null) {
                break missingId;
            }

            id = R.id.rb_folder;
            RadioButton rbFolder = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbFolder == null) {
                break missingId;
            }

            id = R.id.rb_folder_scan;
            RadioButton rbFolderScan = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbFolderScan == null) {
                break missingId;
            }

            id = R.id.rb_song;
            RadioButton rbSong = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (rbSong == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all ten child lookups returned non-null. The repeated cast yields
            // the same object as drawer.
            return new ActivityDetailsBinding((RelativeLayout) rootView, btnAdd, drawer, radioGroup,
                    rbAbout, rbAlbum, rbArtist, rbEqualizer, rbFolder, rbFolderScan, rbSong,
                    viewPager);
        }
        // Turns the numeric ID into its full resource name, such as package:id/rb_album, so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, and the result is the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_details, parent, false);
        // A non-null parent is required when attachToParent is true; otherwise addView is called
        // on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
