/*
 * Builds ExecutorTask objects from four injected providers. get resolves the executor, data,
 * config and scheduler providers in that order and hands the results to newInstance, which calls
 * the constructor. Nothing is cached, so each get call builds a new task from whatever the
 * providers return at that moment.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExecutorTaskFactory implements Factory {
    public final Provider executorProvider;
    public final Provider dataProvider;
    public final Provider configProvider;
    public final Provider schedulerProvider;

    public ExecutorTaskFactory(Provider executorProvider, Provider dataProvider, Provider configProvider, Provider schedulerProvider) {
        this.executorProvider = executorProvider;
        this.dataProvider = dataProvider;
        this.configProvider = configProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ExecutorTask get() {
        // Each provider result is cast to its expected type, so a provider that yields the wrong
        // type fails here with ClassCastException.
        return newInstance((Executor) this.executorProvider.get(), (TaskData) this.dataProvider.get(), (TaskConfig) this.configProvider.get(), (TaskScheduler) this.schedulerProvider.get());
    }

    public static ExecutorTaskFactory create(Provider executorProvider, Provider dataProvider, Provider configProvider, Provider schedulerProvider) {
        return new ExecutorTaskFactory(executorProvider, dataProvider, configProvider, schedulerProvider);
    }

    public static ExecutorTask newInstance(Executor executor, TaskData data, TaskConfig config, TaskScheduler scheduler) {
        return new ExecutorTask(executor, data, config, scheduler);
    }
}
