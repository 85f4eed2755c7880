package subscribe

import io.reactivex.functions.Action as a_2

/**
 * Lets a plain lambda be used where a_2 is expected; each run calls action again.
 */
class ActionAdapter(private val action: () -> Unit) : a_2 {

    override fun run() = action()
}
