/*
 * Caches lists under a key of three classes in an ArrayMap guarded by its own lock. get borrows
 * one shared MultiClassKey through an AtomicReference to avoid allocating a key on each lookup.
 * put always stores a fresh key, because the shared key is changed by later lookups.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {

    public final AtomicReference reusableKey = new AtomicReference<>();
    public final ArrayMap cache = new ArrayMap();

    public List get(Class aClass, Class bClass, Class cClass) {
        // getAndSet(null) gives this call sole use of the shared key, so a concurrent get
        // allocates its own key instead of changing this one.
        MultiClassKey key = (MultiClassKey) reusableKey.getAndSet(null);
        if (null == key) {
            key = new MultiClassKey(aClass, bClass, cClass);
        } else {
            key.set(aClass, bClass, cClass);
        }

        List listList;

        synchronized (cache) {
            listList = (List) cache.get(key);
        }

        reusableKey.set(key);
        return listList;
    }

    public void put(Class aClass, Class bClass, Class cClass, List result) {
        synchronized (cache) {
            cache.put(new MultiClassKey(aClass, bClass, cClass), result);
        }
    }
}
