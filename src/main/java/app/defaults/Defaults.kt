package app.defaults

import app.addresslist.handlers.DeliveryViewState
import io.reactivex.functions.Function

/** Default handlers shared by the screens' pipelines. */
object Defaults {

    /** Turns a failure of the delivery pipeline into the Failed state that carries it. */
    @JvmField
    val STATE_HANDLER = Function<Throwable, DeliveryViewState> { DeliveryViewState.Failed(it) }
}
