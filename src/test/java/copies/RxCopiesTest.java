package copies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.coroutines.CommonPoolThreadFactory;
import app.rx.BaseObservable;
import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import rx.completable.CompletableComplete;
import rx.completable.CompletableObserveOn;
import rx.completable.CompletableTimeout;
import rx.internal.BlockList;
import rx.internal.ObjectHashSet;
import util.Preconditions;

/** The tree's copies of RxJava and kotlinx-coroutines helpers, as a caller uses them. */
public class RxCopiesTest {

    @Test
    public void completableOperators() {
        TestScheduler scheduler = new TestScheduler();
        TestObserver<Void> timedOut = new CompletableTimeout(Completable.never(), 5, TimeUnit.SECONDS, scheduler, null).test();
        TestObserver<Void> switched = new CompletableTimeout(Completable.never(), 5, TimeUnit.SECONDS, scheduler, CompletableComplete.INSTANCE).test();
        TestObserver<Void> inTime = new CompletableTimeout(Completable.timer(1, TimeUnit.SECONDS, scheduler), 5, TimeUnit.SECONDS, scheduler, null).test();
        TestObserver<Void> observedOn = new TestObserver<>();
        Completable.complete().subscribe(new CompletableObserveOn(observedOn, scheduler));
        observedOn.assertNotComplete();

        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);

        timedOut.assertError(e -> e instanceof TimeoutException
                && e.getMessage().equals("The source did not signal an event for 5 seconds and has been terminated."));
        switched.assertComplete();
        inTime.assertComplete().assertNoErrors();
        observedOn.assertComplete();
    }

    @Test
    public void initialValueObservableEmitsItsValueAfterSubscribing() {
        List<Observer> listeners = new ArrayList<>();
        BaseObservable observable = new BaseObservable() {
            @Override public void subscribeListener(Observer observer) { listeners.add(observer); }
            @Override public Object getValue() { return "current"; }
            @Override public void setConsumer(Consumer consumer) { }
        };
        TestObserver<Object> observer = new TestObserver<>();
        observable.subscribe(observer);
        observer.assertValue("current");
        assertEquals(1, listeners.size());
    }

    @Test
    public void collectionsAndHelpers() {
        BlockList<Integer> list = new BlockList<>(4);
        for (int i = 1; i <= 6; i++) list.add(i);
        List<Integer> seen = new ArrayList<>();
        list.forEachWhile(v -> { seen.add(v); return v == 5; });
        assertEquals(List.of(1, 2, 3, 4, 5), seen);

        ObjectHashSet<Object> set = new ObjectHashSet<>();
        for (int i = 0; i < 20; i++) assertTrue(set.add("k" + i));
        assertFalse(set.add("k7"));
        assertEquals(20, set.size);
        assertEquals(32, set.table.length);

        assertEquals(3, Preconditions.checkPositive(3, "bufferSize"));
        try {
            Preconditions.checkPositive(0, "bufferSize");
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException e) {
            assertEquals("bufferSize > 0 required but it was 0", e.getMessage());
        }
        Object value = new Object();
        try {
            assertTrue(Preconditions.IDENTITY_FUNCTION.apply(value) == value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        CommonPoolThreadFactory factory = new CommonPoolThreadFactory(new AtomicInteger());
        factory.newThread(() -> { });
        Thread thread = factory.newThread(() -> { });
        assertEquals("CommonPool-worker-2", thread.getName());
        assertTrue(thread.isDaemon());
    }
}
