/*
 * Holds one key and one value, both set in the constructor; there are no setters.
 */
package com.eltevio.xiaonei.pairlist;

public class Pair<T, V> {
    private T key;
    private V value;

    public Pair(T key, V value) {
        this.key = key;
        this.value = value;
    }

    public T getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
