/*
 * One-method callback that receives a Reactive Streams Subscriber as its result.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface Callback {
    void onResult(Subscriber resultKeyed);
}
