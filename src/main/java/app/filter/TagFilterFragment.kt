package app.filter

import alvotor.mobile.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.cart.ui.ChipData
import com.google.android.material.chip.Chip

/**
 * The restaurant list's tag filter, laid over the app by the list's filter button: a chip per tag in
 * [chips], ticked for those in [selectedTags]; Apply hands the ticked tags to [onTagsChanged] and
 * closes the sheet, as back does.
 */
class TagFilterFragment : Fragment() {

    val chips: MutableList<ChipData> = ArrayList()

    val selectedTags: MutableList<String> = ArrayList()

    var onTagsChanged: (List<String>) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            isClickable = true
            addView(TextView(context).apply { setText(R.string.filter) })
            chips.forEach { item ->
                addView(Chip(context).apply {
                    text = item.name
                    isCheckable = true
                    isChecked = item.id in selectedTags
                    setOnCheckedChangeListener { _, checked -> if (checked) selectedTags.add(item.id) else selectedTags.remove(item.id) }
                })
            }
            addView(Button(context).apply {
                id = R.id.applyChangesButton
                setText(R.string.apply_filter)
                setOnClickListener {
                    onTagsChanged(selectedTags.toList())
                    dismiss()
                }
            })
        }

    // Back while the sheet shows closes it, before the app's navigation host takes back.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { dismiss() }
    }

    // By the entry's id: a plain pop would go to the app's navigation host first.
    private fun dismiss() = parentFragmentManager.run {
        popBackStack(getBackStackEntryAt(backStackEntryCount - 1).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
