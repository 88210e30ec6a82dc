package k.b;

/**
 * Marker for providers that build values directly rather than caching.
 */
public interface Factory<T> extends n.a.a<T> {
}
