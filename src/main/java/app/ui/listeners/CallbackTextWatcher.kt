/*
 * Passes each text change to the callback as a String, where a null sequence becomes the text
 * "null"; the before and after hooks do nothing.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(val callback: Function1<String?, Unit>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        callback.invoke(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
    }


}
