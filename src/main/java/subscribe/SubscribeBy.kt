package subscribe

import io.reactivex.Observable as j
import io.reactivex.Single as q_2
import io.reactivex.disposables.Disposable as b_2
import io.reactivex.functions.Consumer as d_2
import io.reactivex.internal.functions.Functions as a_2
import io.reactivex.internal.observers.ConsumerSingleObserver as e_2

fun <T : Any> j<T>.subscribeBy(
    onError: (Throwable) -> Unit = OnErrorDefault,
    onComplete: () -> Unit = OnCompleteDefault,
    onNext: (T) -> Unit = OnNextDefault
): b_2 = subscribe(
    when (onNext) {
        // An omitted callback is still the shared default instance, so it maps to one of RxJava's
        // shared functions instead of a new d_2 wrapper.
        OnNextDefault -> a_2.emptyConsumer()
        else -> d_2<T>(onNext)
    },
    when (onError) {
        OnErrorDefault -> a_2.ON_ERROR_MISSING
        else -> d_2<Throwable>(onError)
    },
    when (onComplete) {
        OnCompleteDefault -> a_2.EMPTY_ACTION
        else -> ActionAdapter(onComplete)
    },
    a_2.emptyConsumer()
)

fun <T : Any> q_2<T>.subscribeBy(
    onError: (Throwable) -> Unit = OnErrorDefault,
    onSuccess: (T) -> Unit = OnNextDefault
): b_2 {
    val observer = e_2<T>(
        when (onSuccess) {
            OnNextDefault -> a_2.emptyConsumer()
            else -> d_2<T>(onSuccess)
        },
        when (onError) {
            OnErrorDefault -> a_2.ON_ERROR_MISSING
            else -> d_2<Throwable>(onError)
        }
    )
    // The observer passed to subscribe is also the b_2 value handed back.
    subscribe(observer)
    return observer
}
