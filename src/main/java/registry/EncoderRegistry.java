/*
 * Keeps encoders with their data classes in append order and returns the first whose class is the
 * requested class or a supertype of it; both public methods lock the instance.
 */
package registry;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

public class EncoderRegistry {
    private final List<EncoderRegistry.Entry<?>> entries = new ArrayList();

    public EncoderRegistry() {
    }

    public synchronized <Z> void append(Class<Z> dataClass, Encoder<Z> encoder) {
        this.entries.add(new Entry(dataClass, encoder));
    }

    /**
     * Example: after append(Object.class, a) then append(String.class, b),
     * getEncoder(String.class) returns a; null comes back when nothing matches.
     */
    public synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        int size = this.entries.size();


        for(int i = 0; i < size; ++i) {
            EncoderRegistry.Entry<?> entry = (Entry)this.entries.get(i);
            if (entry.handles(dataClass)) {
                return (Encoder<Z>) entry.encoder;
            }
        }

        return null;
    }

    private static final class Entry<T> {
        private final Class<T> dataClass;
        final Encoder<T> encoder;

        Entry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
