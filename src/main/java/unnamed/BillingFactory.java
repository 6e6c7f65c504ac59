/*
 * Dagger factory that builds a new BillingSyncJob on each get() and injects its context. The
 * context is taken from the provider given to create or to the constructor, and it is fetched
 * again on every call rather than once.
 */
package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.model.job.billing.BillingSyncJob;
import com.dorrolio.android.dorrolio.model.job.billing.BillingSyncJobMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingFactory implements Factory<BillingSyncJob> {
    public final Provider contextProvider;

    public BillingFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static BillingFactory create(Provider provider) {
        return new BillingFactory(provider);
    }

    @Override
    public BillingSyncJob get() {
        BillingSyncJob job = new BillingSyncJob();
        BillingSyncJobMembersInjector.injectContext(job, (Context) this.contextProvider.get());
        return job;
    }
}
