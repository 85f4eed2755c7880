/*
 * Open TableRow subclass whose (Context, AttributeSet) constructor lets XML layouts inflate it.
 */
package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TableRow

open class CustomTableRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : TableRow(context, attrs)
