package mappers

import app.core.Optional
import io.reactivex.functions.Function

/** Rx functions over the session's streams. */
object SessionFunctions {

    /** The signed-in email, or an empty text when no one is signed in. */
    @JvmField
    val USER_MAPPER = Function<Optional<String>, String> { it.value ?: "" }
}
