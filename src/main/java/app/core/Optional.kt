package app.core

/**
 * Helper class to wrap values in observable code chains.
 */
data class Optional<M>(val value: M?)
