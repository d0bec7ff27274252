/*
 * Stand-in for the screen-share SDK's missing JNI bindings (SWIG module GlanceLibraryJNI). The native heap is a table
 * of Java objects by pointer: strings, events and the string map (std::map, kept sorted as a TreeMap) with its
 * iterators, for the MapType members the tree calls.
 */
package net.selrofen.android;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class GlanceLibraryJNI {
    private static final Map<Long, Object> heap = new ConcurrentHashMap<>();
    /**
     * Pointers are counted up from 1 rather than being memory addresses, so 0, which SWIG wrappers
     * treat as null, is never handed out, and a freed pointer is never issued again, where a
     * native heap may reuse an address.
     */
    private static final AtomicLong nextPtr = new AtomicLong(1);

    /** A map iterator: the map and the key it stands on, null at end(). */
    private static final class Iter {
        final TreeMap<String, String> map;
        final String key;

        Iter(TreeMap<String, String> map, String key) {
            this.map = map;
            this.key = key;
        }
    }

    static long alloc(Object object) {
        long ptr = nextPtr.getAndIncrement();
        heap.put(ptr, object);
        return ptr;
    }

    @SuppressWarnings("unchecked")
    static <T> T at(long ptr) {
        return (T) heap.get(ptr);
    }

    static void free(long ptr) {
        heap.remove(ptr);
    }

    private static TreeMap<String, String> map(long ptr) {
        return at(ptr);
    }

    private static Iter iter(long ptr) {
        return at(ptr);
    }

    static long new_MapType__SWIG_0() {
        return alloc(new TreeMap<String, String>());
    }

    static long new_MapType__SWIG_1(long other, MapType jOther) {
        return alloc(new TreeMap<>(map(other)));
    }

    static void delete_MapType(long ptr) {
        free(ptr);
    }

    static long MapType_begin(long ptr, MapType self) {
        TreeMap<String, String> m = map(ptr);
        return alloc(new Iter(m, m.isEmpty() ? null : m.firstKey()));
    }

    static long MapType_end(long ptr, MapType self) {
        return alloc(new Iter(map(ptr), null));
    }

    static long MapType_find(long ptr, MapType self, long keyPtr, GlanceString key) {
        TreeMap<String, String> m = map(ptr);
        return alloc(new Iter(m, m.containsKey(key.toStr()) ? key.toStr() : null));
    }

    static boolean MapType_containsImpl(long ptr, MapType self, long keyPtr, GlanceString key) {
        return map(ptr).containsKey(key.toStr());
    }

    static void MapType_putUnchecked(long ptr, MapType self, long keyPtr, GlanceString key, long valuePtr, GlanceString value) {
        map(ptr).put(key.toStr(), value.toStr());
    }

    static void MapType_removeUnchecked(long ptr, MapType self, long iterPtr, MapType.Iterator pos) {
        Iter i = iter(iterPtr);
        if (i.key != null) {
            map(ptr).remove(i.key);
        }
    }

    static int MapType_sizeImpl(long ptr, MapType self) {
        return map(ptr).size();
    }

    static void MapType_clear(long ptr, MapType self) {
        map(ptr).clear();
    }

    static boolean MapType_isEmpty(long ptr, MapType self) {
        return map(ptr).isEmpty();
    }

    static void delete_MapType_Iterator(long ptr) {
        free(ptr);
    }

    static long MapType_Iterator_getKey(long ptr, MapType.Iterator self) {
        return alloc(iter(ptr).key);
    }

    static long MapType_Iterator_getValue(long ptr, MapType.Iterator self) {
        Iter i = iter(ptr);
        return alloc(i.map.get(i.key));
    }

    static long MapType_Iterator_getNextUnchecked(long ptr, MapType.Iterator self) {
        Iter i = iter(ptr);
        return alloc(new Iter(i.map, i.map.higherKey(i.key)));
    }

    static boolean MapType_Iterator_isNot(long ptr, MapType.Iterator self, long otherPtr, MapType.Iterator other) {
        Iter a = iter(ptr), b = iter(otherPtr);
        return a.map != b.map || (a.key == null ? b.key != null : !a.key.equals(b.key));
    }

    static void MapType_Iterator_setValue(long ptr, MapType.Iterator self, long valuePtr, GlanceString value) {
        Iter i = iter(ptr);
        i.map.put(i.key, value.toStr());
    }
}
