/*
 * Declares how an upload for a transport context is scheduled for a given attempt number, with an
 * overload that also passes a boolean flag.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.TransportContext;

public interface UploadScheduler {
  void schedule(TransportContext eventBatch, int attemptNumber);
  void schedule(TransportContext eventBatch, int attemptNumber, boolean constraintsSatisfied);
}
