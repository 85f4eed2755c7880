/*
 * Context element stored under its companion Key that wraps continuations and releases wrapped
 * ones; CoroutineContext.plus keeps it last in the chain.
 */
package coroutines.context

public interface ContinuationInterceptor : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
}
