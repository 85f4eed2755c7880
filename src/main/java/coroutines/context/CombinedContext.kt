/*
 * Immutable context built as a left-leaning chain in which each node pairs an older context with
 * one newer element. fold visits elements from oldest to newest, while get and equals walk from
 * newest to oldest. minusKey rebuilds only the nodes it has to. For serialization the chain is
 * flattened into a SerializedContext array and rebuilt with plus on read.
 */
package coroutines.context

import java.io.Serializable

class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Walks the chain in a loop rather than by recursion and returns the first match found from
     * the newest end.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Example: for chain A, B, C, removing B's key makes C's node recurse, B's node returns A, and
     * the result is CombinedContext(A, C); if the left side comes back unchanged, this is returned
     * with no new allocation.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Starts at 2 to count this node's element plus the innermost left; for example, ((A, B), C)
     * counts 3.
     */
    fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Order is ignored: with equal sizes, finding every element of this by key in other means both
     * hold the same elements.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext || other.size() != size()) return false
        // Every element of this context must be present in the other one
        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                val last = next as CoroutineContext.Element
                return other[last.key] == last
            }
        }
    }

    /**
     * Adds up the element hashes through the whole chain, so the result does not depend on order,
     * matching equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element -> if (acc.isEmpty()) "$element" else "$acc, $element" } +
                "]"

    /**
     * Replaces this combined context with a freshly created [serialized form][SerializedContext].
     */
    private fun writeReplace(): Any {
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element ->
            elements[index++] = element
        }
        check(index == n)
        return SerializedContext(elements)
    }

    /**
     * An array of context elements in their original order obtained from [fold] operation.
     */
    class SerializedContext(private val elements: Array<CoroutineContext?>) : Serializable {
        /**
         * Rebuilds by repeated plus from the empty context, which reapplies key replacement and
         * keeps any ContinuationInterceptor last.
         */
        private fun readResolve(): Any =
            elements.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
                acc + element as CoroutineContext
            }

        companion object {
            private const val serialVersionUID: Long = 0L
        }
    }
}
