/*
 * Builds a single-choice option section from a CoreOptionGroup as a vertical RadioGroup. It adds
 * one button per option in list order, plus a trailing "None" button when atLeast is zero. A
 * checked-change listener keeps selectedIndex as the checked button's child position, and
 * getSelectedIds maps that position back into the copied options list.
 */
package app.cart.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.databinding.ToggleBinding
import alvotor.mobile.android.R

@SuppressLint("ViewConstructor")
class RadioSectionView(context: Context, section: CoreOptionGroup) : ConstraintLayout(context) {
    private val binding = ToggleBinding.inflate(LayoutInflater.from(context), this)
    var title: String = ""
        set(value) {
            binding.title.text = value
            field = value
        }
    private val radioGroup = binding.radioGroup
    private val options = mutableListOf<CoreOptionGroup.CoreOption>()
    private var requireSelection = true
    /**
     * A value of -1 means nothing is checked. Positions line up with options because the buttons
     * are added in the same order.
     */
    var selectedIndex = -1

    init {
        radioGroup.orientation = RadioGroup.VERTICAL
        options.addAll(section.options)

        title = section.name
        requireSelection = section.atLeast > 0
        if (!requireSelection) binding.requiredView.isGone = true

        section.options.forEach {
            val radio = RadioButton(ContextThemeWrapper(context, R.style.Widget_AlvoTor_RadioGroup))
            val price = it.price.toDouble()
            radio.text =
                if (price > 0) context.getString(R.string.option_with_surcharge, it.name, it.price) else it.name
            radioGroup.addView(radio)
        }

        // An optional section gets an extra last button meaning "no option".
        if (!requireSelection) {
            val radio = RadioButton(ContextThemeWrapper(context, R.style.Widget_AlvoTor_RadioGroup))
            radio.text = "None"
            radioGroup.addView(radio)
        }

        // RadioGroup assigns generated ids to child buttons that have none, so the checked id can
        // be found and turned into a child index.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            selectedIndex = radioGroup.indexOfChild(findViewById(radioGroup.checkedRadioButtonId))
        }
    }

    fun getSelectedIds(): List<String> {
        // With three options, the None button sits at index 3, equal to options.size, so it
        // returns an empty list just like no selection.
        return if (selectedIndex == options.size || selectedIndex < 0) {
            emptyList()
        } else {
            listOf(options[selectedIndex].id)
        }
    }
}
