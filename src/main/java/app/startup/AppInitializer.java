/*
 * Builds components on demand and caches them. doInitialize creates an Initializer class through
 * its no-argument constructor and first initializes every dependency it lists that is not yet
 * cached. It then calls create with the stored context and keeps the result in initialized, keyed
 * by class. The initializing set is passed down the recursion to detect cycles. All of this runs
 * while holding the static LOCK, so concurrent callers are serialized and get the same cached
 * objects.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {

    public static volatile AppInitializer instance;
    public static final Object LOCK = new Object();

    public final Context context;
    public final Set<Class<? extends Initializer<?>>> discovered;
    public final Map<Class<?>, Object> initialized;

    public AppInitializer(Context context) {
        // The application context is what every create call later receives.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    public <T> T doInitialize(Class<? extends Initializer<?>> component,
                              Set<Class<?>> initializing) {
        synchronized (LOCK) {
            boolean isTracingEnabled = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // Example: A lists B and B lists A. Then A and B are both in initializing when B
                // recurses back into A, so this throws. Each enclosing level's catch wraps the
                // exception in an InitializationException on its way out.
                if (initializing.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.",
                            component.getName());
                    throw new IllegalStateException(message);
                }
                Object result;
                // A class that is already cached is not constructed again, and the same object is
                // returned on every call.
                if (!initialized.containsKey(component)) {
                    initializing.add(component);
                    try {
                        Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor()
                                .newInstance();
                        List<Class<? extends Initializer<?>>> dependencies =
                                initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazzI : dependencies) {
                                if (!initialized.containsKey(clazzI)) {
                                    doInitialize(clazzI, initializing);
                                }
                            }
                        }
                        // Create runs only after all dependencies are cached, so it can rely on
                        // them existing.
                        result = initializer.create(context);
                        initializing.remove(component);
                        initialized.put(component, result);
                    } catch (Throwable throwable) {
                        throw new InitializationException(throwable);
                    }
                } else {
                    result = initialized.get(component);
                }
                // This cast is unchecked, so T must match what create returned for this class.
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
