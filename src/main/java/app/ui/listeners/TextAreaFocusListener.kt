/*
 * On every focus change of a text area, enables the hint only while the field is empty and
 * unfocused. It then asks the input method manager to show the soft keyboard for that field.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import alvotor.mobile.android.core.ui.TextArea

class TextAreaFocusListener(val textArea: TextArea, val context: Context) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val binding = textArea.binding
        val editText = binding.textInputEditText

        binding.textInputLayout.isHintEnabled = editText.text?.isEmpty() == true && !hasFocus

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

}
