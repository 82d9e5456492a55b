/*
 * Factory that builds the scheduler configuration on demand: get pulls a ConfigSource from the
 * injected provider, passes it to SchedulerConfigModule.config and returns the result through a
 * not-null check.
 */
package scheduling.factory;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import configuration.ConfigSource;
import inject.Provider;

public final class SchedulerConfigFactory implements Factory {
   private final Provider source;

   public SchedulerConfigFactory(Provider source) {
      this.source = source;
   }

   public static SchedulerConfig provideSchedulerConfig(ConfigSource source) {
      // checkNotNull throws with this message if the module returns null, so callers of get never
      // receive null.
      return (SchedulerConfig)Preconditions.checkNotNull(SchedulerConfigModule.config(source), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static SchedulerConfigFactory create(Provider source) {
      return new SchedulerConfigFactory(source);
   }

   @Override
   public SchedulerConfig get() {
      // The provider is raw, so a value of the wrong type fails here with ClassCastException.
      return provideSchedulerConfig((ConfigSource)this.source.get());
   }
}
