package coroutines.context

/**
 * Key derived from [baseKey]; [safeCast] turns an element into [E] or returns `null`.
 */
public abstract class AbstractKeyedElement<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * The key at the top of the key hierarchy.
     */
    val topKey: CoroutineContext.Key<*> = (baseKey as? AbstractKeyedElement<*, *>)?.topKey ?: baseKey
}
