/*
 * Dependency-injection factory for DeviceUtil. The constructor and create only store four
 * providers, and each get call takes one value from every provider and builds a new instance
 * through newInstance.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import di.Provider;

import execution.ExecutionConfig;

import java.util.concurrent.Executor;

import storage.Clock;

public final class SchedulerFactory implements Factory {
    private final Provider executorProvider;
    private final Provider eventStoreProvider;
    private final Provider clockProvider;
    private final Provider configProvider;

    public SchedulerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.executorProvider = provider;
        this.eventStoreProvider = provider2;
        this.clockProvider = provider3;
        this.configProvider = provider4;
    }

    public static SchedulerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SchedulerFactory(provider, provider2, provider3, provider4);
    }

    public static DeviceUtil newInstance(Executor executor, Clock clock, Scheduler scheduler, ExecutionConfig executionConfig) {
        return new DeviceUtil(executor, clock, scheduler, executionConfig);
    }

    @Override
    public DeviceUtil get() {
        // Providers are used by position: the first as the Executor, the second as the Clock, the
        // third as the Scheduler and the fourth as the ExecutionConfig. A value of another type
        // fails its cast.
        return newInstance((Executor) this.executorProvider.get(), (Clock) this.eventStoreProvider.get(), (Scheduler) this.clockProvider.get(), (ExecutionConfig) this.configProvider.get());
    }
}
