/*
 * A shared no-op whose identity lets subscribeBy recognise an omitted onError callback.
 */
package subscribe

internal val OnErrorDefault: (Throwable) -> Unit = {}
