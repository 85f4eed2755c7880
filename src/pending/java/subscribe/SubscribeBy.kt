package subscribe

import na.j
import na.q_2
import qa.b_2
import app.functional.d_2
import util.a_2
import va.e_2

fun <T : Any> j<T>.subscribeBy(
    onError: (Throwable) -> Unit = OnErrorDefault,
    onComplete: () -> Unit = OnCompleteDefault,
    onNext: (T) -> Unit = OnNextDefault
): b_2 = w(
    when (onNext) {
        // An omitted callback is still the shared default instance, so it maps to an a_2 constant
        // instead of a new d_2 wrapper.
        OnNextDefault -> a_2.d
        else -> d_2<T>(onNext)
    },
    when (onError) {
        OnErrorDefault -> a_2.e
        else -> d_2<Throwable>(onError)
    },
    when (onComplete) {
        OnCompleteDefault -> a_2.c
        else -> ActionAdapter(onComplete)
    },
    a_2.d
)

fun <T : Any> q_2<T>.subscribeBy(
    onError: (Throwable) -> Unit = OnErrorDefault,
    onSuccess: (T) -> Unit = OnNextDefault
): b_2 {
    val observer = e_2<T>(
        when (onSuccess) {
            OnNextDefault -> a_2.d
            else -> d_2<T>(onSuccess)
        },
        when (onError) {
            OnErrorDefault -> a_2.e
            else -> d_2<Throwable>(onError)
        }
    )
    // The observer passed to a is also the b_2 value handed back.
    a(observer)
    return observer
}
