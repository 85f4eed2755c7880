/*
 * Uploads stored events for one batch in rounds: it loads pending events, sends them through the
 * backend named by the batch and acts on the result. Every store step runs through the guard as a
 * small callback object. DeferredTaskCallback kind 0 checks for pending events, PendingEventsQuery
 * loads them, CallbackAdapter kind 0 deletes them, TransientFailureBlock handles a retryable
 * failure, and NextRequestTimeBlock runs once the loop ends.
 */
package app.dispatch;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import backends.BackendDirectory;
import backends.SendRequest;
import backends.SendResult;
import backends.SendingBackend;
import clocks.TimeSource;
import events.EventBatch;
import storage.EventRepository;
import app.mapping2.StoredEvent;
import support.Helpers;
import sync.WorkGuard;

public class EventUploader {

  public final Context context;
  public final BackendDirectory backends;
  public final EventRepository eventStore;
  public final UploadScheduler scheduler;
  public final Executor executor;
  public final WorkGuard guard;
  public final TimeSource clock;

  public EventUploader(
      Context context,
      BackendDirectory backends,
      EventRepository eventStore,
      UploadScheduler scheduler,
      Executor executor,
      WorkGuard guard,
      TimeSource clock) {
    this.context = context;
    this.backends = backends;
    this.eventStore = eventStore;
    this.scheduler = scheduler;
    this.executor = executor;
    this.guard = guard;
    this.clock = clock;
  }

  public void uploadEvents(EventBatch eventBatch, int attemptNumber) {
    // The backend is looked up once; a null result is handled inside the loop, each round.
    SendingBackend backend = backends.lookup(eventBatch.backendName());

    // Holds the largest wait returned by OK sends across all rounds; for waits of 500 and 2000 ms
    // it ends at 2000.
    long maxNextRequestWaitMillis = 0L;
    while ((Boolean) guard.runGuarded(new DeferredTaskCallback(this, eventBatch, 0))) {
      // Find the next batch of events to bundle, and upload.
      Iterable storedEvents =
          (Iterable) guard.runGuarded(new PendingEventsQuery(this, eventBatch));
      // Returning here skips NextRequestTimeBlock, so the wait gathered so far is not passed on.
      if (!storedEvents.iterator().hasNext()) {
        return; // No more events to upload.
      }

      SendResult response;
      if (backend == null) {
        Helpers.logWarning("Uploader", "Unknown backend for %s, deleting event batch for it...", eventBatch);
        // No send is made, and this failure result goes through the same status checks as a real
        // response, so unless it is TRANSIENT_ERROR the loaded events are deleted below.
        response = SendResult.failure();
      } else {
        ArrayList payloads = new ArrayList<>();
        for (StoredEvent storedEvent : (Iterable<StoredEvent>) storedEvents) {
          payloads.add(storedEvent.event());
        }
        byte[] extras = eventBatch.extras();
        response = backend.send(new SendRequest(payloads, extras, null));
      }

      // A transient error skips the delete step, hands the events to TransientFailureBlock,
      // schedules attempt attemptNumber + 1 and ends this run without NextRequestTimeBlock.
      if (response.status() == SendResult.Status.TRANSIENT_ERROR) {
        guard.runGuarded(
            new TransientFailureBlock(this, storedEvents, eventBatch, maxNextRequestWaitMillis));
        scheduler.schedule(
            eventBatch, attemptNumber + 1, true); // Schedule upload retry
        return;
      }

      // Any other status, OK or not, deletes the events just loaded so the next round sees fresh
      // ones; only OK adds to the wait.
      guard.runGuarded(new CallbackAdapter(this, storedEvents, 0));

      if (response.status() == SendResult.Status.OK) {
        // Update the maxNextRequestWaitMillis to the largest value seen for
        // next_request_wait_millis.
        maxNextRequestWaitMillis =
            Math.max(maxNextRequestWaitMillis, response.waitMillis());
      }
    }
    guard.runGuarded(new NextRequestTimeBlock(this, eventBatch, maxNextRequestWaitMillis));
  }
}
