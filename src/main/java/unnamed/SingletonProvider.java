/*
 * Lazily calls the wrapped Provider once and caches the result, using double-checked locking on
 * volatile fields. The UNINITIALIZED sentinel lets a null result still count as cached.
 */
package unnamed;

import javax.inject.Provider;

public class SingletonProvider implements Provider {

    public static final Object UNINITIALIZED = new Object();

    public volatile Object instance = UNINITIALIZED;
    public volatile Provider provider;

    public SingletonProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object _raw = this.instance;
        Object _uninitialized = UNINITIALIZED;
        if (_raw != _uninitialized) {
            return _raw;
        }
        synchronized (this) {
            _raw = instance;
            if (_raw == _uninitialized) {
                _raw = provider.get();
                instance = _raw;
                // Clearing provider releases it, since the cached instance is returned from now
                // on.
                provider = null;
            }
        }
        return _raw;
    }
}
