// Stand-in for androidx.databinding:viewbinding's ViewBinding (not served).
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/** A generated binding class: holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
