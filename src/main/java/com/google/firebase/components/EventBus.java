/*
 * Routes events to handlers registered per event class, each handler running on the executor it
 * was registered with. Until enablePublishingAndFlushPending runs, publish only queues; that
 * method swaps the queue for null and replays it, after which publish looks up handlers by
 * event.getType() and hands each an EventDispatch task. The instance monitor guards the handler
 * map and the queue, while the per-type inner maps are concurrent so dispatch can walk them
 * outside the lock.
 */
package com.google.firebase.components;

import android.support.annotation.GuardedBy;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Events are queued from construction until enablePublishingAndFlushPending runs once; after
 * that, publish dispatches immediately.
 */
class EventBus implements Publisher, Subscriber {
    /**
     * Inner map goes from handler to executor, so subscribing the same handler twice for one type
     * keeps a single entry with the latest executor.
     */
    @GuardedBy("this")
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap;
    /**
     * Non-null means publishing is not yet enabled; once set to null it is never restored.
     */
    @GuardedBy("this")
    private Queue<Event<?>> pendingEvents;
    private final Executor defaultExecutor;

    /**
     * Returns a live view of the type's handlers, or an empty set when nothing subscribed to that
     * type.
     */
    private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        Map<EventHandler<Object>, Executor> handlers = this.handlerMap.get(event.getType());
        if (handlers == null) {
            return Collections.emptySet();
        }
        return handlers.entrySet();
    }

    EventBus(Executor defaultExecutor) {
        this.handlerMap = new HashMap();
        this.pendingEvents = new ArrayDeque();
        this.defaultExecutor = defaultExecutor;
    }

    /**
     * Taking and nulling the queue under the lock means only the first call replays events; later
     * calls find null and do nothing.
     */
    final void enablePublishingAndFlushPending() {
        Queue<Event<?>> pending = null;
        synchronized (this) {
            if (pendingEvents != null) {
                pending = pendingEvents;
                pendingEvents = null;
            }
        }

        // pendingEvents is already null here, so each publish below dispatches rather than
        // re-queuing. Events published concurrently may reach handlers before these queued ones.
        if (pending != null) {
            Iterator<Event<?>> pendingEventsIterator = pending.iterator();
            while (pendingEventsIterator.hasNext()) {
                //Publish event to its respective subscribers
                publish(pendingEventsIterator.next());
            }
        }
    }

    @Override
    public void publish(Event<?> event) {
        // Rejects null before taking the lock, so a null never enters the queue.
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                //Add event to the queue for later publish
                pendingEvents.add(event);
                return;
            }
        }

        // Runs outside the lock; iterating a ConcurrentHashMap view stays valid even if subscribe
        // adds handlers meanwhile.
        for (final Map.Entry<EventHandler<Object>, Executor> entry : getHandlers(event)) {
            //Execute the task using respective executors
            entry.getValue().execute(EventDispatch.of(entry, event));
        }
    }

    /**
     * Uses the executor given at construction.
     */
    @Override
    public <T> void subscribe(Class<T> eventClass, EventHandler<? super T> eventHandler) {
        subscribe(eventClass, defaultExecutor, eventHandler);
    }

    public synchronized <T> void subscribe(Class<T> eventClass, Executor executor, EventHandler<? super T> eventHandler) {
        Preconditions.checkNotNull(eventClass);
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(executor);

        // Inner maps are created lazily on the first subscription for a type.
        if (!handlerMap.containsKey(eventClass)) {
            handlerMap.put(eventClass, new ConcurrentHashMap());
        }

        // Stored as a handler of Object because dispatch only hands it events whose type matches
        // eventClass.
        handlerMap.get(eventClass).put((EventHandler<Object>) eventHandler, executor);
    }
}
