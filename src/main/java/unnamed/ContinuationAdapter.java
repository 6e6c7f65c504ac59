/*
 * Wraps another xg continuation but reports a substitute Kg context. Resumption is forwarded to
 * the delegate, and the delegate is exposed as the caller frame when it is also a Wg.
 */
package unnamed;

public final class ContinuationAdapter implements xg, Wg {
    public final xg delegate;
    public final Kg context;

    public ContinuationAdapter(xg delegate, Kg context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override // unnamed.Wg
    public Wg getCallerFrame() {
        xg obj = this.delegate;
        if (obj instanceof Wg) {
            return (Wg) obj;
        }
        // Returns null when the delegate is not a Wg, so no caller frame is exposed.
        return null;
    }

    @Override // unnamed.xg
    public Kg getContext() {
        return this.context;
    }

    @Override // unnamed.xg
    public void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
