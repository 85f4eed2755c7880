/*
 * Extends the Material chip group so that chips built from ChipItem data carry a string id and the
 * number of checked chips stays between a minimum and a maximum. The constructor reads the limits
 * and the single-selection flag from XML attributes. addChips creates one SelectableChip per item
 * and adds it as a child. It then hooks a check listener that counts the current selection through
 * getSelectedIds and reverts any change that would leave that range.
 */
package alvotor.mobile.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import app.ui.listeners.ChipItem
import app.ui.listeners.SelectableChip
import alvotor.mobile.android.R

class ChipGroup(
    context: Context,
    attributes: AttributeSet?
) : com.google.android.material.chip.ChipGroup(context, attributes) {

    private var selectedCount = 0

    var requireSingleSelection = false
    var minSelection = 0
    var maxSelection = Integer.MAX_VALUE
    var requireSelection = false

    init {
        context.obtainStyledAttributes(
            attributes,
            R.styleable.ChipGroup
        ).apply {
            requireSingleSelection = getBoolean(
                9,
                false
            )
            minSelection = getInt(
                5,
                0
            )

            maxSelection = getInt(
                4,
                Int.MAX_VALUE
            )

            requireSelection = getBoolean(
                6,
                false
            )

            // When selection is required, a minimum of 0 or 1 becomes 1 and a larger minimum is
            // kept: minSelection 0 gives 1, and minSelection 3 stays 3.
            if (minSelection <= 1 && requireSelection) {
                minSelection = 1
            }

            // Single selection is handed to the Material group itself, which unchecks the other
            // chips when one is checked.
            isSingleSelection = requireSingleSelection

            recycle()
        }
    }

    /**
     * Sets up the listener that keeps the number of selected chips in the chip group within the min and max limits
     *
     * @param selectableChip new chip being added to the ChipGroup
     */
    private fun setMinMaxListeners(selectableChip: SelectableChip) {
        selectableChip.onCheckChange = { checked: Boolean ->
            when {
                // The chip just got selected
                checked -> {
                    // A count above maxSelection reverts the chip to unchecked, while a count
                    // equal to the limit is accepted.
                    if (getSelectedIds().size <= maxSelection) {
                        ++selectedCount
                    } else {
                        // Removes the chip selection if going above the limit
                        selectableChip.setChipSelected(false)
                    }
                }
                // The chip just got de-selected below the minimum limit, so we re-select the chip
                getSelectedIds().size < minSelection -> {
                    // With minSelection 1, unchecking the only checked chip leaves a count of 0,
                    // which is below 1, so the chip is checked again.
                    selectableChip.setChipSelected(true)
                }
                // Otherwise the chip stays de-selected
                else -> {
                    --selectedCount
                }
            }
        }
    }

    fun addChips(chips: List<ChipItem>, selectedTagsList: List<String>) {
        chips.forEach { chipItem ->
            val chipId = chipItem.id
            val chipName = chipItem.name
            // A chip starts checked only when its item id appears in selectedTagsList.
            val chipChecked = selectedTagsList.contains(chipItem.id)
            val chipIcon = chipItem.icon
            val selectableChip = SelectableChip(
                context = ContextThemeWrapper(
                    context,
                    R.style.Base_Theme_AlvoTor
                )
            ).apply {
                text = chipName
                chipIcon?.let {
                    isChipIconVisible = true
                    this.chipIcon = this@ChipGroup.context.resources.getDrawable(it, null)
                }
                // A null item id becomes an empty string, so getSelectedIds never returns null
                // entries.
                this.chipId = chipId.orEmpty()
                isChecked = chipChecked
                id = View.generateViewId()
            }
            addView(selectableChip)
            // The listener is attached only after isChecked and addView, so the starting selection
            // is never tested against the limits.
            setMinMaxListeners(selectableChip)
        }
    }

    /**
     * Returns the chipId of each checked SelectableChip child in child order. Children of other
     * types are skipped, and a group with no checked chips gives an empty list.
     */
    fun getSelectedIds() = mutableListOf<String>().apply {
        childCount
            .also { count ->
                for (i in 0..count) {
                    if (getChildAt(i) is SelectableChip) {
                        (getChildAt(i) as SelectableChip).apply {
                            if (isChecked) {
                                add(chipId)
                            }
                        }
                    }
                }
            }
    }
}
