/*
 * Callbacks a list adapter raises when one of its rows is tapped or held.
 */
package listener;

import android.view.View;

/**
 * Row clicks a list adapter hands to its page; position is the row's index in the adapter's data.
 */
public interface AdapterListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
