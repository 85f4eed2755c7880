/*
 * Declares a MaterialButton that always passes the theme's materialButtonStyle as its default
 * style attribute.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import alvotor.mobile.android.R

class Button(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs, R.attr.materialButtonStyle)
