/*
 * Sealed set of screen states: Idle carries the item's description, quantity (default 1) and
 * option groups; Error carries its throwable.
 */
package app.menuoption

import alvotor.mobile.android.data.model.MenuOptionGroup

sealed class UiState {
    class Success : UiState()
    class Idle(
        val description: String? = null,
        val quantity: Int = 1,
        val optionGroups: List<MenuOptionGroup> = emptyList(),
    ) : UiState()
    class Error(val error: Throwable) : UiState()
    class Loading : UiState()
}
