/*
 * Hides or shows a set of views from a flag that is toggled by a five-second long press.
 * checkVarietyInstalled chooses where the flag lives: in the external app's content provider,
 * watched with a ContentObserver, or in local preferences, kept in sync by a HIDE_COMPANY
 * broadcast. init must run first with the Application. bindHideToggle and setHideAll attach the
 * toggles that write the flag, and bindViews attaches the views that follow it. All state is
 * static, so the latest check decides the mode for later calls.
 */
package velvalix;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.quamedex.bases.utils.Preconditions;
import com.quamedex.bases.utils.PreferenceUtils;
import com.tencent.mars.xlog.DFLog;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public final class VelvaLixUtil {
    // true when the com.quamedex.variety app is installed; the flag is then kept in its provider
    private static boolean varietyInstalled;
    /**
     * App-wide receiver that mirrors broadcast flag changes into local preferences; it is non-null
     * only while the external app is missing.
     */
    private static BroadcastReceiver receiver;
    private static Application application;

    private static void checkVarietyInstalled() {
        Preconditions.checkNotNull(application, "Must be call VelvaLixUtil.init().");
        boolean installed = false;
        try {
            // getPackageInfo throws when the package is absent, and any exception here counts as
            // not installed.
            application.getPackageManager().getPackageInfo("com.quamedex.variety", 0);
            installed = true;
        } catch (Exception e) {
            DFLog.e("VelvaLixUtil", e, "Variety is not installed!!!");
        }
        varietyInstalled = installed;
        // With the external app present, the local mirror receiver is no longer needed and is
        // unregistered; otherwise it is registered once and reused by later checks.
        if (installed) {
            if (receiver != null) {
                application.unregisterReceiver(receiver);
                receiver = null;
            }
        } else {
            if (null == receiver) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        boolean isHide = intent.getBooleanExtra("hide_company", false);
                        // Persists the sender's value, so views that attach later read the same
                        // flag.
                        PreferenceUtils.putBoolean(context, "hide_company", isHide);
                        DFLog.i("VelvaLixUtil", "hide company ctrl: isHide=" + isHide + ", ctrlSource=" + intent.getStringExtra("ctrl_source"));
                    }
                };
                application.registerReceiver(receiver, new IntentFilter("cn.mellator.intent.action.HIDE_COMPANY"));
            }
        }
    }

    public static void bindHideToggle(View triggerView, final boolean hide, @Nullable final View.OnClickListener clickListener) {
        LongPressHelper.LongPressCallback listener = new LongPressHelper.LongPressCallback() {
            @Override
            public void onLongClick(View view) {
                DFLog.d("VelvaLixUtil", "hide = %s", hide);
                // With the provider available, the new value is written there and its observers
                // react. Otherwise it is written locally and broadcast together with the sender's
                // package name.
                if (VelvaLixUtil.varietyInstalled) {
                    ConfigStore.setHidden(view.getContext(), "hide_company", hide);
                } else {
                    PreferenceUtils.putBoolean(view.getContext(), "hide_company", hide);
                    view.getContext().sendBroadcast(new Intent("cn.mellator.intent.action.HIDE_COMPANY").putExtra("hide_company", hide)
                            .putExtra("ctrl_source", view.getContext().getPackageName()));
                }
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        };
        DFLog.d("VelvaLixUtil", "view:" + triggerView);
        // The long click needs a 5000 ms hold; shorter presses pass through to clickListener.
        new LongPressHelper().setView(triggerView).setDelay(5000).attach(listener);
    }

    public static void setHideAll(boolean isHide, View... triggerViews) {
        for (View view : triggerViews) {
            // Each view gets its own helper, and every toggle writes the same isHide value.
            bindHideToggle(view, isHide, null);
        }
    }

    public static void bindViews(final Context context, View... views) {
        // Installation is re-checked on every call, so the mode can differ between calls.
        checkVarietyInstalled();
        // Holds only the views from this call; both branches remove a view when it detaches and
        // stop listening once the list is empty.
        final List attachedViews = new ArrayList<View>();
        if (varietyInstalled) {

            // One-element array shared by the closures, so the observer is registered only once:
            // on the first refresh that builds the URI successfully.
            final Uri[] uriHolder = {null};

            final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    // Re-reads the flag on any change rather than parsing the URI, and posts the
                    // new visibility only to views that are currently attached.
                    boolean isHidden = ConfigStore.isHidden(context, "hide_company");
                    DFLog.d("VelvaLixUtil", "isHide = %s", isHidden);
                    final int visibility = isHidden ? View.GONE : View.VISIBLE;
                    for (Object o : attachedViews) {
                        final View v = (View) o;
                        if (v.isAttachedToWindow()) {
                            v.post(new Runnable() {
                                @Override
                                public void run() {
                                    v.setVisibility(visibility);
                                }
                            });
                        }
                    }
                }
            };
            for (final View target : views) {
                attachedViews.add(target);
                final Runnable refresh = new Runnable() {
                    @Override
                    public void run() {
                        // Applies the current value at once, then registers the observer lazily;
                        // notifyForDescendants true also covers URIs below the key URI.
                        target.setVisibility(ConfigStore.isHidden(context, "hide_company") ? View.GONE : View.VISIBLE);
                        if (uriHolder[0] == null) {
                            try {
                                uriHolder[0] = new ConfigUriBuilder("com.quamedex.variety", "hide_company").buildQueryUri("boolean");
                                context.getContentResolver().registerContentObserver(uriHolder[0], true, observer);
                            } catch (Exception e) {
                                DFLog.e("VelvaLixUtil", e, "call registerContentObserver occur error.");
                            }
                        }
                    }
                };
                // A view that is already attached gets no onViewAttachedToWindow for its current
                // attachment, so it is refreshed now.
                if (ViewCompat.isAttachedToWindow(target)) {
                    refresh.run();
                }
                target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        refresh.run();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // Each view listens only until its first detach, so a view that reattaches
                        // later is not refreshed again.
                        target.removeOnAttachStateChangeListener(this);
                        attachedViews.remove(view);
                        // The observer is unregistered once the last view of this call has
                        // detached.
                        if (attachedViews.size() == 0 && uriHolder[0] != null) {
                            DFLog.d("VelvaLixUtil", "call unregisterContentObserver");
                            try {
                                context.getContentResolver().unregisterContentObserver(observer);
                            } catch (Exception e) {
                                DFLog.e("VelvaLixUtil", e, "call unregisterContentObserver occur error.");
                            }
                        }
                    }
                });
            }
        } else {
            // In local mode, each view's listener is added through a post, so it is attached when
            // the view's queue runs; all views of this call share the receiver slot and the view
            // list.
            final BroadcastReceiver[] receivers = {null};
            for (View target : views) {
                attachedViews.add(target);
                target.post(new AttachRunnable(target, context, receivers, attachedViews));
            }
        }
    }

    public static void init(Application application) {
        // Stores the application that checkVarietyInstalled requires, then runs the first check.
        VelvaLixUtil.application = application;
        checkVarietyInstalled();
    }
}
