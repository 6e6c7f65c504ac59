/*
 * Wraps a Runnable as a scheduled task that carries a submission time and a TaskScope, and it
 * notifies that scope after the runnable finishes.
 */
package unnamed;

public final class RunnableTask extends ScheduledTask {
    public final Runnable task;

    public RunnableTask(Runnable runnable, long submissionTime, TaskScope taskContext) {
        super(submissionTime, taskContext);
        this.task = runnable;
    }

    @Override
    public void run() {
        // afterTask sits in finally, so the scope is notified even when the runnable throws; the
        // exception still propagates to the caller of run.
        try {
            this.task.run();
        } finally {
            this.taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        // Produces the form Task[SimpleName@hex, submissionTime, scope], which makes it easy to
        // tell tasks apart in logs.
        StringBuilder builder = new StringBuilder("Task[");
        builder.append(DebugNames.classSimpleName(this.task));
        builder.append('@');
        builder.append(DebugNames.hexAddress(this.task));
        builder.append(", ");
        builder.append(this.submissionTime);
        builder.append(", ");
        builder.append(this.taskContext);
        builder.append(']');
        return builder.toString();
    }
}
