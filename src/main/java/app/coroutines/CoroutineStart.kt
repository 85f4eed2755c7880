/*
 * Lists the ways a coroutine may start; only LAZY reports isLazy as true.
 */
package app.coroutines

public enum class CoroutineStart {

    DEFAULT,

    LAZY,

    ATOMIC,

    UNDISPATCHED;

    public val isLazy: Boolean get() = this === LAZY
}
