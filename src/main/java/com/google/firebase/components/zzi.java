package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

/**
 * Defers one handler call for one event so it can be handed to that handler's executor.
 */
final class zzi implements Runnable {
    private final Map.Entry a;
    private final Event b;

    private zzi(Map.Entry entry, Event event) {
        this.a = entry;
        this.b = event;
    }

    public static Runnable a(Map.Entry entry, Event event) {
        return new zzi(entry, event);
    }

    /**
     * The key of the entry is the handler; its executor is not used here.
     */
    @Override
    public final void run() {
        ((EventHandler) this.a.getKey()).handle(this.b);
    }
}
