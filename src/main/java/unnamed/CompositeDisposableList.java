/*
 * Holds Disposable items so they can be disposed together. add and delete read the volatile
 * disposed flag, then check it again inside synchronized(this), so a concurrent dispose cannot
 * slip between the check and the update. dispose sets the flag and takes the list under the lock,
 * then disposes each item outside it through disposeAll. After dispose, add disposes a new item at
 * once and delete returns false.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposableList implements Disposable, DisposableContainer {

    /**
     * Created by the first add and set to null by dispose; reads and writes happen only under this
     * object's monitor.
     */
    public List disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }

        // Reached only when the container is already disposed, so the rejected item is disposed at
        // once instead of being kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        // The item is disposed only if it was actually removed from the list; an unknown item is
        // left alone.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }


    @Override
    public boolean delete(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List ds = disposables;
            if (ds == null || !ds.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List ds;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            ds = disposables;
            disposables = null;
        }

        // Runs after the lock is released, so the items' dispose code never runs while this
        // monitor is held.
        disposeAll(ds);
    }

    public void disposeAll(List set) {
        if (set == null) {
            return;
        }
        List errors = null;
        // Each item gets its dispose call even if earlier ones throw; throwIfFatal rethrows fatal
        // errors at once, and other errors are collected.
        for (Object o : set) {
            try {
                ((Disposable) o).dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // A single failure is rethrown through ExceptionHelper.toRuntimeException; two or more
            // go together into a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.toRuntimeException((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }


    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
