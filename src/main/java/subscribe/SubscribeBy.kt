package subscribe

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = OnErrorDefault,
    onComplete: () -> Unit = OnCompleteDefault,
    onNext: (T) -> Unit = OnNextDefault
): Disposable = subscribe(
    when (onNext) {
        // An omitted callback is still the shared default instance, so it maps to one of RxJava's
        // shared functions instead of a new d_2 wrapper.
        OnNextDefault -> Functions.emptyConsumer()
        else -> Consumer<T>(onNext)
    },
    when (onError) {
        OnErrorDefault -> Functions.ON_ERROR_MISSING
        else -> Consumer<Throwable>(onError)
    },
    when (onComplete) {
        OnCompleteDefault -> Functions.EMPTY_ACTION
        else -> ActionAdapter(onComplete)
    },
    Functions.emptyConsumer()
)

fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = OnErrorDefault,
    onSuccess: (T) -> Unit = OnNextDefault
): Disposable {
    val observer = ConsumerSingleObserver<T>(
        when (onSuccess) {
            OnNextDefault -> Functions.emptyConsumer()
            else -> Consumer<T>(onSuccess)
        },
        when (onError) {
            OnErrorDefault -> Functions.ON_ERROR_MISSING
            else -> Consumer<Throwable>(onError)
        }
    )
    // The observer passed to subscribe is also the b_2 value handed back.
    subscribe(observer)
    return observer
}
