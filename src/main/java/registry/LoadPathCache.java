/*
 * Caches load paths by data, resource and transcode class, storing one shared empty path when put
 * receives null, so a cached "no path" differs from a miss, which get reports as null. Lookups
 * reuse the MultiClassKey held in reusableKey instead of allocating a key on each call.
 */
package registry;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class LoadPathCache {
    private final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference();
    // Stored for class combinations that are known to have no load path.
    private static final LoadPath<Object, Object, Object> emptyLoadPath = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);

    public LoadPathCache() {
    }

    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = this.obtainKey(dataClass, resourceClass, transcodeClass);

        LoadPath<?, ?, ?> result;
        synchronized(this.cache) {
            result = (LoadPath<?, ?, ?>)this.cache.get(key);
        }

        this.reusableKey.set(key);
        return (LoadPath<Data, TResource, Transcode>) result;
    }



    public <Data, TResource, Transcode> void put(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass, LoadPath<Data, TResource, Transcode> path) {
        synchronized(this.cache) {
            // A fresh key is stored because the reusable key is changed by later lookups and would
            // corrupt this map entry.
            this.cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? emptyLoadPath : path);
        }
    }

    private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the spare key to a single caller; a concurrent caller finds null
        // and allocates its own, so no key is changed while another thread uses it.
        MultiClassKey key = this.reusableKey.getAndSet((MultiClassKey)null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }


    /**
     * True for the sentinel that put stores in place of a null path.
     */
    public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
        return emptyLoadPath.equals(path);
    }
}
