/*
 * Dependency-injection factory for Uploader. The constructor and create only store nine providers.
 * Every get call fetches one value from each provider, casts it to the matching constructor
 * parameter type and passes them all to newInstance, so each call yields a new Uploader.
 */
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import config.ConfigSource;

import di.Provider;

import events.EventStore;

import execution.ExecutionConfig;

import java.util.concurrent.Executor;

import storage.Clock;
import storage.CubeFaceWriter;

public final class UploaderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider schedulerProvider;
    private final Provider eventStoreProvider;
    private final Provider clockProvider;
    private final Provider executorProvider;
    private final Provider validatorProvider;
    private final Provider encoderProvider;
    private final Provider decoderProvider;
    private final Provider configProvider;

    public UploaderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.contextProvider = provider;
        this.schedulerProvider = provider2;
        this.eventStoreProvider = provider3;
        this.clockProvider = provider4;
        this.executorProvider = provider5;
        this.validatorProvider = provider6;
        this.encoderProvider = provider7;
        this.decoderProvider = provider8;
        this.configProvider = provider9;
    }

    public static UploaderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new UploaderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static Uploader newInstance(Context context, EventStore eventStore, Clock clock, Scheduler scheduler, Executor executor, ExecutionConfig executionConfig, ConfigSource configSource, ConfigSource configSource2, CubeFaceWriter cubeFaceWriter) {
        return new Uploader(context, eventStore, clock, scheduler, executor, executionConfig, configSource, configSource2, cubeFaceWriter);
    }

    @Override
    public Uploader get() {
        // Arguments go by provider position. contextProvider gives the Context, schedulerProvider
        // the EventStore, eventStoreProvider the Clock, clockProvider the Scheduler,
        // executorProvider the Executor and validatorProvider the ExecutionConfig. encoderProvider
        // and decoderProvider give the two ConfigSources in that order, and configProvider gives
        // the CubeFaceWriter. A value of any other type throws ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (EventStore) this.schedulerProvider.get(), (Clock) this.eventStoreProvider.get(), (Scheduler) this.clockProvider.get(), (Executor) this.executorProvider.get(), (ExecutionConfig) this.validatorProvider.get(), (ConfigSource) this.encoderProvider.get(), (ConfigSource) this.decoderProvider.get(), (CubeFaceWriter) this.configProvider.get());
    }
}
