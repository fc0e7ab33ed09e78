/*
 * Defers adding an AttachListener to a view until the view's message queue runs this runnable. It
 * carries the shared context, receiver slot and view list, so every listener from one bind call
 * works on the same state.
 */
package velvalix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;

import java.util.List;

class AttachRunnable implements Runnable {
    final View view;
    final Context context;
    /**
     * One-element array, so all listeners from one bind call share and lazily fill a single
     * receiver.
     */
    final BroadcastReceiver[] receivers;
    final List list;

    AttachRunnable(View view, Context context, BroadcastReceiver[] receivers, List list) {
        this.view = view;
        this.context = context;
        this.receivers = receivers;
        this.list = list;
    }

    @Override
    public void run() {
        view.addOnAttachStateChangeListener(new AttachListener(AttachRunnable.this));
    }
}
