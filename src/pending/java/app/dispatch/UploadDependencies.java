package app.dispatch;

import java.util.concurrent.Executor;

import storage.EventRepository;
import sync.WorkGuard;

/**
 * Holds the four collaborators; they are final and set once at construction.
 */
public class UploadDependencies {

  public final Executor executor;
  public final EventRepository eventStore;
  public final UploadScheduler scheduler;
  public final WorkGuard guard;

  public UploadDependencies(
      Executor executor, EventRepository eventStore, UploadScheduler scheduler, WorkGuard guard) {
    this.executor = executor;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.guard = guard;
  }

}
