/*
 * Wraps a TwUtil so that callers receive one command's messages and send commands through simple
 * calls. open is the only way to obtain an instance. setListener registers a main-looper Handler
 * under the command's string form, and sendPair and sendRadio pass their values straight to
 * TwUtil.write.
 */
package com.quamedex.bases.system.tw;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Helper around the TopWay TWUtil, held as {@link TwUtil}. This build has no TopWay platform, so
 * open() wraps TwUtilImpl, whose calls do nothing.
 */
public class TwUtilHelper {

    /**
     * A Java interface, so Kotlin implementers may take the message as Message or Message?.
     */
    public interface Listener {
        void onMessage(Message message);
    }

    public interface Control {
        void send(int command, int data);
    }

    public final TwUtil util;

    /**
     * A method reference to sendPair, so code that only sends two-value commands can be handed
     * this narrower interface.
     */
    public final Control control = this::sendPair;

    private TwUtilHelper(TwUtil util) {
        this.util = util;
    }

    public static TwUtilHelper open() {
        return new TwUtilHelper(new TwUtilImpl());
    }

    /**
     * Messages whose what is cmd reach the listener on the main thread.
     */
    public void setListener(final Listener listener, final int cmd) {
        util.addHandler(String.valueOf(cmd), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages with any other what are dropped, so the listener only ever sees its own
                // cmd.
                if (msg.what == cmd) {
                    listener.onMessage(msg);
                }
            }
        });
    }

    public void sendPair(int command, int data) {
        util.write(command, data);
    }

    public void sendRadio(int command, int data0, int data1) {
        util.write(command, data0, data1);
    }
}
