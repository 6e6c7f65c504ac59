/*
 * Turns an upstream Flowable into a stream that delivers its single element, a default, or an
 * error. Each subscription wraps the downstream in a new SingleElementSubscriber. That subscriber
 * requests the whole upstream, keeps the first element in the value field it inherits, and decides
 * what to emit only at completion, through complete or an error.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class FlowableSingleOrDefault extends AbstractFlowableWithUpstream {

    public final Object defaultValue;
    /**
     * Only used when there was no element and defaultValue is null: true signals
     * NoSuchElementException, false completes empty.
     */
    public final boolean hasDefault;

    public FlowableSingleOrDefault(Flowable source, Object defaultValue, boolean hasDefault) {
        super(source);
        this.defaultValue = defaultValue;
        this.hasDefault = hasDefault;
    }

    @Override
    public void subscribeActual(Subscriber to) {
        this.source.subscribe(new SingleElementSubscriber(to, this.defaultValue, this.hasDefault));
    }

    public static final class SingleElementSubscriber extends DeferredScalarSubscription implements FlowableSubscriber {
        public final Object defaultValue;
        public final boolean hasDefault;
        public Subscription upstream;
        public boolean done;

        public SingleElementSubscriber(Subscriber actual, Object defaultValue, boolean hasDefault) {
            super(actual);
            this.defaultValue = defaultValue;
            this.hasDefault = hasDefault;
        }

        @Override
        public void onNext(Object t) {
            if (!this.done) {
                // A second element while one is held ends the stream: upstream is cancelled,
                // downstream gets IllegalArgumentException, and done makes later signals be
                // ignored.
                if (this.value != null) {
                    this.done = true;
                    this.upstream.cancel();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                } else {
                    this.value = t;
                }
            }
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
                // Unbounded demand, since the element count is known only at completion.
                s.request(Long.MAX_VALUE);
            }

        }

        @Override
        public void cancel() {
            super.cancel();
            this.upstream.cancel();
        }

        @Override
        public void onComplete() {
            if(!done) {
                done = true;
                Object v = value;
                // Cleared before emitting, so the held element is not kept by this subscriber
                // afterwards.
                value = null;
                if (v == null) {
                    v = defaultValue;
                }

                // Example: an empty source with defaultValue "x" emits "x"; with a null default,
                // hasDefault true gives NoSuchElementException and false gives onComplete with no
                // value.
                if (v == null) {
                    if (hasDefault) {
                        downstream.onError(new NoSuchElementException());
                    } else {
                        downstream.onComplete();
                    }
                } else {
                    complete(v);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // After a terminal signal, errors go to RxJavaPlugins.onError, because downstream has
            // already been terminated.
            if(done) {
                RxJavaPlugins.onError(t);
            } else {
                done = true;
                downstream.onError(t);
            }
        }
    }
}
