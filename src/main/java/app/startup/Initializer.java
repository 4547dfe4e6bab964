package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component AppInitializer builds: create makes it once its dependencies are made (the
 * androidx.startup Initializer contract, in the package of this copy).
 */
public interface Initializer<T> {

    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
