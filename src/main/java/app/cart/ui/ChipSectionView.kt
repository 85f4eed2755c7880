/*
 * Builds a multi-select option section from a CoreOptionGroup. All setup runs once in init: the
 * group's atLeast and atMost limits go onto the chip group, and the title, a limit-describing
 * subtitle and the required marker are set. Each option then becomes a ChipData whose label
 * includes any surcharge. Afterwards getSelectedIds only reads the chip group's current selection.
 */
package app.cart.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.databinding.ChipSectionBinding
import alvotor.mobile.android.R

@SuppressLint("ViewConstructor")
class ChipSectionView(context: Context, section: CoreOptionGroup) : ConstraintLayout(context) {
    private val binding = ChipSectionBinding.inflate(LayoutInflater.from(context), this)
    var title: String = ""
        set(value) {
            binding.title.text = value
            field = value
        }
    private val chipGroup = binding.chipGroup

    init {
        val min = section.atLeast
        val max = section.atMost
        val sectionItems = section.options.size
        chipGroup.apply {
            minSelection = min
            maxSelection = max
            requireSelection = min > 0
            requireSingleSelection = false
        }

        title = section.name

        // Branch order matters here: equal limits are matched first, so min 2 and max 2 over two
        // options gives the exact wording rather than a hidden subtitle. Only min 0 with max equal
        // to the option count hides it.
        val subtitle = when {
            min == max -> context.getString(R.string.select_exactly, min.toString())
            min == 0 && max == sectionItems -> {
                binding.subtitle.isGone = true
                ""
            }
            min == 0 && max != sectionItems -> context.getString(R.string.select_up_to, max.toString())
            min != 0 && max == sectionItems -> context.getString(R.string.select_at_least, min.toString())
            else -> context.getString(R.string.select_range, min.toString(), max.toString())
        }

        setSubtitleTitleText(subtitle)

        val chips = mutableListOf<ChipData>()
        // The required marker is hidden exactly when the chip group's requireSelection is false,
        // meaning atLeast is zero.
        if (!chipGroup.requireSelection) binding.requiredView.isGone = true
        section.options.mapTo(chips) {
            val price = it.price.toDouble()
            val name = if (price > 0) context.getString(R.string.option_with_surcharge, it.name, it.price) else it.name
            ChipData(it.id, name)
        }
        binding.chipGroup.addChips(chips, emptyList())
    }

    private fun setSubtitleTitleText(value: String) {
        binding.subtitle.text = value
    }

    fun getSelectedIds(): List<String> {
        return binding.chipGroup.getSelectedIds()
    }
}
