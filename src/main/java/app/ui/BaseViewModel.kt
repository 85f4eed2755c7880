package app.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view model's subscriptions and disposes them when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    val disposable = CompositeDisposable()

    fun add(d: Disposable) {
        disposable.add(d)
    }

    fun addDisposable(d: Disposable) {
        disposable.add(d)
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }
}
