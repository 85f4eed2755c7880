/*
 * Checks that UploadDependencies hands on the executor, scheduler and guard it is built with, by
 * sending one scheduling call through all three and one straight to the scheduler. The executor
 * runs each task on the calling thread and the guard runs the critical section directly, so the
 * calls are recorded in call order and can be compared as a list.
 */
package copies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.dispatch.UploadDependencies;
import app.dispatch.UploadScheduler;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;

/** The tree's copies of the data-transport uploader's pieces, as a caller uses them. */
public class TransportCopiesTest {

    @Test
    public void uploadDependenciesHandTheSchedulerAndGuardOn() {
        List<String> scheduled = new ArrayList<>();
        UploadScheduler scheduler = new UploadScheduler() {
            // The two-argument form forwards with false, so only a call that passes true is tagged
            // " retry".
            @Override public void schedule(TransportContext batch, int attempt) { schedule(batch, attempt, false); }
            @Override public void schedule(TransportContext batch, int attempt, boolean satisfied) {
                scheduled.add(batch.getBackendName() + "#" + attempt + (satisfied ? " retry" : ""));
            }
        };
        Executor executor = Runnable::run;
        SynchronizationGuard guard = SynchronizationGuard.CriticalSection::execute;
        // The second argument is null; the test reads only the executor, scheduler and guard
        // fields.
        UploadDependencies deps = new UploadDependencies(executor, null, scheduler, guard);
        TransportContext batch = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();

        deps.executor.execute(() -> deps.guard.runCriticalSection(() -> { deps.scheduler.schedule(batch, 1, true); return null; }));
        deps.scheduler.schedule(batch, 2);

        assertSame(scheduler, deps.scheduler);
        assertEquals(List.of("cct#1 retry", "cct#2"), scheduled);
    }
}
