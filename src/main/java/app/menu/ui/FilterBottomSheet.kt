/*
 * Presents a bottom-sheet dialog of dietary chips and reports the chosen tags back through a
 * callback. The owner sets initialTags and onTagsApplied before the sheet shows. onCreateView
 * builds the binding, onViewCreated wires the header and buttons and seeds the chips from
 * initialTags, and onDestroyView drops the binding. Pressing the primary button passes the chip
 * group's selected ids to onTagsApplied and closes the sheet.
 */
package app.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.AppBarBinding
import app.binding.ChipsFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.model2.DietaryOption
import alvotor.mobile.android.R
import alvotor.mobile.android.core.ui.Button
import alvotor.mobile.android.core.ui.ChipGroup

class FilterBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that with a
     * non-null assertion.
     */
    private var binding: ChipsFormBinding? = null

    /**
     * The fixed set of options offered as chips, in this order.
     */
    private val filterOptions: List<DietaryOption> = listOf(
        DietaryOption.VegetarianOption(),
        DietaryOption.VeganOption(),
        DietaryOption.SpicyOption(),
        DietaryOption.GlutenFreeOption()
    )

    /**
     * Starts empty and receives initialTags in onViewCreated; it is the preselection handed to
     * addChips.
     */
    var selectedTags: MutableList<String> = mutableListOf()
    var initialTags: List<String> = emptyList()
    /**
     * Receives the selected ids only when the primary button is pressed; closing through the
     * header button does not call it.
     */
    var onTagsApplied: (List<String>) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_bottom_sheet_filter_menu, container, false)
        // Binds the inflated views; the id of the first missing one is reported.
        var missingId = R.id.app_bar_layout
        val appBarView = ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout)
        if (appBarView != null) {
            val header = AppBarBinding.bind(appBarView)
            missingId = R.id.applyChangesButton
            val applyChangesButton = ViewBindings.findChildViewById<Button>(view, R.id.applyChangesButton)
            if (applyChangesButton != null) {
                missingId = R.id.chipGroup
                val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chipGroup)
                if (chipGroup != null) {
                    missingId = R.id.clearSelectionButton
                    val clearSelectionButton = ViewBindings.findChildViewById<Button>(view, R.id.clearSelectionButton)
                    if (clearSelectionButton != null) {
                        val root = view as ConstraintLayout
                        binding = ChipsFormBinding(root, header, applyChangesButton, chipGroup, clearSelectionButton)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            header.toolbar.setTitle(getString(R.string.filter))
            header.closeButton.setOnClickListener { dismiss() }
            primaryButton.setOnClickListener {
                onTagsApplied(chipGroup.getSelectedIds())
                dismiss()
            }

            secondaryButton.setOnClickListener {
                // Only unchecks the chips; nothing is reported until the primary button is
                // pressed.
                chipGroup.clearCheck()
            }

            initialTags.forEach { tag ->
                selectedTags.add(tag)
            }

            chipGroup.addChips(filterOptions, selectedTags)
        }
    }
}
