/*
 * Adapts a Kotlin lambda to RxJava's Action interface, so each run() call invokes the lambda.
 */
package subscribe

import io.reactivex.functions.Action

class ActionAdapter(private val action: () -> Unit) : Action {

    override fun run() = action()
}
