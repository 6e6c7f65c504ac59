/*
 * Base for an RxJava subscriber that sits between an upstream Subscription and a downstream
 * Subscriber and also serves as the downstream's queue subscription for operator fusion.
 * onSubscribe keeps the upstream, notes whether it can fuse, then hands itself downstream before
 * calling onStart. request and cancel pass straight upstream, while terminal events reach
 * downstream at most once, guarded by done.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BasicFuseableObserver implements FlowableSubscriber, QueueSubscription {
    public final Subscriber downstream;
    public boolean done;
    public Subscription upstream;
    public QueueSubscription queueSubscription;
    public int sourceMode;

    public BasicFuseableObserver(Subscriber downstream) {
        this.downstream = downstream;
    }


    public void onStart() {
    }


    @Override
    public final void onSubscribe(Subscription s) {
        // validate refuses a second subscription when upstream is already set, so the rest runs at
        // most once.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                this.queueSubscription = (QueueSubscription) s;
            }

            // A subclass returning false from isFuseable keeps downstream from being subscribed
            // here.
            if (isFuseable()) {
                downstream.onSubscribe(this);

                onStart();
            }
        }
    }


    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error after termination goes to the global handler instead of being dropped.
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }


    public boolean isFuseable() {
        return true;
    }

    @Override
    public final boolean offer(Object e) {
        // Values enter only from upstream, so the downstream never offers into this queue.
        throw new UnsupportedOperationException("Should not be called!");
    }

    public final void fail(Throwable t) {
        // Fatal throwables are rethrown; others cancel upstream and then end the stream through
        // onError.
        Exceptions.throwIfFatal(t);
        upstream.cancel();
        onError(t);
    }

    public final int requestFusion(int mode) {

        QueueSubscription qs = queueSubscription;
        // If mode has bit 4 set or upstream offered no queue, 0 is returned and no fusion happens.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            if (m != 0) {
                // A refusal of 0 leaves sourceMode unchanged; for example, asking for 3 and being
                // granted 1 stores 1.
                sourceMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        // Valid only after fusion was granted, since queueSubscription stays null when upstream is
        // not a QueueSubscription.
        return queueSubscription.isEmpty();
    }


    @Override
    public void clear() {
        queueSubscription.clear();
    }
}
