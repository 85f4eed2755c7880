/*
 * Records suppressed exceptions outside the Throwable itself, keeping one list per throwable in a
 * concurrent map keyed by references to it. Each call first purges the keys that the reference
 * queue reports. It then looks up or creates the list and appends the new exception. putIfAbsent
 * keeps a single list per throwable when threads race.
 */
package app.errors;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;

import na.b_2;

public final class ReferenceSuppressionStrategy extends b_2 {
    public final androidx.appcompat.widget.v_2 suppressedMap = new androidx.appcompat.widget.v_2(2);

    @Override
    public void V(Throwable throwable, Throwable suppressed) {
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        androidx.appcompat.widget.v_2 map = suppressedMap;
        ReferenceQueue queue = (ReferenceQueue) map.q;
        // Drop entries whose throwables have already been collected
        while (true) {
            Reference reference = queue.poll();
            if (reference == null) {
                break;
            }
            ((ConcurrentHashMap) map.p).remove(reference);
            queue = (ReferenceQueue) map.q;
        }
        // The lookup key gets no queue because it is only compared and never stored; only the
        // stored key gets the queue that the purge loop drains.
        ThrowableReference key = new ThrowableReference(throwable, null);
        List list = (List) ((ConcurrentHashMap) map.p).get(key);
        if (list == null) {
            list = new Vector<>(2);
            List existing = (List) ((ConcurrentHashMap) map.p).putIfAbsent(new ThrowableReference(throwable, (ReferenceQueue) map.q), list);
            if (existing != null) {
                list = existing;
            }
        }
        // Vector makes the append synchronized, since several threads may add to the same list.
        list.add(suppressed);
    }
}
