/*
 * Turns the inherited text input into a password field whose end icon either toggles masking or,
 * when the toggle is disabled, clears the text. Two flags decide what a tap does: toggleEnabled
 * chooses between toggling and clearing, and passwordVisible holds the masking state that the next
 * toggle flips. setPasswordToggleEnabled swaps the icon to a cancel mark and back, and a clearing
 * tap turns toggle mode back on.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import alvotor.mobile.android.R

class SecureTextInput(
        context: Context,
        attrs: AttributeSet?
) : TextInput(context, attrs) {
    private var passwordVisible = false
    private var toggleEnabled = true

    init {
        // The field starts masked, showing the hide icon with a grey tint.
        endIcon.visibility = View.VISIBLE
        endIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                        context,
                        R.drawable.avd_hide_password
                )
        )
        endIcon.setColorFilter(ContextCompat.getColor(context, R.color.grey1))
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.transformationMethod = PasswordTransformationMethod()

        endIcon.setOnClickListener {
            if (toggleEnabled) {
                setTogglePassword(!passwordVisible)
            } else {
                // In clear mode, a tap empties the field and switches back to toggle mode, which
                // restores the hide icon.
                editText.text?.clear()
                setPasswordToggleEnabled(true)
            }
        }
    }

    private fun setPasswordToggle(visible: Boolean) {
        if (visible) {
            // Removing the transformation shows the characters, but the password input type is
            // left as it was.
            editText.transformationMethod = null
            endIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            R.drawable.avd_show_password
                    )
            )
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.transformationMethod = PasswordTransformationMethod()
            endIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            R.drawable.avd_hide_password
                    )
            )
        }
    }

    private fun setPasswordToggleIcon(visible: Boolean) {
        if (visible) {
            endIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            R.drawable.avd_hide_password
                    )
            )
        } else {
            endIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                            context,
                            R.drawable.mtrl_ic_cancel
                    )
            )
        }
    }

    private fun setTogglePassword(visible: Boolean) {
        setPasswordToggle(visible)
        // Moves the cursor to the end after the transformation is swapped, so typing continues
        // after the existing text.
        editText.setSelection(editText.length())
        passwordVisible = visible
    }

    fun setPasswordToggleEnabled(enabled: Boolean) {
        setPasswordToggleIcon(enabled)
        // Disabling shows the cancel icon but leaves the current masking and passwordVisible
        // unchanged.
        toggleEnabled = enabled
    }

    companion object {
        /** The end icon's click (the shared `app.ui.listeners.ClickDispatcher`, kind 0). */
        @JvmStatic
        fun onEndIconClick(input: SecureTextInput, view: View?) = input.endIcon.callOnClick()
    }
}
