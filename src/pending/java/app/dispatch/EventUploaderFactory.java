/*
 * Builds an EventUploader on demand from seven providers, one per constructor argument. Each get
 * call asks every provider for a value, in the order context, backends, event store, scheduler,
 * executor, guard and clock. It then constructs a new EventUploader from those values, so the
 * factory keeps no uploader of its own. Whether the pieces are shared between uploaders depends on
 * what each provider returns.
 */
package app.dispatch;

import android.content.Context;

import java.util.concurrent.Executor;

import backends.BackendDirectory;
import clocks.TimeSource;
import inject.ContextModuleBase;
import storage.EventRepository;
import sync.WorkGuard;

public final class EventUploaderFactory implements ContextModuleBase {
  /**
   * Providers are held rather than their values, so nothing is resolved until get is called.
   */
  public final ContextModuleBase<Context> contextProvider;
  public final ContextModuleBase<BackendDirectory> backendsProvider;
  public final ContextModuleBase<EventRepository> storeProvider;
  public final ContextModuleBase<UploadScheduler> schedulerProvider;
  public final ContextModuleBase<Executor> executorProvider;
  public final ContextModuleBase<WorkGuard> guardProvider;
  public final ContextModuleBase<TimeSource> clockProvider;

  public EventUploaderFactory(ContextModuleBase<Context> contextProvider, ContextModuleBase<BackendDirectory> backendsProvider,
      ContextModuleBase<EventRepository> storeProvider,
      ContextModuleBase<UploadScheduler> schedulerProvider, ContextModuleBase<Executor> executorProvider,
      ContextModuleBase<WorkGuard> guardProvider, ContextModuleBase<TimeSource> clockProvider) {
    this.contextProvider = contextProvider;
    this.backendsProvider = backendsProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
    this.guardProvider = guardProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * get returns Object because the class implements ContextModuleBase without a type argument.
   */
  @Override
  public Object get() {
    Context context = contextProvider.get();
    BackendDirectory backends = backendsProvider.get();
    EventRepository eventStore = storeProvider.get();
    UploadScheduler scheduler = schedulerProvider.get();
    Executor executor = executorProvider.get();
    WorkGuard guard = guardProvider.get();
    TimeSource clock = clockProvider.get();
    return new EventUploader(context, backends, eventStore, scheduler, executor, guard, clock);
  }
}
