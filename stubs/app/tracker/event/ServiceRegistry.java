// Stand-in for the Momo auto-track SDK's service registry: the host registers its services by type.
package app.tracker.event;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
