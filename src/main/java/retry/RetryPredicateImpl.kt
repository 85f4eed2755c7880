package retry

import io.reactivex.functions.BiFunction

/**
 * The retry step of `app.mapping.ResultMapper` kind 10, zipped with a count from 0: an error's count
 * while fewer than [maxRetries] retries were made, after that the error itself.
 */
class RetryPredicateImpl(private val maxRetries: Int) : BiFunction<Throwable, Int, Int> {

    override fun apply(error: Throwable, count: Int): Int = if (count < maxRetries) count else throw error
}
