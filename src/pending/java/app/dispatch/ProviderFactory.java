/*
 * Serves as one of two providers chosen by kind, each drawing on four stored providers. Kind 0
 * builds UploadDependencies from executor, event store, scheduler and guard providers. Any other
 * kind builds a SqlEventRepository from two clocks, store settings and a schema helper. The casts
 * tie each slot to a type, so the slots must be filled in the order the chosen kind expects, and
 * every get call creates a new object.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import clocks.TimeSource;
import inject.ContextModuleBase;
import storage.EventRepository;
import storage.SchemaHelper;
import storage.SqlEventRepository;
import storage.StoreSettings;
import sync.WorkGuard;

public final class ProviderFactory implements ContextModuleBase {
  public final int kind;
  public final ContextModuleBase firstProvider;
  public final ContextModuleBase secondProvider;
  public final ContextModuleBase thirdProvider;
  public final ContextModuleBase fourthProvider;

  public ProviderFactory(ContextModuleBase left, ContextModuleBase middleLeft,
      ContextModuleBase middleRight, ContextModuleBase right, int kind) {
    this.kind = kind;
    firstProvider = left;
    secondProvider = middleLeft;
    thirdProvider = middleRight;
    fourthProvider = right;
  }

  @Override
  public Object get() {
    switch (kind) {
      case 0: {
        Executor executor = (Executor) firstProvider.get();
        EventRepository eventStore = (EventRepository) secondProvider.get();
        UploadScheduler scheduler = (UploadScheduler) thirdProvider.get();
        WorkGuard guard = (WorkGuard) fourthProvider.get();
        return
        new UploadDependencies(executor, eventStore, scheduler, guard);
      }
    }
    // The first slot is passed as the monotonic clock and the second as the clock; swapping them
    // would still compile, since both are TimeSource.
    TimeSource monotonicClock = (TimeSource) firstProvider.get();
    TimeSource clock = (TimeSource) secondProvider.get();
    return new SqlEventRepository(monotonicClock, clock,
        (StoreSettings) thirdProvider.get(), (SchemaHelper) fourthProvider.get());
  }
}
