/*
 * Provider and Lazy that returns the one fixed instance given at creation.
 */
package dagger.internal;

import dagger.Lazy;

public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * Rejects null through Preconditions, so get never returns null when the factory is built this
     * way.
     */
    public static <T> Factory<T> create(T instance) {
        Preconditions.checkNotNull(instance, "instance cannot be null");
        return new InstanceFactory(instance);
    }

    @Override
    public T get() {
        return this.instance;
    }
}
