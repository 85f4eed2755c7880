/*
 * Streams a TextView's text, beginning with its current text and then emitting on each change. On
 * subscribe, a watcher is registered on the view and passed to the observer as its disposable. The
 * watcher forwards every onTextChanged call and unregisters itself when disposed.
 */
package app.bindings.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * An Observable of text mutations for a given [TextView]. This emits on every
 * text change event.
 */
internal class TextViewTextObservable(
    private val textView: TextView,
) : InitialValueObservable<CharSequence>() {

    /**
     * Read at access time, so it is whatever the view holds when subscription starts.
     */
    override val initialValue: CharSequence get() = textView.text

    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextViewTextWatcher(textView, observer)
        // The observer receives its disposable before the watcher is registered, so it holds it
        // before any change can arrive.
        observer.onSubscribe(listener)
        textView.addTextChangedListener(listener)
    }

    class TextViewTextWatcher(
        private val textView: TextView,
        private val observer: Observer<in CharSequence>,
    ) : MainThreadDisposable(), TextWatcher {

        override fun onDispose() {
            textView.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Not used.
        }

        /**
         * Forwards every call, including ones where the text ends up equal to the previous value,
         * because no deduplication happens here.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Not used.
        }
    }
}
