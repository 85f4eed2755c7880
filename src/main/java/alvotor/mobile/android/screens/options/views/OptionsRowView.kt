/*
 * A focusable, clickable table-row view that inflates options_row_view into itself and takes its
 * label text from the OptionsRowView XML attribute.
 */
package alvotor.mobile.android.screens.options.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import alvotor.mobile.android.R

class OptionsRowView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0, R.style.Widget_AlvoTor_TableRow) {

  /**
   * Declared before init, so inflation and the label lookup are done by the time init sets the
   * text.
   */
  private val labelView: TextView = (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let {
    it.inflate(R.layout.options_row_view, this)
    ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.input_label)
        ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(R.id.input_label))
  }

  init {
    isFocusable = true
    isClickable = true

    val a = context.obtainStyledAttributes(attrs, R.styleable.OptionsRowView)
    try {
      // Index 0 is the styleable's first attribute; if it is unset, getString returns null and the
      // label shows empty.
      labelView.text = a.getString(0)
    } finally {
      a.recycle()
    }
  }
}
