/*
 * Keeps the views bound in one local-mode bindViews call in step with the hide flag stored in
 * preferences. On each attach the stored flag is applied, and one VisibilityReceiver is registered
 * lazily and shared through the AttachRunnable's one-slot array. On each detach the view leaves
 * the shared list, and the receiver is unregistered once that list is empty.
 */
package velvalix;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import com.quamedex.bases.utils.PreferenceUtils;
import com.tencent.mars.xlog.DFLog;

class AttachListener implements View.OnAttachStateChangeListener {

    /**
     * Shared state from the posting runnable: the view, the context, the receiver slot and the
     * list of views bound in the same call.
     */
    final AttachRunnable runnable;

    AttachListener(AttachRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // A stored true hides the view with GONE so it takes no layout space; false or unset shows
        // it.
        view.setVisibility(
                PreferenceUtils.getBoolean(runnable.context, "hide_company")
                        ? View.GONE
                        : View.VISIBLE
        );

        // One receiver is shared by all views bound in the same call
        if (runnable.receivers[0] == null) {
            runnable.receivers[0] = new VisibilityReceiver(AttachListener.this);
            // Registration failures are logged and swallowed, so the slot still holds the receiver
            // even when registering it failed.
            try {
                runnable.context.registerReceiver(
                        runnable.receivers[0],
                        new IntentFilter("cn.mellator.intent.action.HIDE_COMPANY")
                );
            } catch (Exception e) {
                DFLog.e("VelvaLixUtil", e, "call registerReceiver occur error.");
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Removes this listener from the view it was added to, so a later reattach does not
        // reapply the flag.
        runnable.view.removeOnAttachStateChangeListener(AttachListener.this);
        runnable.list.remove(view);
        // Unregisters only when the last bound view has detached; while any view stays attached,
        // the shared receiver stays registered.
        if (runnable.list.size() == 0 && runnable.receivers[0] != null) {
            DFLog.d("VelvaLixUtil", "call unregisterReceiver");
            try {
                runnable.context.unregisterReceiver(runnable.receivers[0]);
            } catch (Exception e) {
                DFLog.e("VelvaLixUtil", e, "call unregisterReceiver occur error.");
            }
        }
    }
}
