/*
 * Creates a new Worker each time get is called, resolving the executor, store, scheduler, clock
 * and execution config from their providers in that order and passing them to the Worker
 * constructor through newWorker.
 */
package scheduling.factory;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import storage.EventStore;
import timing.Clock;
import execution.ExecutionConfig;
import transport.Scheduler;

import java.util.concurrent.Executor;

import inject.Provider;

public final class WorkerFactory implements Factory {
   /**
    * Each provider is stored unresolved, and get calls it again on every invocation.
    */
   private final Provider executor;
   private final Provider store;
   private final Provider scheduler;
   private final Provider clock;
   private final Provider config;

   public WorkerFactory(Provider executor, Provider store, Provider scheduler, Provider clock, Provider config) {
      this.executor = executor;
      this.store = store;
      this.scheduler = scheduler;
      this.clock = clock;
      this.config = config;
   }

   public static WorkerFactory create(Provider executor, Provider store, Provider scheduler, Provider clock, Provider config) {
      return new WorkerFactory(executor, store, scheduler, clock, config);
   }

   public static Worker newWorker(Executor executor, EventStore store, Scheduler scheduler, Clock clock, ExecutionConfig config) {
      // No null check is needed here, since a constructor never returns null.
      return new Worker(executor, store, scheduler, clock, config);
   }

   @Override
   public Worker get() {
      // Providers are raw, so any provider yielding the wrong type fails here with
      // ClassCastException.
      return newWorker((Executor)this.executor.get(), (EventStore)this.store.get(), (Scheduler)this.scheduler.get(), (Clock)this.clock.get(), (ExecutionConfig)this.config.get());
   }
}
