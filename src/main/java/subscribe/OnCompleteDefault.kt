/*
 * A shared no-op whose identity lets subscribeBy recognise an omitted onComplete callback.
 */
package subscribe

internal val OnCompleteDefault: () -> Unit = {}
