package app.streams

import io.reactivex.Single

/**
 * A stream of the one value given.
 */
fun <T> ValueStream(value: T): Single<T> = Single.just(value)
