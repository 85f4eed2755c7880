package app.dispatch;

import events.EventBatch;

public interface UploadScheduler {
  void schedule(EventBatch eventBatch, int attemptNumber);
  /**
   * EventUploader uses this form with true when it schedules a retry after a transient error.
   */
  void schedule(EventBatch eventBatch, int attemptNumber, boolean constraintsSatisfied);
}
