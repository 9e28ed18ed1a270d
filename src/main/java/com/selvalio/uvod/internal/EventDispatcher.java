package com.selvalio.uvod.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers player events to their listeners on the main thread, in the order dispatched.
 */
public class EventDispatcher {

    private static EventDispatcher instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatch(PlayerEvent event) {
        handler.post(event);
    }
}
