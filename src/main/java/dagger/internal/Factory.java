/*
 * Marker subtype of Provider with no members of its own.
 */
package dagger.internal;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
