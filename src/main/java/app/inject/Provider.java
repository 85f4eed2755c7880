/*
 * Lets any get-based supplier act as a Hilt generated component manager.
 */
package app.inject;

public interface Provider<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
    T get();

    @Override
    default T generatedComponent() {
        return get();
    }
}
