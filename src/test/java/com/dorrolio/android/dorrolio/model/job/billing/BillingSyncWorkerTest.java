/*
 * Robolectric tests run the billing sync worker through a test WorkManager and a stub server that
 * is shared by the whole class. Scheduling goes through the Delayer held by the app's
 * AppWorkerFactory. runBillingSync then marks the work's initial delay and its constraints as met,
 * and polls the unique work "BillingSyncWorker" until the work reaches a final state. info reads
 * the first WorkInfo under that name, so setUpWorkManager must run first for
 * WorkManager.getInstance to return the test instance.
 */
package com.dorrolio.android.dorrolio.model.job.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.dorrolio.android.dorrolio.CreateScreenDriver;
import com.dorrolio.android.dorrolio.core.App;
import com.dorrolio.android.dorrolio.data.User;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.AppWorkerFactory;

/**
 * The billing sync as WorkManager runs it with the app's worker factory, against the server
 * replacement whose billing stand-in knows no purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingSyncWorkerTest {

    /**
     * Static so one server serves every test: it starts before the first test and stops after the
     * last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CreateScreenDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpWorkManager() {
        Context context = RuntimeEnvironment.getApplication();
        // Passing the app's own configuration makes the test instance build workers with the app's
        // factory, the same one delayer() reads the Delayer from.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, ((App) context).getWorkManagerConfiguration());
    }

    @Test
    public void withNoPurchaseTheBillingSyncFailsAndTheRightsStayUnpaid() throws Exception {
        // A signed-in user must exist locally, because afterwards the test reads that stored
        // user's rights.
        CreateScreenDriver.signIn();
        CreateScreenDriver.launch();

        // The 1000 ms delay is never waited out: runBillingSync marks it met, so the work runs at
        // once and fails.
        assertEquals(WorkInfo.State.FAILED, runBillingSync(1000));

        // getAllTags gives back the stored user. The rights' toString is the failure message, so a
        // failing run shows which rights were granted.
        User user = (User) CreateScreenDriver.storage().getAllTags().blockingGet();
        assertTrue(user.getRights().toString(), user.getRights().isEmpty());
    }

    @Test
    public void theBillingSyncWaitsTheDelayItIsGiven() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing runs in this test: it only checks that the 60000 ms handed to the Delayer
        // becomes the work's initial delay.
        delayer().delay(60000);

        assertEquals(60000, info(context).getInitialDelayMillis());
    }

    /** Schedules the sync as a purchase does (through the app's Delayer), meets its delay and constraints, runs it. */
    private static WorkInfo.State runBillingSync(long delay) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        delayer().delay(delay);
        WorkInfo scheduled = info(context);
        // The test driver runs the work only once both its initial delay and its constraints are
        // marked met, so both calls are needed.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(scheduled.getId());
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(scheduled.getId());
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the poll ends whichever way
        // the sync ends.
        CreateScreenDriver.waitFor(() -> info(context).getState().isFinished());
        return info(context).getState();
    }

    private static unnamed.Delayer delayer() {
        App app = (App) RuntimeEnvironment.getApplication();
        return ((AppWorkerFactory) app.getWorkManagerConfiguration().getWorkerFactory()).delayer;
    }

    private static WorkInfo info(Context context) {
        try {
            // Takes the first entry, which assumes the unique work name holds a single request;
            // the future's get blocks until WorkManager answers.
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("BillingSyncWorker").get().get(0);
        } catch (Exception e) {
            // Wraps the checked exceptions so that the lambdas passed to waitFor can call info.
            throw new AssertionError(e);
        }
    }
}
