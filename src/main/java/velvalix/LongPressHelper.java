/*
 * Turns raw touch events on one view into a click or a long click. ACTION_DOWN arms a delayed
 * runnable on a Handler, and if it fires before the finger lifts, onLongClick runs. ACTION_UP
 * within the delay reports onClick instead, and both UP and CANCEL disarm the timer. Configure
 * with setView and setDelay before calling attach, which installs the touch listener.
 */
package velvalix;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressHelper {

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so the
     * helper must be created on a thread with a looper.
     */
    private Handler handler = new Handler();
    /**
     * The touch listener always returns this value and nothing shown changes it, so every event on
     * the view is consumed and the view's own click handling does not run.
     */
    private boolean consumeTouch = true;
    private View view;
    private long delayMillis;
    /**
     * Prevents the runnable from being posted twice; it is true only between arming and either
     * firing or disarming.
     */
    private boolean pending;
    private LongPressCallback listener;
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLongClick(view);
            }
            // Clears pending after firing, so the next ACTION_DOWN can arm again.
            disarmTimer(LongPressHelper.this);
        }
    };

    private void startTimer() {
        if (pending) {
            return;
        }
        pending = true;
        handler.postDelayed(longPressRunnable, delayMillis);
    }

    private void stopTimer() {
        if (pending) {
            handler.removeCallbacks(longPressRunnable);
            pending = false;
        }
    }

    /**
     * @param delayMillis 响应longClick所需的时间，单位ms
     */
    public LongPressHelper setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    /**
     * @param listener 事件监听
     */
    public void attach(LongPressCallback listener) {
        this.listener = listener;

        // The listener is stored before this check, so a call that throws still replaces the
        // previous listener.
        if (view == null || listener == null) {
            throw new NullPointerException("view and listener not null,view = " + view + ",listener = " + this.listener);
        }

        view.setOnTouchListener(new View.OnTouchListener() {
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        downTime = System.currentTimeMillis();
                        armTimer(LongPressHelper.this);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if (LongPressHelper.this.listener != null &&
                                (delayMillis <= 0 || System.currentTimeMillis() - downTime < delayMillis)) {
                            LongPressHelper.this.listener.onClick(v);
                        }
                        disarmTimer(LongPressHelper.this);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        disarmTimer(LongPressHelper.this);
                        break;
                }
                return consumeTouch;
            }
        });

    }

    public LongPressHelper setView(View triggerView) {
        this.view = triggerView;
        return this;
    }

    static void armTimer(LongPressHelper helper) {
        helper.startTimer();
    }

    static void disarmTimer(LongPressHelper helper) {
        helper.stopTimer();
    }

    /**
     * 响应longClick事件回调
     */
    public interface LongPressCallback {
        void onClick(View v);

        void onLongClick(View v);
    }

}
