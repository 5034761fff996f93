package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Forge's event bus (the host, not rebuilt here): register finds an object's
 * SubscribeEvent methods, post calls each one whose parameter type accepts the event.
 */
public class EventBus {
    private final List<Object> listeners = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    /**
     * Registering twice adds duplicates; Forge's bus ignores a repeated register.
     */
    public void register(Object listener) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(listener);
                methods.add(method);
            }
        }
    }

    public void post(Event event) {
        for (int i = 0; i < methods.size(); i++) {
            if (methods.get(i).getParameterTypes()[0].isInstance(event)) {
                try {
                    methods.get(i).invoke(listeners.get(i), event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
