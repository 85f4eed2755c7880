package rx

import app.core.Optional
import io.reactivex.Observable

/** Drops the empty Optionals and unwraps the others. */
fun <T> Observable<Optional<T>>.filterSome(): Observable<T> =
    filter { it.value != null }.map { it.value!! }
