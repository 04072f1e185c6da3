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

    private final List<String> log = new ArrayList<>();

    /** An executor that runs each task at once and notes its name. */
    private Executor executor(final String name) {
        return new Executor() {
            @Override
            public void execute(Runnable task) {
                log.add(name);
                task.run();
            }
        };
    }

    private <T> EventHandler<T> handler(final String name) {
        return new EventHandler<T>() {
            @Override
            public void handle(Event<T> event) {
                log.add(name + ":" + event.a().getSimpleName());
            }
        };
    }

    @Test
    public void eventsQueuedBeforeStartAreDeliveredInOrderOnceAndLaterOnesAtOnce() {
        zzh bus = new zzh(executor("default"));
        final List<Event<?>> received = new ArrayList<>();
        bus.a(String.class, new EventHandler<Object>() {
            @Override
            public void handle(Event<Object> event) {
                received.add(event);
            }
        });
        Event<String> first = new Event<>(String.class);
        Event<String> second = new Event<>(String.class);
        bus.publish(first);
        bus.publish(second);
        assertEquals(0, received.size());

        bus.a();
        bus.a();
        assertEquals(Arrays.<Event<?>>asList(first, second), received);

        Event<String> third = new Event<>(String.class);
        bus.publish(third);
        assertSame(third, received.get(2));
        assertEquals(3, received.size());
    }

    @Test
    public void eachHandlerGetsOnlyItsClassOnItsOwnExecutorAndResubscribingReplacesTheExecutor() {
        zzh bus = new zzh(executor("default"));
        bus.a();
        EventHandler<String> strings = handler("strings");
        bus.a(String.class, executor("first"), strings);
        bus.a(String.class, executor("second"), strings);
        bus.a(Integer.class, handler("integers"));

        bus.publish(new Event<>(String.class));
        bus.publish(new Event<>(Integer.class));
        bus.publish(new Event<>(Long.class));

        assertEquals(Arrays.asList("second", "strings:String", "default", "integers:Integer"), log);
    }

    @Test
    public void nullArgumentsAreRefused() {
        final zzh bus = new zzh(executor("default"));
        final EventHandler<String> strings = handler("strings");
        assertRefused(new Runnable() {
            public void run() {
                bus.publish(null);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                bus.a(null, strings);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                bus.a(String.class, null);
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                bus.a(String.class, null, strings);
            }
        });
    }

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
        zzj<Object> provider = new zzj<>(factory(calls, value), null);
        assertSame(value, provider.get());
        assertSame(value, provider.get());
        assertSame(value, provider.get());
        assertEquals(1, calls.get());

        AtomicInteger nullCalls = new AtomicInteger();
        zzj<Object> nullProvider = new zzj<>(factory(nullCalls, null), null);
        assertNull(nullProvider.get());
        assertNull(nullProvider.get());
        assertEquals(1, nullCalls.get());
    }

    @Test
    public void theLazyProviderRetriesAfterTheFactoryThrows() {
        AtomicInteger calls = new AtomicInteger();
        Object value = new Object();
        zzj<Object> provider = new zzj<>(factory(calls, value, 1), null);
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
        Provider provider = zzk.a(factory(calls, "value"), null);
        provider.get();
        provider.get();
        assertEquals(2, calls.get());
    }

    @Test
    public void theValueFactoryGivesItsValue() {
        Object value = new Object();
        assertSame(value, zzc.a(value).create(null));
        assertSame(value, new zzb(value).create(null));
    }
}
