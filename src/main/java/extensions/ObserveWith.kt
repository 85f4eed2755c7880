package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toPublisher
import io.reactivex.Observable

/** The LiveData's values as an Observable, observed while [owner] is alive. */
fun <T : Any> LiveData<T>.observeWith(owner: LifecycleOwner): Observable<T> = Observable.fromPublisher(toPublisher(owner))
