package com.util.event;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per type, registered by CocosConnect.init and looked up by the app.
 */
public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public synchronized <T> void register(Class<T> type, T service) {
        // Registering a type again replaces the earlier instance.
        services.put(type, service);
    }

    public synchronized <T> T get(Class<T> type) {
        // Null when nothing is registered for the type; register's signature ties each value to
        // its key's type.
        return type.cast(services.get(type));
    }

    public synchronized void clear() {
        // After this, every CocosConnect call finds nothing and drops its work until init runs
        // again.
        services.clear();
    }
}
