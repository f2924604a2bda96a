package event.bus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds a listener's methods marked with {@link RuntimeFlag} or {@link RuntimeKeep}, keyed by the
 * event type each one produces or handles. Only the listener's own class is searched.
 */
final class AnnotatedMethodFinder {

    private AnnotatedMethodFinder() {}

    /**
     * Producing methods: marked, no parameters and a return value, keyed by the returned type.
     */
    static Map<Class<?>, Method> toMap(Object listener) {
        Map<Class<?>, Method> producers = new HashMap<>();
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (isMarked(method) && method.getParameterTypes().length == 0 && method.getReturnType() != void.class) {
                producers.put(method.getReturnType(), method);
            }
        }
        return producers;
    }

    /**
     * Handling methods: marked and taking one parameter, keyed by that parameter's type; one type
     * may have several handlers.
     */
    static Map<Class<?>, Set<Method>> toReverseMap(Object listener) {
        Map<Class<?>, Set<Method>> handlers = new HashMap<>();
        for (Method method : listener.getClass().getDeclaredMethods()) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            if (isMarked(method) && parameterTypes.length == 1) {
                Set<Method> methods = handlers.get(parameterTypes[0]);
                if (methods == null) {
                    methods = new HashSet<>();
                    handlers.put(parameterTypes[0], methods);
                }
                methods.add(method);
            }
        }
        return handlers;
    }

    // Bridge methods the compiler adds for generic overrides are copies, so they are skipped.
    private static boolean isMarked(Method method) {
        return !method.isBridge()
                && (method.isAnnotationPresent(RuntimeFlag.class) || method.isAnnotationPresent(RuntimeKeep.class));
    }
}
