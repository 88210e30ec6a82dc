// Stand-in for the ads SDK's object wrapper: holds one object.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    public T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
