/*
 * Context with no elements: get finds nothing, fold returns its initial value and plus returns its
 * argument.
 */
package coroutines.context

import java.io.Serializable

public object EmptyCoroutineContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun toString(): String = "EmptyCoroutineContext"

    /**
     * Deserialization yields this same singleton, which the === EmptyCoroutineContext checks in
     * plus and minusKey depend on.
     */
    private fun readResolve(): Any = EmptyCoroutineContext
}
