/*
 * A shared no-op whose identity lets subscribeBy recognise an omitted onNext or onSuccess
 * callback.
 */
package subscribe

internal val OnNextDefault: (Any) -> Unit = {}
