// Stand-in for Forge's event bus, not Forge's class: listeners run by priority, then in the order
// they were added, and a cancelled event reaches no later listener.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Calls listeners through plain reflection; Forge's bus generates a listener class per handler.
 */
public class EventBus implements IEventBus {
    private static final class Listener {
        final EventPriority priority;
        final Class<?> type;
        final Consumer<Event> handler;

        Listener(EventPriority priority, Class<?> type, Consumer<Event> handler) {
            this.priority = priority;
            this.type = type;
            this.handler = handler;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException(method + " must take one Event");
            }
            add(subscription.priority(), method.getParameterTypes()[0], event -> invoke(method, statics ? null : target, event));
        }
    }

    /**
     * Only this overload exists here; Forge's bus also takes a priority and a receiveCanceled
     * flag.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Couldn't resolve the event type of " + consumer);
        }
        add(EventPriority.NORMAL, type, (Consumer<Event>) consumer);
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Event> handler) {
        listeners.add(new Listener(priority, type, handler));
        // A stable sort keeps the registration order within one priority.
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            // Forge still runs later listeners that were added with receiveCanceled; this bus
            // stops every one.
            if (event.isCanceled()) break;
            if (listener.type.isInstance(event)) listener.handler.accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        }
    }
}
