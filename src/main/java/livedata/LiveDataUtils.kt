package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/** LiveData fed by an Observable, subscribed while the LiveData has active observers. */
object LiveDataUtils {

    fun <T : Any> fromObservable(block: () -> Observable<T>): LiveData<T> =
        block().toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
