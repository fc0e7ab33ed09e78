/*
 * Applies a broadcast hide flag to every attached view in the list shared by the listeners of one
 * bindViews call; a missing extra counts as visible.
 */
package velvalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class VisibilityReceiver
        extends BroadcastReceiver {
    final AttachListener listener;

    VisibilityReceiver(AttachListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int visibility = intent.getBooleanExtra("hide_company", false)
                ? View.GONE
                : View.VISIBLE;
        // Walks the shared list reached through the listener's runnable, so all views from the
        // same call update together; detached views are skipped.
        for (Object o : listener.runnable.list) {
            final View v = (View) o;
            if (v.isAttachedToWindow()) {
                v.setVisibility(visibility);
            }
        }
    }
}
