/*
 * Keeps key-value pairs in insertion order in an ArrayList and allows duplicate keys. get and
 * removeAt throw IndexOutOfBoundsException for an index outside 0 to size()-1.
 */
package com.eltevio.xiaonei.pairlist;

import java.util.ArrayList;
import java.util.List;

public class PairList<T, V> {
    private List<Pair<T, V>> pairs = new ArrayList<Pair<T,V>>();

    public Pair<T, V> get(int i) {
        return pairs.get(i);
    }

    public void add(Pair<T, V> pair) {
        pairs.add(pair);
    }

    public int size() {
        return pairs.size();
    }

    public void removeAt(int i) {
        pairs.remove(i);
    }

    public void clear() {
        pairs.clear();
    }
}
