/*
 * Wraps a LinkedHashMap presized for i entries under a 0.75 load factor: 2 gives 3, and 12 gives
 * 17.
 */
package dagger.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder<K, V> {
    public final Map<K, V> map;

    public MapBuilder(int i) {
        this.map = new LinkedHashMap(i < 3 ? i + 1 : i < 1073741824 ? (int) ((((float) i) / 0.75f) + 1.0f) : Integer.MAX_VALUE);
    }
}
