/*
 * Presents a map of GlanceString keys to GlanceString values as a java.util.Map, forwarding every
 * operation through GlanceLibraryJNI with the handle in swigCPtr. Lookup, update and removal each
 * call find and compare the result with end, and the nested Iterator wraps each position. delete,
 * called directly or from finalize, releases the handle only when swigCMemOwn is set, after which
 * the object must not be used. entrySet builds a Java snapshot whose entries keep their iterators,
 * so setValue writes into the underlying map.
 */
package net.selrofen.android;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapType extends AbstractMap<GlanceString, GlanceString> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MapType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, so a handle can be passed without a null check.
   */
  protected static long getCPtr(MapType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The handle is zeroed and ownership dropped, so a second call or a later finalize frees
   * nothing; a wrapper that does not own the handle just forgets it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GlanceLibraryJNI.delete_MapType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A key of any other type returns null without touching the map, as does an absent key.
   */
  public GlanceString get(Object key) {
    if (!(key instanceof GlanceString))
      return null;
    Iterator pos = find((GlanceString)key);
    if (Iterator.isNotEqual(pos, end()))
      return Iterator.valueOf(pos);
    return null;
  }

  /**
   * Overwrites in place and returns the old value when the key exists; otherwise inserts and
   * returns null. Example: put(a,x) returns null, then put(a,y) returns x.
   */
  public GlanceString put(GlanceString key, GlanceString value) {
    Iterator pos = find(key);
    if (Iterator.isNotEqual(pos, end())) {
      GlanceString result = Iterator.valueOf(pos);
      Iterator.setValueOf(pos, value);
      return result;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  public GlanceString remove(Object key) {
    if (!(key instanceof GlanceString))
      return null;
    Iterator pos = find((GlanceString)key);
    if (Iterator.isNotEqual(pos, end())) {
      GlanceString result = Iterator.valueOf(pos);
      removeUnchecked(pos);
      return result;
    }
    return null;
  }



  public MapType() {
    this(GlanceLibraryJNI.new_MapType__SWIG_0(), true);
  }

  public MapType(MapType other) {
    // The new map is built from other's handle; a null argument passes handle 0.
    this(GlanceLibraryJNI.new_MapType__SWIG_1(MapType.getCPtr(other), other), true);
  }

  private Iterator begin() {
    return new Iterator(GlanceLibraryJNI.MapType_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(GlanceString key) {
    return GlanceLibraryJNI.MapType_containsImpl(swigCPtr, this, GlanceString.getCPtr(key), key);
  }

  /**
   * Copies a Java string map into a new owning MapType, wrapping each key and value in a
   * GlanceString; an empty map gives an empty MapType.
   */
  static MapType convertMap(Map<String, String> jmap) {
    MapType cmap = new MapType();
    for (Map.Entry<String, String> entry : jmap.entrySet()) {
      cmap.put(new GlanceString(entry.getKey()), new GlanceString(entry.getValue()));
    }
    return cmap;
  }

  private Iterator end() {
    return new Iterator(GlanceLibraryJNI.MapType_end(swigCPtr, this), true);
  }

  private Iterator find(GlanceString key) {
    return new Iterator(GlanceLibraryJNI.MapType_find(swigCPtr, this, GlanceString.getCPtr(key), key), true);
  }

  private void putUnchecked(GlanceString key, GlanceString value) {
    GlanceLibraryJNI.MapType_putUnchecked(swigCPtr, this, GlanceString.getCPtr(key), key, GlanceString.getCPtr(value), value);
  }

  private void removeUnchecked(Iterator pos) {
    GlanceLibraryJNI.MapType_removeUnchecked(swigCPtr, this, Iterator.getCPtr(pos), pos);
  }

  private int sizeImpl() {
    return GlanceLibraryJNI.MapType_sizeImpl(swigCPtr, this);
  }

  public void clear() {
    GlanceLibraryJNI.MapType_clear(swigCPtr, this);
  }

  public boolean containsKey(Object key) {
    if(!(key instanceof GlanceString)) return false;
    return containsImpl((GlanceString)key);
  }

  /**
   * Each call walks from begin to end into a fresh HashSet. Removing from the set does not remove
   * keys, but setValue on an entry writes through its stored iterator.
   */
  public Set<Map.Entry<GlanceString, GlanceString>> entrySet() {
      Set<Map.Entry<GlanceString, GlanceString>> ret = new HashSet<Map.Entry<GlanceString, GlanceString>>();
      Iterator cur = begin();
      Iterator end = end();
      for(; Iterator.isNotEqual(cur, end); cur = Iterator.nextOf(cur)) {
          Map.Entry<GlanceString, GlanceString> entry = new Map.Entry<GlanceString, GlanceString> () {
                  private Iterator it;
                  private Map.Entry<GlanceString, GlanceString> init(Iterator it2) { it = it2; return this; }
                  public GlanceString getKey() { return Iterator.keyOf(it); }
                  public GlanceString getValue() { return Iterator.valueOf(it); }
                  public GlanceString setValue(GlanceString obj) {
                      GlanceString ret = Iterator.valueOf(it);
                      Iterator.setValueOf(it, obj);
                      return ret;
                  }
                  }.init(cur);
          ret.add(entry);
      }
      return ret;
  }

  public boolean isEmpty() {
    return GlanceLibraryJNI.MapType_isEmpty(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * Wraps one position in the map; begin, end, find and getNextUnchecked pass true, so each
   * instance owns its handle and frees it in delete.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    static GlanceString keyOf(Iterator i) { return i.getKey(); }
    static GlanceString valueOf(Iterator i) { return i.getValue(); }
    static Iterator nextOf(Iterator i) { return i.getNextUnchecked(); }
    static void setValueOf(Iterator i, GlanceString v) { i.setValue(v); }
    /**
     * Compares positions through GlanceLibraryJNI; loops and lookups stop when this returns false
     * against end.
     */
    static boolean isNotEqual(Iterator i, Iterator j) { return i.isNot(j); }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          GlanceLibraryJNI.delete_MapType_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

  /**
   * Each read returns a new owning GlanceString.
   */
  private GlanceString getKey() {
    return new GlanceString(GlanceLibraryJNI.MapType_Iterator_getKey(swigCPtr, this), true);
  }

  private Iterator getNextUnchecked() {
    return new Iterator(GlanceLibraryJNI.MapType_Iterator_getNextUnchecked(swigCPtr, this), true);
  }

  private GlanceString getValue() {
    return new GlanceString(GlanceLibraryJNI.MapType_Iterator_getValue(swigCPtr, this), true);
  }

  private boolean isNot(Iterator iter) {
    return GlanceLibraryJNI.MapType_Iterator_isNot(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  private void setValue(GlanceString value) {
    GlanceLibraryJNI.MapType_Iterator_setValue(swigCPtr, this, GlanceString.getCPtr(value), value);
  }

  }

}
