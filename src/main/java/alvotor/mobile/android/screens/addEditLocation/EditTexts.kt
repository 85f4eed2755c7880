package alvotor.mobile.android.screens.addEditLocation

import android.widget.EditText
import app.ui.listeners.CallbackTextWatcher

/** Calls [callback] with the text on every edit of this field. */
fun EditText.onTextChanged(callback: (String?) -> Unit) = addTextChangedListener(CallbackTextWatcher(callback))
