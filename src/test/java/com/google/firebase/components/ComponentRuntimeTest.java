/*
 * Checks EventBus, Lazy, FactoryProvider, ValueFactory and InstanceFactory with synchronous
 * helpers. Executors from executor() log their name and then run the task on the calling thread.
 * Handlers from handler() log "name:Type", so the shared log records the exact dispatch order.
 * factory() counts its calls in an AtomicInteger and throws on chosen call numbers, which shows
 * how often Lazy and FactoryProvider invoke it.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class ComponentRuntimeTest {

    /**
     * JUnit 4 builds a new instance for each test method, so the log starts empty in every test.
     */
    private final List<String> log = new ArrayList<>();

    /** An executor that runs each task at once and notes its name. */
    private Executor executor(final String name) {
        return new Executor() {
            @Override
            public void execute(Runnable task) {
                // Logged before the task runs, so an executor's name always precedes the entry its
                // handler writes.
                log.add(name);
                task.run();
            }
        };
    }

    private <T> EventHandler<T> handler(final String name) {
        return new EventHandler<T>() {
            @Override
            public void handle(Event<T> event) {
                log.add(name + ":" + event.getType().getSimpleName());
            }
        };
    }

    @Test
    public void eventsQueuedBeforeStartAreDeliveredInOrderOnceAndLaterOnesAtOnce() {
        EventBus bus = new EventBus(executor("default"));
        final List<Event<?>> received = new ArrayList<>();
        bus.subscribe(String.class, new EventHandler<Object>() {
            @Override
            public void handle(Event<Object> event) {
                received.add(event);
            }
        });
        Event<String> first = new Event<>(String.class);
        Event<String> second = new Event<>(String.class);
        bus.publish(first);
        bus.publish(second);
        // The bus is not started yet, so both events sit in its queue.
        assertEquals(0, received.size());

        bus.enablePublishingAndFlushPending();
        // The second call finds the queue already null, so nothing is delivered twice and received
        // holds exactly two events.
        bus.enablePublishingAndFlushPending();
        // The ArrayDeque iterates in insertion order, so the queued events arrive first, then
        // second.
        assertEquals(Arrays.<Event<?>>asList(first, second), received);

        Event<String> third = new Event<>(String.class);
        bus.publish(third);
        // Once started, publish dispatches at once through the synchronous default executor.
        assertSame(third, received.get(2));
        assertEquals(3, received.size());
    }

    @Test
    public void eachHandlerGetsOnlyItsClassOnItsOwnExecutorAndResubscribingReplacesTheExecutor() {
        EventBus bus = new EventBus(executor("default"));
        bus.enablePublishingAndFlushPending();
        EventHandler<String> strings = handler("strings");
        bus.subscribe(String.class, executor("first"), strings);
        bus.subscribe(String.class, executor("second"), strings);
        bus.subscribe(Integer.class, handler("integers"));

        bus.publish(new Event<>(String.class));
        bus.publish(new Event<>(Integer.class));
        bus.publish(new Event<>(Long.class));

        // Trace: the second subscribe replaces the "first" executor for the same handler, so only
        // "second" runs. Integer uses the default executor. Long has no handlers, so it adds
        // nothing to the log.
        assertEquals(Arrays.asList("second", "strings:String", "default", "integers:Integer"), log);
    }

    @Test
    public void nullArgumentsAreRefused() {
        final EventBus bus = new EventBus(executor("default"));
        final EventHandler<String> strings = handler("strings");
        assertRefused(new Runnable() {
            public void run() {
                // The bus is not started, so the null check is shown to run before the event would
                // be queued.
                bus.publish(null);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                bus.subscribe(null, strings);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                bus.subscribe(String.class, null);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                bus.subscribe(String.class, null, strings);
            }
        });
    }

    /**
     * fail throws AssertionError, which the NullPointerException catch does not take, so an
     * accepted null fails the test.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("null was accepted");
        } catch (NullPointerException expected) {
        }
    }

    /** A factory that counts its calls, fails on the calls named, and otherwise gives the value. */
    private static ComponentFactory<Object> factory(final AtomicInteger calls, final Object value, final int... failing) {
        return new ComponentFactory<Object>() {
            @Override
            public Object create(ComponentContainer container) {
                // incrementAndGet numbers calls from 1, so failing = {1} makes only the first call
                // throw.
                int call = calls.incrementAndGet();
                for (int f : failing)
                    if (f == call)
                        throw new IllegalStateException("failed");
                return value;
            }
        };
    }

    @Test
    public void theLazyProviderCreatesOnceAndCachesNull() {
        AtomicInteger calls = new AtomicInteger();
        Object value = new Object();
        // A null container is enough because the factory never reads it.
        Lazy<Object> provider = new Lazy<>(factory(calls, value), null);
        assertSame(value, provider.get());
        assertSame(value, provider.get());
        assertSame(value, provider.get());
        assertEquals(1, calls.get());

        AtomicInteger nullCalls = new AtomicInteger();
        // The factory returns null, which differs from Lazy's private sentinel, so null is cached
        // and the factory runs once.
        Lazy<Object> nullProvider = new Lazy<>(factory(nullCalls, null), null);
        assertNull(nullProvider.get());
        assertNull(nullProvider.get());
        assertEquals(1, nullCalls.get());
    }

    @Test
    public void theLazyProviderRetriesAfterTheFactoryThrows() {
        AtomicInteger calls = new AtomicInteger();
        Object value = new Object();
        // Trace: call 1 throws and leaves the sentinel in place. Call 2 succeeds and caches the
        // value. The third get reads the cache, so calls ends at 2.
        Lazy<Object> provider = new Lazy<>(factory(calls, value, 1), null);
        try {
            provider.get();
            fail("the failure was swallowed");
        } catch (IllegalStateException expected) {
        }
        assertSame(value, provider.get());
        assertSame(value, provider.get());
        assertEquals(2, calls.get());
    }

    @Test
    public void thePlainProviderCallsTheFactoryEachTime() {
        AtomicInteger calls = new AtomicInteger();
        Provider provider = FactoryProvider.of(factory(calls, "value"), null);
        provider.get();
        provider.get();
        // Two gets give two factory calls because FactoryProvider does not cache.
        assertEquals(2, calls.get());
    }

    @Test
    public void theValueFactoryGivesItsValue() {
        Object value = new Object();
        // assertSame checks identity, so both factories must hand back the very object they were
        // given.
        assertSame(value, ValueFactory.of(value).create(null));
        assertSame(value, new InstanceFactory(value).create(null));
    }
}
