/*
 * Holds the executor, event store, upload scheduler and synchronization guard as final references.
 * ProviderFactory kind 0 builds one from four providers, and UploadTask runs its work through the
 * guard held here.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class UploadDependencies {

  public final Executor executor;
  public final EventStore eventStore;
  public final UploadScheduler scheduler;
  public final SynchronizationGuard guard;

  public UploadDependencies(
      Executor executor, EventStore eventStore, UploadScheduler scheduler, SynchronizationGuard guard) {
    this.executor = executor;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.guard = guard;
  }

}
