// Plain stand-in of Forge's net.minecraftforge.eventbus.EventBus (host class, not Forge's code).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IGenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Dispatches posted events to listeners whose event type matches (the class or a superclass).
 * Listeners added as plain lambdas carry no type: they are tried and skipped when their own cast fails.
 */
public class EventBus implements IEventBus {
    private static final class Listener {
        final Object owner;
        final Class<?> eventType; // null: untyped lambda
        final Class<?> genericFilter; // null: any
        final EventPriority priority;
        final boolean receiveCanceled;
        final Consumer<Event> call;
        final long order;
        final Set<Class<?>> mismatched = ConcurrentHashMap.newKeySet();

        Listener(Object owner, Class<?> eventType, Class<?> genericFilter, EventPriority priority, boolean receiveCanceled, Consumer<Event> call, long order) {
            this.owner = owner;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.call = call;
            this.order = order;
        }
    }

    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long counter;

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        List<Listener> sorted = new ArrayList<>(listeners);
        sorted.sort(Comparator.<Listener>comparingInt(x -> x.priority.ordinal()).thenComparingLong(x -> x.order));
        listeners.clear();
        listeners.addAll(sorted);
    }

    private synchronized long next() {
        return counter++;
    }

    @Override
    public void register(Object target) {
        if (listeners.stream().anyMatch(l -> l.owner == target)) {
            return; // a target already registered is not registered twice
        }
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass
                        && methods.stream().noneMatch(o -> o.getName().equals(m.getName())
                                && java.util.Arrays.equals(o.getParameterTypes(), m.getParameterTypes()))) {
                    methods.add(m);
                }
            }
            if (isClass) {
                break;
            }
        }
        methods.sort(Comparator.comparing(Method::getName));
        for (Method m : methods) {
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            m.setAccessible(true);
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            Class<?> genericFilter = null;
            Type pt = m.getGenericParameterTypes()[0];
            if (pt instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
                genericFilter = rawClass(p.getActualTypeArguments()[0]);
            }
            Object instance = isClass ? null : target;
            Consumer<Event> call = e -> {
                try {
                    m.invoke(instance, e);
                } catch (InvocationTargetException ex) {
                    sneakyThrow(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            };
            add(new Listener(target, m.getParameterTypes()[0], genericFilter, ann.priority(), ann.receiveCanceled(), call, next()));
        }
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class<?> c) {
            return c;
        }
        if (t instanceof ParameterizedType p) {
            return rawClass(p.getRawType());
        }
        return null; // wildcard / type variable: any
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    @SuppressWarnings("unchecked")
    private static <T> Consumer<Event> erase(Consumer<T> c) {
        return e -> c.accept((T) e);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // Unlike Forge, which resolves a lambda's event type from its generic signature when it is
        // added, this stub stores no type, so post hands the lambda every event and relies on a
        // ClassCastException to show that the type does not fit.
        add(new Listener(consumer, null, null, priority, receiveCancelled, erase(consumer), next()));
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, eventType, null, priority, receiveCancelled, erase(consumer), next()));
    }

    @Override
    public void unregister(Object object) {
        listeners.removeIf(l -> l.owner == object);
    }

    @Override
    public boolean post(Event event) {
        boolean cancelable = event.isCancelable();
        // An exception from a listener leaves post directly, unlike Forge, which first passes it
        // to the bus's exception handler and then rethrows it.
        for (Listener l : listeners) {
            if (l.eventType != null && !l.eventType.isInstance(event)) {
                continue;
            }
            if (l.genericFilter != null) {
                if (!(event instanceof IGenericEvent<?> g) || !matchesGeneric(l.genericFilter, g.getGenericType())) {
                    continue;
                }
            }
            if (cancelable && event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            if (l.eventType == null && l.mismatched.contains(event.getClass())) {
                continue;
            }
            if (l.eventType == null) {
                try {
                    invokeUntyped(l.owner, event);
                } catch (ClassCastException ex) {
                    // An untyped lambda refused the event at its own entry cast: not its event type.
                    StackTraceElement[] st = ex.getStackTrace();
                    if (st.length == 0 || (st[0].getClassName().contains("$$Lambda")
                            || (st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("invokeUntyped")))) {
                        // Forge never calls a listener with an event of the wrong type; here the
                        // refused event class is remembered so this lambda is skipped for it on
                        // later posts.
                        l.mismatched.add(event.getClass());
                        continue;
                    }
                    throw ex;
                }
            } else {
                l.call.accept(event);
            }
        }
        return cancelable && event.isCanceled();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void invokeUntyped(Object consumer, Event event) {
        ((Consumer) consumer).accept(event);
    }

    private static boolean matchesGeneric(Class<?> filter, Type type) {
        Class<?> raw = rawClass(type);
        return raw == null || filter == raw;
    }
}
