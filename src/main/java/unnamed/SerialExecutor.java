/*
 * Runs submitted tasks one at a time, in submission order, on a delegate Executor. execute queues
 * a wrapper that runs the task and then calls scheduleNext. A task is handed to the delegate only
 * when none is active, and active returns to null once the queue is empty. Example: A and B are
 * submitted together; A runs, B waits, and A's finally starts B.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final Executor delegate;
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable active;
    public final Object lock = new Object();

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        Object lock = this.lock;
        synchronized (lock) {
            this.tasks.offer((Runnable) () -> runAndScheduleNext(command, this));
            if (this.active == null) {
                this.scheduleNext();
            }

        }
    }

    public final void scheduleNext() {
        Object lock = this.lock;
        synchronized (lock) {
            Object task = this.tasks.poll();
            this.active = (Runnable) task;
            if (task != null) {
                this.delegate.execute(this.active);
            }
        }
    }

    public static final void runAndScheduleNext(Runnable $command, SerialExecutor this$0) {
        Intrinsics.checkNotNullParameter($command, "$command");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            $command.run();
        } finally {
            // In finally, so a task that throws still lets the next one run.
            this$0.scheduleNext();
        }

    }

    public SerialExecutor(Executor executor) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.delegate = executor;
    }
}
