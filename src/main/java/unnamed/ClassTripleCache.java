package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {

    public final AtomicReference reusableKey = new AtomicReference<>();
    public final KeyListMap cache = new KeyListMap();

    public List get(Class aClass, Class bClass, Class cClass) {
        // Taking the shared key out means two threads never mutate one instance. A caller that
        // finds it empty allocates its own key.
        ClassTripleKey key = (ClassTripleKey) reusableKey.getAndSet(null);
        if (null == key) {
            key = new ClassTripleKey(aClass, bClass, cClass);
        } else {
            key.set(aClass, bClass, cClass);
        }

        List listList;

        synchronized (cache) {
            listList = (List) cache.get(key);
        }

        // The key is handed back for reuse only after the lookup. put always stores a fresh key,
        // because a stored key must not change later.
        reusableKey.set(key);
        return listList;
    }

    public void put(Class aClass, Class bClass, Class cClass, List result) {
        synchronized (cache) {
            cache.put(new ClassTripleKey(aClass, bClass, cClass), result);
        }
    }
}
