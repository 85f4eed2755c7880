/*
 * Runs JUnit checks on a set of reactive and utility helpers, driving each one from outside and
 * asserting only on what a caller can observe: emitted values, errors, recorded callback names,
 * returned values and exception messages. Timed cases use an RxJava TestScheduler, whose clock
 * moves only when the test advances it, so they take no real time and always end the same way.
 * Each test builds its own objects. The one piece of process-wide state is Timber's list of
 * planted trees, which the last test removes again in a finally block. Several assertions compare
 * exact message texts or read fields directly, so a change in wording or layout fails here.
 */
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
import rx.completable.CompletableCreate;
import rx.completable.CompletableDoOnEach;
import rx.internal.FunctionConsumer;
import alvotor.mobile.android.data.model.MenuOption;
import alvotor.mobile.android.data.model.MenuOptionGroup;
import alvotor.mobile.android.notifications.FirstElementObserver;
import alvotor.mobile.android.notifications.LoggingConsumer;
import app.menuoption.OptionSelectAction;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.CompositeException;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import timber.log.Timber;
import java.util.Arrays;
import rx.completable.CompletableObserveOn;
import rx.completable.CompletableTimeout;
import rx.internal.BlockList;
import rx.internal.ObjectHashSet;
import util.Preconditions;

/** The tree's copies of RxJava and kotlinx-coroutines helpers, as a caller uses them. */
public class RxCopiesTest {

    @Test
    public void completableOperators() {
        // The scheduler's clock stays at zero until advanceTimeBy below, so every timed operator
        // and the observeOn hand-off stay pending until then.
        TestScheduler scheduler = new TestScheduler();
        // With null in the last position the test expects a TimeoutException after 5 virtual
        // seconds. With CompletableComplete.INSTANCE there, on the next line, it expects
        // completion instead, so that argument decides what a timeout turns into.
        TestObserver<Void> timedOut = new CompletableTimeout(Completable.never(), 5, TimeUnit.SECONDS, scheduler, null).test();
        TestObserver<Void> switched = new CompletableTimeout(Completable.never(), 5, TimeUnit.SECONDS, scheduler, CompletableComplete.INSTANCE).test();
        // The 1-second timer finishes inside the 5-second limit, so this observer must complete
        // with no error even though the clock later passes the deadline.
        TestObserver<Void> inTime = new CompletableTimeout(Completable.timer(1, TimeUnit.SECONDS, scheduler), 5, TimeUnit.SECONDS, scheduler, null).test();
        TestObserver<Void> observedOn = new TestObserver<>();
        // Completable.complete() signals at once, yet the next line expects nothing delivered yet:
        // the completion must wait for the scheduler to run it.
        Completable.complete().subscribe(new CompletableObserveOn(observedOn, scheduler));
        observedOn.assertNotComplete();

        // One 5-second advance fires the 1-second timer, both timeouts due at exactly 5 s, and the
        // queued observeOn task. TestScheduler runs every action whose due time is not after the
        // new clock.
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS);

        // The message is compared word for word, including the number and the unit, so rewording
        // the timeout message breaks this check.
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
            // Records each observer the observable registers, so the test can count the
            // registrations.
            @Override public void subscribeListener(Observer observer) { listeners.add(observer); }
            // A fixed current value, which subscribe is expected to emit to the new subscriber.
            @Override public Object getValue() { return "current"; }
            @Override public void setConsumer(Consumer consumer) { }
        };
        TestObserver<Object> observer = new TestObserver<>();
        observable.subscribe(observer);
        // assertValue demands exactly one value, so the current value must arrive once and only
        // once, and exactly one listener must have been registered.
        observer.assertValue("current");
        assertEquals(1, listeners.size());
    }

    @Test
    public void collectionsAndHelpers() {
        BlockList<Integer> list = new BlockList<>(4);
        // Six values, more than the constructor's 4, so the traversal below has to go on past the
        // first four to reach 5.
        for (int i = 1; i <= 6; i++) list.add(i);
        List<Integer> seen = new ArrayList<>();
        // The callback returns false for 1 to 4 and true for 5. The expected [1, 2, 3, 4, 5] shows
        // that false continues the walk and true ends it after recording 5, so 6 is never visited.
        list.forEachWhile(v -> { seen.add(v); return v == 5; });
        assertEquals(List.of(1, 2, 3, 4, 5), seen);

        ObjectHashSet<Object> set = new ObjectHashSet<>();
        for (int i = 0; i < 20; i++) assertTrue(set.add("k" + i));
        // Re-adding an existing key gives false and leaves the size at 20.
        assertFalse(set.add("k7"));
        assertEquals(20, set.size);
        // After 20 entries the backing array is expected to hold 32 slots. The table field is read
        // directly, so this line depends on the set's internal layout.
        assertEquals(32, set.table.length);

        // A value that passes is returned unchanged, so the call can wrap an argument inline.
        assertEquals(3, Preconditions.checkPositive(3, "bufferSize"));
        try {
            // Zero is rejected. The message, checked exactly below, is built as "<name> > 0
            // required but it was <value>".
            Preconditions.checkPositive(0, "bufferSize");
            // Reached only when no exception was thrown. An AssertionError is not an
            // IllegalArgumentException, so the catch below does not swallow it.
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException e) {
            assertEquals("bufferSize > 0 required but it was 0", e.getMessage());
        }
        Object value = new Object();
        try {
            // == rather than equals: the function must hand back the very same instance.
            assertTrue(Preconditions.IDENTITY_FUNCTION.apply(value) == value);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        // A fresh counter for the factory. The first thread is discarded so that the second one
        // shows the numbering: its expected name ends in 2, so counting starts at 1 and rises by
        // one per newThread call.
        CommonPoolThreadFactory factory = new CommonPoolThreadFactory(new AtomicInteger());
        factory.newThread(() -> { });
        Thread thread = factory.newThread(() -> { });
        assertEquals("CommonPool-worker-2", thread.getName());
        // Daemon threads do not keep the JVM from exiting.
        assertTrue(thread.isDaemon());
    }

    @Test
    public void doOnEachCallsItsCallbacksAroundTheSignals() {
        List<String> calls = new ArrayList<>();
        // The six callbacks are subscribe, error, complete, terminate, after and dispose, in that
        // order, and each appends its own name. The list therefore shows which callbacks ran and
        // in what sequence.
        TestObserver<Void> completed = new CompletableDoOnEach(Completable.complete(), d -> calls.add("subscribe"),
                e -> calls.add("error"), () -> calls.add("complete"), () -> calls.add("terminate"),
                () -> calls.add("after"), () -> calls.add("dispose")).test();
        completed.assertComplete();
        // For a source that completes, only these four run, in this order. error does not run
        // because nothing failed, and dispose does not run because the test never disposes.
        assertEquals(Arrays.asList("subscribe", "complete", "terminate", "after"), calls);

        IllegalStateException failure = new IllegalStateException("source");
        TestObserver<Void> failed = new CompletableDoOnEach(Completable.error(failure), d -> { },
                e -> { throw new IllegalArgumentException("callback"); }, () -> { }, () -> { }, () -> { }, () -> { }).test();
        // The observer must get a CompositeException whose first entry is the source's own error,
        // so the callback's exception does not replace the original one.
        failed.assertError(e -> e instanceof CompositeException && ((CompositeException) e).getExceptions().get(0) == failure);
    }

    @Test
    public void functionConsumerHandsValuesOnOrKeepsTheDisposable() {
        List<Object> seen = new ArrayList<>();
        // Given a Kotlin function returning Unit, accept hands the value straight to it.
        new FunctionConsumer(value -> { seen.add(value); return Unit.INSTANCE; }).accept("value");
        assertEquals(Arrays.asList("value"), seen);
        FunctionConsumer keeper = new FunctionConsumer();
        Disposable disposable = Disposables.empty();
        // Built without a function, the consumer is expected to keep the Disposable it is given in
        // target, as the identity check on the next line requires.
        keeper.accept(disposable);
        assertTrue(keeper.target == disposable);
    }

    @Test
    public void completableCreateRunsTheOptionSelectionOnSubscribe() {
        MenuOption chosen = new MenuOption(1, "Cheese", 1.0);
        // Cheese is already selected, so a further selection in the same group is what the action
        // has to judge.
        chosen.setSelected(true);
        MenuOption other = new MenuOption(2, "Ham", 2.0);
        MenuOptionGroup onlyOne = new MenuOptionGroup(1, "Topping", 0, 1, 2, 0, Arrays.asList(chosen, other));
        Throwable onlyOneError = new Throwable("Please only choose one.");
        // The action runs only when the CompletableCreate is subscribed, here by test(). The
        // expected error is the exact onlyOneError instance, not the "more" one.
        new CompletableCreate(new OptionSelectAction(other, null, onlyOne, onlyOneError, new Throwable("more")))
                .test().assertError(onlyOneError);
        // A refused selection leaves Ham unselected.
        assertFalse(other.getSelected());
    }

    @Test
    public void notificationHelpers() {
        Ref.ObjectRef<Object> first = new Ref.ObjectRef<>();
        // The held value is set before any accept call, because the observer emits this value and
        // not the one passed to accept.
        first.element = "first";
        Disposable subscription = Disposables.empty();
        TestObserver<Object> observer = new TestObserver<>();
        FirstElementObserver once = new FirstElementObserver(subscription, first, observer);
        once.accept("ignored");
        // Two calls, yet assertValue below allows exactly one emission of "first", and the
        // subscription must end up disposed.
        once.accept("ignored");
        assertTrue(subscription.isDisposed());
        observer.assertValue("first");

        List<Throwable> logged = new ArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            // Records only the Throwable of each log call, so messages, tags and priorities play
            // no part in the comparison.
            @Override protected void log(int priority, String tag, String message, Throwable t) { logged.add(t); }
        };
        // Planted trees are global to Timber, so this tree is uprooted in finally, even when an
        // assertion fails, to keep it out of later tests.
        Timber.plant(tree);
        try {
            IllegalStateException error = new IllegalStateException("zone");
            LoggingConsumer.IGNORE.accept(new IllegalStateException("ignored"));
            LoggingConsumer.ERROR_LOGGER.accept(error);
            // IGNORE logs nothing and ERROR_LOGGER logs the exact error instance once, so the list
            // holds only that error.
            assertEquals(Arrays.asList(error), logged);
        } finally {
            Timber.uproot(tree);
        }
    }
}
