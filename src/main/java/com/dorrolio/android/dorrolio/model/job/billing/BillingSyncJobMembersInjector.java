/*
 * Dagger members-injection helper that sets the package-private Context field of a BillingSyncJob.
 * It must run before delay is called.
 */
package com.dorrolio.android.dorrolio.model.job.billing;

import android.content.Context;

import dagger.MembersInjector;

public abstract class BillingSyncJobMembersInjector implements MembersInjector<BillingSyncJob> {
  public static void injectContext(BillingSyncJob instance, Context context) {
    instance.context = context;
  }
}
