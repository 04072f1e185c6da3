/*
 * Packages one handler entry and one event as a Runnable, so the event reaches that handler only
 * when some thread later calls run.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import java.util.Map;

final class EventDispatch implements Runnable {
    /**
     * Only the key is used, cast to EventHandler in run; the entry's value is never read.
     */
    private final Map.Entry handlerEntry;
    private final Event event;

    private EventDispatch(Map.Entry entry, Event event) {
        this.handlerEntry = entry;
        this.event = event;
    }

    public static Runnable of(Map.Entry entry, Event event) {
        return new EventDispatch(entry, event);
    }

    @Override
    public final void run() {
        ((EventHandler) this.handlerEntry.getKey()).handle(this.event);
    }
}
