package livedata

import androidx.lifecycle.LiveData
import io.reactivex.Observable

/** LiveData fed by the Observable that [block] makes (see [LiveDataUtils.fromObservable]). */
fun <T : Any> liveDataOf(block: () -> Observable<T>): LiveData<T> = LiveDataUtils.fromObservable(block)
