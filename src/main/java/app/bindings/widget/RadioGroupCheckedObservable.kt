/*
 * Turns a RadioGroup's selection into a stream of checked button ids, starting with the current id
 * and then forwarding changes. On subscribe, one listener object is installed as the group's
 * change callback and is also the observer's disposable. Disposing it clears the group's callback.
 */
package app.bindings.widget

import android.widget.RadioGroup
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class RadioGroupCheckedObservable(
    private val radioGroup: RadioGroup,
) : InitialValueObservable<Int>() {

    /**
     * Read from the group on each access, so it gives the selection at the moment of subscription.
     */
    override val initialValue: Int get() = radioGroup.checkedRadioButtonId

    override fun subscribeListener(observer: Observer<in Int>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = RadioGroupCheckedListener(radioGroup, observer)
        radioGroup.setOnCheckedChangeListener(listener)
        observer.onSubscribe(listener)
    }

    class RadioGroupCheckedListener(
        private val radioGroup: RadioGroup,
        private val observer: Observer<in Int>,
    ) : MainThreadDisposable(), RadioGroup.OnCheckedChangeListener {

        /**
         * Starts at -1, so an id is forwarded only when it differs from the last one forwarded, or
         * from -1 before any has been forwarded.
         */
        private var lastCheckedId = -1

        override fun onDispose() {
            radioGroup.setOnCheckedChangeListener(null)
        }

        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            if (!isDisposed && checkedId != lastCheckedId) {
                lastCheckedId = checkedId
                observer.onNext(checkedId)
            }
        }
    }
}
