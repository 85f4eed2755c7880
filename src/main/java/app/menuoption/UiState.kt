package app.menuoption

/**
 * Each state is a plain class rather than an object, so every emission is a new instance.
 */
sealed class UiState {
    class Success : UiState()
    class Idle : UiState()
    class Error(val error: Throwable) : UiState()
    class Loading : UiState()
}
