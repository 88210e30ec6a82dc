/*
 * Caches the first value a delegate provider returns and hands it out on every later get, running
 * the delegate at most once even across threads. The static lazy and provider methods wrap a
 * provider unless it already has the wanted behaviour. reentrantCheck rejects a delegate that,
 * while running, caused a different value to be stored.
 */
package dagger.internal;

import javax.inject.Provider;
import dagger.Lazy;

public final class DoubleCheck<T> implements Provider<T>, Lazy<T> {
    /**
     * Sentinel meaning nothing is stored yet, so a null returned by the delegate can still be
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public DoubleCheck(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends Provider<T>, T> Lazy<T> lazy(P p) {
        if (p instanceof Lazy) {
            return (Lazy) p;
        }
        if (p != null) {
            return new DoubleCheck(p);
        }
        throw null;
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P p) {
        if (p == null) {
            throw null;
        } else if (p instanceof DoubleCheck) {
            return p;
        } else {
            return new DoubleCheck(p);
        }
    }

    public static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // Passes when nothing was stored yet, or when the delegate's own recursive call stored
        // this same object.
        if (!(currentInstance != UNINITIALIZED) || currentInstance == newInstance) {
            return newInstance;
        }
        String valueOf = String.valueOf(currentInstance);
        String valueOf2 = String.valueOf(newInstance);
        StringBuilder sb = new StringBuilder(valueOf.length() + 118 + valueOf2.length());
        sb.append("Scoped provider was invoked recursively returning different results: ");
        sb.append(valueOf);
        sb.append(" & ");
        sb.append(valueOf2);
        sb.append(". This is likely due to a circular dependency.");
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public T get() {
        Object obj = this.instance;
        // Double-checked locking so the delegate is invoked at most once.
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = this.instance;
                if (obj == UNINITIALIZED) {
                    obj = this.delegate.get();
                    reentrantCheck(this.instance, obj);
                    this.instance = obj;
                    // Dropping the delegate after caching lets it be garbage-collected.
                    this.delegate = null;
                }
            }
        }
        return (T) obj;
    }
}
