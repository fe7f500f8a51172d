// Stand-in for AndroidEventBus (org.simple.eventbus): posts events to the @Subscriber methods
// whose tag matches and whose parameter type accepts the event (primitives boxed).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registering scans the methods declared on the subscriber's class and then its superclasses,
 * stopping at java., javax. or android. classes. Registering the same object a second time is
 * ignored. A post picks its matching subscriptions while holding the lock and calls them after
 * releasing it. POST subscribers run inline, ASYNC subscribers run one after another on a single
 * shared background thread, and MAIN subscribers are queued on the main looper.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService async = Executors.newSingleThreadExecutor();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1) {
                    continue;
                }
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, box(m.getParameterTypes()[0]), a.tag(), a.mode()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> matched = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                // Because the match uses isInstance, a subscriber whose parameter is a supertype
                // also receives events of its subtypes. A primitive parameter type is boxed at
                // registration, so it is matched against its wrapper class.
                if (s.tag.equals(tag) && s.type.isInstance(event)) {
                    matched.add(s);
                }
            }
        }
        for (final Subscription s : matched) {
            final Object e = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    s.invoke(EventBus.this, e);
                }
            };
            if (s.mode == ThreadMode.POST) {
                call.run();
            } else if (s.mode == ThreadMode.ASYNC) {
                async.execute(call);
            } else {
                mainHandler.post(call);
            }
        }
    }

    private synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    private synchronized boolean isActive(Subscription s) {
        return subscriptions.contains(s);
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> box(Class<?> t) {
        if (!t.isPrimitive()) {
            return t;
        }
        if (t == int.class) return Integer.class;
        if (t == boolean.class) return Boolean.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final Class<?> type;
        final String tag;
        final ThreadMode mode;

        Subscription(Object target, Method method, Class<?> type, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.type = type;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(EventBus bus, Object event) {
            // A subscriber unregistered after the post (a closed screen) no longer receives it.
            if (!bus.isActive(this)) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // One subscriber's failure is logged and reaches neither the poster nor the other
                // subscribers: the pick lists post COMPLETE_ORDER_INFO to every open editor, and
                // an editor that is not editing a line (AddOtherVoucherActivity) fails on it.
                e.getCause().printStackTrace();
            }
        }
    }
}
