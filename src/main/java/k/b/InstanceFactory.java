package k.b;

/**
 * Returns the same fixed instance each time; null is rejected by create.
 */
public final class InstanceFactory<T> implements Factory<T>, k.a<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Factory<T> create(T instance) {
        j.c.c.e.a.d.l(instance, "instance cannot be null");
        return new InstanceFactory(instance);
    }

    @Override
    public T get() {
        return this.instance;
    }
}
