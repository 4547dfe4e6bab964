package app.startup;

/**
 * Thrown by AppInitializer when a component or one of its dependencies fails to initialize.
 */
public final class InitializationException extends RuntimeException {

    public InitializationException(Throwable throwable) {
        super(throwable);
    }
}
