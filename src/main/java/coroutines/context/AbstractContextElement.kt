package coroutines.context

/**
 * Base class for [CoroutineContext.Element] implementations that stores the element's [key].
 *
 * @param key The key of the [CoroutineContext.Element].
 */
public abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
