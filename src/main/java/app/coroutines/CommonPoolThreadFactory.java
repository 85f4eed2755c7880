/*
 * Creates daemon worker threads named from a counter passed into the constructor, so factories
 * sharing one AtomicInteger draw distinct numbers.
 */
package app.coroutines;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class CommonPoolThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        // incrementAndGet runs before naming, so a counter starting at 0 names the first thread
        // CommonPool-worker-1.
        Thread thread = new Thread(r, Intrinsics.stringPlus("CommonPool-worker-", this.threadCount.incrementAndGet()));
        // Daemon threads do not keep the JVM alive once all non-daemon threads end.
        thread.setDaemon(true);
        return thread;
    }

    public CommonPoolThreadFactory(AtomicInteger atomicInteger) {
        this.threadCount = atomicInteger;
    }
}
