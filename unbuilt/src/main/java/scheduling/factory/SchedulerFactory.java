/*
 * Builds a Scheduler from four injected providers. get asks each provider for its value in
 * argument order (context, clock, config, then source), casts each to the expected type and hands
 * them to SchedulerModule.scheduler, whose result must be non-null. create and the constructor
 * only store the providers, so no dependency is resolved until get runs.
 */
package scheduling.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import timing.Clock;
import configuration.ConfigSource;
import transport.Scheduler;

import inject.Provider;

public final class SchedulerFactory implements Factory {
	private final Provider context;
	private final Provider clock;
	private final Provider config;
	private final Provider source;

	public SchedulerFactory(Provider context,
							 Provider clock,
							 Provider config,
							 Provider source) {
		this.context = context;
		this.clock = clock;
		this.config = config;
		this.source = source;
	}

	public static SchedulerFactory create(Provider context,
												 Provider clock,
												 Provider config,
												 Provider source) {
		return new SchedulerFactory(context, clock, config, source);
	}

	public static Scheduler provideScheduler(Context context,
										   Clock clock,
										   SchedulerConfig config,
										   ConfigSource source) {
		// checkNotNull throws with this message if the module returns null, so get never returns
		// null.
		return (Scheduler)Preconditions.checkNotNull(SchedulerModule.scheduler(context, clock, config, source), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Scheduler get() {
		// Providers are raw, so any provider yielding the wrong type fails here with
		// ClassCastException.
		return provideScheduler((Context)this.context.get(), (Clock)this.clock.get(), (SchedulerConfig)this.config.get(), (ConfigSource)this.source.get());
	}
}
