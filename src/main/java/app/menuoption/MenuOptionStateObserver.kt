package app.menuoption

import alvotor.mobile.android.R
import app.cart.ui.ChipSectionView
import app.cart.ui.RadioSectionView
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide

/**
 * The new option dialog's kind (2) of the app's merged observer `app.callbacks.ActionDispatcher`
 * (still pending), under the same (target, kind) shape: the loaded item shows its name, image and
 * description and a section per option group (a radio section for a single choice, group type 2
 * as the legacy dialog counts it; chips otherwise); a failed call shows the network error; an
 * added item closes the dialog.
 */
class MenuOptionStateObserver(private val target: MenuOptionDialogFragment, private val kind: Int) : Observer<UiState> {

    override fun onChanged(value: UiState) {
        val fragment = target
        when (value) {
            is UiState.Error -> Toast.makeText(fragment.requireContext(), R.string.errors_network_error, Toast.LENGTH_LONG).show()
            is UiState.Success -> fragment.dismiss()
            is UiState.Idle -> {
                val menuItem = fragment.viewModel.menuItem ?: return
                val binding = fragment.binding
                binding.appBarLayout.toolbar.title = menuItem.name
                val imageUrl = menuItem.imageUrl
                if (imageUrl.isNullOrEmpty()) {
                    binding.imageContainer.visibility = View.GONE
                } else {
                    Glide.with(fragment.requireContext()).load(imageUrl).into(binding.itemImage)
                }
                binding.descriptionText.setTextSize(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics).toInt()
                )
                binding.descriptionText.text = menuItem.description.toString()
                binding.optionContainer.removeAllViews()
                menuItem.optionGroups?.forEach { group ->
                    val context = fragment.requireContext()
                    binding.optionContainer.addView(
                        if (group.type == 2) RadioSectionView(context, group.toDisplayGroup())
                        else ChipSectionView(context, group.toDisplayGroup())
                    )
                }
            }
            else -> Unit
        }
    }
}
