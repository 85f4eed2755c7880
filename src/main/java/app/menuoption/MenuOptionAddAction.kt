package app.menuoption

import app.cart.ui.ChipSectionView
import app.cart.ui.RadioSectionView

/**
 * The new option dialog's kind (5) of the app's merged consumer `app.callbacks.ActionDispatcher`
 * (still pending), under the same (target, kind) shape: add to cart. The options chosen in the
 * dialog's sections become the item's selected options, and the view model sends the item.
 */
class MenuOptionAddAction(private val target: MenuOptionDialogFragment, private val kind: Int) {

    fun accept(value: Any) {
        val container = target.binding.optionContainer
        val chosen = (0 until container.childCount).map { container.getChildAt(it) }.flatMap { section ->
            when (section) {
                is RadioSectionView -> section.getSelectedIds()
                is ChipSectionView -> section.getSelectedIds()
                else -> emptyList()
            }
        }
        target.viewModel.menuItem?.optionGroups?.forEach { group ->
            group.options.forEach { it.selected = it.id.toString() in chosen }
        }
        target.viewModel.saveCartItem()
    }
}
