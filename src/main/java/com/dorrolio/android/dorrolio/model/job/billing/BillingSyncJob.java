/*
 * Schedules the billing sync by passing the injected Context and the given value to
 * BillingSyncWorker. The context must be injected before delay runs.
 */
package com.dorrolio.android.dorrolio.model.job.billing;

import android.content.Context;

import javax.inject.Inject;

import unnamed.Delayer;

public class BillingSyncJob implements Delayer {
    @Inject
    Context context;

    @Inject
    public BillingSyncJob() {
    }

    @Override
    public void delay(long percentage) {
        BillingSyncWorker.Companion.scheduleJob(context, percentage);
    }
}
