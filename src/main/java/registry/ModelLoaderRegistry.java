/*
 * Records model loader factories under string keys, each with the model class it accepts and the
 * data class it produces. Lookups walk keys in list order and each key's entries in append order.
 * keys fixes that search order and entriesByKey holds the entries, while reorderKeys changes only
 * the order. All public methods lock the instance, and append reaches getOrCreateEntries under the
 * same lock.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public class ModelLoaderRegistry {
    private final List<String> keys = new ArrayList();
    private final Map<String, List<ModelLoaderRegistry.Entry<?, ?>>> entriesByKey = new HashMap();
    public ModelLoaderRegistry() {
    }

    public synchronized <Model, Data> void append(String key, ModelLoaderFactory<Model, Data> factory, Class<Model> modelClass, Class<Data> dataClass) {
        List<Entry<?, ?>> entries = this.getOrCreateEntries(key);
        entries.add(new Entry(modelClass, dataClass, factory));
    }

    /**
     * Collects the distinct data classes of matching entries, keeping the first occurrence, so the
     * list follows key order and then entry order.
     */
    public synchronized List<Class<?>> getDataClasses(Class modelClass, Class resourceClass) {
        List<Class<?>> dataClasses = new ArrayList();
        Iterator keyIterator = this.keys.iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            List<ModelLoaderRegistry.Entry<?, ?>> entries = (List)this.entriesByKey.get(key);
            if (entries != null) {
                Iterator entryIterator = entries.iterator();

                while(entryIterator.hasNext()) {
                    ModelLoaderRegistry.Entry<?, ?> entry = (Entry)entryIterator.next();
                    if (entry.handles(modelClass, resourceClass) && !dataClasses.contains(entry.dataClass)) {
                        dataClasses.add(entry.dataClass);
                    }
                }
            }
        }

        return dataClasses;
    }


    /**
     * Unlike getDataClasses this does not deduplicate, so a factory appended twice with matching
     * classes appears twice.
     */
    public synchronized <T, Z> List<ModelLoaderFactory<T, Z>> getFactories(Class<T> modelClass, Class<Z> resourceClass) {
        List<ModelLoaderFactory<T, Z>> loaders = new ArrayList();
        Iterator keyIterator = this.keys.iterator();

        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            List<ModelLoaderRegistry.Entry<?, ?>> entries = (List)this.entriesByKey.get(key);
            if (entries != null) {
                Iterator entryIterator = entries.iterator();

                while(entryIterator.hasNext()) {
                    ModelLoaderRegistry.Entry<?, ?> entry = (Entry)entryIterator.next();
                    if (entry.handles(modelClass, resourceClass)) {
                        loaders.add((ModelLoaderFactory<T, Z>) entry.factory);
                    }
                }
            }
        }

        return loaders;
    }

    // Keys in newKeys come first, the remaining previous keys follow in their old order.
    public synchronized void reorderKeys(List<String> newKeys) {
        // Example: keys [a, b, c] with newKeys [c, x] become [c, x, a, b]; x stays a key even with
        // no entries, and lookups skip it through their null check.
        List<String> previousKeys = new ArrayList(this.keys);
        this.keys.clear();
        Iterator keyIterator = newKeys.iterator();


        while(keyIterator.hasNext()) {
            String key = (String)keyIterator.next();
            this.keys.add(key);
        }

        keyIterator = previousKeys.iterator();

        while(keyIterator.hasNext()) {
            String previousKey = (String)keyIterator.next();
            if (!newKeys.contains(previousKey)) {
                this.keys.add(previousKey);
            }
        }

    }


    private synchronized List<ModelLoaderRegistry.Entry<?, ?>> getOrCreateEntries(String key) {
        // New keys go to the end of the order, so appending under a fresh key places it after all
        // earlier keys until reorderKeys runs.
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }

        List<ModelLoaderRegistry.Entry<?, ?>> entries = (List)this.entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            this.entriesByKey.put(key, entries);
        }

        return (List)entries;
    }

    private static class Entry<Model, Data> {
        private final Class<Model> modelClass;
        final Class<Data> dataClass;
        final ModelLoaderFactory<Model, Data> factory;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<Model, Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        /**
         * The requested model must be the registered model class or a subclass of it, and the
         * registered data class must be the requested class or a subclass. For example, an entry
         * (Object, InputStream) matches a request (String, Object).
         */
        public boolean handles(Class<?> modelClass, Class<?> dataClass) {
            return this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass);
        }
    }
}
