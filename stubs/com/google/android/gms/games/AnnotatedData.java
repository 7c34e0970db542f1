// Stand-in for Play Games' AnnotatedData (not served here): loaded data and whether it may be stale.
package com.google.android.gms.games;

public final class AnnotatedData<T> {
    private final T data;
    private final boolean isStale;

    public AnnotatedData(T data, boolean isStale) {
        this.data = data;
        this.isStale = isStale;
    }

    public T get() {
        return data;
    }

    public boolean isStale() {
        return isStale;
    }
}
