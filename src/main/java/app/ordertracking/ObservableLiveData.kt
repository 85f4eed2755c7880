package app.ordertracking

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A LiveData holding the latest value of the stream [source] builds: subscribed while observed,
 * values handed over on the main thread.
 */
fun <T : Any> observableLiveData(source: () -> Observable<T>): LiveData<T> = object : LiveData<T>() {
    private val stream by lazy(source)
    private var subscription: Disposable? = null

    override fun onActive() {
        subscription = stream.observeOn(AndroidSchedulers.mainThread()).subscribe({ value = it }, { })
    }

    override fun onInactive() {
        subscription?.dispose()
        subscription = null
    }
}
