/*
 * Callback that receives a success-or-failure Result, together with the context it runs in.
 */
package coroutines.context

public interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
