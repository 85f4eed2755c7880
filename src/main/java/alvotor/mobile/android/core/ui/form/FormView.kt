package alvotor.mobile.android.core.ui.form

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout

/**
 * A custom view for laying out input forms.
 */
class FormView(context : Context, attrs : AttributeSet?) : TableLayout(context, attrs)
